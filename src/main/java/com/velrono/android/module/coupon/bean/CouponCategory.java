/*
 * Gson-mapped, serializable model of one coupon category tab, exposing its full name as the pager
 * title. It also carries the category's type, action, icons, selected flag and tag style. The
 * nested Icon class wraps one icon URL. Equality and hashing both cover all nine category fields,
 * so two categories decoded from identical JSON compare equal and hash alike.
 */
package com.velrono.android.module.coupon.bean;

import com.velrono.android.basicarc.model.IPagerTitle;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Instances are read-only after decoding: every field is exposed through a getter and none has a
 * setter.
 */
public class CouponCategory implements IPagerTitle, Serializable {
    private static final long serialVersionUID = -975535632906120974L;
    /**
     * Possible values of mType; getType returns the raw string unchecked, so any other value sent
     * in the JSON passes through unchanged.
     */
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_WEB = "web";
    public static final String TYPE_MAGIC = "magic";

    /**
     * category ID
     */
    @SerializedName("id")
    private int mId;

    /**
     * category full name
     */
    @SerializedName("name")
    private String mName;

    /**
     * category short name, for display
     */
    @SerializedName("short_name")
    private String mShortName;

    /**
     * category type: {@link #TYPE_NATIVE} 原生
     * {@link #TYPE_WEB} URL action
     * {@link #TYPE_MAGIC} 好券热卖 H5
     */
    @SerializedName("type")
    private String mType;

    /**
     * category action
     */
    @SerializedName("action")
    private SuperfanActionBean mAction;

    /**
     * category default icon
     */
    @SerializedName("default_icon")
    private Icon mDefaultIcon;

    /**
     * category selected icon
     */
    @SerializedName("selected_icon")
    private Icon mSelectedIcon;

    /**
     * category default selected
     */
    @SerializedName("selected")
    private int mSelected;

    /**
     * Tag style
     */
    @SerializedName("tag_style")
    private String mTagStyle;

    /**
     * The tab title is the full mName, not mShortName; returns null when the JSON has no "name"
     * key.
     */
    @Override
    public String getTitle() {
        return mName;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getShortName() {
        return mShortName;
    }

    public String getType() {
        return mType;
    }

    public SuperfanActionBean getAction() {
        return mAction;
    }

    public Icon getDefaultIcon() {
        return mDefaultIcon;
    }

    public Icon getSelectedIcon() {
        return mSelectedIcon;
    }

    /**
     * Kept as the raw int from the JSON rather than a boolean, so equals and hashCode compare the
     * exact number received.
     */
    public int getSelected() {
        return mSelected;
    }

    public String getTagStyle() {
        return mTagStyle;
    }

    /**
     * Two icons are equal exactly when their URLs are equal, treating two null URLs as equal.
     */
    public static class Icon implements Serializable {
        private static final long serialVersionUID = 6427786782346485325L;
        /**
         * category icon url
         */
        @SerializedName("url")
        private String mUrl;

        public String getUrl() {
            return mUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            Icon icon = (Icon) o;

            return mUrl != null ? mUrl.equals(icon.mUrl) : icon.mUrl == null;

        }

        @Override
        public int hashCode() {
            // A null URL hashes to 0, matching equals, which treats two null URLs as equal.
            return mUrl != null ? mUrl.hashCode() : 0;
        }
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain
     * CouponCategory. The action and both icons are compared through their own equals methods.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CouponCategory category = (CouponCategory) o;

        // The two int fields are checked before the reference fields. Each reference field after
        // them treats null on both sides as a match.
        if (mId != category.mId)
            return false;
        if (mSelected != category.mSelected)
            return false;
        if (mName != null ? !mName.equals(category.mName) : category.mName != null)
            return false;
        if (mShortName != null ? !mShortName.equals(category.mShortName) : category.mShortName != null)
            return false;
        if (mType != null ? !mType.equals(category.mType) : category.mType != null)
            return false;
        if (mAction != null ? !mAction.equals(category.mAction) : category.mAction != null)
            return false;
        if (mDefaultIcon != null ? !mDefaultIcon.equals(category.mDefaultIcon) : category.mDefaultIcon != null)
            return false;
        if (mSelectedIcon != null ? !mSelectedIcon.equals(category.mSelectedIcon) : category.mSelectedIcon != null)
            return false;
        return mTagStyle != null ? mTagStyle.equals(category.mTagStyle) : category.mTagStyle == null;

    }

    /**
     * Folds fields in a fixed order with multiplier 31; mSelected goes in after the icons.
     * Example: mId 0, mSelected 1, every reference field null gives 0 through the icons, then
     * 31*0+1=1, then 31*1+0=31.
     */
    @Override
    public int hashCode() {
        int result = mId;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mShortName != null ? mShortName.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mAction != null ? mAction.hashCode() : 0);
        result = 31 * result + (mDefaultIcon != null ? mDefaultIcon.hashCode() : 0);
        result = 31 * result + (mSelectedIcon != null ? mSelectedIcon.hashCode() : 0);
        result = 31 * result + mSelected;
        result = 31 * result + (mTagStyle != null ? mTagStyle.hashCode() : 0);
        return result;
    }
}
