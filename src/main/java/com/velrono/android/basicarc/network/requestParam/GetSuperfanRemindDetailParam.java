package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the super-rebate remind details.
 */
public class GetSuperfanRemindDetailParam extends AbstractJavaServerParams {


    private String uid;
    private String type;

    public GetSuperfanRemindDetailParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("type", type);
        return map;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
