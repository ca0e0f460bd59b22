package com.velrono.android.basicarc.controller.account;

/**
 * What a login runs with: the account and password (md5), the referrer, a verification code,
 * the page callback and URL of a login started from a web page, and the callback to tell.
 */
public class LoginParams {

    private ILoginCallBack mLoginCallBack;
    private String mUsername;
    private String mPwd;
    private String mRef;
    private String mVerificationCode;
    private String mCallback;
    private String mUrl;
    private boolean mNobindMail;

    public ILoginCallBack getLoginCallBack() {
        return mLoginCallBack;
    }

    public void setLoginCallBack(ILoginCallBack loginCallBack) {
        mLoginCallBack = loginCallBack;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getPwd() {
        return mPwd;
    }

    public void setPwd(String pwd) {
        mPwd = pwd;
    }

    public String getRef() {
        return mRef;
    }

    public void setRef(String ref) {
        mRef = ref;
    }

    public String getVerificationCode() {
        return mVerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        mVerificationCode = verificationCode;
    }

    public String getCallback() {
        return mCallback;
    }

    public void setCallback(String callback) {
        mCallback = callback;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Whether a new third-party account is registered without asking for an email.
     */
    public boolean isNobindMail() {
        return mNobindMail;
    }

    public void setNobindMail(boolean nobindMail) {
        mNobindMail = nobindMail;
    }
}
