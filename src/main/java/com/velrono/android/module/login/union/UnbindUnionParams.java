/*
 * Builds the request for unbinding a third-party account, mirroring the bind request. sid goes in
 * the query, and the post body is one fl value holding uid, openid, access token, type, username
 * and device id plus their signature, encrypted with the configured key. Unlike the bind request,
 * it sends uid and carries neither avatar nor gender.
 */
package com.velrono.android.module.login.union;

import android.os.Bundle;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.requestParam.AbstractCommonServerParams;
import com.velrono.android.basicarc.util.CommonDecryptUtil;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.login.LoginSignHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class UnbindUnionParams extends AbstractCommonServerParams {

    // post
    private String uid;
    // post
    private String openid;
    // post
    private String accessToken;
    // post
    private String type;
    // post 用户昵称
    private String username;
    // query
    private String sid;
    // post 设备的唯一标示
    private String deviceId;
    // 用于加密的key
    private String key;

    public UnbindUnionParams() {
        super(VelronoApplication.instance);
        setApi("https://login.example/passport/mobileapi/v1/union/unbind");
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sid", sid);
        return map;
    }

    @Override
    protected void fillCommonParams(Map<String, String> map) {
        // Only src and v are added as common parameters, and no gender is sent with an unbind
        // request.
        map.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        map.put("v", VelronoConfig.APP_VERSION_CODE);
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        // sid is put here so that sn covers it. The remove call after signing then takes it out,
        // so the encrypted body does not contain it.
        map.put("sid", sid);
        map.put("uid", uid);
        map.put("openid", openid);
        map.put("access_token", accessToken);
        map.put("type", type);
        map.put("username", username);
        map.put("di", deviceId);
        map.put("sn", LoginSignHelper.signParams(map));
        map.remove("sid");
        // Encryption goes through CommonDecryptUtil, as in the bind request, rather than through
        // LoginSignHelper.encryptParams, which the SMS and verify-code requests use.
        String fl = CommonDecryptUtil.encrypt(key, map);
        Bundle bundle = new Bundle();
        bundle.putString("fl", fl);
        return bundle;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
