/*
 * Builds a request whose query map carries di, set through setDi, followed by src, v and gender.
 * It sends no body.
 */
package com.velrono.android.module.login.model.param;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionIDParam extends AbstractRequestParams {
	public String getDi() {
		return di;
	}

	public void setDi(String di) {
		this.di = di;
	}

	private String di;

	public SessionIDParam(Context context) {
		super(context);
	}

	@Override
	protected Map<String, String> createGetRequestBundle() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// di is read through getDi when the map is built, so setDi has to be called first;
		// otherwise di goes in as a null value.
		params.put("di", getDi());
		params.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
		params.put("v", VelronoConfig.APP_VERSION_CODE);
		params.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
		return params;
	}

	@Override
	protected Bundle createPostRequestBundle() {
		// Returns null in place of a post bundle; this class supplies only the query map.
		return null;
	}

}
