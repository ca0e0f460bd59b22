package com.velrono.android.basicarc.model.bean.reource;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import java.util.List;

/** Which hosts may use the favourite function from web pages. */
public class ConfigFav implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("white_list")
    private List<String> whiteList;

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static ConfigFav streamParse(JsonParser jp) throws Exception {
        ConfigFav obj = new ConfigFav();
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
            if ("white_list".equals(field)) {
                obj.whiteList = GsonUtils.fromJson(StreamParserUtil.getValueAsString(jp, null), new TypeToken<List<String>>() {}.getType());
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public List<String> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(List<String> whiteList) {
        this.whiteList = whiteList;
    }
}
