package com.velrono.android.module.webview.module.jsbridge;

import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

/**
 * JS bridge module "reloadWebView": reloads the page.
 */
public class RefreshHandler extends BaseHandler {

    private final IWebViewUI mIWebViewUI;

    public RefreshHandler(IWebViewUI iWebViewUI) {
        mIWebViewUI = iWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(mIWebViewUI != null && mIWebViewUI.refresh() ? 1 : 0);
        return responseBean;
    }
}
