package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** A shop the user went to: its name, link and time. */
public class JumpRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("shop_name")
    private String shopName;
    private String link;
    private String time;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static ArrayList<JumpRecordBean> extractFromJsonArray(JSONArray array) {
        ArrayList<JumpRecordBean> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            JumpRecordBean bean = new JumpRecordBean();
            bean.shopId = JsonDataObject.optString(json, "shop_id");
            bean.shopName = JsonDataObject.optString(json, "shop_name");
            bean.link = JsonDataObject.optString(json, "link");
            bean.time = JsonDataObject.optString(json, "time");
            list.add(bean);
        }
        return list;
    }
}
