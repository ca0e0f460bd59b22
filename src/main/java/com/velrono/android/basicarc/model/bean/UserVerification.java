package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** What a login must show before it goes on: type 1 opens url (a verification page), else info is shown. */
public class UserVerification extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String url;
    private String info;

    public UserVerification() {
        super();
    }

    public UserVerification(String jsonString) throws HttpException {
        super(jsonString);
    }

    public UserVerification(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public UserVerification initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        type = json.optInt("type");
        url = optString(json, "url");
        info = optString(json, "info");
        return this;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
