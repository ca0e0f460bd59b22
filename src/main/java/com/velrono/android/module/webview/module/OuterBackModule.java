package com.velrono.android.module.webview.module;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.browsercore.CompactWebView;

/**
 * The back link of a page (velrono scheme, path /app/back): goes back in the page's history, or
 * closes the page when there is none.
 */
public class OuterBackModule extends BaseModule {

    private final IWebViewUI mIWebViewUI;

    public OuterBackModule(IWebViewUI iWebViewUI) {
        mIWebViewUI = iWebViewUI;
    }

    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url) {
        if (checkIfanliScheme(url.getScheme()) && "/app/back".equals(url.getPath())) {
            if (!mIWebViewUI.goBack()) {
                mIWebViewUI.finishPage();
            }
            return true;
        }
        return false;
    }
}
