/*
 * Top-level container for the coupon category list, read from JSON whose cats array holds the
 * categories. It sits above CouponCat, CouponArea and CouponItem in one nested parse. An
 * HttpException raised while building any nested object propagates out through initFromJsonObject.
 */
package com.velrono.android.module.coupon.categorylist.model.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponCats extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 890705065294535135L;

    private List<CouponCat> cats;

    public CouponCats() {}

    public CouponCats(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public CouponCats(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return null;
        }
        
        // A missing or empty cats array still yields an empty list, not null.
        cats = parserCats(json.optJSONArray("cats"));
        
        return this;
    }
    
    /**
     * JSON null or non-object entries are skipped, so [{...}, null, {...}] gives two categories in
     * their original order.
     */
    private List<CouponCat> parserCats(JSONArray jsonArray) throws HttpException {
        List<CouponCat> list = new ArrayList<CouponCat>();
        if (jsonArray != null) {
            final int count = jsonArray.length();
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    if (json != null) {
                        list.add(new CouponCat(json));
                    }
                }
            }
        }
        
        return list;
    }

    public List<CouponCat> getCats() {
        return cats;
    }

    public void setCats(List<CouponCat> cats) {
        this.cats = cats;
    }

    @Override
    public String toString() {
        return "Coupon [cats=" + cats + "]";
    }
}
