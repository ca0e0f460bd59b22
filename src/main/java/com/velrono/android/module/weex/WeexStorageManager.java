package com.velrono.android.module.weex;

import android.content.Context;

import com.velrono.android.application.VelronoApplication;

/**
 * Values that Weex pages store by key (weexCallBack), kept in the "weex_storage" preferences.
 */
public class WeexStorageManager {

    private static final String PREF_NAME = "weex_storage";

    public static void setWeexStorage(String key, String value) {
        if (key == null || VelronoApplication.instance == null) {
            return;
        }
        VelronoApplication.instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }

    public static String getWeexStorage(String key) {
        if (key == null || VelronoApplication.instance == null) {
            return null;
        }
        return VelronoApplication.instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
