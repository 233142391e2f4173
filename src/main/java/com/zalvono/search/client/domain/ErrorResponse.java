/*
 * Holds an error message and status code; toString delegates to ToString.
 */
package com.zalvono.search.client.domain;

import com.zalvono.json.ToString;

public class ErrorResponse {
  @SuppressWarnings("unused")
  public String error;

  public int status;

  @Override
  public String toString() {
    return ToString.toString(this);
  }
}
