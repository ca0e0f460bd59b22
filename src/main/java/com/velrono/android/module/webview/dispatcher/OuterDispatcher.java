package com.velrono.android.module.webview.dispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.webview.interfaces.IFavUI;
import com.velrono.android.module.webview.model.ProxyDataParser;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.module.EvokeThirdPartyModule;
import com.velrono.android.module.webview.module.FavModule;
import com.velrono.android.module.webview.module.GoshopModule;
import com.velrono.android.module.webview.module.HaitaoModule;
import com.velrono.android.module.webview.module.HighCommissionModule;
import com.velrono.browsercore.CompactWebView;

import java.util.Map;

/**
 * Dispatcher of shop pages (the outer browser): besides the common modules it goes to shops
 * through goshop, hands shops to their apps, and catches orders.
 */
public class OuterDispatcher extends BaseDispatcher {

    public OuterDispatcher(Context cxt, IWebViewUI iWebViewUI, Bundle args) {
        super(cxt, iWebViewUI, args);
    }

    @Override
    protected void initModules() {
        super.initModules();
        registerWebViewModule(new GoshopModule(context, mIWebViewUI, urlBean, webViewBean, this));
        registerWebViewModule(new EvokeThirdPartyModule(this, context, mIWebViewUI, webViewBean, urlBean));
        registerWebViewModule(new HighCommissionModule(context, urlBean, webViewBean));
        if (mIWebViewUI instanceof IFavUI) {
            registerWebViewModule(new FavModule(context, webViewBean, (IFavUI) mIWebViewUI, urlBean));
        }
        registerWebViewModule(new HaitaoModule(mIWebViewUI, urlBean));
    }

    @Override
    protected boolean needCatchOrderFunction() {
        return true;
    }

    @Override
    public void initData(Intent intent, WebViewBean webViewBean) {
        super.initData(intent, webViewBean);
        DispatcherSupport.copyPageData(webViewBean, this.webViewBean, urlBean);
    }

    @Override
    public void onPageStarted(CompactWebView view, String urlString) {
        urlBean.setCurrentUrl(urlString);
        super.onPageStarted(view, urlString);
    }

    /**
     * Looks up the proxy rule of the shop (ProxyDataParser). The system web view offers no
     * per-page proxy, so a shop with a rule is only logged and its page loads directly.
     */
    public void tryToSetProxy(String shopId) {
        String id = TextUtils.isEmpty(shopId) ? getShopId() : shopId;
        webViewBean.setShopid(id);
        String proxy = ProxyDataParser.getProxy(context, id);
        if (!TextUtils.isEmpty(proxy)) {
            VelronoLog.d("OuterDispatcher", "shop " + id + " has proxy " + proxy + "; loading directly");
        }
    }

    /** Loads a shop page, with its extra headers when there are any. */
    public void loadUrl(String url, Map<String, String> header, String shopId) {
        if (TextUtils.isEmpty(url) || mIWebViewUI == null) {
            return;
        }
        if (!TextUtils.isEmpty(shopId)) {
            webViewBean.setShopid(shopId);
        }
        if (header != null && !header.isEmpty()) {
            mIWebViewUI.loadUrl(url, header);
        } else {
            mIWebViewUI.loadUrl(url);
        }
    }
}
