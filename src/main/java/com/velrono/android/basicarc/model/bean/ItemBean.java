package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** A product of the Taobao visit history. */
public class ItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pid;
    private String title;
    private String pic;
    private String price;
    private String url;
    private int type;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static ArrayList<ItemBean> extractFromJsonArray(JSONArray array, int type) {
        ArrayList<ItemBean> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            ItemBean item = new ItemBean();
            item.pid = JsonDataObject.optString(json, "pid");
            item.title = JsonDataObject.optString(json, "title");
            item.pic = JsonDataObject.optString(json, "pic");
            item.price = JsonDataObject.optString(json, "price");
            item.url = JsonDataObject.optString(json, "url");
            item.type = type;
            list.add(item);
        }
        return list;
    }
}
