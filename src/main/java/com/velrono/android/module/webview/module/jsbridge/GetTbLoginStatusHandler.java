/*
 * Tells the page whether a shop login is active. handleRequest reads "shopid" from the JSON data
 * and writes the callback itself through WebUtils.loadJs. For shop id "712", loginState comes from
 * AlibabaSDKManager.checklogin as 1 or 0; any other id gets -1. The returned ResponseBean is
 * always disabled, so CoreHandler sends no second callback.
 */
package com.velrono.android.module.webview.module.jsbridge;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.AlibabaSDKManager;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTbLoginStatusHandler extends BaseHandler {

    private IWebViewUI mIWebViewUI;

    public GetTbLoginStatusHandler(IWebViewUI IWebViewUI) {
        this.mIWebViewUI = IWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(@NonNull JsRequestBean bridgeBean) {
        ResponseBean responseBean = new ResponseBean();
        // The bean is disabled before any early return, so a missing WebView, a wrong action or an
        // empty cb ends with no callback at all.
        responseBean.setEnable(false);
        if (mIWebViewUI == null || mIWebViewUI.getWebView() == null) {
            return responseBean;
        }
        if (!"shopLoginState".equals(bridgeBean.getAction())) {
            return responseBean;
        }
        String cb = bridgeBean.getCb();
        String cd = bridgeBean.getCd();
        if (TextUtils.isEmpty(cb)) {
            VelronoLog.e("czy", "cb is empty");
            return responseBean;
        }
        String data = bridgeBean.getData();
        // Missing or malformed data leaves shopId empty, which takes the -1 branch.
        String shopId = "";
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                shopId = json.optString("shopid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ("712".equals(shopId)) {
            int result = AlibabaSDKManager.checklogin() ? 1 : 0;
            WebUtils.loadJs(mIWebViewUI.getWebView(), VelronoUtils.buildJsFunction(cb, cd,buildResult(shopId, result)));
        } else {
            WebUtils.loadJs(mIWebViewUI.getWebView(), VelronoUtils.buildJsFunction(cb, cd, buildResult(shopId, -1)));
        }
        return responseBean;
    }

    /**
     * Produces a JSON string such as one with loginState 1 and shopid "712". Callers pass 1, 0 or
     * -1.
     */
    private String buildResult(String shopId, int loginState) {
        JSONObject json = new JSONObject();
        try {
            json.put("loginState", loginState);
            json.put("shopid", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
