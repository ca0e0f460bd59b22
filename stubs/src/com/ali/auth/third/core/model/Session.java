/*
 * Stand-in for the Alibaba sign-in SDK (com.ali.auth), which is not served here and is a sign-in
 * service that is not rebuilt: only the members that the app calls.
 */
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String openId;
    public String avatarUrl;
    public String topAccessToken;
}
