package com.velrono.android.module.login.model.bean;

/**
 * The third-party account that a bind or unbind request names.
 */
public class AuthInfo {
    public String accessToken;
    public String openId;
    public String username;
    public String uid;
}
