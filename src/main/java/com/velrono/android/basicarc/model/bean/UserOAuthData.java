/*
 * Carries the result of a login or registration call: user id, verify code, optional verification
 * and action objects, a response code, a server session id and the auth type. Instances are either
 * built directly from a user id and verify code, or filled by initFromJsonObject from a JSON
 * response, which reads each key once and returns this. isLoginError then decides from the parsed
 * code and show_verification flag whether the login failed.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.VelronoUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class UserOAuthData extends JsonDataObject implements Serializable {
    private static final long serialVersionUID = -7541106246412635393L;
    /**
     * Values for loginType; instances start as TYPE_NORMAL unless the four-argument constructor
     * sets another.
     */
    public static final short TYPE_NORMAL = 0;
    public static final short TYPE_VISUAL = 1;

    public static final String AUTH_TYPE_LOGIN = "login";
    public static final String AUTH_TYPE_REG = "reg";
    /**
     * Response code that isLoginError treats as a failed login.
     */
    public static final int ERROR_CODE_USER_EXCEPTION = 20018;
    public String verifyCode;
    public long id;
    public short loginType = TYPE_NORMAL;
    public int date;
    public int goshopTime;
    private int code;
    private String errorInfo;
    private SuperfanActionBean action;
    private UserVerification verification;
    private int showVerification;
    private String sessionId;                   //服务器端生成的临时sessionid
    private String type;                        //用户授权类型，login或reg

    public UserOAuthData() {

    }

    public UserOAuthData(long uid, String ver, long date) {
        this.id = uid;
        this.verifyCode = ver;
    }

    public UserOAuthData(long uid, String ver, long date, short type) {
        this.id = uid;
        this.verifyCode = ver;
        this.loginType = type;
    }

    public UserOAuthData(String jsonString) throws HttpException {
        super(jsonString);
    }

    public UserOAuthData(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * True when show_verification is 1 or code is 20018; e.g. show_verification 0 with code 20018
     * still counts as an error.
     */
    public boolean isLoginError() {
        return 1 == getShowVerification() || getCode() == ERROR_CODE_USER_EXCEPTION;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserVerification getVerification() {
        return verification;
    }

    public void setVerification(UserVerification verification) {
        this.verification = verification;
    }

    public int getShowVerification() {
        return showVerification;
    }

    public void setShowVerification(int showVerification) {
        this.showVerification = showVerification;
    }

    public String getIdStr() {
        return String.valueOf(id);
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getType() {
        return type;
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject)
            throws HttpException {
        if (jsonObject == null)
            return null;

        // optLong gives 0 for a missing key, so u_id is consulted only when userid is absent or 0.
        id = jsonObject.optLong("userid");
        if (id == 0) {
            id = jsonObject.optLong("u_id");
        }
        verifyCode = jsonObject.optString("verify_code");
        // Missing show_verification reads as 0, which isLoginError does not treat as an error.
        showVerification = jsonObject.optInt("show_verification");
        JSONObject v = jsonObject.optJSONObject("verification");
        // verification and action are only replaced when present, so a re-parse without them keeps
        // the earlier objects.
        if (v != null) {
            verification = new UserVerification(v);
        }
        code = jsonObject.optInt("code");
        JSONObject act = jsonObject.optJSONObject("action");
        if (act != null) {
            action = new SuperfanActionBean(act);
        }
        this.sessionId = jsonObject.optString("sid");
        type = jsonObject.optString("type");

        return this;
    }

    public UserOAuthData(long uid, String ver) {
        // Passes a time fourteen days ahead: 14 × 24 × 60 × 60 × 1000 = 1,209,600,000 ms, computed
        // in long because of 14L.
        this(uid, ver, VelronoUtils.getCurrentTimeMillis()
                + 14L * 24 * 60 * 60 * 1000);
    }

}
