package com.velrono.android.base.router;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra values a caller hands to the route handler along with the link. Handlers of one app
 * subclass it with their own fields.
 */
public class RouteParam {

    private final Map<String, Object> mExtras = new HashMap<String, Object>();

    public void put(String key, Object value) {
        mExtras.put(key, value);
    }

    public Object get(String key) {
        return mExtras.get(key);
    }

    public Map<String, Object> getExtras() {
        return mExtras;
    }
}
