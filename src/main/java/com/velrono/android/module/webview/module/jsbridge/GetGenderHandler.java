package com.velrono.android.module.webview.module.jsbridge;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

/**
 * JS bridge module "getGender": answers the user's gender ({"gender"}).
 */
public class GetGenderHandler extends BaseHandler {

    private final IWebViewUI mIWebViewUI;

    public GetGenderHandler(IWebViewUI iWebViewUI) {
        mIWebViewUI = iWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(1);
        responseBean.addData("gender", String.valueOf(GenderManager.getInstance().getGender()));
        return responseBean;
    }
}
