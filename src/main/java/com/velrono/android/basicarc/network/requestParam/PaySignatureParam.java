package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the pay signature; the content is posted as the body.
 */
public class PaySignatureParam extends AbstractJavaServerParams {

    private String content;

    public PaySignatureParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public String getContent() {
        return content;
    }
}
