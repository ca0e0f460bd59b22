package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

/** The answer to an order recheck: status, info and the data text. */
public class CheckResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private String info;
    private String data;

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

    public static CheckResultBean extractFromJsonStr(String body) throws HttpException {
        if (TextUtils.isEmpty(body)) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
        try {
            JSONObject json = new JSONObject(body);
            CheckResultBean bean = new CheckResultBean();
            bean.status = json.optInt("status");
            bean.info = json.optString("info");
            Object data = json.opt("data");
            bean.data = data == null || data == JSONObject.NULL ? "" : data.toString();
            return bean;
        } catch (JSONException e) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }
}
