package com.velrono.android.basicarc.model.bean;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.VelronoLog;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the beans that read themselves from an org.json object: the (String) and (JSONObject)
 * constructors hand the object to initFromJsonObject.
 */
@SuppressWarnings("unchecked")
public abstract class JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String TAG = "JsonDataObject";

    public JsonDataObject() {
    }

    public JsonDataObject(String jsonString) throws HttpException {
        if (jsonString == null) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
        try {
            initFromJsonObject(new JSONObject(jsonString));
        } catch (JSONException e) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }

    public JsonDataObject(JSONObject jsonObject) throws HttpException {
        initFromJsonObject(jsonObject);
    }

    public abstract JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException;

    /** The text under key, or null when the key is absent or null. */
    public static String optString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    /** A flag that the server may send as true/false, 1/0 or "1"/"0"; false when absent. */
    public static boolean optBool(JSONObject json, String key) {
        if (json == null) {
            return false;
        }
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    /** The strings of an array, or null for no array. */
    public static List<String> optStringList(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** Reads an org.json value (object, array or scalar) into the given type through Gson. */
    public static <T> T gsonValue(Object value, Type type) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof String && type == String.class) {
            return (T) value;
        }
        return GsonUtils.fromJson(value instanceof String ? JSONObject.quote((String) value) : value.toString(), type);
    }

    /** The scalar the parser stands on as text; null for a JSON null; the JSON text of an object or array. */
    public static String readText(JsonParser jp) throws IOException {
        return StreamParserUtil.getValueAsString(jp, null);
    }

    /** A boolean that the server may send as true/false, 1/0 or "1"/"0". */
    public static boolean readBoolean(JsonParser jp) throws IOException {
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE) {
            return jp.getBooleanValue();
        }
        if (token == JsonToken.VALUE_NUMBER_INT) {
            return jp.getIntValue() != 0;
        }
        String text = jp.getValueAsString();
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    /** Stores a server answer as text in the app's private files under the given name. */
    public static void save2File(Context context, String content, String fileName) {
        if (context == null || content == null || fileName == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(context.getFilesDir(), fileName));
            out.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
            VelronoLog.e(TAG, "save2File " + fileName + " failed: " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Reads back what save2File stored; null when there is nothing. */
    public static String readFromFile(Context context, String fileName) {
        if (context == null || fileName == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toString("UTF-8");
        } catch (Exception e) {
            VelronoLog.e(TAG, "readFromFile " + fileName + " failed: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
