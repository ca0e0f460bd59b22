package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.google.gson.annotations.SerializedName;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** One row of the "more" and user-centre lists; sub_entry_list holds the rows of a group. */
public class Entry extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    @SerializedName("sub_title")
    private String subTitle;
    private String pic;
    private String url;
    @SerializedName("info_url")
    private String infoUrl;
    @SerializedName("info_text")
    private String infoText;
    @SerializedName("tip_title")
    private String tipTitle;
    @SerializedName("tip_content")
    private String tipContent;
    @SerializedName("tip_button")
    private String tipButton;
    @SerializedName("last_visit_time_type")
    private String lastVisitTimeType;
    @SerializedName("sub_entry_list")
    private List<Entry> subEntryList;

    public Entry() {
        super();
    }

    public Entry(String jsonString) throws HttpException {
        super(jsonString);
    }

    public Entry(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public Entry initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        id = json.optInt("id");
        name = optString(json, "name");
        subTitle = optString(json, "sub_title");
        pic = optString(json, "pic");
        url = optString(json, "url");
        infoUrl = optString(json, "info_url");
        infoText = optString(json, "info_text");
        tipTitle = optString(json, "tip_title");
        tipContent = optString(json, "tip_content");
        tipButton = optString(json, "tip_button");
        lastVisitTimeType = optString(json, "last_visit_time_type");
        JSONArray subEntryListArray = json.optJSONArray("sub_entry_list");
        if (subEntryListArray != null) {
            subEntryList = new ArrayList<>();
            for (int i = 0; i < subEntryListArray.length(); i++) {
                JSONObject item = subEntryListArray.optJSONObject(i);
                if (item != null) {
                    subEntryList.add(new Entry(item));
                }
            }
        }
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static Entry streamParseEntry(JsonParser jp) throws Exception {
        Entry obj = new Entry();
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
            if ("id".equals(field)) {
                obj.id = jp.getValueAsInt();
            } else if ("name".equals(field)) {
                obj.name = JsonDataObject.readText(jp);
            } else if ("sub_title".equals(field)) {
                obj.subTitle = JsonDataObject.readText(jp);
            } else if ("pic".equals(field)) {
                obj.pic = JsonDataObject.readText(jp);
            } else if ("url".equals(field)) {
                obj.url = JsonDataObject.readText(jp);
            } else if ("info_url".equals(field)) {
                obj.infoUrl = JsonDataObject.readText(jp);
            } else if ("info_text".equals(field)) {
                obj.infoText = JsonDataObject.readText(jp);
            } else if ("tip_title".equals(field)) {
                obj.tipTitle = JsonDataObject.readText(jp);
            } else if ("tip_content".equals(field)) {
                obj.tipContent = JsonDataObject.readText(jp);
            } else if ("tip_button".equals(field)) {
                obj.tipButton = JsonDataObject.readText(jp);
            } else if ("last_visit_time_type".equals(field)) {
                obj.lastVisitTimeType = JsonDataObject.readText(jp);
            } else if ("sub_entry_list".equals(field)) {
                obj.subEntryList = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        obj.subEntryList.add(Entry.streamParseEntry(jp));
                    }
                } else {
                    jp.skipChildren();
                }
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public String getTipButton() {
        return tipButton;
    }

    public void setTipButton(String tipButton) {
        this.tipButton = tipButton;
    }

    public String getLastVisitTimeType() {
        return lastVisitTimeType;
    }

    public void setLastVisitTimeType(String lastVisitTimeType) {
        this.lastVisitTimeType = lastVisitTimeType;
    }

    public List<Entry> getSubEntryList() {
        return subEntryList;
    }

    public void setSubEntryList(List<Entry> subEntryList) {
        this.subEntryList = subEntryList;
    }
}
