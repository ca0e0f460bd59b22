package com.velrono.android.module.webview.module.jsbridge;

import android.text.TextUtils;

import com.velrono.android.module.webview.model.bean.DispatcherDataBean;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;

import org.json.JSONObject;

/**
 * JS bridge module "useInternalBrowser": the page says whether its links must stay in the app's
 * browser ({"forbid": 1}) instead of opening an outer browser.
 */
public class WebViewFunctionControllerHandler extends BaseHandler {

    private final WebViewBean mWebViewBean;

    public WebViewFunctionControllerHandler(WebViewBean webViewBean) {
        mWebViewBean = webViewBean;
    }

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(0);
        if (bean == null || mWebViewBean == null) {
            return responseBean;
        }
        int forbid = 1;
        if (!TextUtils.isEmpty(bean.getData())) {
            try {
                forbid = new JSONObject(bean.getData()).optInt("forbid", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mWebViewBean.setDispatcherDataBean(new DispatcherDataBean(forbid == 1));
        responseBean.setCode(1);
        return responseBean;
    }
}
