package com.velrono.android.base.general.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query parameters of a link, by name, in their order. Values are stored decoded.
 */
public class Parameters implements Serializable {

    private static final long serialVersionUID = 1L;

    private final LinkedHashMap<String, String> mValues = new LinkedHashMap<String, String>();

    public Parameters() {
    }

    public Parameters(Map<String, String> values) {
        if (values != null) {
            mValues.putAll(values);
        }
    }

    public void put(String key, String value) {
        if (key != null) {
            mValues.put(key, value);
        }
    }

    /**
     * The value of the parameter, or "" when the link has none of that name.
     */
    public String getParameter(String key) {
        String value = mValues.get(key);
        return value == null ? "" : value;
    }

    /**
     * The value of the parameter, or null when the link has none of that name (an empty value
     * stays "").
     */
    public String getParameterSpec(String key) {
        if (!mValues.containsKey(key)) {
            return null;
        }
        String value = mValues.get(key);
        return value == null ? "" : value;
    }

    public boolean containsKey(String key) {
        return mValues.containsKey(key);
    }

    public void remove(String key) {
        mValues.remove(key);
    }

    public int size() {
        return mValues.size();
    }

    /**
     * A copy of the parameters that can go into a Bundle or an Intent.
     */
    public HashMap<String, String> getParamHashValues() {
        return new HashMap<String, String>(mValues);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
