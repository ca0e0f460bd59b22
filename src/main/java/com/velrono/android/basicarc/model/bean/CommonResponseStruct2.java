package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The server's envelope {"status":1,"info":"...","data":...}. status 1 is success; data is kept
 * as text (object or array JSON, or the plain string).
 */
public class CommonResponseStruct2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;
    private String info;
    private String data;
    private String url;

    public CommonResponseStruct2(String body) throws HttpException {
        this(body, null);
    }

    public CommonResponseStruct2(String body, String url) throws HttpException {
        this.url = url;
        if (body == null) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
        try {
            JSONObject json = new JSONObject(body);
            status = json.optString("status");
            info = json.optString("info");
            Object value = json.opt("data");
            data = (value == null || value == JSONObject.NULL) ? "" : value.toString();
        } catch (JSONException e) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }

    public boolean isSuccessful() {
        return "1".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }
}
