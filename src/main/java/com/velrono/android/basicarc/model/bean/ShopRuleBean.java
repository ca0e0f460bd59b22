package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import org.json.JSONObject;

/** A rule of a shop's pages: a url matching current (and target) runs js. */
public class ShopRuleBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String current;
    private String target;
    private String js;

    public ShopRuleBean() {
        super();
    }

    public ShopRuleBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public ShopRuleBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public ShopRuleBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        current = optString(json, "current");
        target = optString(json, "target");
        js = optString(json, "js");
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static ShopRuleBean streamParse(JsonParser jp) throws Exception {
        ShopRuleBean obj = new ShopRuleBean();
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
            if ("current".equals(field)) {
                obj.current = JsonDataObject.readText(jp);
            } else if ("target".equals(field)) {
                obj.target = JsonDataObject.readText(jp);
            } else if ("js".equals(field)) {
                obj.js = JsonDataObject.readText(jp);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public boolean hasMatched(String url) {
        if (url == null || TextUtils.isEmpty(current)) {
            return false;
        }
        try {
            return java.util.regex.Pattern.compile(current).matcher(url).find();
        } catch (Exception e) {
            return false;
        }
    }
}
