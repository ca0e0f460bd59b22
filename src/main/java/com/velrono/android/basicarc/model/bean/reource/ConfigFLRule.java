package com.velrono.android.basicarc.model.bean.reource;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;

/** The velrono rule page: its url and title. */
public class ConfigFLRule implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String title;

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static ConfigFLRule streamParse(JsonParser jp) throws Exception {
        ConfigFLRule obj = new ConfigFLRule();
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
            if ("url".equals(field)) {
                obj.url = JsonDataObject.readText(jp);
            } else if ("title".equals(field)) {
                obj.title = JsonDataObject.readText(jp);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
