/*
 * Builds a request whose query map carries only src, v and gender. It has no per-request fields
 * and no body.
 */
package com.velrono.android.module.login.model.param;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetCountryRegionParam extends AbstractRequestParams {
    public GetCountryRegionParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        params.put("v", VelronoConfig.APP_VERSION_CODE);
        // Gender is read from GenderManager each time the map is built.
        params.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
        return params;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        // Returns null in place of a post bundle; the query map is all this class supplies.
        return null;
    }
}
