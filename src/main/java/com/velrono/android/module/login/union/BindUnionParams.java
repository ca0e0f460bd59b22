/*
 * Builds the request for binding a third-party account: sid travels in the query, and the post
 * body is a single encrypted fl value. createPostRequestBundle collects the bind fields plus the
 * current gender and signs them into sn while sid is still present. It then drops sid and encrypts
 * the rest with the key set by setKey. The fields are read only when the maps are built, so the
 * setters must run first.
 */
package com.velrono.android.module.login.union;

import android.os.Bundle;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.requestParam.AbstractCommonServerParams;
import com.velrono.android.basicarc.util.CommonDecryptUtil;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.login.LoginSignHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 账户绑定接口
 */
public class BindUnionParams extends AbstractCommonServerParams {

    // query
    private String sid;

    // post
    private String openid;

    // post
    private String accessToken;

    // post
    private String type;

    // post，用户昵称
    private String username;

    // post，用户头像
    private String avatar;

    // post，设备的唯一标示
    private String deviceId;

    // 用于加密的key
    private String key;

    public BindUnionParams() {
        super(VelronoApplication.instance);
        setApi("https://login.example/passport/mobileapi/v1/union/bind");
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sid", sid);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        // LinkedHashMap keeps insertion order, so signing and encryption see the entries in
        // exactly the order they are put here.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sid", sid);
        map.put("openid", openid);
        map.put("access_token", accessToken);
        map.put("type", type);
        map.put("username", username);
        map.put("avatar", avatar);
        // The gender is read from GenderManager at build time and turned into a string by
        // concatenation.
        map.put("gender", GenderManager.getInstance().getGender() + "");
        map.put("di", deviceId);
        // sid is included in the signature but removed right after, so the server gets it only
        // from the query while sn still covers it. Moving the remove above this call would change
        // sn.
        map.put("sn", LoginSignHelper.signParams(map));
        map.remove("sid");
        String encrypt = CommonDecryptUtil.encrypt(key, map);
        Bundle bundle = new Bundle();
        bundle.putString("fl", encrypt);
        return bundle;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKey(String key) {
        this.key = key;
    }


    @Override
    protected void fillCommonParams(Map<String, String> map) {
        // Supplies src and v as the common parameters for this request; gender is added
        // separately, inside the signed post map.
        map.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        map.put("v", VelronoConfig.APP_VERSION_CODE);
    }
}
