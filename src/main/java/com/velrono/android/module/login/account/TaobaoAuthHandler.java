/*
 * Implements AuthHandler over the Alibaba SDK login: authorize opens the SDK login and logout
 * signs out of it. Each SDK result is forwarded to an optional LoginCallback through the
 * null-checked notify helpers. buildTaobaoAccount snapshots the current Alibc session and the
 * Velrono user id into an AuthInfo, the form AccountHandler.bindTaobaoAccount takes.
 */
package com.velrono.android.module.login.account;

import android.support.annotation.NonNull;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.AlibabaSDKManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.module.login.auth.AuthLoginController;
import com.velrono.android.module.login.callback.LoginCallback;
import com.velrono.android.module.login.model.bean.AuthInfo;

import java.util.HashMap;
import java.util.Map;

public class TaobaoAuthHandler implements AuthHandler{
    @Override
    public boolean isLoggedIn() {
        // Reports the SDK's own login state through AlibabaSDKManager.checklogin, not Velrono's
        // stored auth data.
        return AlibabaSDKManager.checklogin();
    }

    @Override
    public void authorize(final LoginCallback callback) {
        // Both outcomes log a UserActLogCenter event before notifying; the openId and nick from a
        // successful login are not passed on.
        AlibabaSDKManager.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {

                Map<String, String> map = new HashMap<String, String>();
                map.put("TaobaoAuthorizeHandler  authorize", "callback" + callback + " ===>onSuccess ");
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                notifySuccess(callback);
            }

            @Override
            public void onFailure(int code, String msg) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("TaobaoAuthorizeHandler  authorize", "callback" + callback + " ===>onFailure code:" + code + "msg:" + msg);
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                notifyFailure(callback, code, msg);
            }
        });
    }

    @Override
    public void logout(final LoginCallback callback) {
        // Checks AuthLoginController.isTaoBaoLoggedIn rather than isLoggedIn. When that reports no
        // login, the callback gets onSuccess at once on the calling thread, without the SDK being
        // called.
        if (AuthLoginController.isTaoBaoLoggedIn()) {
            AlibabaSDKManager.logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                    notifySuccess(callback);
                }

                @Override
                public void onFailure(int code, String msg) {
                    notifyFailure(callback, code, msg);
                }
            });
        } else {
            notifySuccess(callback);
        }
    }

    /**
     * A null callback is allowed throughout this class; both helpers then do nothing.
     */
    private void notifySuccess(LoginCallback callback) {
        if (callback != null)
            callback.onSuccess();
    }

    private void notifyFailure(LoginCallback callback, int code, String msg) {
        if (callback != null)
            callback.onFailure(code, msg);
    }

    /**
     * Never returns null. Without a session, accessToken, openId and username are empty strings.
     * The uid is empty when no Velrono user data is present.
     */
    @NonNull
    public AuthInfo buildTaobaoAccount() {
        Session session = AlibcLogin.getInstance().getSession();
        AuthInfo auth = new AuthInfo();
        // A session that exists but has null fields passes those nulls through; only a missing
        // session gives empty strings.
        auth.accessToken = session == null ? "" : session.topAccessToken;
        auth.openId = session == null ? "" : session.openId;
        auth.username = session == null ? "" : session.nick;
        auth.uid = VelronoApplication.userAuthdata == null ? "" : VelronoApplication.userAuthdata.getIdStr();
        return auth;
    }
}
