/*
 * Stand-in for the Taobao Open Platform (TOP) Android OAuth client, which is not served here and is a
 * sign-in service that is not rebuilt: only the members that the app calls.
 */
package com.taobao.top.android.auth;

public class AuthError {
    private String mError;
    private String mErrorDescription;

    public String getError() {
        return mError;
    }

    public void setError(String error) {
        mError = error;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        mErrorDescription = errorDescription;
    }
}
