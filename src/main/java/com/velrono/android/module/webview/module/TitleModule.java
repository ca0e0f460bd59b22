package com.velrono.android.module.webview.module;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velrono.android.module.webview.dispatcher.BaseDispatcher;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.browsercore.CompactWebView;

/**
 * The page title: the page's own title, or the title the page was opened with while it has none,
 * goes to the dispatcher's handler (message 0) which sets it on the screen.
 */
public class TitleModule extends BaseModule {

    private final Context mContext;
    private final WebViewBean mWebViewBean;
    private final Handler mHandler;
    private final IWebViewUI mIWebViewUI;

    public TitleModule(Context context, WebViewBean webViewBean, Handler handler, IWebViewUI iWebViewUI) {
        mContext = context;
        mWebViewBean = webViewBean;
        mHandler = handler;
        mIWebViewUI = iWebViewUI;
    }

    @Override
    public void onReceivedTitle(CompactWebView view, String title) {
        if (TextUtils.isEmpty(title) || title.startsWith("http") || title.startsWith("about:")) {
            title = mWebViewBean.getFullTitle();
        }
        sendTitle(title, mWebViewBean.getFullTitle());
    }

    private void sendTitle(String title, String subTitle) {
        if (mHandler == null || TextUtils.isEmpty(title)) {
            return;
        }
        Message msg = mHandler.obtainMessage(0);
        Bundle data = new Bundle();
        data.putString(BaseDispatcher.BUNDLE_KEY_TITLE, title);
        data.putString(BaseDispatcher.BUNDLE_KEY_SUB_TITLE, subTitle);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }
}
