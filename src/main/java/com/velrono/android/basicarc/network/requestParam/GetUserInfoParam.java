package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the user info request.
 */
public class GetUserInfoParam extends AbstractRequestParams {

    private String userid;
    private String verify_code;
    private String ref;

    public GetUserInfoParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", userid);
        map.put("verify_code", verify_code);
        map.put("ref", ref);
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

    public void setRef(String ref) {
        this.ref = ref;
    }
}
