package com.zalvono.search.client.domain;

import java.util.UUID;

/**
 * Elasticsearch BulkItem type for an index or delete method.
 *
 */
public class BulkItem {
  /**
   * Leaving _index or _type null relies on the serializer and request path to supply them.
   */
  public String _id;

  public String _index;

  public String _type;

  public BulkItem(String id) {
    this._id = id;
  }

  /**
   * The UUID is stored in its string form; a null UUID throws here.
   */
  public BulkItem(UUID id) {
    this._id = id.toString();
  }

  public BulkItem(UUID id, String index) {
    this._id = id.toString();
    this._index = index;
  }
}
