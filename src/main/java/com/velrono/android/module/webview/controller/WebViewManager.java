package com.velrono.android.module.webview.controller;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;

import com.velrono.android.module.webview.dispatcher.BaseDispatcher;
import com.velrono.android.module.webview.dispatcher.InnerDispatcher;
import com.velrono.android.module.webview.dispatcher.OuterDispatcher;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.browsercore.CompactGeolocationPermissions;
import com.velrono.browsercore.CompactJsResult;
import com.velrono.browsercore.CompactSslErrorHandler;
import com.velrono.browsercore.CompactWebResourceRequest;
import com.velrono.browsercore.CompactWebResourceResponse;
import com.velrono.browsercore.CompactWebView;

/**
 * Ties a browser fragment to its dispatcher: the fragment's life cycle and its web view's events
 * go to the dispatcher, which hands them to its modules. Side (outer, shop) pages get the
 * OuterDispatcher, all others the InnerDispatcher.
 */
public class WebViewManager {

    /** Browser type of a side (outer, shop) page; see BaseFragmentWebview.BROWSER_TYPE_SIDE. */
    public static final int BROWSER_TYPE_SIDE = 1;

    private final IWebViewUI mWebViewUI;
    private final BaseDispatcher mDispatcher;
    private WebViewBean mWebViewBean;

    public WebViewManager(Context context, IWebViewUI webViewUI, int browserType, Bundle args) {
        mWebViewUI = webViewUI;
        if (browserType == BROWSER_TYPE_SIDE) {
            mDispatcher = new OuterDispatcher(context, webViewUI, args);
        } else {
            mDispatcher = new InnerDispatcher(context, webViewUI, args);
        }
    }

    public BaseDispatcher getDispatcher() {
        return mDispatcher;
    }

    public void onCreate(Bundle savedInstanceState) {
        mDispatcher.onCreate(savedInstanceState);
    }

    /**
     * Hands the page's data to the dispatcher, then loads the page: a module that takes the load
     * (goshop, gourl, ...) loads it itself, otherwise the target URL is loaded as it is.
     */
    public void initData(Intent intent, WebViewBean webViewBean) {
        mWebViewBean = webViewBean;
        mDispatcher.initData(intent, webViewBean);
        if (!mDispatcher.loadUrl()) {
            String target = webViewBean.getTargetUrl();
            if (!TextUtils.isEmpty(target)) {
                mWebViewUI.loadUrl(target);
            }
        }
    }

    public void onStart() {
        mDispatcher.onStart();
    }

    public void onResume() {
        if (mWebViewBean != null && mWebViewBean.getWebView() != null) {
            mWebViewBean.getWebView().onResume();
        }
        mDispatcher.onResume();
    }

    public void onPause() {
        if (mWebViewBean != null && mWebViewBean.getWebView() != null) {
            mWebViewBean.getWebView().onPause();
        }
        mDispatcher.onPause();
    }

    public void onStop() {
        mDispatcher.onStop();
    }

    public void onRestart() {
        mDispatcher.onRestart();
    }

    public void onDestroy() {
        mDispatcher.doBeforeFinish();
        mDispatcher.onDestroy();
    }

    public boolean onNewIntent(Intent intent) {
        return mDispatcher.onNewIntent(intent);
    }

    public void onHiddenChanged(boolean hidden) {
        mDispatcher.onHiddenChanged(hidden);
    }

    public void onSaveInstanceState(Bundle outState) {
        mDispatcher.onSaveInstanceState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mDispatcher.onActivityResult(requestCode, resultCode, data);
    }

    public void onTitleClick() {
        mDispatcher.onTitleClick();
    }

    public void addJavascriptInterface(CompactWebView webView) {
        mDispatcher.addJavascriptInterface(webView);
    }

    public boolean shouldOverrideUrlLoading(CompactWebView view, String url) {
        return mDispatcher.shouldOverrideUrlLoading(view, url);
    }

    public void onPageStarted(CompactWebView view, String url) {
        mDispatcher.onPageStarted(view, url);
    }

    public void onPageFinished(CompactWebView view, String url) {
        mDispatcher.onPageFinished(view, url);
    }

    public void onLoadResource(CompactWebView view, String url) {
        mDispatcher.onLoadResource(view, url);
    }

    public void onReceivedError(CompactWebView view, int errorCode, String description, String failingUrl) {
        mDispatcher.onReceivedError(view, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(CompactWebView view, CompactSslErrorHandler handler, SslError error) {
        mDispatcher.onReceivedSslError(view, handler, error);
    }

    public boolean onReceivedHttpAuthRequest(CompactWebView view, HttpAuthHandler handler, String host, String realm) {
        return mDispatcher.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    public CompactWebResourceResponse shouldInterceptRequest(CompactWebView view, String url) {
        return mDispatcher.shouldInterceptRequest(view, url);
    }

    public CompactWebResourceResponse shouldInterceptRequest(CompactWebView view, CompactWebResourceRequest request) {
        return mDispatcher.shouldInterceptRequest(view, request);
    }

    public void onProgressChanged(CompactWebView view, int newProgress) {
        mDispatcher.onProgressChanged(view, newProgress);
    }

    public void onReceivedTitle(CompactWebView view, String title) {
        mDispatcher.onReceivedTitle(view, title);
    }

    public boolean onJsAlert(CompactWebView view, String url, String message, CompactJsResult result) {
        return mDispatcher.onJsAlert(view, url, message, result);
    }

    public void onGeolocationPermissionsShowPrompt(String origin, CompactGeolocationPermissions.Callback callback) {
        mDispatcher.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        mDispatcher.onShowCustomView(view, callback);
    }

    public void onHideCustomView() {
        mDispatcher.onHideCustomView();
    }
}
