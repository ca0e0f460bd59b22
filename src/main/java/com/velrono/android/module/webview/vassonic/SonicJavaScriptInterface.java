package com.velrono.android.module.webview.vassonic;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

/**
 * The "sonic" object of a page loaded through a Sonic session: the page asks for the data that
 * changed since its cached copy (none: pages are always loaded fresh) and for the load times.
 */
public class SonicJavaScriptInterface {

    private final SonicSessionClientImpl mSessionClient;
    private final long mCreateTime = System.currentTimeMillis();

    public SonicJavaScriptInterface(SonicSessionClientImpl sessionClient) {
        mSessionClient = sessionClient;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void getDiffData() {
        // no cached copy, so no diff data to hand back
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getPerformance() {
        JSONObject json = new JSONObject();
        try {
            json.put("clickTime", mCreateTime);
            json.put("loadUrlTime", mCreateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
