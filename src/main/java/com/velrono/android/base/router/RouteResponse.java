package com.velrono.android.base.router;

import java.util.Map;

/**
 * The answer of a handler that took a link; the data map may carry results (null when there are
 * none).
 */
public class RouteResponse {

    private Map<String, Object> mData;

    public RouteResponse() {
    }

    public RouteResponse(Map<String, Object> data) {
        mData = data;
    }

    public Map<String, Object> getData() {
        return mData;
    }

    public void setData(Map<String, Object> data) {
        mData = data;
    }
}
