package com.velrono.android.module.webview.module;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.module.refetchorder.RefetchController;
import com.velrono.android.module.webview.task.CatchOrderUploadTask;
import com.velrono.browsercore.CompactWebView;

/**
 * Order catching of shop pages: on an order page of the order-catch rules (taobao catchorderinfo)
 * it runs the rule's script, and uploads the orders that the script hands back through
 * androidInst.sendToAndroid, so that they can be matched to the goshop visit.
 */
public class CatchOrderModule extends BaseModule {

    private final UrlBean mUrlBean;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public CatchOrderModule(UrlBean urlBean) {
        mUrlBean = urlBean;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void addJavascriptInterface(CompactWebView compactWebView) {
        compactWebView.addJavascriptInterface(new CatchJsInterface(), "androidInst");
    }

    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl url) {
        String js = RefetchController.getCatchJs(url.getOrgUrl());
        if (!TextUtils.isEmpty(js)) {
            VelronoLog.d("CatchOrderModule", "order page of shop " + mUrlBean.getId() + ": " + url.getOrgUrl());
            WebUtils.loadJs(view, js);
        }
        return false;
    }

    private class CatchJsInterface {
        @JavascriptInterface
        @org.xwalk.core.JavascriptInterface
        public void sendToAndroid(final String orders) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    new CatchOrderUploadTask(VelronoApplication.instance, orders, null).execute2();
                }
            });
        }
    }
}
