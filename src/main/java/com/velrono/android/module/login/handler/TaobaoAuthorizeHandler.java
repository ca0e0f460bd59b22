/*
 * Wraps the Alibc SDK login, through AlibabaSDKManager, behind BaseAuthorizeHandler. It turns
 * AlibcLoginCallback results into AuthCallback calls and keeps the null check on the callback in
 * one place. It also copies the current Taobao session and app user id into UnbindingData for the
 * server unbind request.
 */
package com.velrono.android.module.login.handler;

import android.support.annotation.NonNull;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.AlibabaSDKManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.module.login.controller.AuthLoginController;
import com.velrono.android.module.login.interfaces.AuthCallback;
import com.velrono.android.module.login.model.bean.UnbindingData;

import java.util.HashMap;
import java.util.Map;

public class TaobaoAuthorizeHandler implements BaseAuthorizeHandler {

    @Override
    public boolean isAuthorized() {
        // Makes the same check as AuthLoginController.isAlibabaLoggedIn.
        return AlibabaSDKManager.checklogin();
    }

    @Override
    public void authorize(final AuthCallback callback) {
        // The SDK's success code is dropped, so callers learn only that login succeeded. Both
        // outcomes are logged as ui_show_event before the callback runs.
        AlibabaSDKManager.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                Map<String, String> map = new HashMap<>();
                map.put("TaobaoAuthorizeHandler  authorize", "callback" + callback + " ===>onSuccess ");
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                notifySuccess(callback);
            }

            @Override
            public void onFailure(int code, String msg) {
                Map<String, String> map = new HashMap<>();
                map.put("TaobaoAuthorizeHandler  authorize", "callback" + callback + " ===>onFailure code:" + code + "msg:" + msg);
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                notifyFailure(callback, code, msg);
            }
        });
    }

    @Override
    public void logout(final AuthCallback callback) {
        // Without an active login it reports success without calling the SDK, so a repeated logout
        // just succeeds.
        if (AuthLoginController.isAlibabaLoggedIn()) {
            AlibabaSDKManager.logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int code) {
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

    private void notifySuccess(AuthCallback callback) {
        if (null != callback) {
            callback.onSuccess();
        }
    }

    private void notifyFailure(AuthCallback callback, int code, String msg) {
        if (null != callback) {
            callback.onFailure(code, msg);
        }
    }

    /**
     * Never returns null. With no Taobao session the three session fields are empty strings, and
     * type is empty when no app auth data is held.
     */
    @NonNull
    public UnbindingData buildUnbindingData() {
        // for unbind aliTrade account
        Session session = AlibcLogin.getInstance().getSession();
        UnbindingData data = new UnbindingData();
        // Filled crossed: openId gets the top access token and accessToken gets the open id.
        // BindAccountHandler.buildUnbindingParam crosses them back when it builds the request.
        data.openId = null == session ? "" : session.topAccessToken;
        data.accessToken = null == session ? "" : session.openId;
        data.username = null == session ? "" : session.nick;
        data.type = null == VelronoApplication.userAuthdata ? "" : VelronoApplication.userAuthdata.getIdStr();
        return data;
    }
}
