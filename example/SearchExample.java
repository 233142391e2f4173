/*
 * Builds a bool query and a bulk body and prints them as JSON. Then it reads a saved search
 * response from the file named by the first argument and prints either its error or its hits and
 * aggregations. One mapper does both the writing and the reading. Last, a RestClient is wrapped in
 * a CloseableTuple and closed by try-with-resources.
 */
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalvono.search.client.CloseableTuple;
import com.zalvono.search.client.domain.Aggregation;
import com.zalvono.search.client.domain.BoolBuilder;
import com.zalvono.search.client.domain.BulkDeleteItem;
import com.zalvono.search.client.domain.BulkIndexItem;
import com.zalvono.search.client.domain.BulkItem;
import com.zalvono.search.client.domain.BulkRequest;
import com.zalvono.search.client.domain.ErrorResponse;
import com.zalvono.search.client.domain.Hits;
import com.zalvono.search.client.domain.Query;
import com.zalvono.search.client.domain.QueryResponse;
import com.zalvono.search.client.domain.Sort;
import com.zalvono.search.client.domain.request.JSON;

import java.io.File;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;

/**
 * Builds a search and a bulk request, reads a search response file and closes a client, as a caller does.
 */
public class SearchExample {
  public static void main(String[] args) throws Exception {
    // Null fields are left out when writing, so unset request fields send nothing. Unknown
    // response fields are skipped when reading instead of causing a failure.
    ObjectMapper mapper = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL)
                                            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    // A fixed instant keeps the seven-day range the same on every run.
    ZonedDateTime now = ZonedDateTime.parse("2026-12-01T00:00:00Z");
    // The last two arguments are from and size, so this asks for results 0 through 9.
    Query query = new Query(new BoolBuilder().filterTerm("status", "paid")
                                             .filterRange("created", now.minusDays(7), now)
                                             .mustQueryString("customer:smith"), 0, 10);
    query.sort = List.of(new JSON("created", new JSON("order", Sort.desc)));
    System.out.println("Search request: " + mapper.writeValueAsString(query));

    // The index action for id 3 is followed by its document, while the delete for id 1 has no
    // document line.
    BulkRequest bulk = new BulkRequest().add(new BulkIndexItem(new BulkItem("3")))
                                        .add(new JSON("status", "paid").add("total", 25))
                                        .add(new BulkDeleteItem(new BulkItem("1")));
    System.out.println("Bulk request body:");
    // Each entry is printed on its own line, which is the newline-delimited shape of a bulk body.
    for (Object request : bulk.requests) {
      System.out.println(mapper.writeValueAsString(request));
    }

    // Needs one argument, the path of a file holding a raw search response.
    JsonNode body = mapper.readTree(new File(args[0]));
    // An error body is recognised by its top-level error field.
    if (body.has("error")) {
      System.out.println("Error: " + mapper.treeToValue(body, ErrorResponse.class));
    } else {
      QueryResponse response = mapper.treeToValue(body, QueryResponse.class);
      System.out.println("Hits: " + response.hits.total + " (" + response.hits.relation + ")");
      for (Hits.Hit hit : response.hits.hits) {
        System.out.println("  " + hit._id + " " + hit._source);
      }
      if (response.aggregations != null) {
        response.aggregations.forEach((name, agg) -> printBuckets("", name, agg));
      }
    }

    try (CloseableTuple tuple = new CloseableTuple(RestClient.builder(new HttpHost("localhost", 9200)).build(), null)) {
      System.out.println("Client ready: " + tuple.client.isRunning());
    }
  }

  /**
   * Prints an aggregation's name and metric value, then each bucket's key and count, then recurses
   * into that bucket's sub-aggregations four spaces deeper. For example, a paid bucket with 4
   * documents and a sum_total of 9 prints the bucket line, then sum_total = 9 below it.
   */
  private static void printBuckets(String indent, String name, Aggregation agg) {
    System.out.println(indent + "Aggregation " + name + (agg.value != null ? " = " + agg.value : ""));
    if (agg.buckets != null) {
      for (Aggregation.Bucket bucket : agg.buckets) {
        System.out.println(indent + "  " + bucket.key + ": " + bucket.doc_count);
        for (Map.Entry<String, Aggregation> sub : bucket.aggregations.entrySet()) {
          printBuckets(indent + "    ", sub.getKey(), sub.getValue());
        }
      }
    }
  }
}
