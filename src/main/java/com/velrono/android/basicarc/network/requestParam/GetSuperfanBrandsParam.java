package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the super-rebate brand list.
 */
public class GetSuperfanBrandsParam extends AbstractJavaServerParams {

    private String url;

    public GetSuperfanBrandsParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public String getUrl() {
        return url;
    }
}
