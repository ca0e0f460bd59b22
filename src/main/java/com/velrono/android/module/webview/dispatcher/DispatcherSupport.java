package com.velrono.android.module.webview.dispatcher;

import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;

/**
 * Hands the data that a page prepared in its own bean on to its dispatcher's beans.
 */
class DispatcherSupport {

    static void copyPageData(WebViewBean pageBean, WebViewBean dispatcherBean, UrlBean urlBean) {
        if (pageBean == null) {
            return;
        }
        urlBean.setTargetUrl(pageBean.getTargetUrl());
        dispatcherBean.setTargetUrl(pageBean.getTargetUrl());
        dispatcherBean.setTrackingSclick(pageBean.getTrackingSclick());
        dispatcherBean.setIsWap(pageBean.getIsWap());
        dispatcherBean.setWebClient(pageBean.getWebViewClient());
        dispatcherBean.setChrome(pageBean.getWebChromeClient());
        dispatcherBean.setmTc(urlBean.getLc());
        pageBean.setmTc(urlBean.getLc());
    }
}
