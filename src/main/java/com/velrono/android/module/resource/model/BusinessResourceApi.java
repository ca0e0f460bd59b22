package com.velrono.android.module.resource.model;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.VelronoHttpEngine;

/**
 * Fetches the business resources (the whole answer text).
 */
public class BusinessResourceApi {

    private static final String URL = "http://portal.example/gateway/app/v1/resource/bussiness.htm";

    private final Context mContext;

    public BusinessResourceApi(Context context) {
        mContext = context;
    }

    public String getResourceData(BusinessResourceParam param) throws HttpException {
        return VelronoHttpEngine.getApacheInstance().httpGet(URL, param.getNetRequestGetBundleWithNoCommon());
    }
}
