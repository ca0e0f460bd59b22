package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the promotion request.
 */
public class PromotionParam extends AbstractJavaServerParams {

    private String new_device;
    private String url;

    public PromotionParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("new_device", new_device);
        map.put("url", url);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public void setNew_device(String new_device) {
        this.new_device = new_device;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
