/*
 * Holds one activity topic: id, title, subtitle, detail and home banners, jump action, time
 * settings, corner tag image, type, countdown type and ad callbacks. initFromJsonObject fills it
 * from an org.json object. It builds the nested ImageBean, SuperfanActionBean and TimeInfoBean
 * objects only for keys that hold objects, and turns the callbacks value into AdCallBacks with
 * Gson. isExpired is never set from JSON here and changes only through setExpired.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.ad.model.bean.AdCallBacks;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 超级粉单一活动专题数据
 *
 */
public class SfActivityDetailBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;
    // 活动id
    private int id;
    // 活动标题
    private String title;
    // 活动副标题
    private String subTitle;
    // 详情banner
    private ImageBean itemImage;
    // 首页banner
    private ImageBean itemSmallerImage;
    // 跳转到活动的action
    private SuperfanActionBean action;
    // 活动有效时间配置
    private TimeInfoBean timeInfo;
    // 活动角标
    private ImageBean tagImg;
    // 活动是否过期
    private boolean isExpired;
    /**
     * Read with optInt, so a missing value gives 0, as it does for countdownType.
     */
    private int type;
    private int countdownType;// 倒计时类型
    private AdCallBacks callbacks;

    public SfActivityDetailBean() {
        super();
    }

    public SfActivityDetailBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public SfActivityDetailBean(JSONObject jsonObj) throws HttpException {
        super(jsonObj);
    }

    /**
     * Returns null and sets nothing for a null object; otherwise it returns this. Missing numbers
     * become 0 through optInt, and missing strings become empty through optString. A nested object
     * whose key is absent or not an object leaves its field unchanged, which is null on a fresh
     * bean.
     */
    @Override
    public SfActivityDetailBean initFromJsonObject(JSONObject jsonObj)
            throws HttpException {
        if (jsonObj == null) {
            return null;
        }
        id = jsonObj.optInt("id");
        title = jsonObj.optString("title");
        subTitle = jsonObj.optString("subTitle");
        JSONObject imageJson = jsonObj.optJSONObject("itemImage");
        if (imageJson != null) {
            itemImage = new ImageBean(imageJson);
        }
        JSONObject smallerImageJson = jsonObj.optJSONObject("itemSmallerImage");
        if (smallerImageJson != null) {
            itemSmallerImage = new ImageBean(smallerImageJson);
        }
        JSONObject actionJson = jsonObj.optJSONObject("action");
        if (actionJson != null) {
            action = new SuperfanActionBean(actionJson);
        }
        JSONObject timeJson = jsonObj.optJSONObject("timeInfo");
        if (timeJson != null) {
            timeInfo = new TimeInfoBean(timeJson);
        }

        JSONObject tagJson = jsonObj.optJSONObject("tagImg");
        if (tagJson != null) {
            tagImg = new ImageBean(tagJson);
        }
        type = jsonObj.optInt("type");
        countdownType = jsonObj.optInt("countdownType");
        // optString returns the value's JSON text even when the value is an object, so Gson can
        // parse it. A missing or empty value leaves callbacks unchanged.
        final String cal = jsonObj.optString("callbacks");
        if (!TextUtils.isEmpty(cal)) {
            callbacks = GsonUtils.fromJson(cal, AdCallBacks.class);
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ImageBean getItemImage() {
        return itemImage;
    }

    public void setItemImage(ImageBean itemImage) {
        this.itemImage = itemImage;
    }

    public ImageBean getItemSmallerImage() {
        return itemSmallerImage;
    }

    public void setItemSmallerImage(ImageBean itemSmallerImage) {
        this.itemSmallerImage = itemSmallerImage;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public TimeInfoBean getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfoBean timeInfo) {
        this.timeInfo = timeInfo;
    }

    public ImageBean getTagImg() {
        return tagImg;
    }

    public void setTagImg(ImageBean tagImg) {
        this.tagImg = tagImg;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCountdownType() {
        return countdownType;
    }

    public void setCountdownType(int countdownType) {
        this.countdownType = countdownType;
    }

    public AdCallBacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(AdCallBacks callbacks) {
        this.callbacks = callbacks;
    }

}
