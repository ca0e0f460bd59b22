package com.velrono.android.module.nine.model.provider.requestparam;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.network.requestParam.AbstractJavaServerParams;

import java.util.Map;

/**
 * Request of the nine-nine entries; it carries only the common parameters.
 */
public class NineEntryParam extends AbstractJavaServerParams {

    public NineEntryParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        return null;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
