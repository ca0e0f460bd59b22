package com.velrono.android.module.webview.model.bean;

import com.velrono.android.basicarc.network.http.FLException;
import com.velrono.android.basicarc.network.http.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values that a page hands back by function name: {"pageUUID": "...", ...}.
 */
public class JsCallbackBean {

    private final JSONObject mData;

    public JsCallbackBean(String json) throws HttpException {
        try {
            mData = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            throw new FLException("js callback: " + e.getMessage());
        }
    }

    public String getDataByFunctionName(String functionName) {
        Object value = mData.opt(functionName);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }
}
