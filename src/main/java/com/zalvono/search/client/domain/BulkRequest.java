package com.zalvono.search.client.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Bulk Request object that serves as wrapper for a List of requests.
 *
 */
public class BulkRequest {
  public List<Object> requests = new ArrayList<>();

  public BulkRequest() {
  }

  /**
   * Copies the given list, so later changes to it do not affect this request.
   */
  public BulkRequest(List<Object> requests) {
    this.requests.addAll(requests);
  }

  public BulkRequest add(Object request) {
    requests.add(request);
    return this;
  }
}
