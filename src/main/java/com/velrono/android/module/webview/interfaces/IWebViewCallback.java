package com.velrono.android.module.webview.interfaces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.browsercore.CompactSslErrorHandler;
import com.velrono.browsercore.CompactWebView;

/** Web view events handed to the modules; true means the module consumed the event. */
public interface IWebViewCallback {
    void addJavascriptInterface(CompactWebView compactWebView);

    void onInitData(Intent intent, WebViewBean webViewBean);

    boolean onPageStarted(CompactWebView view, VelronoUrl url, Bitmap bitmap);

    boolean onPageFinished(CompactWebView view, VelronoUrl url);

    boolean onReceivedSslError(CompactWebView view, CompactSslErrorHandler handler, SslError error);

    boolean onReceivedError(CompactWebView view, int errorCode, String description, String failingUrl);

    boolean onReceivedHttpAuthRequest(CompactWebView view, HttpAuthHandler handler, String host, String realm);
}
