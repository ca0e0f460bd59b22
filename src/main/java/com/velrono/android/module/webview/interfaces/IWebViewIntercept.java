package com.velrono.android.module.webview.interfaces;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.browsercore.CompactWebResourceResponse;
import com.velrono.browsercore.CompactWebView;

/** Lets a module take over URL loads and resource requests; true means taken. */
public interface IWebViewIntercept {
    boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url);

    CompactWebResourceResponse shouldInterceptRequest(CompactWebView view, String url);

    boolean onLoadInterrupt(CompactWebView view, VelronoUrl url);

    boolean onLoadResource(CompactWebView view, VelronoUrl url);
}
