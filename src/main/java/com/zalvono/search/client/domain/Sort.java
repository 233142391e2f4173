/*
 * Sort directions, with constant names matching the lowercase order values asc and desc.
 */
package com.zalvono.search.client.domain;

public enum Sort {
  asc, desc
}
