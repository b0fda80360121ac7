/*
 * Ordered string map posted as a JSON request body; Builder fills one instance fluently.
 */
package com.pelvatix.tms.net.api;

import java.util.LinkedHashMap;

/**
 * 请求参数的构造器
 */
public class RequestParamsBuilder extends LinkedHashMap<String, String> {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private RequestParamsBuilder params = new RequestParamsBuilder();

        public Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestParamsBuilder build() {
            // Returns the same map each time, so later puts also change earlier results.
            return params;
        }
    }

}
