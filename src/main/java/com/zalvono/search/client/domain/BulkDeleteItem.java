package com.zalvono.search.client.domain;

/**
 * Bulk item when you want to delete an Elasticsearch object.
 *
 */
public class BulkDeleteItem {
  /**
   * Serialized under the delete key so the bulk body reads as a delete action.
   */
  public BulkItem delete;

  public BulkDeleteItem(BulkItem bulkItem) {
    this.delete = bulkItem;
  }
}
