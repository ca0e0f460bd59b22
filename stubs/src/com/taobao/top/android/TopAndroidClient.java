/*
 * Stand-in for the Taobao Open Platform (TOP) Android OAuth client, which is not served here and is a
 * sign-in service that is not rebuilt: only the members that the app calls.
 */
package com.taobao.top.android;

import java.util.HashMap;
import java.util.Map;

public class TopAndroidClient {
    private final String mAppKey;
    private final String mRedirectURI;
    private final Env mEnv;

    public TopAndroidClient(String appKey, String redirectURI) {
        this(appKey, redirectURI, new Env(Env.DEFAULT_AUTH_URL));
    }

    public TopAndroidClient(String appKey, String redirectURI, Env env) {
        mAppKey = appKey;
        mRedirectURI = redirectURI;
        mEnv = env;
    }

    /** The OAuth protocol parameters of an authorize request, to which the caller adds its own. */
    public Map<String, String> getProtocolParams() {
        Map<String, String> params = new HashMap<>();
        params.put("response_type", "token");
        params.put("view", "wap");
        return params;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getRedirectURI() {
        return mRedirectURI;
    }

    public Env getEnv() {
        return mEnv;
    }

    public static class Env {
        public static final String DEFAULT_AUTH_URL = "https://oauth.taobao.example/authorize";
        private final String mAuthUrl;

        public Env(String authUrl) {
            mAuthUrl = authUrl;
        }

        public String getAuthUrl() {
            return mAuthUrl;
        }
    }
}
