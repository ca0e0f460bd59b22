package com.velrono.android.basicarc.interfaces;

/**
 * Told when the user logs in, logs out or renews the login.
 */
public interface ILoginStatusListener {

    void onLoginSuccess();

    void onLogout();

    void onRenewSuccess();
}
