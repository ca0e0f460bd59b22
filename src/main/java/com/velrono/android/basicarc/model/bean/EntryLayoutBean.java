package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import org.json.JSONObject;

/** Where one entry sits: its id and its frame "x,y,w,h". */
public class EntryLayoutBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String frame;
    private String type;

    public EntryLayoutBean() {
        super();
    }

    public EntryLayoutBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public EntryLayoutBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public EntryLayoutBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        id = json.optInt("id");
        frame = optString(json, "frame");
        type = optString(json, "type");
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static EntryLayoutBean streamParseEntryLayoutBean(JsonParser jp) throws Exception {
        EntryLayoutBean obj = new EntryLayoutBean();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return obj;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String field = jp.getCurrentName();
            jp.nextToken();
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                continue;
            }
            if ("id".equals(field)) {
                obj.id = jp.getValueAsInt();
            } else if ("frame".equals(field)) {
                obj.frame = JsonDataObject.readText(jp);
            } else if ("type".equals(field)) {
                obj.type = JsonDataObject.readText(jp);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** "x,y,w,h" as four floats; null when the text does not hold four numbers. */
    public static float[] getFloatQuadruple(String frame) {
        if (TextUtils.isEmpty(frame)) {
            return null;
        }
        String[] parts = frame.replace("{", "").replace("}", "").split(",");
        if (parts.length != 4) {
            return null;
        }
        float[] result = new float[4];
        try {
            for (int i = 0; i < 4; i++) {
                result[i] = Float.parseFloat(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return result;
    }
}
