package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the rebate notes of a shop.
 */
public class GetNotesParam extends AbstractRequestParams {

    private String vid;

    public GetNotesParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("vid", vid);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
