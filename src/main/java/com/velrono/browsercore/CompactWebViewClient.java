package com.velrono.browsercore;

import android.net.http.SslError;
import android.webkit.HttpAuthHandler;

/**
 * Callbacks of a CompactWebView's page loads; the defaults behave like android.webkit.WebViewClient.
 */
public class CompactWebViewClient {

    public boolean shouldOverrideUrlLoading(CompactWebView view, String url) {
        return false;
    }

    public void onPageStarted(CompactWebView view, String url) {
    }

    public void onPageFinished(CompactWebView view, String url) {
    }

    public void onLoadResource(CompactWebView view, String url) {
    }

    public void onReceivedError(CompactWebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedSslError(CompactWebView view, CompactSslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public boolean onReceivedHttpAuthRequest(CompactWebView view, HttpAuthHandler handler, String host, String realm) {
        return false;
    }

    public CompactWebResourceResponse shouldInterceptRequest(CompactWebView view, String url) {
        return null;
    }

    public CompactWebResourceResponse shouldInterceptRequest(CompactWebView view, CompactWebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl().toString());
    }
}
