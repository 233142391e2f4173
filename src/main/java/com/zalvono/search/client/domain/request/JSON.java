/*
 * A mutable string-keyed map that serves as a request payload, filled through the constructor,
 * chained add calls or a consumer; a repeated name replaces the earlier value.
 */
package com.zalvono.search.client.domain.request;

import com.zalvono.search.client.domain.ElasticRequest;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * Class for building up arbitrary payloads fluently.
 */
@SuppressWarnings("serial")
public class JSON extends HashMap<String, Object> implements ElasticRequest {
    public JSON() {
    }

    public JSON(String name, Object object) {
        put(name, object);
    }

    public JSON add(String name, Object object) {
        put(name, object);
        return this;
    }

    /**
     * Hands this same map, not a copy, to the consumer and then returns it, so a block of puts can
     * sit inside one fluent chain.
     */
    public JSON with(Consumer<JSON> consumer) {
        consumer.accept(this);
        return this;
    }
}
