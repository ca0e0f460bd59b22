/*
 * Carries an optional size for a search hot-word request and exposes it through a getter and
 * setter. The GET map holds size only when it is non-empty, and there is no POST body.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetSearchHotWordParam extends AbstractJavaServerParams {
   
    private String size;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public GetSearchHotWordParam(Context context) {
        // Delegates with a null size, so the map stays empty until setSize supplies a non-empty
        // value.
        this(context, null);
    }

    public GetSearchHotWordParam(Context context, String size) {
        super(context);
        this.size = size;
    }

    @Override
    public Map<String, String> createGetRequestBundle() {

        Map<String, String> map = new LinkedHashMap<String, String>();
        // Both null and "" count as empty here.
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
