/*
 * Wraps one shared Gson instance behind a lazily created singleton. The instance is set up with
 * adapters for boxed and primitive long and int. Each conversion method hands its work to that
 * instance and turns any exception into an HttpException that carries only the original message,
 * so callers catch one checked exception type.
 */
package com.velrono.android.basicarc.util.exlibs;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.IntegerDefault0Adapter;
import com.velrono.android.basicarc.util.gson.LongDefault0Adapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson Tool
 */
public class GsonHelper {
    public static final String TAG = "gson";

    /**
     * Built once in the constructor and reused by all four conversion methods. The adapters are
     * registered for both Long/long and Integer/int, so boxed and primitive fields are read the
     * same way.
     */
    private Gson mGsonNormalInstance;

    private static GsonHelper mGsonHelperInstace;

    private GsonHelper() {
            mGsonNormalInstance = new GsonBuilder()
                    .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                    .registerTypeAdapter(long.class, new LongDefault0Adapter())
                    .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                    .registerTypeAdapter(int.class, new IntegerDefault0Adapter()).create();
    }

    /**
     * Synchronized so that concurrent first calls create only one helper.
     */
    public static synchronized GsonHelper getInstance() {
        if (mGsonHelperInstace == null) {
            mGsonHelperInstace = new GsonHelper();
        }

        return mGsonHelperInstace;
    }


    public <T> T fromJson(String json, Class<T> clazz) throws HttpException {
        T t = null;

        try {
            t = mGsonNormalInstance.fromJson(json, clazz);
        } catch (Exception e) {
            throw new HttpException(e.getMessage());
        }

        return t;
    }

    /**
     * Takes a Type rather than a Class, which generic targets such as a parameterised list need;
     * the result is cast to T without a check.
     */
    public <T> T fromJson(String json, Type type) throws HttpException {
        T t = null;

        try {
            t = mGsonNormalInstance.fromJson(json, type);
        } catch (Exception e) {
            throw new HttpException(e.getMessage());
        }

        return t;
    }

    public String toJson(Object src) throws HttpException {
        String str = null;

        try {
            str = mGsonNormalInstance.toJson(src);
        } catch (Exception e) {
            throw new HttpException(e.getMessage());
        }

        return str;
    }

    public String toJson(Object src, Type type) throws HttpException {
        String str = null;

        try {
            str = mGsonNormalInstance.toJson(src, type);
        } catch (Exception e) {
            throw new HttpException(e.getMessage());
        }

        return str;
    }

}
