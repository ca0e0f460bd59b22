package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.os.Build;

import com.velrono.android.basicarc.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the periodic device update.
 */
public class UpdateDeviceParam extends AbstractRequestParams {

    private String update_model;

    public UpdateDeviceParam(Context context) {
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
        if (update_model != null) {
            bundle.putString("update_model", update_model);
        }
        bundle.putString("deviceno", Utils.getIMEI(context));
        bundle.putString("flUuid", Utils.getUUID(context));
        bundle.putString("mac", Utils.getLocalMacAddress(context));
        bundle.putString("model", Build.MODEL);
        bundle.putString("os_version", Build.VERSION.RELEASE);
        return bundle;
    }

    public void setUpdate_model(String update_model) {
        this.update_model = update_model;
    }
}
