/*
 * Builds GET parameters for one family of endpoints without signing. Subclass values are copied
 * into a fresh insertion-ordered map, dropping null or empty ones. Then fillCommonParams adds src
 * and v, fillNecessaryParams adds gender, and an abtest value for getApi() is added only when
 * non-empty. Later puts overwrite earlier ones, so a subclass's own src or v is replaced by the
 * common value. The GET builder is final, while fillCommonParams stays protected so subclasses can
 * extend it.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.body.IRequestBody;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.abtest.manager.AbTestManager;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractCommonServerParams extends AbstractRequestParams {

    public AbstractCommonServerParams(Context context) {
        super(context);
    }

    @Override
    public final Map<String, String> getNetRequestGetBundle() {
        final Map<String, String> apiParams = new LinkedHashMap<>();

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

    @Override
    public Bundle getNetRequestPostBundle() {
        Bundle b = createPostRequestBundle();
        if (b == null) {
            return new Bundle();
        }
        return b;
    }

    protected void fillCommonParams(Map<String, String> commonParams) {
        commonParams.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        commonParams.put("v", VelronoConfig.APP_VERSION_CODE);
    }

    public IRequestBody getPostRequestBody() {
        // Returns null unless a subclass overrides it to supply a body.
        return null;
    }
}
