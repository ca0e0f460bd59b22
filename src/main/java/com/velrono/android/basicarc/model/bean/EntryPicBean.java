package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import org.json.JSONObject;

/** A picture of an entry: {"pic_url","width","height"}. */
public class EntryPicBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pic_url;
    private int width;
    private int height;

    public EntryPicBean() {
        super();
    }

    public EntryPicBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public EntryPicBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public EntryPicBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        pic_url = optString(json, "pic_url");
        width = json.optInt("width");
        height = json.optInt("height");
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static EntryPicBean streamParseEntryPicBean(JsonParser jp) throws Exception {
        EntryPicBean obj = new EntryPicBean();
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
            if ("pic_url".equals(field)) {
                obj.pic_url = JsonDataObject.readText(jp);
            } else if ("width".equals(field)) {
                obj.width = jp.getValueAsInt();
            } else if ("height".equals(field)) {
                obj.height = jp.getValueAsInt();
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * withSize false reads only the url (tags and backgrounds, whose size the layout fixes);
     * true also reads width and height.
     */
    public static EntryPicBean streamParseEntryPicBean(JsonParser jp, boolean withSize) throws Exception {
        EntryPicBean bean = streamParseEntryPicBean(jp);
        if (!withSize) {
            bean.width = 0;
            bean.height = 0;
        }
        return bean;
    }
}
