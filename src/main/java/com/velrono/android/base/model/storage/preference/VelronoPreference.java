package com.velrono.android.base.model.storage.preference;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.io.VelronoPerference;

/**
 * The base library's name for the app's preferences ({@link VelronoPerference}, the same store),
 * with the named-file boolean forms the base library calls.
 */
public class VelronoPreference extends VelronoPerference {

    public static boolean getBoolean(Context context, String key, boolean defValue, String prefName) {
        return context.getSharedPreferences(TextUtils.isEmpty(prefName) ? PREF_NAME : prefName,
                Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value, String prefName) {
        context.getSharedPreferences(TextUtils.isEmpty(prefName) ? PREF_NAME : prefName,
                Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
