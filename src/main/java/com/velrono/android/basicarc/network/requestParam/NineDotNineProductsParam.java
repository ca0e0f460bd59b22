package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the nine-nine products: the category (none: every category) and the page.
 */
public class NineDotNineProductsParam extends AbstractJavaServerParams {
    public String cid;
    public String pidx;
    public String psize;

    public NineDotNineProductsParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("cid", cid);
        map.put("pidx", pidx);
        map.put("psize", psize);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
