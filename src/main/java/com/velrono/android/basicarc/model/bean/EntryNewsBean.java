package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import org.json.JSONObject;

/** The news badge of an entry: the server's info_url answers with the badge text (SuperInfoBean). */
public class EntryNewsBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int options;
    private String info_text;
    private String info_url;
    private int info_type;
    private String last_visit_time_type;

    public EntryNewsBean() {
        super();
    }

    public EntryNewsBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public EntryNewsBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public EntryNewsBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        options = json.optInt("options");
        info_text = optString(json, "info_text");
        info_url = optString(json, "info_url");
        info_type = json.optInt("info_type");
        last_visit_time_type = optString(json, "last_visit_time_type");
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static EntryNewsBean streamParseEntryNewsBean(JsonParser jp) throws Exception {
        EntryNewsBean obj = new EntryNewsBean();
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
            if ("options".equals(field)) {
                obj.options = jp.getValueAsInt();
            } else if ("info_text".equals(field)) {
                obj.info_text = JsonDataObject.readText(jp);
            } else if ("info_url".equals(field)) {
                obj.info_url = JsonDataObject.readText(jp);
            } else if ("info_type".equals(field)) {
                obj.info_type = jp.getValueAsInt();
            } else if ("last_visit_time_type".equals(field)) {
                obj.last_visit_time_type = JsonDataObject.readText(jp);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public String getInfo_text() {
        return info_text;
    }

    public void setInfo_text(String info_text) {
        this.info_text = info_text;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public int getInfo_type() {
        return info_type;
    }

    public void setInfo_type(int info_type) {
        this.info_type = info_type;
    }

    public String getLast_visit_time_type() {
        return last_visit_time_type;
    }

    public void setLast_visit_time_type(String last_visit_time_type) {
        this.last_visit_time_type = last_visit_time_type;
    }
}
