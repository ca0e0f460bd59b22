package com.velrono.android.basicarc.controller.account;

import com.velrono.android.basicarc.model.bean.UserOAuthData;

/**
 * The outcome of a login: the user's credentials, or the error.
 */
public class LoginResult {

    private int mErrorCode;
    private String mErrorMsg;
    private UserOAuthData mUserOAuthData;

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    public UserOAuthData getmUserOAuthData() {
        return mUserOAuthData;
    }

    public void setmUserOAuthData(UserOAuthData userOAuthData) {
        mUserOAuthData = userOAuthData;
    }
}
