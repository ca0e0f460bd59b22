package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the super-rebate remind info.
 */
public class GetSuperfanRemindInfoParam extends AbstractJavaServerParams {


    private String uid;

    public GetSuperfanRemindInfoParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        return map;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
