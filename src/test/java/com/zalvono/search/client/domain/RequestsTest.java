/*
 * Checks the JSON that the request builders write by comparing parsed trees against expected text.
 * The cases cover the four bool sections, dropped null and empty inputs, date and numeric ranges,
 * the terms-or-missing filter, query-string and raw-JSON queries, and bulk and index action
 * objects.
 */
package com.zalvono.search.client.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalvono.search.client.domain.request.JSON;

import java.time.ZonedDateTime;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class RequestsTest {
  /** Set up as a caller's: nulls left out, unknown properties ignored. */
  static final ObjectMapper MAPPER = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL)
                                                       .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

  /** Compares the JSON written for the value with the expected JSON, written with single quotes. */
  static void assertJson(String expected, Object value) throws Exception {
    // Both sides are parsed to trees, so key order and spacing don't matter. Quotes are swapped
    // first, so expected text can't hold an apostrophe.
    assertEquals(MAPPER.readTree(expected.replace('\'', '"')), MAPPER.readTree(MAPPER.writeValueAsString(value)));
  }

  @Test
  void queryWritesBoolSectionsPagingSortAndTrackTotalHits() throws Exception {
    // A collection in filterTerm becomes one terms clause, while shouldMatch with a list adds one
    // match clause per value. The 20 and 10 are from and size.
    Query query = new Query(new BoolBuilder().filterTerm("status", "paid")
                                             .filterTerm("tag", List.of("a", "b"))
                                             .mustMatch("title", "shoes")
                                             .mustQueryString("color:red")
                                             .mustNotTerm("deleted", true)
                                             .mustNotExist("archived")
                                             .shouldMatch("brand", List.of("x", "y")), 20, 10);
    query.sort = List.of(new JSON("created", new JSON("order", Sort.desc)));
    query.track_total_hits = true;
    assertJson("{'from':20,'size':10,'track_total_hits':true,'sort':[{'created':{'order':'desc'}}],'query':{'bool':{"
        + "'filter':[{'term':{'status':'paid'}},{'terms':{'tag':['a','b']}}],"
        + "'must':[{'match':{'title':'shoes'}},{'query_string':{'query':'color:red'}}],"
        + "'must_not':[{'term':{'deleted':true}},{'exists':{'field':'archived'}}],"
        + "'should':[{'match':{'brand':'x'}},{'match':{'brand':'y'}}]}}}", query);
  }

  @Test
  void nullValuesAndEmptyCollectionsAddNoClause() {
    // The casts pick the overloads under test, and each call must add nothing, leaving the bool
    // map empty.
    BoolBuilder bool = new BoolBuilder().filterMatch("a", (Object) null)
                                        .filterMatch("a", List.of())
                                        .mustTerm("a", (Collection<?>) null)
                                        .shouldTerm("a", List.of())
                                        .mustQueryString(null)
                                        .must(null)
                                        .filterRange("d", (ZonedDateTime) null, null)
                                        .filterRange("n", (Object) null, null);
    assertTrue(bool.bool.isEmpty());
  }

  @Test
  void rangesSendEpochMillisSwapReversedDatesAndLeaveOpenSides() throws Exception {
    // At +02:00 this is midnight UTC. Epoch millis count the instant, so the offset does not shift
    // the expected values.
    ZonedDateTime early = ZonedDateTime.parse("2026-01-01T02:00:00+02:00");
    ZonedDateTime late = early.plusDays(1);
    // Dates given late-first are swapped to gte early and lte late, while the numeric range 5 to 1
    // is written as given. A null start leaves only lte.
    BoolBuilder bool = new BoolBuilder().filterRange("d", late, early)
                                        .filterRange("d", null, late)
                                        .filterRange("n", 5, 1)
                                        .add("must", new RangeBuilder().greaterThan("n", 1).lessThan("d", early));
    // The two dates differ by 86400000 millis, which is one day.
    assertJson("{'bool':{'filter':[{'range':{'d':{'gte':1767225600000,'lte':1767312000000}}},"
        + "{'range':{'d':{'lte':1767312000000}}},{'range':{'n':{'gte':5,'lte':1}}}],"
        + "'must':[{'range':{'n':{'gt':1},'d':{'lt':1767225600000}}}]}}", bool);
  }

  @Test
  void termsOrMissingAddsNestedBoolOfTermsOrMissingField() throws Exception {
    // Matching t in a, or t being absent, becomes a should of the terms clause and a must_not
    // exists, nested inside filter.
    assertJson("{'bool':{'filter':[{'bool':{'should':[{'terms':{'t':['a']}},{'bool':{'must_not':[{'exists':{'field':'t'}}]}}]}}]}}",
        new BoolBuilder().termsOrMissing("t", List.of("a")));
  }

  @Test
  void queryStringAndJsonQueryAsTheQuery() throws Exception {
    assertJson("{'query':{'query_string':{'query':'a AND b','default_field':'title'}}}",
        new Query(new QueryString("a AND b").add("default_field", "title")));
    // The JSON node is written as the query itself, with from and size beside it.
    assertJson("{'query':{'match_all':{}},'from':0,'size':5}", new JSONQuery(MAPPER.readTree("{\"match_all\":{}}"), 0, 5));
  }

  @Test
  void bulkAndIndexRequestsWriteActionObjects() throws Exception {
    BulkRequest bulk = new BulkRequest().add(new BulkIndexItem(new BulkItem("1")))
                                        .add(new BulkDeleteItem(new BulkItem(UUID.fromString("00000000-0000-0000-0000-000000000002"), "orders")));
    // A UUID id is written in its string form, and the index name appears only when it is given.
    assertJson("[{'index':{'_id':'1'}},{'delete':{'_id':'00000000-0000-0000-0000-000000000002','_index':'orders'}}]", bulk.requests);
    // IndexRequest starts with one key-value pair inside the index object, and add appends more.
    assertJson("{'index':{'_index':'orders','_type':'_doc'}}", new IndexRequest("_index", "orders").add("_type", "_doc"));
  }
}
