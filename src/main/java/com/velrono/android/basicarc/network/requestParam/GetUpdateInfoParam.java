/*
 * Supplies GET parameters for an update-info query: a fixed platform source and app version from
 * VelronoConfig, the current gender and a caller-set type. No POST body is produced.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.util.VelronoConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetUpdateInfoParam extends AbstractRequestParams {
    
    private String type;
    
    public GetUpdateInfoParam(Context context) {
        super(context);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        map.put("v", VelronoConfig.APP_VERSION_CODE);
        // Gender is read from the GenderManager singleton each time the map is built, so it
        // follows the value current at request time.
        map.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
        // Added even when type is unset, giving a null value.
        map.put("type", getType());
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
