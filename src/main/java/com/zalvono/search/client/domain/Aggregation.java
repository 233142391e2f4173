package com.zalvono.search.client.domain;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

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
     * land in the aggregations map keyed by their name.
     */
    @JsonAnySetter
    public void captureAggregations(String name, Aggregation agg) {
      aggregations.put(name, agg);
    }
  }
}
