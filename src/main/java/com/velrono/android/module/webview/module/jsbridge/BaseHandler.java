package com.velrono.android.module.webview.module.jsbridge;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;
import com.velrono.android.module.webview.module.BaseModule;

/**
 * A handler of one JS bridge module. The CoreHandler routes each request to the handler of its
 * action; the answer goes back to the page through the request's callback (cb).
 */
public abstract class BaseHandler extends BaseModule {

    /** Handles a request that the page sent; CoreHandler, which routes the page's requests, sends each answer back. */
    protected void dispatcherRequest(@NonNull JsRequestBean bean) {
        handleRequest(bean);
    }

    /** Answers a request; null or a bean that is not enabled sends nothing back. */
    protected abstract ResponseBean handleRequest(JsRequestBean bean);

    /** An event that the CoreHandler sends to all handlers (e.g. "page_uuid_changed"). */
    protected void handleRequestFromCoreHandler(JsRequestBean bean) {
    }

    /** Calls the page's callback cb with the answer as a JSON object. */
    protected void loadCallback(IWebViewUI webViewUI, String cb, ResponseBean responseBean) {
        if (webViewUI == null || TextUtils.isEmpty(cb) || responseBean == null) {
            return;
        }
        loadJs(webViewUI, "javascript:" + cb + "(" + responseBean.toJson().toString() + ")");
    }

    protected void loadJs(IWebViewUI webViewUI, String js) {
        if (webViewUI == null || webViewUI.getWebView() == null) {
            return;
        }
        WebUtils.loadJs(webViewUI.getWebView(), js);
    }
}
