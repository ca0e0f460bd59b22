/*
 * Prepares a set-password request. The GET map carries the session id plus a fixed source, the app
 * version and the current gender. The POST body collects the session id, mobile number, country
 * code, pos, password, di, user agent and an optional verification code. It then signs that map
 * with LoginSignHelper, adds the signature as sn, encrypts everything with the caller-set key and
 * returns a Bundle whose only entry is the encrypted string under fl. Set the fields before the
 * POST body is built, since it reads them at that time.
 */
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

public class SetPasswordParam extends AbstractRequestParams {
    
    private String phoneNum;
    private String verificationCode;
    private String userPassword;
    private String countryCode;
    private String sessionId;
    private String pos;
    private String di;
    private String sn;
    /**
     * Passed to LoginSignHelper.encryptParams to encrypt the POST map.
     */
    private String key;

    public SetPasswordParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sid", getSessionId());
        map.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        map.put("v", VelronoConfig.APP_VERSION_CODE);
        map.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
        return map;
    }
    
    @Override
    protected Bundle createPostRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sid", getSessionId());
        map.put("mobile", getPhoneNum());
        map.put("country_code", getCountryCode());
        map.put("pos", getPos());
        map.put("userpassword", getUserPassword());
        map.put("di", getDi());
        map.put("flua", NetworkUtils.getVelronoUserAgent());
        // Left out entirely when null or empty, so the signature and the encrypted payload include
        // it only when a code was given.
        if (!TextUtils.isEmpty(getVerificationCode())) {
            map.put("verification_code", getVerificationCode());
        }
        // Signed before sn is added, so the signature is computed from the other entries only; the
        // value sent as sn comes from this call, not from the sn field.
        map.put("sn", LoginSignHelper.signParams(map));
        // The map already contains sn at this point, so the encrypted payload includes the
        // signature.
        String params = LoginSignHelper.encryptParams(getKey(), map);
        Bundle bundle = new Bundle();
        // The POST body carries the parameters only in this encrypted form; no individual field is
        // put in the Bundle.
        bundle.putString("fl", params);
        return bundle;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
    
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getDi() {
        return di;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
