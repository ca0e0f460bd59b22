package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** The answer of a forced-registration step: success, its info, and the verification asked for. */
public class ForceRegisterBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    private String info;
    private UserVerification verification;
    @SerializedName("show_verification")
    private int showVerification;

    public ForceRegisterBean() {
        super();
    }

    public ForceRegisterBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public ForceRegisterBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public ForceRegisterBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        success = optBool(json, "success");
        info = optString(json, "info");
        if (json.has("verification")) {
            verification = (json.optJSONObject("verification") == null ? null : new UserVerification(json.optJSONObject("verification")));
        }
        showVerification = json.optInt("show_verification");
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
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
}
