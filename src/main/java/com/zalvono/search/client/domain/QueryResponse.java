/*
 * Holds a search response: hits, named aggregations, shard totals, timeout flag and took.
 */
package com.zalvono.search.client.domain;

import java.util.Map;

/**
 * Search query response.
 *
 */
public class QueryResponse {
  public Map<String, Aggregation> aggregations;

  public Shards _shards;

  public Hits hits;
  public boolean timed_out;
  public long took;
}
