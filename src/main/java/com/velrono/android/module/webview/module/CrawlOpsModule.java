package com.velrono.android.module.webview.module;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.browsercore.CompactWebView;

/**
 * Keeps the page's current URL up to date for the crawl and order-catch steps that read it.
 */
public class CrawlOpsModule extends BaseModule {

    private final UrlBean mUrlBean;

    public CrawlOpsModule(UrlBean urlBean) {
        mUrlBean = urlBean;
    }

    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl url) {
        mUrlBean.setCurrentUrl(url.getOrgUrl());
        return false;
    }
}
