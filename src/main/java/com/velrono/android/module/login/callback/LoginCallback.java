/*
 * Reports a login or account step's outcome: success, or failure with code and message.
 */
package com.velrono.android.module.login.callback;

public interface LoginCallback {
    void onSuccess();
    void onFailure(int errorType, String msg);
}
