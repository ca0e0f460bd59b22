package com.velrono.android.module.superfan.msf.model.param;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.requestParam.AbstractJavaServerParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request of the items of one block of a mixed superfan page.
 */
public class SFMixedDetailDataParam extends AbstractJavaServerParams {

    private String magic;
    private String key;
    private int page = 1;

    public void setMagic(String magic) {
        this.magic = magic;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public SFMixedDetailDataParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> bundle = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(magic)) {
            bundle.put("magic", magic);
        }
        if (!TextUtils.isEmpty(key)) {
            bundle.put("key", key);
        }
        bundle.put("p", String.valueOf(page));
        return bundle;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
