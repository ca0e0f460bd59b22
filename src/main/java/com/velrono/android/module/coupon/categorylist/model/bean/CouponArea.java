/*
 * Models one area of a coupon category, read from a JSON object: its name, image type, column
 * count, type string, background image and the coupon items it holds. The two JSON constructors
 * hand their input to the base class, and initFromJsonObject here fills every field and returns
 * this, or returns null for a null object. The no-argument constructor leaves all fields unset, so
 * getters return null or zero until the setters or parsing fill them.
 */
package com.velrono.android.module.coupon.categorylist.model.bean;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponArea extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = -1601687039477349402L;
    private String name;
    private int imgType;
    private int column;
    private String type;
    private ImageBean bgImg;
    private List<CouponItem> list;

    public CouponArea() {}

    public CouponArea(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public CouponArea(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return null;
        }

        // Missing keys do not fail here. optString gives an empty string and optInt gives 0, so an
        // absent column or imgType reads as 0.
        name = json.optString("name");
        imgType = json.optInt("imgType");
        column = json.optInt("column");
        // An ImageBean is created even when bgImg is missing; in that case it is handed null from
        // optJSONObject.
        bgImg = new ImageBean(json.optJSONObject("bgImg"));
        type = json.optString("type");
        list = parserList(json.optJSONArray("list"));

        return this;
    }

    /**
     * Returns a new list built from the array, and an absent or empty array gives an empty list.
     * Entries that are not JSON objects are skipped, so [{...}, 5, {...}] yields two items. An
     * HttpException from building any CouponItem propagates and ends parsing of the whole area.
     */
    private List<CouponItem> parserList(JSONArray jsonArray) throws HttpException {
        List<CouponItem> list = new ArrayList<CouponItem>();
        if (jsonArray != null) {
            final int count = jsonArray.length();
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    if (json != null) {
                        list.add(new CouponItem(json));
                    }
                }
            }
        }

        return list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CouponItem> getList() {
        return list;
    }

    public void setList(List<CouponItem> list) {
        this.list = list;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public ImageBean getBgImg() {
        return bgImg;
    }

    public void setBgImg(ImageBean bgImg) {
        this.bgImg = bgImg;
    }

    @Override
    public String toString() {
        return "CouponArea [name=" + name + ", imgType=" + imgType + ", column=" + column
                + ", type=" + type + ", bgImg=" + bgImg + ", list=" + list + "]";
    }
}
