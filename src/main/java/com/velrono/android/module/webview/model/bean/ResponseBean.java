package com.velrono.android.module.webview.model.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The answer to a JS bridge request: {"code", "msg", "cd", "data"}. Code 1 is success; no code set
 * is Integer.MIN_VALUE. A bean that is not enabled is not sent back.
 */
public class ResponseBean {

    private int code = Integer.MIN_VALUE;
    private String msg;
    private String cd;
    private boolean enabled = true;
    private final JSONObject data = new JSONObject();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    public void addData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Adds every field of the object to the data. */
    public void addData(JSONObject object) {
        if (object == null) {
            return;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            addData(key, object.opt(key));
        }
    }

    public JSONObject getData() {
        return data;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg == null ? "" : msg);
            json.put("cd", cd == null ? "" : cd);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
