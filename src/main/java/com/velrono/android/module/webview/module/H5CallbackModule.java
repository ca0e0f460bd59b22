package com.velrono.android.module.webview.module;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.UrlBean;

/**
 * Hands the result of a screen that a page opened (openVelronoScheme with a callback) back to the
 * page: the callback named in the result's "callback" extra is called with its "data" extra.
 */
public class H5CallbackModule extends BaseModule {

    private final Context mContext;
    private final UrlBean mUrlBean;
    private final IWebViewUI mIWebViewUI;

    public H5CallbackModule(Context context, UrlBean urlBean, IWebViewUI iWebViewUI) {
        mContext = context;
        mUrlBean = urlBean;
        mIWebViewUI = iWebViewUI;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        String callback = data.getStringExtra("callback");
        if (TextUtils.isEmpty(callback) || mIWebViewUI.getWebView() == null) {
            return;
        }
        String result = data.getStringExtra("data");
        String arg = result == null ? "" : "'" + result.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r") + "'";
        WebUtils.loadJs(mIWebViewUI.getWebView(), "javascript:" + callback + "(" + arg + ")");
    }
}
