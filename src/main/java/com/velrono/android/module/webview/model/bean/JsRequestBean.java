package com.velrono.android.module.webview.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.FLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request that a page sends through the JS bridge: {"action", "data", "cb", "cd"}.
 */
public class JsRequestBean {

    private String action;
    private String data;
    private String cb;
    private String cd;

    public JsRequestBean() {
    }

    public JsRequestBean(String json) throws HttpException {
        try {
            JSONObject object = new JSONObject(json);
            action = object.optString("action");
            Object d = object.opt("data");
            data = d == null || d == JSONObject.NULL ? null : d.toString();
            cb = object.optString("cb");
            cd = object.optString("cd");
        } catch (JSONException | NullPointerException e) {
            throw new FLException("js bridge request: " + e.getMessage());
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }
}
