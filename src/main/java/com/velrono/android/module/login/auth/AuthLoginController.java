package com.velrono.android.module.login.auth;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.AlibabaSDKManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.login.account.AccountHandler;
import com.velrono.android.module.login.account.TaobaoAuthHandler;
import com.velrono.android.module.login.callback.LoginCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in through Taobao: signs in to Taobao when needed, then binds the Taobao account to the
 * app's account.
 */
public class AuthLoginController {
    private static final AuthLoginController INSTANCE = new AuthLoginController();

    private final TaobaoAuthHandler mTaobaoHandler = new TaobaoAuthHandler();
    private final AccountHandler mAccountHandler = new AccountHandler();

    private AuthLoginController() {
    }

    public static AuthLoginController getInstance() {
        return INSTANCE;
    }

    /** Whether the app's own account authorization is valid. */
    public static boolean isOAuthValid() {
        return Utils.isUserOAuthValid();
    }

    public static boolean isTaoBaoLoggedIn() {
        return AlibabaSDKManager.checklogin();
    }

    /**
     * Without a Taobao sign-in, signs in and then binds; with one but no valid app account, only
     * binds; with both, succeeds at once.
     */
    public void authorizeTaoBao(final LoginCallback callback) {
        if (!isTaoBaoLoggedIn()) {
            logEvent("authorizeTaoBao !isTaoBaoLoggedIn()");
            mTaobaoHandler.authorize(new LoginCallback() {
                @Override
                public void onSuccess() {
                    bindAccount(callback);
                }

                @Override
                public void onFailure(int errorType, String msg) {
                    if (callback != null) {
                        callback.onFailure(errorType, msg);
                    }
                }
            });
        } else if (!isOAuthValid()) {
            logEvent("authorizeTaoBao !isOAuthValid()");
            bindAccount(callback);
        } else if (callback != null) {
            callback.onSuccess();
        }
    }

    /** A failed bind signs out of Taobao again. */
    private void bindAccount(final LoginCallback callback) {
        mAccountHandler.bindAccount(new LoginCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int errorType, String msg) {
                logEvent("bindAccount onFailure " + errorType + " " + msg);
                mTaobaoHandler.logout(null);
                if (callback != null) {
                    callback.onFailure(errorType, msg);
                }
            }
        });
    }

    private static void logEvent(String value) {
        Map<String, String> map = new HashMap<>();
        map.put("AuthLoginController", value);
        UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
    }
}
