/*
 * Builds the request parameters for a mobile-number verification call. sid, src, version, gender
 * and devid go in the query, and the post body is a single fl value holding the signed and
 * encrypted mobile fields. The device signature di is computed from the context each time the body
 * is built rather than stored. verification_code is added only when one is set. setKey must be
 * called before building, since its value is passed to LoginSignHelper.encryptParams.
 */
package com.velrono.android.module.login.union;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;
import com.velrono.android.module.login.LoginSignHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class VerifyCodeRequestParams extends AbstractRequestParams {

    private String mobile;

    private String countryCode;

    private String pos;

    private String sid;

    private String reserved;

    private String extra;

    private String type;

    private String verificationCode;

    /**
     * 加密的key
     */
    private String key;

    public VerifyCodeRequestParams(Context context) {
        super(context);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getExtra() {
        return extra;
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
        // The query also carries devid from VelronoApiHelper, which is separate from the signed di
        // in the body.
        map.put("devid", VelronoApiHelper.getInstance().getDeviceId());
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        // Unlike the bind and unbind requests, sid stays in this map, so it is both signed and
        // encrypted into the body as well as sent in the query.
        map.put("sid", getSid());
        map.put("mobile", getMobile());
        map.put("country_code", getCountryCode());
        map.put("pos", getPos());
        map.put("type", getType());
        // This value is computed at build time from the context, which is why this class has no
        // setDeviceId, unlike SmsCodeRequestParams.
        map.put("di", LoginSignHelper.buildDeviceSignature(context));
        map.put("flua", NetworkUtils.getVelronoUserAgent());
        // An empty or null code leaves the key out entirely, so it is neither signed nor sent. For
        // example, "" yields a map without verification_code, while "1234" adds it before sn.
        if (!TextUtils.isEmpty(getVerificationCode())) {
            map.put("verification_code", getVerificationCode());
        }
        // sn is put last, so the signature covers every entry above it, including
        // verification_code when present.
        map.put("sn", LoginSignHelper.signParams(map));
        String bundle = LoginSignHelper.encryptParams(getKey(), map);
        Bundle loginBundle = new Bundle();
        // The signed map reaches the server only as this single encrypted fl entry.
        loginBundle.putString("fl", bundle);
        return loginBundle;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getSid() {
        return sid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }
}
