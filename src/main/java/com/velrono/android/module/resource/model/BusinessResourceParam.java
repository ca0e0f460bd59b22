package com.velrono.android.module.resource.model;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the business resource request.
 */
public class BusinessResourceParam extends AbstractRequestParams {

    public BusinessResourceParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        map.put("v", VelronoConfig.APP_VERSION_CODE);
        map.put("mc", VelronoConfig.APP_MARKET_ID);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
