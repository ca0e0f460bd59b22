package com.velrono.android.module.upgrade.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.VelronoConfig;

/**
 * Tells whether this run is the first one after the app was upgraded: the version that ran last is
 * kept, and compared with this one once a process.
 */
public class UpgradeManager {
    private static final String PREF = "upgrade_manager";
    private static final String KEY_LAST_VERSION = "last_version_code";
    private static UpgradeManager sInstance;

    private Boolean mUpgrade;

    public static synchronized UpgradeManager getInstance() {
        if (sInstance == null) {
            sInstance = new UpgradeManager();
        }
        return sInstance;
    }

    public synchronized boolean isUpgrade() {
        if (mUpgrade == null) {
            SharedPreferences pref = VelronoApplication.instance.getSharedPreferences(PREF, Context.MODE_PRIVATE);
            String last = pref.getString(KEY_LAST_VERSION, null);
            String current = String.valueOf(VelronoConfig.APP_VERSION_CODE);
            mUpgrade = last != null && !last.equals(current);
            pref.edit().putString(KEY_LAST_VERSION, current).apply();
        }
        return mUpgrade;
    }
}
