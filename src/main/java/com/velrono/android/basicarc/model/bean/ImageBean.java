package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import org.json.JSONObject;

/** An image {"url","w","h"} with an optional low-definition copy {"urlLD","widthLD","heightLD"} and an md5. */
public class ImageBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private int w;
    private int h;
    private String urlLD;
    private int widthLD;
    private int heightLD;
    private String md5;

    public ImageBean() {
        super();
    }

    public ImageBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public ImageBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public ImageBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        url = optString(json, "url");
        w = json.optInt("w");
        h = json.optInt("h");
        urlLD = optString(json, "urlLD");
        widthLD = json.optInt("widthLD");
        heightLD = json.optInt("heightLD");
        md5 = optString(json, "md5");
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static ImageBean streamParseImageBean(JsonParser jp) throws Exception {
        ImageBean obj = new ImageBean();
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
            } else if ("w".equals(field)) {
                obj.w = jp.getValueAsInt();
            } else if ("h".equals(field)) {
                obj.h = jp.getValueAsInt();
            } else if ("urlLD".equals(field)) {
                obj.urlLD = JsonDataObject.readText(jp);
            } else if ("widthLD".equals(field)) {
                obj.widthLD = jp.getValueAsInt();
            } else if ("heightLD".equals(field)) {
                obj.heightLD = jp.getValueAsInt();
            } else if ("md5".equals(field)) {
                obj.md5 = JsonDataObject.readText(jp);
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

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public String getUrlLD() {
        return urlLD;
    }

    public void setUrlLD(String urlLD) {
        this.urlLD = urlLD;
    }

    public int getWidthLD() {
        return widthLD;
    }

    public int getHeightLD() {
        return heightLD;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setW(String w) {
        this.w = parseSize(w);
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(String h) {
        this.h = parseSize(h);
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setWidthLD(String widthLD) {
        this.widthLD = parseSize(widthLD);
    }

    public void setHeightLD(String heightLD) {
        this.heightLD = parseSize(heightLD);
    }

    private static int parseSize(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
