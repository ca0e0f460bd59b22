package com.velrono.android.module.webview.module.jsbridge;

import android.app.Activity;
import android.text.TextUtils;

import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;
import com.velrono.android.module.webview.task.CatchOrderUploadTask;

/**
 * JS bridge module "captureOrders": the page hands over the orders it captured; they are uploaded
 * for the order matching of the shop visit, and the page hears whether the server took them.
 */
public class CatchOrderCartHandler extends BaseHandler {

    private final Activity mActivity;
    private final IWebViewUI mIWebViewUI;

    public CatchOrderCartHandler(Activity activity, IWebViewUI iWebViewUI) {
        mActivity = activity;
        mIWebViewUI = iWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(final JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        if (bean == null || TextUtils.isEmpty(bean.getData())) {
            responseBean.setCode(0);
            return responseBean;
        }
        // the answer goes back once the upload is done
        responseBean.setEnable(false);
        new CatchOrderUploadTask(mActivity, bean.getData(), new CatchOrderUploadTask.Callback() {
            @Override
            public void onUploaded(boolean success, String msg) {
                ResponseBean answer = new ResponseBean();
                answer.setCode(success ? 1 : 0);
                answer.setMsg(msg);
                answer.setCd(bean.getCd());
                loadCallback(mIWebViewUI, bean.getCb(), answer);
            }
        }).execute2();
        return responseBean;
    }
}
