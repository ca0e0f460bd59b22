package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the dispatch call.
 */
public class DispatchParam extends AbstractRequestParams {

    /** What is asked for: one of DispatchData's TYPE_ codes. */
    private String type;

    public DispatchParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("type", type);
        return map;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
