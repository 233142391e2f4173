package com.zalvono.search.client.domain;

/**
 * Represents a request to Elasticsearch.
 *
 */
public interface ElasticRequest {
}
