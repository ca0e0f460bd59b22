/*
 * Models a single coupon entry read from JSON: an id, a name, a main image and an action
 * descriptor. Unlike the area and category models, its initFromJsonObject declares its own type as
 * the return type. It builds the nested image and action objects only when their JSON objects are
 * present, so getMainImg and getAction can return null after parsing. With a null object it
 * returns null and changes nothing.
 */
package com.velrono.android.module.coupon.categorylist.model.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.SuperfanBrandDetailActivityPosition;
import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;

import org.json.JSONObject;

public class CouponItem extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = -1614886824887318468L;
    
    private String id;
    private String name;
    private SuperfanBrandDetailActivityPosition.MainImage mainImg;
    private SuperfanActionBean action;

    public CouponItem() {}

    public CouponItem(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public CouponItem(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public CouponItem initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return null;
        }

        id = json.optString("id");
        name = json.optString("name");
        
        JSONObject tmpObject = json.optJSONObject("mainImg");
        // mainImg stays null when the key is missing or its value is not an object, so callers
        // must check for null before using it.
        if (tmpObject != null) {
            mainImg = new SuperfanBrandDetailActivityPosition.MainImage(tmpObject);
        }
        
        // The same local is reused for the action object. The null check leaves action unset
        // rather than building a SuperfanActionBean from nothing.
        tmpObject = json.optJSONObject("action");
        if (tmpObject != null) {
            action = new SuperfanActionBean(tmpObject);
        }
        
        return this;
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

    public SuperfanBrandDetailActivityPosition.MainImage getMainImg() {
        return mainImg;
    }

    public void setMainImg(SuperfanBrandDetailActivityPosition.MainImage mainImg) {
        this.mainImg = mainImg;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "CouponItem [id=" + id + ", name=" + name + ", mainImg=" + mainImg + ", action="
                + action + "]";
    }

}
