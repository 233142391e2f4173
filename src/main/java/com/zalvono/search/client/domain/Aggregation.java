package com.zalvono.search.client.domain;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Elastic Aggregation from search results. This is an imprecise type due to the varying structures of aggregations.
 * This class is intended for reading responses only and not for building requests.
 *
 */
public class Aggregation {
  /**
   * Fields stay null when the aggregation type does not return them, except the primitive
   * doc_count in a bucket.
   */
  public List<Bucket> buckets;

  public Integer doc_count_error_upper_bound;

  public Integer sum_other_doc_count;

  public Integer value;

  /**
   * Represents a bucket returned by the various aggregation types. This is an imprecise type due to the varying
   * structures of aggregations. This class is intended for reading responses only and not for building requests.
   *
   */
  public static class Bucket {
    public Integer bg_count;

    public int doc_count;

    public String key;

    public Float score;

    /**
     * Ignored for direct binding so it is filled only through captureAggregations.
     */
    @JsonIgnore
    public Map<String, Aggregation> aggregations = new HashMap<>();

    /**
     * Jackson routes every unmapped response property here, so nested sub-aggregations of a bucket
     * land in the aggregations map keyed by their name. Scalar properties such as key_as_string are skipped.
     */
    @JsonAnySetter
    @JsonDeserialize(contentUsing = ObjectsOnly.class)
    public void captureAggregations(String name, Aggregation agg) {
      if (agg != null) {
        aggregations.put(name, agg);
      }
    }
  }

  /**
   * Reads an object as an Aggregation and skips any other value as null.
   */
  static class ObjectsOnly extends JsonDeserializer<Aggregation> {
    @Override
    public Aggregation deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
      if (p.isExpectedStartObjectToken()) {
        return ctxt.readValue(p, Aggregation.class);
      }
      p.skipChildren();
      return null;
    }
  }
}
