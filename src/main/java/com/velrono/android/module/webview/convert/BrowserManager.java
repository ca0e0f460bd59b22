package com.velrono.android.module.webview.convert;

import android.content.Context;

/**
 * Chooses the web engine of a page. The app ships one engine (android.webkit behind
 * CompactWebView), so every rule gives CORE_TYPE_SYSTEM.
 */
public class BrowserManager {

    public static final int CORE_TYPE_SYSTEM = 0;

    public static int getCoreTypeByRule(Context context, String shopId, String url) {
        return CORE_TYPE_SYSTEM;
    }
}
