package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** The answer to an app velrono upload. */
public class AppVelronoResultBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private String info;
    private String data;

    public AppVelronoResultBean() {
        super();
    }

    public AppVelronoResultBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public AppVelronoResultBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public AppVelronoResultBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        status = json.optInt("status");
        info = optString(json, "info");
        data = optString(json, "data");
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
