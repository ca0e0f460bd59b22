/*
 * Holds the parameters for a device-level request: createGetRequestBundle returns the device id
 * set through setDeviceId, then src, app version and the current gender, in that order.
 * createPostRequestBundle returns null, so this class builds no post body.
 */
package com.velrono.android.module.login.union;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceRequestParams extends AbstractRequestParams {

    private String deviceId;

    /**
     * Returns the value set by setDeviceId, which is null until that setter is called.
     */
    public String getDi() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceRequestParams(Context context) {
        super(context);
    }

    @Override protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("di", getDi());
        map.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        map.put("v", VelronoConfig.APP_VERSION_CODE);
        map.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
        return map;
    }

    @Override protected Bundle createPostRequestBundle() {
        return null;
    }
}
