/*
 * Entry point for logging the user in and out. It checks two separate states, the Taobao login
 * held by the Alibc SDK and the app's own OAuth data, and runs only the steps still missing. Login
 * goes from TaobaoAuthorizeHandler.authorize to BindAccountHandler.bindAccount and reports once to
 * the caller's AuthCallback. Logout goes from Taobao logout to the server unbind plus the local
 * logout. Results arrive asynchronously through callbacks, each callback is null-checked before it
 * is called, and each login branch and bind step writes a ui_show_event record to
 * UserActLogCenter.
 */
package com.velrono.android.module.login.controller;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.AlibabaSDKManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.login.handler.BindAccountHandler;
import com.velrono.android.module.login.handler.TaobaoAuthorizeHandler;
import com.velrono.android.module.login.interfaces.AuthCallback;
import com.velrono.android.module.login.model.bean.UnbindingData;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一授权控制类，外部可以通过此类进行授权登录和登出
 */
public class AuthLoginController {

    /**
     * Created eagerly, so the two handlers below are shared by every caller of getInstance.
     */
    private static AuthLoginController instance = new AuthLoginController();
    private TaobaoAuthorizeHandler taobaoHandler = new TaobaoAuthorizeHandler();
    private BindAccountHandler bindAccountHandler = new BindAccountHandler();

    private AuthLoginController() {
    }

    public static AuthLoginController getInstance() {
        return instance;
    }

    /**
     * 应用账号授权是否有效
     */
    public static boolean isUserOAuthValid2() {
        return Utils.isUserOAuthValid();
    }

    /**
     * 阿里百川是否登录
     */
    public static boolean isAlibabaLoggedIn() {
        return AlibabaSDKManager.checklogin();
    }

    /**
     * 授权登录动作
     *
     * @param callback 因为涉及异步请求，通过回调（interface）返回授权结果
     */
    public void authorize(final AuthCallback callback) {
        // Runs the first missing step. With no Taobao login it shows the Taobao login and then
        // binds. With a Taobao login but invalid app OAuth it only binds. With both valid it
        // reports success at once, without any network call.
        if (!isAlibabaLoggedIn()) {
            // 未授权时
            Map<String, String> map = new HashMap<>();
            map.put("AuthLoginController", "authorizeTaoBao !isTaoBaoAuthorization()");
            UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
            // Binding waits until Taobao login succeeds, because bindAccountWithSession reads the
            // Taobao session to build its request and fails with -1 when there is none.
            taobaoHandler.authorize(new AuthCallback() {
                @Override
                public void onSuccess() {
                    Map<String, String> map = new HashMap<>();
                    map.put("AuthLoginController", "authorizeTaoBao !isTaoBaoAuthorization() ===> onSuccess");
                    UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                    bindAccount(callback);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Map<String, String> map = new HashMap<>();
                    map.put("AuthLoginController", "authorizeTaoBao!  isTaoBaoAuthorization() ===> onFailure");
                    UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                    // A Taobao login failure ends the flow with the SDK's code and message, and no
                    // binding is tried.
                    if (null != callback) {
                        callback.onFailure(code, msg);
                    }
                }
            });
        } else if (!isUserOAuthValid2()) {
            // 应用账号未授权或失效时
            Map<String, String> map = new HashMap<>();
            map.put("AuthLoginController", "authorizeTaoBao!isUserOAuthValid()");
            UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
            // A Taobao session already exists, so the login UI is skipped and only the app account
            // is bound to it.
            bindAccount(callback);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("AuthLoginController", "authorizeTaoBao isTaoBaoAuthorization() && isUserOAuthValid()");
            UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
            // 淘宝授权有效且应用账号也有效时，登录成功
            if (null != callback) {
                callback.onSuccess();
            }
        }
    }

    /**
     * 绑定账号，不需要外部直接调用
     */
    private void bindAccount(final AuthCallback callback) {
        Map<String, String> map2 = new HashMap<>();
        map2.put("AuthLoginController", "bindAccount callback" + callback);
        UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map2);
        bindAccountHandler.bindAccount(new AuthCallback() {
            @Override
            public void onSuccess() {
                Map<String, String> map = new HashMap<>();
                map.put("AuthLoginController", "bindAccount  callback" + callback + " ===>onSuccess ");
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Map<String, String> map = new HashMap<>();
                map.put("AuthLoginController", "bindAccount  callback" + callback + " ===>onFailure code" + code + "  msg:" + msg);
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                // 账号绑定失败后，解除淘宝授权
                taobaoHandler.logout(null);
                if (null != callback) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * 登出入口
     */
    public void logout(final AuthCallback callback) {
        // A plain logout is an unbind not started from gourl, so the logout broadcast carries no
        // logout_from extra.
        unbindAccount(false, callback);
    }

    /**
     * 解除应用账号绑定并退出登录；淘宝已登录时先退出淘宝
     *
     * @param fromGourl 标记是否从gourl发起登出
     */
    public void unbindAccount(final boolean fromGourl, final AuthCallback callback) {
        // Built before any logout call, so the unbind request carries the Taobao session values
        // and app user id as they stand before logging out. With no session its Taobao fields are
        // empty strings.
        final UnbindingData data = taobaoHandler.buildUnbindingData();

        if (isAlibabaLoggedIn()) {
            // 淘宝已登录时，退出淘宝
            taobaoHandler.logout(new AuthCallback() {
                @Override
                public void onSuccess() {
                    // The server unbind is only started here. The local logout on the next line
                    // runs right away without waiting for it, and the callback receives the unbind
                    // result, not the local logout's.
                    bindAccountHandler.unbindAccount(data, callback);
                    bindAccountHandler.logout(fromGourl);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // If the Taobao logout fails, nothing is unbound and the app's local login
                    // state is kept.
                    if (null != callback) {
                        callback.onFailure(code, msg);
                    }
                }
            });
        } else if (isUserOAuthValid2()) {
            // 淘宝未登录但应用账号有效时，退出应用账号
            bindAccountHandler.unbindAccount(data, callback);
            bindAccountHandler.logout(fromGourl);
        } else {
            // Neither login is active, so there is nothing to undo and logout reports success.
            if (null != callback) {
                callback.onSuccess();
            }
        }
    }
}
