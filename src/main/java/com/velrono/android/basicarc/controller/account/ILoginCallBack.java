package com.velrono.android.basicarc.controller.account;

import com.velrono.android.basicarc.model.bean.AccessToken;

/**
 * Told how a login goes.
 */
public interface ILoginCallBack {

    void onLoginStart();

    void onLoginSuccess(LoginResult result);

    void onLoginFailed(LoginResult result);

    void onLoginEnd();

    /**
     * A third-party sign-in gave a token for an account that is not registered yet.
     */
    void onUnionLoginComplete(AccessToken token);
}
