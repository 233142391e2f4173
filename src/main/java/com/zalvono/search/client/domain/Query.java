/*
 * Holds a search request body: the query, optional from and size paging, sort entries and
 * track_total_hits.
 */
package com.zalvono.search.client.domain;

import com.zalvono.search.client.domain.request.JSON;

import java.util.List;

/**
 * Elasticsearch query.
 *
 */
public class Query implements ElasticRequest {
  public Integer from;

  public Object query;

  public Integer size;

  public List<JSON> sort;

  /**
   * Typed as Object so it can hold either a boolean or a number.
   */
  public Object track_total_hits;

  public Query() {
  }

  public Query(Object query, Integer from, Integer size) {
    this.query = query;
    this.from = from;
    this.size = size;
  }

  public Query(Object query) {
    this.query = query;
  }
}
