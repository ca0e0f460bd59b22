/*
 * Builds GET parameters without signing. Non-empty subclass values are copied in order into a new
 * map, then src and v are added, then gender through fillNecessaryParams, then abtest for getApi()
 * when non-empty. Unlike the base class, the subclass's own map is left unmodified, and no
 * c_-prefixed keys or c_sign are added. fillCommonParams is private here, so subclasses can change
 * only the necessary parameters.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.abtest.manager.AbTestManager;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractJavaServerParams extends AbstractRequestParams {

	public AbstractJavaServerParams(Context context) {
		super(context);
	}

	@Override
	public final Map<String, String> getNetRequestGetBundle() {
		final Map<String, String> apiParams = new LinkedHashMap<String, String>();

		// 添加接口自有的参数
		Map<String, String> params;
		params = createGetRequestBundle();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				final String key = entry.getKey();
				final String value = entry.getValue();

				if (!TextUtils.isEmpty(value)) {
					apiParams.put(key, value);
				}
			}
		}

		// 添加GET接口公用的参数
		fillCommonParams(apiParams);
		// 添加必要的参数
		fillNecessaryParams(apiParams);

		String abtest = AbTestManager.getsInstance().getAbtest(getApi());
		if (!TextUtils.isEmpty(abtest)) {
			apiParams.put("abtest", abtest);
		}

		return apiParams;
	}

	private void fillCommonParams(Map<String, String> commonParams) {
		commonParams.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
		commonParams.put("v", VelronoConfig.APP_VERSION_CODE);
	}

	@Override
	public Bundle getNetRequestPostBundle() {
		Bundle b = createPostRequestBundle();
		if (b == null) {
			// A null POST bundle from the subclass becomes an empty one, so callers never receive
			// null.
			return new Bundle();
		}
		return b;
	}

}
