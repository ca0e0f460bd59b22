package com.velrono.android.module.webview.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.velrono.android.basicarc.manager.AlibabaSDKManager;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.module.TBLoginReplaceModule;
import com.velrono.browsercore.CompactWebView;

import java.util.Map;

/**
 * On Taobao pages (shop 712) the Taobao H5 login page is replaced by the trade SDK's login: the
 * login link is not loaded, the SDK login is shown instead, and after it succeeds the page that
 * asked for the login (its redirect URL) is loaded.
 */
public class BCLoginReplaceHelper {

    private static final String TAG = "BCLoginReplaceHelper";
    private static final String TAOBAO_SHOP_ID = "712";

    private final Context mContext;
    private final IWebViewUI mIWebViewUI;
    private String mShopId;

    public BCLoginReplaceHelper(Context context, IWebViewUI iWebViewUI) {
        mContext = context;
        mIWebViewUI = iWebViewUI;
    }

    public void setShopId(String shopId) {
        mShopId = shopId;
    }

    /** True when the URL is a Taobao login page that the SDK login replaced. */
    public boolean processUrl(String url, Map<String, String> header) {
        return replaceLogin(url);
    }

    public boolean shouldOverrideUrlLoading(CompactWebView view, String url) {
        return replaceLogin(url);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private boolean replaceLogin(String url) {
        if (!TAOBAO_SHOP_ID.equals(mShopId) || !isTaobaoLogin(url)) {
            return false;
        }
        final String redirect = Uri.parse(url).getQueryParameter("redirectURL");
        TBLoginReplaceModule.saveLoginPreTime(mContext, System.currentTimeMillis());
        AlibabaSDKManager.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                if (!TextUtils.isEmpty(redirect) && mIWebViewUI != null) {
                    mIWebViewUI.loadUrl(redirect);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                VelronoLog.d(TAG, "taobao login failed: " + code + " " + msg);
            }
        });
        return true;
    }

    private static boolean isTaobaoLogin(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.startsWith("login.m.taobao.com") || host.startsWith("login.taobao.com"));
    }
}
