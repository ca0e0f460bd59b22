/*
 * Holds a verification-check reply: numeric flags for showing verification and for sending a voice
 * code, a message, and an optional UserVerification. It also keeps a forceVerify flag that the
 * caller supplies rather than the JSON.
 */
package com.velrono.android.module.login.model.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.model.bean.UserVerification;
import com.velrono.android.basicarc.network.http.HttpException;

import org.json.JSONObject;

public class VerificationData extends JsonDataObject {


    private int showVerification;
    private int sendVoiceCode;
    private String showVoiceMsg;
    private UserVerification verification;
    private boolean forceVerify;

    public VerificationData(String jsonString,boolean forceVerify) throws HttpException {
        super(jsonString);
        // Set only from the constructor argument; initFromJsonObject neither reads nor writes it.
        this.forceVerify=forceVerify;
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        if (null == jsonObject) {
            return null;
        }
        // optInt yields 0 for missing or non-numeric values, so an absent flag reads as 0.
        showVerification =jsonObject.optInt("show_verification");
        sendVoiceCode=jsonObject.optInt("send_voice_code");
        showVoiceMsg=jsonObject.optString("show_voice_msg");
        JSONObject verification_json=jsonObject.optJSONObject("verification");
        // verification stays null when the key is missing or not an object, so getVerification may
        // return null.
        if(verification_json!=null){
            verification=new UserVerification(verification_json);
        }
        return this;
    }

    public int getShowVerification() {
        return showVerification;
    }

    public int getSendVoiceCode() {
        return sendVoiceCode;
    }

    public String getShowVoiceMsg() {
        return showVoiceMsg;
    }

    public UserVerification getVerification() {
        return verification;
    }

    public boolean isForceVerify() {
        return forceVerify;
    }
}
