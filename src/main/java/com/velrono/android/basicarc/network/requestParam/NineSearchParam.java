/*
 * Maps four public string fields for a paged keyword search straight to GET parameters, with no
 * POST body.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class NineSearchParam extends AbstractJavaServerParams {
    public String pidx;
    public String psize;
    public String keyword;
    public String orderBy;

    public NineSearchParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        // No checks are made: each key is put even when its field is null, and the LinkedHashMap
        // keeps the order pidx, psize, keyword, orderBy.
        map.put("pidx", pidx);
        map.put("psize", psize);
        map.put("keyword", keyword);
        map.put("orderBy", orderBy);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

}
