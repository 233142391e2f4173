/*
 * Checks that closing a CloseableTuple stops its RestClient, both with a Sniffer attached and with
 * null in its place.
 */
package com.zalvono.search.client;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.sniff.Sniffer;
import org.junit.jupiter.api.Test;

class CloseableTupleTest {
  @Test
  void closeStopsTheClientWithOrWithoutSniffer() throws Exception {
    RestClient client = RestClient.builder(new HttpHost("localhost", 9200)).build();
    // The sniffer reads the client's own nodes, so it sends nothing.
    new CloseableTuple(client, Sniffer.builder(client).setNodesSniffer(client::getNodes).build()).close();
    assertFalse(client.isRunning());

    // A fresh client is built because the first one is already closed.
    RestClient alone = RestClient.builder(new HttpHost("localhost", 9200)).build();
    new CloseableTuple(alone, null).close();
    assertFalse(alone.isRunning());
  }
}
