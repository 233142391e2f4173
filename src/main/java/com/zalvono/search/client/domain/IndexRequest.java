package com.zalvono.search.client.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Initial object we need to send to Elasticsearch to index an object in the given index.
 *
 */
public class IndexRequest implements ElasticRequest {
  /**
   * Each added name replaces any earlier value under the same key.
   */
  public Map<String, Object> index = new HashMap<>();

  public IndexRequest() {
  }

  public IndexRequest(String name, String value) {
    index.put(name, value);
  }

  public IndexRequest add(String name, String value) {
    index.put(name, value);
    return this;
  }
}
