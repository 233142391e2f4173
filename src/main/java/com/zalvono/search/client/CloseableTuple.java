package com.zalvono.search.client;

import java.io.IOException;

import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.sniff.Sniffer;

/**
 * An AutoCloseable wrapper that manages the lifecycle of both {@link RestClient} and {@link Sniffer} instances.
 *
 * Closing this tuple closes the client first and then the sniffer, if one is present.
 *
 */
public class CloseableTuple implements AutoCloseable {
  public final RestClient client;

  public final Sniffer sniffer;

  /**
   * Either argument may be null as stored, but close() dereferences the client without a check.
   */
  public CloseableTuple(RestClient client, Sniffer sniffer) {
    this.client = client;
    this.sniffer = sniffer;
  }

  @Override
  public void close() throws IOException {
    try {
      client.close();
    } finally {
      // The sniffer is closed even if closing the client fails.
      if (sniffer != null) {
        sniffer.close();
      }
    }
  }
}
