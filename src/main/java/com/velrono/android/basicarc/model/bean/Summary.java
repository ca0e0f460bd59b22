package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import org.json.JSONObject;

public class Summary extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String homepage_style;

    public Summary() {
        super();
    }

    public Summary(String jsonString) throws HttpException {
        super(jsonString);
    }

    public Summary(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public Summary initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        homepage_style = optString(json, "homepage_style");
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static Summary streamParseSummary(JsonParser jp) throws Exception {
        Summary obj = new Summary();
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
            if ("homepage_style".equals(field)) {
                obj.homepage_style = JsonDataObject.readText(jp);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public String getHomepageStyle() {
        return homepage_style;
    }

    public void setHomepageStyle(String homepage_style) {
        this.homepage_style = homepage_style;
    }
}
