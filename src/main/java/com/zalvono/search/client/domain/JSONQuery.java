package com.zalvono.search.client.domain;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Elastic query in the form of JSON.
 *
 */
public class JSONQuery extends Query implements ElasticRequest {
  /**
   * The JSON tree is sent as the query body unchanged, with from and size for paging.
   */
  public JSONQuery(JsonNode query, Integer from, Integer size) {
    super(query, from, size);
  }

  public JSONQuery(JsonNode query) {
    super(query);
  }
}
