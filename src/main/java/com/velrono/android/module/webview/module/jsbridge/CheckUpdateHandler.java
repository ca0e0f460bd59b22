package com.velrono.android.module.webview.module.jsbridge;

import android.app.Activity;

import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.update.VersionSuffix;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

/**
 * JS bridge module "checkUpgrade": answers the app's version and patch suffix, which the page
 * compares with the newest one.
 */
public class CheckUpdateHandler extends BaseHandler {

    private final Activity mActivity;
    private final IWebViewUI mIWebViewUI;

    public CheckUpdateHandler(Activity activity, IWebViewUI iWebViewUI) {
        mActivity = activity;
        mIWebViewUI = iWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(1);
        responseBean.addData("version", VelronoConfig.APP_VERSION_CODE);
        responseBean.addData("suffix", VersionSuffix.getSuffix(mActivity));
        return responseBean;
    }
}
