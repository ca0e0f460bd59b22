package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the Taobao order upload; the body is posted raw.
 */
public class UploadTaobaoOrderParam extends AbstractRequestParams {

    private String body;

    public UploadTaobaoOrderParam(Context context) {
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
        bundle.putString("body", body);
        return bundle;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
