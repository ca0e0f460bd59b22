package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import org.json.JSONObject;

/** A title of an entry: its text and colour. */
public class EntryTitleBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;
    private String color;

    public EntryTitleBean() {
        super();
    }

    public EntryTitleBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public EntryTitleBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public EntryTitleBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        text = optString(json, "text");
        color = optString(json, "color");
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static EntryTitleBean streamParseEntryTitleBean(JsonParser jp) throws Exception {
        EntryTitleBean obj = new EntryTitleBean();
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
            if ("text".equals(field)) {
                obj.text = JsonDataObject.readText(jp);
            } else if ("color".equals(field)) {
                obj.color = JsonDataObject.readText(jp);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
