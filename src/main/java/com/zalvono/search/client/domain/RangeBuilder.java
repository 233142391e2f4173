/*
 * Accumulates range conditions as a map from field name to operator (gt, gte, lt, lte) to bound,
 * with chained calls returning this same builder. Each setter skips a null bound, and a repeated
 * call for the same field and operator replaces the earlier bound, so gte and lte on one field end
 * up in one entry.
 */
package com.zalvono.search.client.domain;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;

public class RangeBuilder {
  public Map<String, Map<String, Object>> range = new HashMap<>();

  /**
   * A ZonedDateTime passed through a variable typed as Object selects this overload and is stored
   * unconverted.
   */
  public RangeBuilder greaterThan(String name, Object value) {
    if (value == null) {
      return this;
    }
    // computeIfAbsent creates the field's operator map on first use, so later operators on that
    // field share it.
    range.computeIfAbsent(name, n -> new HashMap<>()).put("gt", value);
    return this;
  }

  /**
   * Dates are stored as epoch milliseconds, so the same instant given in two zones yields the same
   * number.
   */
  public RangeBuilder greaterThan(String name, ZonedDateTime time) {
    if (time == null) {
      return this;
    }
    range.computeIfAbsent(name, n -> new HashMap<>()).put("gt", time.toInstant().toEpochMilli());
    return this;
  }

  public RangeBuilder greaterThanOrEqual(String name, Object value) {
    if (value == null) {
      return this;
    }
    range.computeIfAbsent(name, n -> new HashMap<>()).put("gte", value);
    return this;
  }

  public RangeBuilder greaterThanOrEqual(String name, ZonedDateTime time) {
    if (time == null) {
      return this;
    }
    range.computeIfAbsent(name, n -> new HashMap<>()).put("gte", time.toInstant().toEpochMilli());
    return this;
  }

  public RangeBuilder lessThan(String name, Object value) {
    if (value == null) {
      return this;
    }
    range.computeIfAbsent(name, n -> new HashMap<>()).put("lt", value);
    return this;
  }

  public RangeBuilder lessThan(String name, ZonedDateTime time) {
    if (time == null) {
      return this;
    }
    range.computeIfAbsent(name, n -> new HashMap<>()).put("lt", time.toInstant().toEpochMilli());
    return this;
  }

  public RangeBuilder lessThanOrEqual(String name, Object value) {
    if (value == null) {
      return this;
    }
    range.computeIfAbsent(name, n -> new HashMap<>()).put("lte", value);
    return this;
  }

  public RangeBuilder lessThanOrEqual(String name, ZonedDateTime time) {
    if (time == null) {
      return this;
    }
    range.computeIfAbsent(name, n -> new HashMap<>()).put("lte", time.toInstant().toEpochMilli());
    return this;
  }
}
