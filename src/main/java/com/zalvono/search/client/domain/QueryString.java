/*
 * A Query that also carries a query_string map of option name to string value; the one-argument
 * constructor seeds it with the query text.
 */
package com.zalvono.search.client.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Query string query.
 *
 */
public class QueryString extends Query {
  public Map<String, String> query_string;

  public QueryString() {
    this.query_string = new HashMap<>(1);
  }

  public QueryString(String query) {
    this.query_string = new HashMap<>(1);
    query_string.put("query", query);
  }

  /**
   * A repeated field, including query, replaces the earlier value.
   */
  public QueryString add(String field, String string) {
    query_string.put(field, string);
    return this;
  }
}
