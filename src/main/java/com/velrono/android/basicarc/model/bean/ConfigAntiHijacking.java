package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;

/** A site whose pages are checked for hijacking: its host and the pattern of allowed urls. */
public class ConfigAntiHijacking implements Serializable {

    private static final long serialVersionUID = 1L;

    private String host;
    private String regex;
    private int type;

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static ConfigAntiHijacking streamParse(JsonParser jp) throws Exception {
        ConfigAntiHijacking obj = new ConfigAntiHijacking();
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
            if ("host".equals(field)) {
                obj.host = JsonDataObject.readText(jp);
            } else if ("regex".equals(field)) {
                obj.regex = JsonDataObject.readText(jp);
            } else if ("type".equals(field)) {
                obj.type = jp.getValueAsInt();
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
