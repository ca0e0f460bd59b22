/*
 * Builds query-only request parameters carrying the source flag, app version and the gender read
 * from GenderManager. createPostRequestBundle returns null, so this class adds no body.
 */
package com.velrono.android.module.login.union;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class GenderRequestParams extends AbstractRequestParams {
    public GenderRequestParams(Context context) {
        super(context);
    }

    @Override protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        map.put("v", VelronoConfig.APP_VERSION_CODE);
        // Gender is read each time the map is built, so a change in GenderManager after
        // construction is picked up.
        map.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
        return map;
    }

    @Override protected Bundle createPostRequestBundle() {
        return null;
    }
}
