package com.velrono.android.module.webview.module;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.browsercore.CompactWebView;

/**
 * Payment links of shop pages (alipays:, alipay:, weixin:) go to the payment apps.
 */
public class PayModule extends BaseModule {

    private final Context mContext;
    private final WebViewBean mWebViewBean;

    public PayModule(Context context, WebViewBean webViewBean) {
        mContext = context;
        mWebViewBean = webViewBean;
    }

    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url) {
        String scheme = url.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if (!"alipays".equals(scheme) && !"alipay".equals(scheme) && !"weixin".equals(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.getOrgUrl()));
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            VelronoLog.d("PayModule", "payment app missing for " + scheme);
        }
        return true;
    }
}
