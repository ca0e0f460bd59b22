package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of adding a product or shop to the favourites.
 */
public class FavParam extends AbstractRequestParams {

    public String pid;
    public String shopid;
    public int action;
    public String url;

    public FavParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("pid", pid);
        map.put("shopid", shopid);
        map.put("action", String.valueOf(action));
        map.put("url", url);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
