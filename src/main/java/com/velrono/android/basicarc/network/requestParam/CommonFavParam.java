/*
 * GET-only parameters for adding or removing a shop or product favourite; callers set the public
 * fields directly. The map carries the logged-in user's id and verify code plus these fields. The
 * base class then adds the c_ common keys, gender and abtest.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.util.VelronoConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * 该类封装了对商家收藏与取消、商品收藏与取消的共同参数
 *
 */
public class CommonFavParam extends AbstractRequestParams {

    /**
     * 操作类型
     * */
    public int type;
    /**
     * 操作动作
     */
    public String action;
    public String pid; // 商品编码
    public String shopid; // 商家编码

    public CommonFavParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> getBundle = new LinkedHashMap<>(16);
        // VelronoApplication.userAuthdata must be non-null when this runs, or these lines throw.
        getBundle.put("uid", String.valueOf(VelronoApplication.userAuthdata.id));
        getBundle.put("verify_code", VelronoApplication.userAuthdata.verifyCode);
        getBundle.put("shop_id", shopid);
        getBundle.put("pid", pid);
        // type is a primitive int, so it is always sent, as 0 if never set. A null shopid, pid or
        // action goes in as a null value.
        getBundle.put("type", String.valueOf(type));
        getBundle.put("action", action);
        getBundle.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        getBundle.put("v", VelronoConfig.APP_VERSION_CODE);
        getBundle.put("gender", String.valueOf(GenderManager.getInstance().getGender()));

        return getBundle;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        // The base getNetRequestPostBundle turns this null into an empty Bundle.
        return null;
    }

}
