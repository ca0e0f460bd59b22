package com.velrono.android.module.redpacket.model.param;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.network.requestParam.AbstractJavaServerParams;

import java.util.Map;

/**
 * Request of the user's red packets; it carries only the common parameters.
 */
public class RedPacketParam extends AbstractJavaServerParams {

    public RedPacketParam(Context context) {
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
