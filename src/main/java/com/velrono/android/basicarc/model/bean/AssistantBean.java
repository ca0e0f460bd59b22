package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** The com info (ci) and referrer (rf) values the assistant asks to use. */
public class AssistantBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ci;
    private String rf;

    public AssistantBean() {
        super();
    }

    public AssistantBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public AssistantBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public AssistantBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        ci = optString(json, "ci");
        rf = optString(json, "rf");
        return this;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getRf() {
        return rf;
    }

    public void setRf(String rf) {
        this.rf = rf;
    }
}
