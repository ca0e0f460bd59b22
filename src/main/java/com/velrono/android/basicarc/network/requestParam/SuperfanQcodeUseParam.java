package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of using a super-rebate q-code on a product.
 */
public class SuperfanQcodeUseParam extends AbstractJavaServerParams {

    public String uid;
    public String pid;
    public String t;

    public SuperfanQcodeUseParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("pid", pid);
        map.put("t", t);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
