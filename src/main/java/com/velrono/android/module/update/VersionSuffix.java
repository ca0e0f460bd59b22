package com.velrono.android.module.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.VelronoConfig;

/**
 * The patch suffix of the app version ("0" when no patch is applied). A change is broadcast with
 * ACTION.
 */
public class VersionSuffix {

    public static final String ACTION = VelronoConfig.VELRONO_PACKAGE_NAME + "version_suffix_changed";

    private static final String PREF_NAME = "version_suffix";
    private static final String KEY_SUFFIX = "suffix";
    private static final String DEFAULT_SUFFIX = "0";

    public static String getSuffix() {
        return getSuffix(VelronoApplication.instance);
    }

    public static String getSuffix(Context context) {
        if (context == null) {
            return DEFAULT_SUFFIX;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_SUFFIX, DEFAULT_SUFFIX);
    }

    public static void setSuffix(Context context, String suffix) {
        if (suffix == null || suffix.equals(getSuffix(context))) {
            return;
        }
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_SUFFIX, suffix).apply();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION));
    }
}
