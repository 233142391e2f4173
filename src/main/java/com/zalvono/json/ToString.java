package com.zalvono.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;

/**
 * Writes objects as JSON for their toString methods.
 */
public final class ToString {
  /**
   * One shared mapper with default settings, so unlike a caller's mapper it also writes null
   * fields.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper();

  private ToString() {
  }

  /**
   * Returns the object's public fields written as JSON.
   */
  public static String toString(Object object) {
    try {
      return MAPPER.writeValueAsString(object);
    } catch (JsonProcessingException e) {
      // Rethrown unchecked so toString methods need not declare the checked exception.
      throw new UncheckedIOException(e);
    }
  }
}
