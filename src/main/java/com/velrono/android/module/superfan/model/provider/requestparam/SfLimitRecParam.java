package com.velrono.android.module.superfan.model.provider.requestparam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.requestParam.AbstractJavaServerParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request of the limited-sale recommendation shown on the superfan pages.
 */
public class SfLimitRecParam extends AbstractJavaServerParams {

    public SfLimitRecParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> bundle = new LinkedHashMap<>();

        return bundle;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
