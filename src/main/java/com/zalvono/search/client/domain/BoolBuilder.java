/*
 * Collects Elasticsearch bool query clauses in a map from occurrence type (filter, must, must_not,
 * should) to a list of clauses, through chained calls that each return this same builder.
 * Single-value helpers wrap a value as an operator holding a field-to-value pair and skip null
 * values. Collection helpers skip null or empty collections, and either add one clause per element
 * (match) or one terms clause for the whole collection (term). A builder can itself be added as a
 * clause, which nests one bool inside another.
 */
package com.zalvono.search.client.domain;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvono.search.client.domain.request.JSON;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class BoolBuilder {
  public Map<String, List<Object>> bool = new HashMap<>();

  /**
   * Creates the list for a type on first use; unlike the private overload it has no null check, so
   * a null clause is stored as is.
   */
  public BoolBuilder add(String type, Object clause) {
    bool.computeIfAbsent(type, t -> new ArrayList<>()).add(clause);
    return this;
  }

  public BoolBuilder filterMatch(String name, Object value) {
    return add("filter", "match", name, value);
  }

  public BoolBuilder filterMatch(String name, Collection<?> values) {
    if (values == null || values.isEmpty()) {
      return this;
    }
    // Each element becomes its own match clause, so all of them must match; null elements are
    // dropped by the private add.
    values.forEach(v -> filterMatch(name, v));
    return this;
  }

  public BoolBuilder filterRange(String name, ZonedDateTime min, ZonedDateTime max) {
    if (min == null && max == null) {
      return this;
    }

    // Reversed bounds are exchanged, so a min later than max still gives a range that can match.
    if (min != null && max != null && min.isAfter(max)) {
      ZonedDateTime tmp = min;
      min = max;
      max = tmp;
    }

    // The ZonedDateTime overloads of RangeBuilder store epoch milliseconds and omit a null bound,
    // so a single given bound yields a one-sided range.
    return add("filter", new RangeBuilder().greaterThanOrEqual(name, min)
                                           .lessThanOrEqual(name, max));
  }

  /**
   * Object bounds go in unchanged and are never swapped; only when both are null is nothing added.
   */
  public BoolBuilder filterRange(String name, Object min, Object max) {
    return (min == null && max == null) ? this : add("filter", new RangeBuilder().greaterThanOrEqual(name, min)
                                                                                 .lessThanOrEqual(name, max));
  }

  public BoolBuilder filterTerm(String name, Object value) {
    return add("filter", "term", name, value);
  }

  public BoolBuilder filterTerm(String name, Collection<?> values) {
    // The whole collection goes into one terms clause, so a document matching any element
    // satisfies it.
    return (values == null || values.isEmpty()) ? this : add("filter", "terms", name, values);
  }

  public BoolBuilder mustMatch(String name, Object value) {
    return add("must", "match", name, value);
  }

  public BoolBuilder mustMatch(String name, Collection<?> values) {
    if (values == null || values.isEmpty()) {
      return this;
    }
    values.forEach(v -> mustMatch(name, v));
    return this;
  }

  /**
   * Under must_not, an exists clause on the field matches documents that lack the field.
   */
  public BoolBuilder mustNotExist(String name) {
    return add("must_not", "exists", "field", name);
  }

  public BoolBuilder mustNotMatch(String name, Object value) {
    return add("must_not", "match", name, value);
  }

  public BoolBuilder mustNotTerm(String name, Object value) {
    return add("must_not", "term", name, value);
  }

  public BoolBuilder must(JsonNode node) {
    return node == null ? this : add("must", node);
  }

  /**
   * Wraps the text as query_string holding query; a null query adds nothing.
   */
  public BoolBuilder mustQueryString(String query) {
    return query == null ? this : add("must", new JSON("query_string", new JSON("query", query)));
  }

  public BoolBuilder mustTerm(String name, Object value) {
    return add("must", "term", name, value);
  }

  public BoolBuilder mustTerm(String name, Collection<?> values) {
    return (values == null || values.isEmpty()) ? this : add("must", "terms", name, values);
  }

  public BoolBuilder shouldMatch(String name, Object value) {
    return add("should", "match", name, value);
  }

  public BoolBuilder shouldMatch(String name, Collection<?> values) {
    if (values == null || values.isEmpty()) {
      return this;
    }
    values.forEach(v -> shouldMatch(name, v));
    return this;
  }

  public BoolBuilder shouldTerm(String name, Object value) {
    return add("should", "term", name, value);
  }

  public BoolBuilder shouldTerm(String name, Collection<?> values) {
    return (values == null || values.isEmpty()) ? this : add("should", "terms", name, values);
  }

  /**
   * Adds a filter holding a nested bool with two should branches: the field is one of the values,
   * or the field is missing. With null or empty values the terms branch is skipped, leaving only
   * the missing-field branch.
   */
  public BoolBuilder termsOrMissing(String name, Collection<?> values) {
    return add("filter", new BoolBuilder().shouldTerm(name, values)
                                          .add("should", new BoolBuilder().mustNotExist(name)));
  }

  /**
   * The consumer runs at once on this builder, letting conditional steps stay inside one call
   * chain.
   */
  public BoolBuilder with(Consumer<BoolBuilder> consumer) {
    consumer.accept(this);
    return this;
  }

  /**
   * Shared by the single-value helpers: filterTerm("status", "open") appends JSON("term",
   * JSON("status", "open")) to the filter list, while a null value adds nothing.
   */
  private BoolBuilder add(String type, String op, String name, Object value) {
    if (value == null) {
      return this;
    }
    bool.computeIfAbsent(type, t -> new ArrayList<>()).add(new JSON(op, new JSON(name, value)));
    return this;
  }
}
