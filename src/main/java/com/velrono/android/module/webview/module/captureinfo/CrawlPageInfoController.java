package com.velrono.android.module.webview.module.captureinfo;

import android.app.Activity;
import android.text.TextUtils;

import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.WebUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.velrono.android.module.webview.ui.fragment.BaseFragmentWebview;
import com.velrono.browsercore.CompactWebView;

import org.json.JSONObject;

/**
 * Captures information of the page that a browser screen shows: the page is asked to hand its
 * info for the key to its callback (cd) through the page's bridge script (module getPageInfo).
 * A capture in a hidden page (InterceptCatcherManager) hands its result to that callback too.
 */
public class CrawlPageInfoController {

    private static CrawlPageInfoController sInstance;

    public static synchronized CrawlPageInfoController getInstance() {
        if (sInstance == null) {
            sInstance = new CrawlPageInfoController();
        }
        return sInstance;
    }

    private static CompactWebView findWebView(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragmentWebview && f.isVisible()) {
                return ((BaseFragmentWebview) f).getWebView();
            }
        }
        return null;
    }

    public void startCrawlPageInfo(Activity activity, String key, String cd) {
        CompactWebView webView = findWebView(activity);
        if (webView == null || TextUtils.isEmpty(key)) {
            VelronoLog.d("CrawlPageInfo", "no browser page to crawl for " + key);
            return;
        }
        String js = "javascript:(function(){if(window.FLJSBridge&&FLJSBridge.getPageInfo){"
                + "FLJSBridge.getPageInfo('" + key.replace("'", "") + "','" + (cd == null ? "" : cd.replace("'", "")) + "');}})()";
        WebUtils.loadJs(webView, js);
    }

    /** Hands a capture's result to the page function cd of the browser page that the activity shows. */
    public void answer(Activity activity, String cd, JSONObject result) {
        CompactWebView webView = findWebView(activity);
        if (webView == null || TextUtils.isEmpty(cd)) {
            VelronoLog.d("CrawlPageInfo", "no page to answer " + cd);
            return;
        }
        WebUtils.loadJs(webView, "javascript:" + cd + "(" + result + ")");
    }
}
