package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** The layout of a list of entries: its size, background and the frames of its entries. */
public class EntryLayoutConfig extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String size;
    private String bg_color;
    private List<EntryLayoutBean> list;

    public EntryLayoutConfig() {
        super();
    }

    public EntryLayoutConfig(String jsonString) throws HttpException {
        super(jsonString);
    }

    public EntryLayoutConfig(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public EntryLayoutConfig initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        id = json.optInt("id");
        name = optString(json, "name");
        size = optString(json, "size");
        bg_color = optString(json, "bg_color");
        JSONArray listArray = json.optJSONArray("list");
        if (listArray != null) {
            list = new ArrayList<>();
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject item = listArray.optJSONObject(i);
                if (item != null) {
                    list.add(new EntryLayoutBean(item));
                }
            }
        }
        return this;
    }

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static EntryLayoutConfig streamParseEntryLayoutConfig(JsonParser jp) throws Exception {
        EntryLayoutConfig obj = new EntryLayoutConfig();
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
            } else if ("size".equals(field)) {
                obj.size = JsonDataObject.readText(jp);
            } else if ("bg_color".equals(field)) {
                obj.bg_color = JsonDataObject.readText(jp);
            } else if ("list".equals(field)) {
                obj.list = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        obj.list.add(EntryLayoutBean.streamParseEntryLayoutBean(jp));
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public List<EntryLayoutBean> getList() {
        return list;
    }

    public void setList(List<EntryLayoutBean> list) {
        this.list = list;
    }
}
