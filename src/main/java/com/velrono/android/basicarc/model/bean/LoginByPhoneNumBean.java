package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** A login or registration by phone number: the user's id and verify code, and the welcome page to show. */
public class LoginByPhoneNumBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("userid")
    private long userId;
    @SerializedName("verify_code")
    private String verifyCode;
    @SerializedName("show_welcome_page")
    private int showWelcomePage;
    @SerializedName("welcome_page")
    private String welcomePage;

    public LoginByPhoneNumBean() {
        super();
    }

    public LoginByPhoneNumBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public LoginByPhoneNumBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public LoginByPhoneNumBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        userId = json.optLong("userid");
        verifyCode = optString(json, "verify_code");
        showWelcomePage = json.optInt("show_welcome_page");
        welcomePage = optString(json, "welcome_page");
        return this;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getShowWelcomePage() {
        return showWelcomePage;
    }

    public void setShowWelcomePage(int showWelcomePage) {
        this.showWelcomePage = showWelcomePage;
    }

    public String getWelcomePage() {
        return welcomePage;
    }

    public void setWelcomePage(String welcomePage) {
        this.welcomePage = welcomePage;
    }
}
