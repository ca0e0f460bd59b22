package com.velrono.android.basicarc.interfaces;

import com.velrono.android.basicarc.model.bean.UserOAuthData;

/**
 * Told when a login fails with data the screen must act on (e.g. a verification step).
 */
public interface ErrorLoginCallback {

    void onLoginError(UserOAuthData data);
}
