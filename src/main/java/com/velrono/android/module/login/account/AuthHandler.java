package com.velrono.android.module.login.account;

import com.velrono.android.module.login.callback.LoginCallback;

/**
 * A third-party sign-in: its state, and signing in and out through it.
 */
public interface AuthHandler {
    boolean isLoggedIn();

    void authorize(LoginCallback callback);

    void logout(LoginCallback callback);
}
