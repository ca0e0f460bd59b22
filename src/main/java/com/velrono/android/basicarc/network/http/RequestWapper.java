package com.velrono.android.basicarc.network.http;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: the URL, the query parameters and the request headers. Built through
 * {@link Builder}; the engine rewrites the URL and replaces the headers before sending.
 */
public class RequestWapper {

    private String mUrl;
    private Map<String, String> mParamsMap;
    private Map<String, String> mHeaderMap;

    private RequestWapper(Builder builder) {
        mUrl = builder.mUrl;
        mParamsMap = builder.mParamsMap;
        mHeaderMap = builder.mHeaderMap;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public Map<String, String> getParamsMap() {
        return mParamsMap;
    }

    public Map<String, String> getHeaderMap() {
        return mHeaderMap;
    }

    /**
     * Replaces the request headers with the String entries of the Bundle.
     */
    public void setHeaders(Bundle headers) {
        Map<String, String> map = new LinkedHashMap<>();
        if (headers != null) {
            for (String key : headers.keySet()) {
                Object value = headers.get(key);
                if (key != null && value != null) {
                    map.put(key, String.valueOf(value));
                }
            }
        }
        mHeaderMap = map;
    }

    public static class Builder {
        private String mUrl;
        private Map<String, String> mParamsMap;
        private Map<String, String> mHeaderMap = new LinkedHashMap<>();

        public Builder(String url) {
            mUrl = url;
        }

        public Builder addHeader(String name, String value) {
            mHeaderMap.put(name, value);
            return this;
        }

        public Builder setParamsMap(Map<String, String> paramsMap) {
            mParamsMap = paramsMap;
            return this;
        }

        public RequestWapper build() {
            return new RequestWapper(this);
        }
    }
}
