package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the push token registration.
 */
public class GetPushMessageParam extends AbstractRequestParams {

    private String token;
    private String type;

    public GetPushMessageParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", token);
        map.put("type", type);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
