package com.velrono.android.module.webview.module;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.browsercore.CompactWebView;

/**
 * General links of the app's own site: the close link (/client/close) closes the page, and
 * javascript: links run in the page.
 */
public class GeneralUrlModule extends BaseModule {

    private final Context mContext;
    private final UrlBean mUrlBean;
    private final IWebViewUI mIWebViewUI;

    public GeneralUrlModule(Context context, UrlBean urlBean, IWebViewUI iWebViewUI) {
        mContext = context;
        mUrlBean = urlBean;
        mIWebViewUI = iWebViewUI;
    }

    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url) {
        String orgUrl = url.getOrgUrl();
        if (TextUtils.isEmpty(orgUrl)) {
            return false;
        }
        if (orgUrl.startsWith("javascript:")) {
            mIWebViewUI.loadJs(orgUrl);
            return true;
        }
        if (checkIfanliHost(url.getHost()) && "/client/close".equals(url.getPath())) {
            mIWebViewUI.doCloseWv(orgUrl);
            return true;
        }
        return false;
    }
}
