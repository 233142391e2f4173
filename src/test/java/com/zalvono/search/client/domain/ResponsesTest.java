/*
 * Reads sample response bodies through the shared mapper and checks the fields the response
 * classes expose: search hits with nested aggregations, count, cluster health and error responses.
 */
package com.zalvono.search.client.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static com.zalvono.search.client.domain.RequestsTest.MAPPER;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ResponsesTest {
  /**
   * Single quotes become double ones, so samples can't contain an apostrophe, and the mapper skips
   * fields the classes don't model.
   */
  static <T> T read(String json, Class<T> type) throws Exception {
    return MAPPER.readValue(json.replace('\'', '"'), type);
  }

  @Test
  void searchResponseReadsHitsAndNestedAggregations() throws Exception {
    // The object form of total yields both a count and a relation, here gte, marking 10000 as a
    // lower bound.
    QueryResponse response = read("{'took':3,'timed_out':false,'_shards':{'total':1,'successful':1,'skipped':0,'failed':0},"
        + "'hits':{'total':{'value':10000,'relation':'gte'},'max_score':1.0,"
        + "'hits':[{'_index':'orders','_id':'1','_score':1.0,'_source':{'status':'paid'}}]},"
        + "'aggregations':{'by_status':{'buckets':[{'key':'paid','doc_count':4,'sum_total':{'value':9}}]},"
        + "'by_day':{'buckets':[{'key_as_string':'2026-12-01','key':1764547200000,'doc_count':2,'from':1.0}]}}}", QueryResponse.class);
    assertEquals(10000L, response.hits.total);
    assertEquals("gte", response.hits.relation);
    assertEquals("1", response.hits.hits.get(0)._id);
    assertEquals(Map.of("status", "paid"), response.hits.hits.get(0)._source);
    Aggregation.Bucket bucket = response.aggregations.get("by_status").buckets.get(0);
    assertEquals("paid", bucket.key);
    assertEquals(4, bucket.doc_count);
    // sum_total sits beside key and doc_count in the bucket, yet it is read into the bucket's
    // aggregations map.
    assertEquals(9, bucket.aggregations.get("sum_total").value);
    Aggregation.Bucket day = response.aggregations.get("by_day").buckets.get(0);
    // A numeric bucket key is read in its string form.
    assertEquals("1764547200000", day.key);
    // key_as_string and from are not taken as sub-aggregations, so the map is empty rather than
    // null.
    assertEquals(Map.of(), day.aggregations);

    // A bare-number total larger than an int can hold still reads into a long, and relation stays
    // null.
    Hits plain = read("{'hits':{'total':3000000000,'hits':[]}}", QueryResponse.class).hits;
    assertEquals(3000000000L, plain.total);
    assertNull(plain.relation);
  }

  @Test
  void countAndHealthResponsesRead() throws Exception {
    String count = "{'count':42,'_shards':{'total':2,'successful':1,'skipped':0,'failed':1}}";
    // Writing the read object back must give the same tree, so no field is lost or added.
    assertEquals(MAPPER.readTree(count.replace('\'', '"')), MAPPER.valueToTree(read(count, CountResponse.class)));

    HealthResponse health = read("{'cluster_name':'c','status':'yellow','number_of_nodes':3,"
        + "'active_shards_percent_as_number':87.5,'unassigned_primary_shards':0}", HealthResponse.class);
    assertEquals("yellow", health.status);
    assertEquals(3, health.number_of_nodes);
    assertEquals(87.5f, health.active_shards_percent_as_number);
  }

  @Test
  void errorResponsePrintsAsItsJson() throws Exception {
    String body = "{\"error\":\"no such index\",\"status\":404}";
    // toString gives compact JSON equal to the input, keeping its field order.
    assertEquals(body, read(body, ErrorResponse.class).toString());
  }
}
