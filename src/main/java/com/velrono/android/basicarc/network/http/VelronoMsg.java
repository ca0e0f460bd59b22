package com.velrono.android.basicarc.network.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reader of the passport envelope {"status":1,"info":"...","data":...}.
 */
public class VelronoMsg {

    /** data is an object (the default) */
    public static final int TYPE_OBJECT = 1;
    /** data is an object, the union-login answer */
    public static final int TYPE_UNION = 2;
    /** data is a plain string */
    public static final int TYPE_STRING = 3;

    public int statuscode;
    public String msg;
    /** data, when it is an object */
    public JSONObject content;
    /** data as text */
    public String data;
    /** data as text, when the status is a failure */
    public String errorData;

    public VelronoMsg(JSONObject json) throws JSONException {
        this(json, TYPE_OBJECT);
    }

    public VelronoMsg(JSONObject json, int type) throws JSONException {
        if (json == null) {
            throw new JSONException("no content");
        }
        statuscode = json.optInt("status");
        msg = json.optString("info");
        Object value = json.opt("data");
        if (value != null && value != JSONObject.NULL) {
            data = value.toString();
            if (value instanceof JSONObject) {
                content = (JSONObject) value;
            } else if (type != TYPE_STRING && data.trim().startsWith("{")) {
                content = new JSONObject(data);
            }
        }
        if (statuscode != 1) {
            errorData = data;
        }
    }
}
