package com.velrono.android.module.webview.module.jsbridge;

import android.webkit.WebStorage;

import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

/**
 * JS bridge module "clearCache": clears the web storage of all pages.
 */
public class ClearCacheHandler extends BaseHandler {

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        try {
            WebStorage.getInstance().deleteAllData();
            responseBean.setCode(1);
        } catch (Exception e) {
            responseBean.setCode(0);
        }
        return responseBean;
    }
}
