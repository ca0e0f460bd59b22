package com.velrono.android.module.webview.module.jsbridge;

import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

/**
 * JS bridge module "collectionOperation": favourites of the app's own pages are kept by the page
 * itself, so the request only learns whether it may go on (code 1).
 */
public class InnerFavHandler extends BaseHandler {

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(bean == null ? 0 : 1);
        return responseBean;
    }
}
