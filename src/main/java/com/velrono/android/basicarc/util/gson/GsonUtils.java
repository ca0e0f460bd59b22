package com.velrono.android.basicarc.util.gson;

import com.velrono.android.basicarc.util.VelronoLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Static Gson helpers; blank numbers read as 0, a bad document reads as null.
 */
public class GsonUtils {
    private static final String TAG = "GsonUtils";

    private static final Gson sGson = new GsonBuilder()
            .registerTypeAdapter(Long.class, new LongDefault0Adapter())
            .registerTypeAdapter(long.class, new LongDefault0Adapter())
            .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
            .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
            .create();

    public static Gson getGson() {
        return sGson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return sGson.fromJson(json, clazz);
        } catch (Exception e) {
            VelronoLog.e(TAG, "fromJson " + clazz + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return sGson.fromJson(json, type);
        } catch (Exception e) {
            VelronoLog.e(TAG, "fromJson " + type + ": " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object src) {
        try {
            return sGson.toJson(src);
        } catch (Exception e) {
            VelronoLog.e(TAG, "toJson: " + e.getMessage());
            return null;
        }
    }
}
