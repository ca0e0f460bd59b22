/*
 * Parameters for a bind request that carries third-party account data (openid, oauth_token, type,
 * username) along with phone and session details. GET sends only sid, src, v and gender, and the
 * base class then adds the c_ common keys, devid and abtest. POST puts the fields into an ordered
 * map and adds a security id and the user agent. It signs that map, stores the signature as sn,
 * then encrypts the whole map with the key into a single form field, fl.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.login.LoginSignHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class BindUnionParam extends AbstractRequestParams {

    private String openid;
    private String oauth_token;
    private String type;
    private String username;
    private String userid;
    private String verify_code;
    private String app_ref;
    private String countryCode;
    private String phoneNum;
    private String smsVerifyCode;
    /**
     * Sent as sid in both the GET and the POST parameters.
     */
    private String sessionId;
    private String sn;
    /**
     * Encryption key handed to LoginSignHelper.encryptParams for the POST payload.
     */
    private String key;
    private String di;
    private String randCode;
    private String pos;

    public BindUnionParam(Context context) {
        super(context);
    }



    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public void setOauth_token(String oauth_token) {
        this.oauth_token = oauth_token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getApp_ref() {
        return app_ref;
    }

    public void setApp_ref(String app_ref) {
        this.app_ref = app_ref;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSmsVerifyCode() {
        return smsVerifyCode;
    }

    public void setSmsVerifyCode(String smsVerifyCode) {
        this.smsVerifyCode = smsVerifyCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> getBundle = new LinkedHashMap<>();
        // The base fillNecessaryParams writes gender here again with the same GenderManager value.
        // Values are not filtered, so a null session id goes in as a null value.
        getBundle.put("sid", getSessionId());
        getBundle.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        getBundle.put("v", VelronoConfig.APP_VERSION_CODE);
        getBundle.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
        return getBundle;
    }

    /**
     * Rebuilt on every call, so the security id and user agent are read fresh each time.
     */
    @Override
    protected Bundle createPostRequestBundle() {

        Map<String, String> postBundle = new LinkedHashMap<>(16);

        // Fields that were never set go in as null values, since nothing here filters them.
        postBundle.put("sid", getSessionId());
        postBundle.put("mobile", getPhoneNum());
        postBundle.put("country_code", getCountryCode());
        postBundle.put("pos", getPos());
        postBundle.put("rand_code", getRandCode());
        postBundle.put("di", getDi());

        postBundle.put("openid", getOpenid());
        postBundle.put("oauth_token", getOauth_token());
        postBundle.put("type", getType());
        postBundle.put("username", getUsername());
        postBundle.put("app_ref", getApp_ref());

        // Added before signing so that both are covered by the signature computed next.
        postBundle.put("security_id", Utils.getSrcureId(context));
        postBundle.put("flua", NetworkUtils.getVelronoUserAgent());
        // The signature is computed before sn is in the map, so it does not cover itself. It is
        // computed before encryption, so the encrypted payload carries it.
        String sn = LoginSignHelper.signParams(postBundle);
        postBundle.put("sn", sn);
        String encryptParams = LoginSignHelper.encryptParams(getKey(), postBundle);
        Bundle postMessage = new Bundle();
        // Only fl is posted: every field, the security id, the user agent and sn reach the server
        // inside this one encrypted string.
        postMessage.putString("fl", encryptParams);

        return postMessage;
    }

}
