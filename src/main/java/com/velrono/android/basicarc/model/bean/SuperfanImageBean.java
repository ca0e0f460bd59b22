/*
 * Holds image URLs and sizes in high- and low-resolution forms. It is built only by the static
 * factories from org.json data and does not extend `JsonDataObject`. The high-resolution values
 * come from the keys "url", "w" and "h", and the low-resolution ones from "urlLD", "widthLD" and
 * "heightLD", with sizes kept as strings. Neither factory sets `imageClickUrl`; only its setter
 * does.
 */
package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuperfanImageBean implements Serializable {
    private static final long serialVersionUID = -1573058482168555843L;

    /**
     * `url`, `w` and `h` hold the high-resolution values behind the HD getters and setters.
     */
    private String url;
    private String urlLD;
    private String imageClickUrl;

    private String w;
    private String widthLD;
    private String h;
    private String heightLD;

    /**
     * A null array yields null, and an empty array yields an empty list.
     */
    public static List<SuperfanImageBean> getImageBeanList(JSONArray jArray) {
        if (jArray == null) {
            return null;
        }

        List<SuperfanImageBean> beanList = new ArrayList<SuperfanImageBean>();
        JSONObject jObject;
        SuperfanImageBean imageBean;
        for (int i = 0; i < jArray.length(); i++) {
            imageBean = new SuperfanImageBean();
            jObject = jArray.optJSONObject(i);
            // Elements that are not JSON objects are skipped, so the list can be shorter than the
            // array.
            if (jObject != null) {
                imageBean.setImageUrlHD(jObject.optString("url"));
                imageBean.setImageUrlLD(jObject.optString("urlLD"));
                imageBean.setImageHeightHD(jObject.optString("h"));
                imageBean.setImageHeightLD(jObject.optString("heightLD"));
                imageBean.setImageWidthHD(jObject.optString("w"));
                imageBean.setImageWidthLD(jObject.optString("widthLD"));

                beanList.add(imageBean);
            }
        }
        return beanList;
    }

    /**
     * Uses the same key mapping as `getImageBeanList` for a single object; a null object yields
     * null, and missing keys become "" through `optString`.
     */
    public static SuperfanImageBean parse(JSONObject jObject) {
        if (jObject == null) {
            return null;
        }

        SuperfanImageBean imageBean = new SuperfanImageBean();
        imageBean.setImageUrlHD(jObject.optString("url"));
        imageBean.setImageUrlLD(jObject.optString("urlLD"));
        imageBean.setImageHeightHD(jObject.optString("h"));
        imageBean.setImageHeightLD(jObject.optString("heightLD"));
        imageBean.setImageWidthHD(jObject.optString("w"));
        imageBean.setImageWidthLD(jObject.optString("widthLD"));

        return imageBean;
    }

    public String getImageUrlHD() {
        return url;
    }

    public void setImageUrlHD(String url) {
        this.url = url;
    }

    public String getImageUrlLD() {
        return urlLD;
    }

    public void setImageUrlLD(String urlLD) {
        this.urlLD = urlLD;
    }

    public String getImageClickUrl() {
        return imageClickUrl;
    }

    public void setImageClickUrl(String imageClickUrl) {
        this.imageClickUrl = imageClickUrl;
    }

    public String getImageWidthHD() {
        return w;
    }

    public void setImageWidthHD(String w) {
        this.w = w;
    }

    public String getImageWidthLD() {
        return widthLD;
    }

    public void setImageWidthLD(String widthLD) {
        this.widthLD = widthLD;
    }

    public String getImageHeightHD() {
        return h;
    }

    public void setImageHeightHD(String h) {
        this.h = h;
    }

    public String getImageHeightLD() {
        return heightLD;
    }

    public void setImageHeightLD(String heightLD) {
        this.heightLD = heightLD;
    }
}
