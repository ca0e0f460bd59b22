/*
 * Supplies the single optional size parameter for a coupon search hot-word query, with no POST
 * body.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetCouponSearchHotWordParam extends AbstractJavaServerParams {
    private String size;

    public GetCouponSearchHotWordParam(Context context, String size) {
        super(context);
        this.size = size;
    }

    /**
     * Leaves size null, so the request map comes out empty.
     */
    public GetCouponSearchHotWordParam(Context context) {
        super(context);
    }

    @Override
    public Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        // TextUtils.isEmpty is true for both null and "", so either case leaves the size key out.
        if (!TextUtils.isEmpty(size)) {
            map.put("size", size);
        }
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
