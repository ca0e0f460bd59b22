package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import org.json.JSONObject;

/** Whether a withdrawal needs a pass code, and where it was sent. */
public class VerifyCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private int need;
    private String mobile;

    public int getNeed() {
        return need;
    }

    public void setNeed(int need) {
        this.need = need;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public static VerifyCode extractFromJson(JSONObject json) {
        VerifyCode code = new VerifyCode();
        if (json != null) {
            code.need = json.optInt("need");
            code.mobile = JsonDataObject.optString(json, "mobile");
        }
        return code;
    }
}
