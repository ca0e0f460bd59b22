package com.velrono.android.module.mainsearch.input.bean;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.network.requestParam.AbstractPhpServerParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters for the search promotion lookup, sent as GET query values only.
 */
public class GetSearchPromotionParam extends AbstractPhpServerParams {

    private String keyword;

    private String sourceid;

    /**
     * Construct a new instance.
     *
     * @param context
     */
    public GetSearchPromotionParam(Context context) {
        super(context);
    }

    @Override
    protected Bundle createPostRequestBundle() {
        // No POST body is built; the request carries only the GET map.
        return null;
    }

    @Override
    public Map<String, String> createGetRequestBundle() {
        // LinkedHashMap keeps the order keyword, then sourceid. A setter that was never called
        // leaves a null value under its key.
        Map<String, String> bundle = new LinkedHashMap<>();
        bundle.put("keyword", keyword);
        bundle.put("sourceid", sourceid);
        return bundle;
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }
}
