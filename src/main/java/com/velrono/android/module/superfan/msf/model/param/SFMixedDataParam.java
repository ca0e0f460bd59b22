package com.velrono.android.module.superfan.msf.model.param;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.requestParam.AbstractJavaServerParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request of a mixed superfan page (brands and products) by its magic key.
 */
public class SFMixedDataParam extends AbstractJavaServerParams {

    private String magic;

    public void setMagic(String magic) {
        this.magic = magic;
    }

    public String getMagic() {
        return magic;
    }

    public SFMixedDataParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> bundle = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(magic)) {
            bundle.put("magic", magic);
        }
        return bundle;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
