package com.velrono.android.basicarc.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrono.android.basicarc.manager.AlibabaSDKManager;

/**
 * Runs the Taobao (Baichuan) links "/app/bc/...": hands each to the trade SDK manager by its path.
 */
public class BaichuanUtils {
    private static final String TAG = "BaichuanUtils";

    public static void processBaicuanUrl(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient,
                                         Activity activity, String url, AlibabaSDKManager.EVokeResultListener listener) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            path = "";
        }
        VelronoLog.d(TAG, "process " + path);
        if (path.startsWith("/app/bc/addTaokeCart")) {
            AlibabaSDKManager.addTaoKeItem2Cart(webView, webViewClient, webChromeClient, activity, url);
        } else if (path.startsWith("/app/bc/addCart")) {
            AlibabaSDKManager.addItem2Cart(webView, webViewClient, webChromeClient, activity, url);
        } else if (path.startsWith("/app/bc/showDetail")) {
            AlibabaSDKManager.showItemDetail(webView, webViewClient, webChromeClient, activity, url);
        } else if (path.startsWith("/app/bc/showCart")) {
            AlibabaSDKManager.showCart(webView, webViewClient, webChromeClient, activity, url);
        } else {
            // showPage / showTaokeDetail: the taoke item page, through goshop
            AlibabaSDKManager.showTaokeItemDetailByItemId(webView, webViewClient, webChromeClient, activity, url, listener);
        }
    }
}
