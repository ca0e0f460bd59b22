package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the dynamic login key request.
 */
public class GetDynamicKeyParam extends AbstractRequestParams {

    private String deviceno;
    private String mac;
    private String ref;

    public GetDynamicKeyParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("deviceno", deviceno);
        map.put("mac", mac);
        map.put("ref", ref);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
