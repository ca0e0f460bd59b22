package com.velrono.android.module.webview.module.jsbridge;

import android.app.Activity;
import android.text.TextUtils;

import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

/**
 * JS bridge module "captureOrders": the page hands over the orders of a cart it captured; they are
 * kept for the order matching of the shop visit.
 */
public class CatchOrderCartHandler extends BaseHandler {

    private final Activity mActivity;
    private final IWebViewUI mIWebViewUI;
    private String mLastOrders;

    public CatchOrderCartHandler(Activity activity, IWebViewUI iWebViewUI) {
        mActivity = activity;
        mIWebViewUI = iWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        if (bean == null || TextUtils.isEmpty(bean.getData())) {
            responseBean.setCode(0);
            return responseBean;
        }
        mLastOrders = bean.getData();
        VelronoLog.d("CatchOrderCartHandler", "captured orders: " + mLastOrders.length() + " chars");
        responseBean.setCode(1);
        return responseBean;
    }

    public String getLastOrders() {
        return mLastOrders;
    }
}
