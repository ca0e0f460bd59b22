package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the capture-info lookup: the key and the captured content.
 */
public class CaptureInfoParam extends AbstractRequestParams {

    private String key;
    private String cd;

    public CaptureInfoParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("key", key);
        map.put("cd", cd);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }
}
