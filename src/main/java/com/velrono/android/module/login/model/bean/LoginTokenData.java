/*
 * Parses the sid and ekey of a session-token reply. Next to them it keeps the value
 * LoginSignHelper.encryptKey derives from ekey, which AccountHandler sends as the bind request's
 * key.
 */
package com.velrono.android.module.login.model.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.module.login.LoginSignHelper;

import org.json.JSONObject;

public class LoginTokenData extends JsonDataObject {
    private String sid;
    private String ekey;
    private String decryptedEkey;

    public LoginTokenData(String jsonString) throws HttpException {
        super(jsonString);
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        if (null == jsonObject) {
            return null;
        }

        // optString turns missing keys into empty strings, so sid and ekey are never null after
        // parsing, and encryptKey is called even for an empty ekey.
        sid = jsonObject.optString("sid");
        ekey = jsonObject.optString("ekey");
        setDecryptedEkey(LoginSignHelper.encryptKey(ekey));

        return this;
    }

    public String getSid() {
        return sid;
    }

    public String getEkey() {
        return ekey;
    }

    public String getDecryptedEkey() {
        return decryptedEkey;
    }

    public void setDecryptedEkey(String decryptedEkey) {

        this.decryptedEkey = decryptedEkey;
    }
}
