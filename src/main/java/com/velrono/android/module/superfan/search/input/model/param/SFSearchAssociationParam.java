package com.velrono.android.module.superfan.search.input.model.param;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.requestParam.AbstractJavaServerParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request of the keyword suggestions for what is typed in the superfan search.
 */
public class SFSearchAssociationParam extends AbstractJavaServerParams {

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public SFSearchAssociationParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> bundle = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            bundle.put("keyword", keyword);
        }
        return bundle;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
