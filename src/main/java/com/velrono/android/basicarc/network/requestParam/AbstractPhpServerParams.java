/*
 * Builds GET parameters for the PHP endpoints. Non-empty subclass values are copied in order into
 * a new map, then src, v and gender are added. After that, fillNecessaryParams runs, and an abtest
 * value for getApi() is added when non-empty. Because later puts win, a subclass cannot keep its
 * own src or v through createGetRequestBundle.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.abtest.manager.AbTestManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 针对PHP接口的RequestParams的基类
 * 
 * 1.不支持签名
 * 
 * 2.提供一组公共的参数
 * 
 */
public abstract class AbstractPhpServerParams extends AbstractRequestParams {

    public AbstractPhpServerParams(Context context) {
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
    
    /**
     * The base fillNecessaryParams writes gender again right after this. Both read the same
     * GenderManager value, so the second put stores an equal string unless a subclass overrides
     * fillNecessaryParams.
     */
    private void fillCommonParams(Map<String, String> commonParams) {
        commonParams.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        commonParams.put("v", VelronoConfig.APP_VERSION_CODE);
        commonParams
                .put("gender", String.valueOf(GenderManager.getInstance().getGender()));
    }

    @Override
    public Bundle getNetRequestPostBundle() {
        Bundle b = createPostRequestBundle();
        if (b == null) {
            return new Bundle();
        }
        return b;
    }
}
