package com.velrono.android.basicarc.network.http;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The answer to a FLHttpClient request.
 */
public class Response {

    private final byte[] mBody;
    private final int mStatusCode;

    public Response(ResponseWrapper wrapper) {
        if (wrapper == null) {
            mBody = null;
            mStatusCode = -1;
        } else {
            byte[] body = wrapper.getContentBytes();
            if ((body == null || body.length == 0) && wrapper.getmExtra() != null) {
                body = NetworkUtils.toUtf8(wrapper.getmExtra());
            }
            mBody = body;
            mStatusCode = wrapper.getStatusCode();
        }
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String asString() {
        if (mBody == null) {
            return null;
        }
        try {
            return new String(mBody, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return new String(mBody);
        }
    }

    public JSONObject asJSONObject() throws ResponseException {
        return asJSONObject(asString());
    }

    /**
     * The text as a JSON object; a leading byte-order mark or stray character before the object
     * is skipped.
     */
    public static JSONObject asJSONObject(String text) throws ResponseException {
        if (text == null) {
            throw new ResponseException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
        String json = text.trim();
        int start = json.indexOf('{');
        if (start > 0) {
            json = json.substring(start);
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new ResponseException(e.getMessage() + ":" + text, e, 50002);
        }
    }

    public VelronoMsg asPassportMsg() throws ResponseException {
        try {
            return new VelronoMsg(asJSONObject());
        } catch (JSONException e) {
            throw new ResponseException(e.getMessage(), e, 50002);
        }
    }

    public InputStream asBufferStream() {
        return new ByteArrayInputStream(mBody == null ? new byte[0] : mBody);
    }
}
