package com.velrono.browsercore;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Writes the cookies of the CompactWebView engine to storage (CookieManager.flush on current engines).
 */
public class CompactCookieSyncManager {

    private static CompactCookieSyncManager sInstance;

    public static synchronized CompactCookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CompactCookieSyncManager();
        }
        return sInstance;
    }

    public static synchronized CompactCookieSyncManager getInstance() {
        return createInstance(null);
    }

    public static void sync() {
        CookieManager.getInstance().flush();
    }
}
