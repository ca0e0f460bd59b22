package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the account registration.
 */
public class UserRegisterParam extends AbstractRequestParams {

    private String username;
    private String userpassword;
    private String verifycode;
    private String type;

    public UserRegisterParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("username", username);
        map.put("userpassword", userpassword);
        map.put("verifycode", verifycode);
        map.put("type", type);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
