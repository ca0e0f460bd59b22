package com.velrono.android.basicarc.controller.account;

import android.content.Context;
import android.content.Intent;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.AccessToken;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.lib.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Login with a WeChat account. The WeChat sign-in service is not part of this build: the login
 * reports that WeChat sign-in is unavailable (or that WeChat is not installed).
 */
public class WeixinUnionLogin extends AbstractLoginController {

    public static final int ERROR_NOT_INSTALLED = -1;
    public static final int ERROR_UNAVAILABLE = -2;

    public WeixinUnionLogin(Context context, LoginParams loginParams) {
        super(context, loginParams);
    }

    @Override
    public void login() {
        login(null);
    }

    @Override
    public void login(String httpReferer) {
        login(httpReferer, null);
    }

    @Override
    public void login(String httpReferer, AbstractController.IAdapter<AccessToken> listener) {
        if (context == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, VelronoConfig.WEIXIN_APP_ID);
        int code = api.isWXAppInstalled() ? ERROR_UNAVAILABLE : ERROR_NOT_INSTALLED;
        String msg = context.getString(code == ERROR_NOT_INSTALLED
                ? R.string.weixin_not_install : R.string.weixin_login_unavailable);
        if (listener != null) {
            listener.requestError(code, msg);
            listener.requestEnd();
            return;
        }
        onUnionLoginError(code, msg);
        onUnionLoginEnd();
    }

    @Override
    public void onAuthorizeCallBack(int requestCode, int resultCode, Intent data, String url) {
    }

    @Override
    public void getNickName(AccessToken token, String Md5Token, AbstractController.IAdapter<AccessToken> listener) {
        if (listener != null) {
            listener.requestSuccess(token);
            return;
        }
        onUnionLoginComplete(token);
    }
}
