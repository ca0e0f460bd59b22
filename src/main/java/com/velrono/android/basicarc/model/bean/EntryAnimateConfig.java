package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import org.json.JSONObject;

public class EntryAnimateConfig extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private int duration;
    private int repeat;

    public EntryAnimateConfig() {
        super();
    }

    public EntryAnimateConfig(String jsonString) throws HttpException {
        super(jsonString);
    }

    public EntryAnimateConfig(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public EntryAnimateConfig initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        type = optString(json, "type");
        duration = json.optInt("duration");
        repeat = json.optInt("repeat");
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static EntryAnimateConfig streamParseEntryAnimateConfig(JsonParser jp) throws Exception {
        EntryAnimateConfig obj = new EntryAnimateConfig();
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
            if ("type".equals(field)) {
                obj.type = JsonDataObject.readText(jp);
            } else if ("duration".equals(field)) {
                obj.duration = jp.getValueAsInt();
            } else if ("repeat".equals(field)) {
                obj.repeat = jp.getValueAsInt();
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }
}
