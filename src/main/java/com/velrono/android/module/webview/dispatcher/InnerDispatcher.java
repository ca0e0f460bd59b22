package com.velrono.android.module.webview.dispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velrono.android.module.webview.interfaces.IFavUI;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.module.FavModule;
import com.velrono.android.module.webview.module.GeoLocationModule;
import com.velrono.android.module.webview.module.GoUrlModule;
import com.velrono.android.module.webview.module.jsbridge.CoreHandler;
import com.velrono.browsercore.CompactWebView;

/**
 * Dispatcher of the app's own pages (the inner browser): besides the common modules it opens
 * pages through gourl, answers the page's JS bridge and gives pages the location.
 */
public class InnerDispatcher extends BaseDispatcher {

    public InnerDispatcher(Context cxt, IWebViewUI iWebViewUI, Bundle args) {
        super(cxt, iWebViewUI, args);
    }

    @Override
    protected void initModules() {
        super.initModules();
        registerWebViewModule(new GoUrlModule(context, mIWebViewUI, urlBean, webViewBean));
        if (mIWebViewUI instanceof IFavUI) {
            registerWebViewModule(new FavModule(context, webViewBean, (IFavUI) mIWebViewUI, urlBean));
        }
        registerWebViewModule(new GeoLocationModule(context));
        if (context instanceof Activity) {
            CoreHandler coreHandler = new CoreHandler((Activity) context, mIWebViewUI);
            coreHandler.setWebViewBean(webViewBean);
            registerWebViewModule(coreHandler);
        }
    }

    @Override
    public void initData(Intent intent, WebViewBean webViewBean) {
        super.initData(intent, webViewBean);
        DispatcherSupport.copyPageData(webViewBean, this.webViewBean, urlBean);
    }

    @Override
    public void onPageStarted(CompactWebView view, String urlString) {
        urlBean.setCurrentUrl(urlString);
        super.onPageStarted(view, urlString);
    }
}
