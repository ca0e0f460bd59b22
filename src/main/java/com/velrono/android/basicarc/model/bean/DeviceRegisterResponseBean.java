/*
 * Holds four values read from a JSONObject: a cert string, a startup string and two int flags. It
 * is Serializable with a fixed serialVersionUID, so a stored instance stays readable while the
 * field layout stays compatible.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;

import org.json.JSONObject;

public class DeviceRegisterResponseBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 8881594938617447916L;
    
    private String cert;
    private String startup;
    /**
     * No field initializers here: they would run after the JsonDataObject constructor returns and
     * reset a value set on these two fields during super(...). The default -1 is set in the
     * no-arg constructor.
     */
    private int newDevice;
    private int vUserMode;

    public DeviceRegisterResponseBean() {
        super();
        // These -1 markers survive only on an instance built with no arguments and never parsed.
        newDevice = -1;
        vUserMode = -1;
    }

    public DeviceRegisterResponseBean(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public DeviceRegisterResponseBean(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }
    /**
     * -1(default):未解析
     * @return
     */
    public int getNewDevice() {
        return newDevice;
    }

    public void setNewDevice(int newDevice) {
        this.newDevice = newDevice;
    }
    
    public int getvUserMode() {
        return vUserMode;
    }

    public void setvUserMode(int vUserMode) {
        this.vUserMode = vUserMode;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getStartup() {
        return startup;
    }

    public void setStartup(String startup) {
        this.startup = startup;
    }
    
    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        // Null input returns null and leaves every field unchanged.
        if (jsonObject == null) {
            return null;
        }
        cert = jsonObject.optString("cert");
        // optInt yields 0, not -1, when the key is missing or cannot be read as a number, so a
        // parsed bean holds 0 for an absent flag; a missing cert or startup likewise becomes "".
        newDevice = jsonObject.optInt("new_device");
        vUserMode = jsonObject.optInt("vuser_mode");
        startup = jsonObject.optString("startup");

        return this;
    }

}
