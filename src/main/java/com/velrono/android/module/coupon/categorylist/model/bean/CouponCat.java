/*
 * Models one coupon category read from JSON: an id, a name, a banner key and its list of coupon
 * areas. initFromJsonObject reads each field with opt accessors, so missing keys give defaults
 * rather than errors. It returns null only when the object itself is null. Parsing is nested: each
 * CouponArea built here parses its own coupon items in turn.
 */
package com.velrono.android.module.coupon.categorylist.model.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponCat extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 3739709882753308388L;
    private String id;
    private String name;
    private int bannerKey;
    private List<CouponArea> areas;

    public CouponCat() {}

    public CouponCat(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public CouponCat(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return null;
        }
        
        id = json.optString("id");
        name = json.optString("name");
        // bannerKey falls back to 0 when the key is absent or its value cannot be read as a
        // number.
        bannerKey = json.optInt("bannerKey");
        areas = parserAreas(json.optJSONArray("areas"));
        
        return this;
    }
    
    /**
     * Always returns a fresh list, so getAreas is non-null after a successful parse. Entries that
     * are not objects are skipped, so [{...}, "x"] gives one area. An HttpException raised while
     * building an area propagates to the caller.
     */
    private List<CouponArea> parserAreas(JSONArray jsonArray) throws HttpException {
        List<CouponArea> list = new ArrayList<CouponArea>();
        if (jsonArray != null) {
            final int count = jsonArray.length();
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    if (json != null) {
                        list.add(new CouponArea(json));
                    }
                }
            }
        }
        
        return list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBannerKey() {
        return bannerKey;
    }

    public void setBannerKey(int bannerKey) {
        this.bannerKey = bannerKey;
    }

    public List<CouponArea> getAreas() {
        return areas;
    }

    public void setAreas(List<CouponArea> areas) {
        this.areas = areas;
    }

    @Override
    public String toString() {
        // The banner key is printed under the label bannerid.
        return "CouponCat [id=" + id + ", name=" + name + ", bannerid=" + bannerKey + ", areas="
                + areas + "]";
    }
}
