package com.velrono.android.module.coupon.search.input.bean;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.network.requestParam.AbstractPhpServerParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 *
 * Parameters of the coupon search promotion call (keyword, sourceid, mtc; the API url is set by the caller).
 *
 */

public class GetCouponSearchPromotionParam extends AbstractPhpServerParams {

    private String keyword;
    private String sourceid;
    private String mtc;

    public GetCouponSearchPromotionParam(Context context) {
        super(context);
    }

    @Override
    public Map<String, String> createGetRequestBundle() {
        // LinkedHashMap keeps keyword, sourceid and mtc in insertion order. A setter that was
        // never called leaves a null value in the map.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("keyword", keyword);
        map.put("sourceid", sourceid);
        map.put("mtc", mtc);
        return map;
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public void setMtc(String mtc) {
        this.mtc = mtc;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
