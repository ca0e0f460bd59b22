package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.os.Build;

import com.velrono.android.basicarc.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the device registration, which answers with the device certificate.
 */
public class DeviceRegistParam extends AbstractRequestParams {


    public DeviceRegistParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("deviceno", Utils.getIMEI(context));
        bundle.putString("flUuid", Utils.getUUID(context));
        bundle.putString("mac", Utils.getLocalMacAddress(context));
        bundle.putString("security_id", Utils.getSrcureId(context));
        bundle.putString("model", Build.MODEL);
        bundle.putString("brand", Build.BRAND);
        bundle.putString("os_version", Build.VERSION.RELEASE);
        return bundle;
    }
}
