/*
 * GET-only parameters for the channel request. They are src, v, gender, the market id under mc,
 * and hp when it is non-empty. The base class adds the c_ common keys, devid, gender again and
 * abtest, and turns the null POST bundle into an empty one.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.util.VelronoConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetChannelsParam extends AbstractRequestParams {

    public static String lastAbtest;
    private String hp;

    public GetChannelsParam(Context mContext) {
        super(mContext);
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> getBundle = new LinkedHashMap<>();
        getBundle.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        getBundle.put("v", VelronoConfig.APP_VERSION_CODE);
        getBundle.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
        // hp is left out entirely when null or empty rather than sent blank.
        if (!TextUtils.isEmpty(hp))
            getBundle.put("hp", hp);
        // 统计渠道号
        getBundle.put("mc", VelronoConfig.APP_MARKET_ID);
        return getBundle;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

}
