package com.velrono.android.module.webview.module.jsbridge;

import android.text.TextUtils;

import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

import org.json.JSONObject;

/**
 * JS bridge module "customizeNavbar": the page sets the title bar's title ({"title", "subtitle"}).
 */
public class InnerTitleHandler extends BaseHandler {

    private final IWebViewUI mIWebViewUI;

    public InnerTitleHandler(IWebViewUI iWebViewUI) {
        mIWebViewUI = iWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(0);
        if (bean == null || TextUtils.isEmpty(bean.getData()) || mIWebViewUI == null) {
            return responseBean;
        }
        try {
            JSONObject data = new JSONObject(bean.getData());
            String title = data.optString("title");
            if (!TextUtils.isEmpty(title)) {
                mIWebViewUI.setTitle(title, data.optString("subtitle", null));
                responseBean.setCode(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }
}
