package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import org.json.JSONObject;

/** The common action object {"type":2,"link":"ifanli://..."}: what a click does. */
public class SuperfanActionBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String link;

    public SuperfanActionBean() {
        super();
    }

    public SuperfanActionBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public SuperfanActionBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public SuperfanActionBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        type = json.optInt("type");
        link = optString(json, "link");
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static SuperfanActionBean streamParseSuperfanActionBean(JsonParser jp) throws Exception {
        SuperfanActionBean obj = new SuperfanActionBean();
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
                obj.type = jp.getValueAsInt();
            } else if ("link".equals(field)) {
                obj.link = JsonDataObject.readText(jp);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(Integer type) {
        this.type = type == null ? 0 : type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuperfanActionBean)) {
            return false;
        }
        SuperfanActionBean other = (SuperfanActionBean) o;
        return type == other.type && (link == null ? other.link == null : link.equals(other.link));
    }

    @Override
    public int hashCode() {
        return 31 * type + (link == null ? 0 : link.hashCode());
    }
}
