package com.velrono.android.base.model.storage.preference;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.io.VelronoPerference;

/**
 * The base library's name for the app's preferences: the same store as {@link VelronoPerference},
 * with the named-file boolean forms the base library calls.
 */
public class VelronoPreference {

    private VelronoPreference() {
    }

    public static String getString(Context context, String key, String defValue) {
        return VelronoPerference.getString(context, key, defValue);
    }

    public static String getString(Context context, String key, String defValue, String prefName) {
        return VelronoPerference.getString(context, key, defValue, prefName);
    }

    public static void saveString(Context context, String key, String value) {
        VelronoPerference.saveString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return VelronoPerference.getBoolean(context, key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue, String prefName) {
        return context.getSharedPreferences(TextUtils.isEmpty(prefName) ? VelronoPerference.PREF_NAME : prefName,
                Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        VelronoPerference.saveBoolean(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value, String prefName) {
        context.getSharedPreferences(TextUtils.isEmpty(prefName) ? VelronoPerference.PREF_NAME : prefName,
                Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        VelronoPerference.remove(context, key);
    }
}
