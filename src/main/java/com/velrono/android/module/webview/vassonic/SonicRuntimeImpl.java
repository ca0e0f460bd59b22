/*
 * Connects the Sonic SDK to the app's own services. Log calls go to the app logger, cookies go
 * through the WebView CookieManager, and the user agent and network state come from NetworkUtils.
 * It also builds WebResourceResponse objects and runs tasks in the background. Every URL is
 * reported as a Sonic URL, and a fixed account name is returned to every caller. Toasts and error
 * notifications are ignored, and shouldLog returns false for every priority.
 */
package com.velrono.android.module.webview.vassonic;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.util.VelronoLog;
import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The data callback interface between the host and SonicSdk.
 */
public class SonicRuntimeImpl extends SonicRuntime {
    public static final String TAG = "SonicRuntimeImpl";
    private static final boolean DEBUG = false;

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public void log(String tag, int level, String message) {
        // Only ERROR and INFO keep their level. Every other priority, including WARN, VERBOSE and
        // ASSERT, is written as debug.
        switch (level) {
            case Log.ERROR:
                VelronoLog.e(tag, message);
                break;
            case Log.INFO:
                VelronoLog.i(tag, message);
                break;
            default:
                VelronoLog.d(tag, message);
        }
    }

    @Override
    public boolean shouldLog(int priority) {
        return false;
    }

    @Override
    public void showToast(CharSequence text, int duration) {
    }

    /*
    * Return cookie of the url
    * */
    @Override
    public String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    /*
   * Append cookies for url
   * */
    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // An empty URL or a null or empty list returns false without touching the cookie store.
        // Otherwise each string is passed to CookieManager in its own call, so true means the
        // cookies were handed over, not that each one was accepted.
        if (TextUtils.isEmpty(url) || cookies == null || cookies.size() <= 0) {
            return false;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }
        return true;
    }


    @Override
    public String getUserAgent() {
        String ua = NetworkUtils.getVelronoUserAgent_H5();
        VelronoLog.d(TAG, "getUserAgent: " + ua);
        return ua;
    }

    @Override
    public String getCurrentUserAccount() {
        VelronoLog.d(TAG, "getCurrentUserAccount: ");
        return "default_user";
    }

    /**
     * Whether the url is supported by sonic
     */
    @Override
    public boolean isSonicUrl(String url) {
        VelronoLog.d(TAG, "isSonicUrl: url = " + url);
        // Every URL is accepted, including null or empty ones.
        return true;
    }

    /**
     * Create the webResourceResponse of url load.
     */
    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        VelronoLog.d(TAG, "createWebResourceResponse: ");

        WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, encoding, data);
        // Response headers can only be set from API 21 on. Below that the headers map is dropped,
        // and only the mime type, encoding and stream reach the WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resourceResponse.setResponseHeaders(headers);
        }
        return resourceResponse;
    }

    /*
   * Whether the accessed network is valid
   * */
    @Override
    public boolean isNetworkValid() {
        return NetworkUtils.isNetConnected(getContext());
    }

    /**
     * add sonic task to thread.
     */
    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        final Runnable delayedTask = task;
        final long delay = delayMillis;
        // Each call starts a new thread named SonicThread. The delay is spent sleeping on that
        // thread, so five pending delayed tasks hold five threads while they wait.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        // On interrupt the flag is restored and the task is skipped instead of run
                        // early.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                delayedTask.run();
            }
        }, "SonicThread").start();
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {
    }
}
