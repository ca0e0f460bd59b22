package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the third-party (union) login.
 */
public class LoginUnionParam extends AbstractRequestParams {

    private String openid;
    private String oauth_token;
    private String type;
    private String username;

    public LoginUnionParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("openid", openid);
        map.put("oauth_token", oauth_token);
        map.put("type", type);
        map.put("username", username);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOauth_token(String oauth_token) {
        this.oauth_token = oauth_token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
