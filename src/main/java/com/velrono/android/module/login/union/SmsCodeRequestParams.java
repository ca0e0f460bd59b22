/*
 * Builds the request that asks the server to send an SMS code. sid, src, version and gender go in
 * the query, while the mobile number, country code, type, pos, rand code, device id and user agent
 * are signed and encrypted into a single fl post value. The post map keeps sid, so it is sent in
 * the query and also carried inside the encrypted body. Fields are read only when the bundles are
 * built, so the relevant setters must run first, and setKey must supply the key passed to
 * LoginSignHelper.encryptParams.
 */
package com.velrono.android.module.login.union;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.login.LoginSignHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class SmsCodeRequestParams extends AbstractRequestParams {

    private String mobile;

    private String countryCode;

    private String sid;

    private String pos;

    private String randCode;

    private String deviceId;

    private String reserved;

    private String extra;

    private String key;

    private String type;

    public SmsCodeRequestParams(Context context) {
        super(context);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sid", getSid());
        map.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        map.put("v", VelronoConfig.APP_VERSION_CODE);
        map.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        // Insertion order in this LinkedHashMap is the order signParams and encryptParams see.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sid", getSid());
        map.put("mobile", getMobile());
        map.put("country_code", getCountryCode());
        map.put("type", getType());
        map.put("pos", getPos());
        map.put("rand_code", getRandCode());
        // di comes from setDeviceId; unlike VerifyCodeRequestParams, this class does not compute
        // the device signature itself.
        map.put("di", getDi());
        map.put("flua", NetworkUtils.getVelronoUserAgent());
        // sn is added last, so it is computed over every entry above it, including flua and sid.
        map.put("sn", LoginSignHelper.signParams(map));
        String bundle = LoginSignHelper.encryptParams(getKey(), map);
        Bundle loginBundle = new Bundle();
        // The whole signed map reaches the server only as this one encrypted fl entry.
        loginBundle.putString("fl", bundle);
        return loginBundle;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getExtra() {
        return extra;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getRandCode() {
        return randCode;
    }

    public void setRandCode(String randCode) {
        this.randCode = randCode;
    }

    public String getDi() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
