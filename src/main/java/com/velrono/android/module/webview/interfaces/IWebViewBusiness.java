package com.velrono.android.module.webview.interfaces;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;

import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.browsercore.CompactGeolocationPermissions;
import com.velrono.browsercore.CompactJsResult;
import com.velrono.browsercore.CompactSslErrorHandler;
import com.velrono.browsercore.CompactWebResourceRequest;
import com.velrono.browsercore.CompactWebResourceResponse;
import com.velrono.browsercore.CompactWebView;

/** The business side of a browser page: life cycle, web view and chrome events. */
public interface IWebViewBusiness {
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onResume();

    void onPause();

    void onRestart();

    void onStop();

    void onDestroy();

    void initData(Intent intent, WebViewBean webViewBean);

    CompactWebResourceResponse shouldInterceptRequest(CompactWebView webView, String url);

    CompactWebResourceResponse shouldInterceptRequest(CompactWebView view, CompactWebResourceRequest request);

    boolean shouldOverrideUrlLoading(CompactWebView view, String url);

    void onLoadResource(CompactWebView view, String url);

    void onPageStarted(CompactWebView view, String url);

    void onPageFinished(CompactWebView view, String url);

    void onReceivedError(CompactWebView view, int code, String desc, String failUrl);

    void onReceivedSslError(CompactWebView view, CompactSslErrorHandler handler, SslError error);

    boolean onReceivedHttpAuthRequest(CompactWebView view, HttpAuthHandler handler, String host, String realm);

    String getShopId();

    boolean onNewIntent(Intent intent);

    boolean loadUrl();

    void doBeforeFinish();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onTitleClick();

    void reload();

    void addJavascriptInterface(CompactWebView webView);

    void onProgressChanged(CompactWebView view, int newProgress);

    void onReceivedTitle(CompactWebView view, String title);

    void onHiddenChanged(boolean hidden);

    void reloadWJssdk();

    boolean reloadWSubscribe();

    boolean onJsAlert(CompactWebView view, String url, String message, CompactJsResult result);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void onGeolocationPermissionsShowPrompt(String origin, CompactGeolocationPermissions.Callback callback);
}
