/*
 * Tracks the version of the Weex bundle package in use, caching it in mVersion and in preferences
 * under "weex_version". getCurVersion loads the stored value lazily and blanks it when
 * pack_in_use.zip is missing from the weex bundle folder, so a version is reported only while that
 * file exists. Reads and writes of mVersion go through mLock.
 */
package com.velrono.android.module.weex;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.model.storage.preference.VelronoPreference;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.update.PathResolver;

import java.io.File;

public class WeexBundleManager {
    public static final String WEEX_BUNDLE_FOLDER = "weex_bundle_folder";
    public static final String WEEX_CONFIG_FILE_NAME = "weexConfig.json";
    public static final String WEEX_BUNDLE_SUFFIX = ".bundle";

    private static final String PERFERENCE_KEY_WEEX_BUNDLE_VERSION = "weex_version";

    private final Object mLock = new Object();
    private String mVersion = "";

    public static WeexBundleManager getInstance() {
        return WeexBundleManagerHolder.instance;
    }

    public String getCurVersion() {
        final Context context = getAppContext();
        synchronized (mLock) {
            // An empty value counts as not loaded, so an empty stored version is read from
            // preferences again on every call.
            if (TextUtils.isEmpty(mVersion)) {
                mVersion = VelronoPerference.getString(context, PERFERENCE_KEY_WEEX_BUNDLE_VERSION, "");
            }

            if (!mVersion.isEmpty() ) {
                final String path = PathResolver.getPathByKey(WEEX_BUNDLE_FOLDER);
                final File file = new File(path, "pack_in_use.zip");
                // The file check repeats on every call while a version is cached. Removing the zip
                // therefore resets the version on the next read.
                if (!file.exists()) {
                    mVersion = "";
                    // the zip file is not exist, should save the info to perference
                    VelronoPreference.saveString(context, PERFERENCE_KEY_WEEX_BUNDLE_VERSION, mVersion);
                }
            }
        }

        return mVersion;
    }

    public void setCurVersion(String version) {
        final Context context = getAppContext();
        // Null becomes an empty string, which getCurVersion treats as no version.
        if (version == null) {
            version = "";
        }

        synchronized (mLock) {
            // Preferences are written only when the value actually changes.
            if (mVersion == null || !mVersion.equals(version)) {
                VelronoPreference.saveString(context, PERFERENCE_KEY_WEEX_BUNDLE_VERSION, version);
                mVersion = version;
            }
        }
    }

    public void clear() {
        // Clearing stores an empty string under the key rather than removing it.
        setCurVersion("");
    }

    private static Context getAppContext() {
        return VelronoApplication.instance.getApplicationContext();
    }

    /**
     * The instance is created once, on the first getInstance call, under the JVM's
     * class-initialization lock.
     */
    private static class WeexBundleManagerHolder {
        private static WeexBundleManager instance = new WeexBundleManager();
    }
}
