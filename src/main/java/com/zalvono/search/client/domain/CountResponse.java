/*
 * Holds a count response: the number of matching documents plus per-shard totals.
 */
package com.zalvono.search.client.domain;

/**
 * Search count response
 *
 */
public class CountResponse {
  public Shards _shards;

  public int count;

  private static class Shards {
    public int failed;

    public int skipped;

    public int successful;

    public int total;
  }
}
