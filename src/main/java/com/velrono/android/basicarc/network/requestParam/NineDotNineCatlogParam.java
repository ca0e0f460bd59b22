package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the nine-nine catalogue.
 */
public class NineDotNineCatlogParam extends AbstractJavaServerParams {

    private String gender;
    private String channel;

    public NineDotNineCatlogParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("gender", gender);
        map.put("channel", channel);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public String getGender() {
        return gender;
    }

    public String getChannel() {
        return channel;
    }
}
