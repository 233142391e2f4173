package com.zalvono.search.client.domain;

import java.util.List;
import java.util.Map;

/**
 * Elastic Hits from search results. This is an imprecise type as the search response structure will change based on
 * request parameters.
 *
 */
public class Hits {
  public List<Hit> hits;

  public Float max_score;

  public String relation;

  public Long total;

  /**
   * Accepts the total either as a bare number or as an object with value and relation, for example
   * value 10000 with relation gte; other shapes leave total unchanged.
   */
  public void setTotal(Object object) {
    // The total is either a plain number or an object holding a value and a relation
    if (object instanceof Number) {
      total = ((Number) object).longValue();
    } else if (object instanceof Map) {
      Map map = (Map) object;
      total = ((Number) map.get("value")).longValue();
      relation = (String) map.get("relation");
    }
  }

  /**
   * Represents a hit returned by the search.
   *
   */
  @SuppressWarnings("unused")
  public static class Hit {
    public String _id;

    public String _index;

    public Float _score;

    public Map<String, Object> _source;

    public String _type;
  }

  /**
   * Mirrors the object form of the total, though setTotal parses a Map instead.
   */
  public static class Total {
    public String relation;

    public Long value;
  }
}
