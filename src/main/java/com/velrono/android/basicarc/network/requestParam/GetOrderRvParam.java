package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the order re-check (appeal) request.
 */
public class GetOrderRvParam extends AbstractRequestParams {

    private String oid;
    private String userid;
    private String verify_code;

    public GetOrderRvParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Bundle bundle = new Bundle();
        if (oid != null) {
            bundle.putString("oid", oid);
        }
        if (userid != null) {
            bundle.putString("userid", userid);
        }
        if (verify_code != null) {
            bundle.putString("verify_code", verify_code);
        }
        return bundle;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
