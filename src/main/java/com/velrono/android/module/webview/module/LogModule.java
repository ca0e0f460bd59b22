package com.velrono.android.module.webview.module;

import android.content.Context;
import android.graphics.Bitmap;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.browsercore.CompactWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the pages a browser page loads and the load errors (event "webview_load").
 */
public class LogModule extends BaseModule {

    private final Context mContext;
    private final UrlBean mUrlBean;
    private final WebViewBean mWebViewBean;
    private long mStartTime;

    public LogModule(Context context, UrlBean urlBean, WebViewBean webViewBean) {
        mContext = context;
        mUrlBean = urlBean;
        mWebViewBean = webViewBean;
    }

    @Override
    public boolean onPageStarted(CompactWebView view, VelronoUrl url, Bitmap bitmap) {
        mStartTime = System.currentTimeMillis();
        return false;
    }

    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl url) {
        Map<String, String> attr = new HashMap<>();
        attr.put("url", url.getOrgUrl() == null ? "" : url.getOrgUrl());
        attr.put("shopid", mWebViewBean.getShopid() == null ? "" : mWebViewBean.getShopid());
        attr.put("lc", mUrlBean.getLc() == null ? "" : mUrlBean.getLc());
        if (mStartTime > 0) {
            attr.put("duration", String.valueOf(System.currentTimeMillis() - mStartTime));
        }
        UserActLogCenter.onEvent(mContext, "webview_load", attr);
        return false;
    }

    @Override
    public boolean onReceivedError(CompactWebView view, int errorCode, String description, String failingUrl) {
        Map<String, String> attr = new HashMap<>();
        attr.put("url", failingUrl == null ? "" : failingUrl);
        attr.put("code", String.valueOf(errorCode));
        UserActLogCenter.onEvent(mContext, "webview_error", attr);
        return false;
    }
}
