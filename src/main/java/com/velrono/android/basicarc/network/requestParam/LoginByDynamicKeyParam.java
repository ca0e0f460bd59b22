package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.login.LoginSignHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the login with the dynamic key. Like the other applogin calls, the fields are
 * signed (sn) and sent encrypted with the session key as the single form field fl.
 */
public class LoginByDynamicKeyParam extends AbstractRequestParams {

    private String deviceno;
    private String flUuid;
    private String idfa;
    private String idfv;
    private String sessionId;
    private String key;
    private String mac;
    private String username;
    private String userpassword;
    private String ref;
    private String di;
    private String type;
    private String pos;
    private String verificationCode;

    public LoginByDynamicKeyParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sid", sessionId);
        map.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        map.put("v", VelronoConfig.APP_VERSION_CODE);
        map.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sid", sessionId);
        map.put("username", username);
        map.put("userpassword", userpassword);
        map.put("deviceno", deviceno);
        map.put("flUuid", flUuid);
        map.put("mac", mac);
        map.put("idfa", idfa);
        map.put("idfv", idfv);
        map.put("type", type);
        map.put("pos", pos);
        map.put("ref", ref);
        map.put("di", di);
        map.put("flua", NetworkUtils.getVelronoUserAgent());
        if (!TextUtils.isEmpty(verificationCode)) {
            map.put("verification_code", verificationCode);
        }
        map.put("sn", LoginSignHelper.signParams(map));
        Bundle bundle = new Bundle();
        bundle.putString("fl", LoginSignHelper.encryptParams(key, map));
        return bundle;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public void setFlUuid(String flUuid) {
        this.flUuid = flUuid;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
