/*
 * A Gson-mapped bean for a titled list of hot words with a title colour and an update time. The
 * @SerializedName keys "title", "list", "color" and "update_time" fix the JSON format. Renaming a
 * field is harmless, but changing an annotation changes which key is read.
 */
package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponHotWordBean implements Serializable {

    private static final long serialVersionUID = 5673744331309867684L;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("list")
    private List<CouponHotWordsElement> mHotWords;
    @SerializedName("color")
    private String mTitleTextColor;
    /**
     * A long; if "update_time" is absent, Gson leaves it at 0.
     */
    @SerializedName("update_time")
    private long mUpdateTime;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public List<CouponHotWordsElement> getHotWords() {
        return mHotWords;
    }

    public void setHotWords(List<CouponHotWordsElement> hotWords) {
        mHotWords = hotWords;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    public String getTitleTextColor() {
        return mTitleTextColor;
    }

    public void setTitleTextColor(String titleTextColor) {
        mTitleTextColor = titleTextColor;
    }
}
