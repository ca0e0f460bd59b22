package com.velrono.android.module.webview.module;

import android.content.Context;
import android.graphics.Bitmap;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.browsercore.CompactWebView;

/**
 * The loading indicator of a page: shown while the first page loads, unless the page was opened
 * with noloading=1, and hidden when it has loaded or failed.
 */
public class UIChangeModule extends BaseModule {

    private final Context mContext;
    private final IWebViewUI mIWebViewUI;
    private final WebViewBean mWebViewBean;
    private final UrlBean mUrlBean;
    private boolean mShowing;

    public UIChangeModule(Context context, IWebViewUI iWebViewUI, WebViewBean webViewBean, UrlBean urlBean) {
        mContext = context;
        mIWebViewUI = iWebViewUI;
        mWebViewBean = webViewBean;
        mUrlBean = urlBean;
    }

    @Override
    public boolean onPageStarted(CompactWebView view, VelronoUrl url, Bitmap bitmap) {
        if (mWebViewBean.getNoloading() != 1 && !mWebViewBean.isLanding() && mIWebViewUI.isFragmentAdded()) {
            mIWebViewUI.showProgressBar(mContext.getString(R.string.is_loading));
            mShowing = true;
        }
        return false;
    }

    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl url) {
        hide();
        return false;
    }

    @Override
    public boolean onReceivedError(CompactWebView view, int errorCode, String description, String failingUrl) {
        hide();
        return false;
    }

    private void hide() {
        if (mShowing && mIWebViewUI.isFragmentAdded()) {
            mIWebViewUI.hideProgressBar();
        }
        mShowing = false;
    }
}
