package com.zalvono.search.client.domain;

/**
 * Shards from search results.
 *
 */
public class Shards {
  /**
   * Counts from the _shards section of search results.
   */
  public int failed;

  public int successful;

  public int total;
}
