package com.zalvono.search.client.domain;

/**
 * Bulk item when you want to index an Elasticsearch object.
 *
 */
public class BulkIndexItem {
  /**
   * Serialized under the index key so the bulk body reads as an index action.
   */
  public BulkItem index;

  public BulkIndexItem() {
  }

  public BulkIndexItem(BulkItem bulkItem) {
    this.index = bulkItem;
  }
}
