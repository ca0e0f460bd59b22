package com.velrono.android.basicarc.util;

import org.json.JSONObject;

/**
 * Reads fields of a JSON object without failing: a missing or bad field gives 0 or "".
 */
public class JsonParser {
    public static int getIntSafe(JSONObject object, String name) {
        if (object == null) {
            return 0;
        }
        Object value = object.opt(name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : (int) parseDouble(value.toString());
    }

    public static float getFloatSafe(JSONObject object, String name) {
        return (float) getDoubleSafe(object, name);
    }

    public static double getDoubleSafe(JSONObject object, String name) {
        if (object == null) {
            return 0;
        }
        Object value = object.opt(name);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value == null ? 0 : parseDouble(value.toString());
    }

    public static String getStringSafe(JSONObject object, String name) {
        if (object == null || object.isNull(name)) {
            return "";
        }
        return object.optString(name, "");
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
