package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of renewing the user's verify code.
 */
public class RenewParam extends AbstractRequestParams {

    private String userid;
    private String verify_code;

    public RenewParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", userid);
        map.put("verify_code", verify_code);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
