/*
 * Gson-mapped, serializable holder for one layout entry: a name, an integer type and an integer
 * hide flag. Equality and hashing both cover all three fields, so two instances with the same
 * values match in sets or as map keys.
 */
package com.velrono.android.module.coupon.bean.entry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponMainLayout implements Serializable{

    /**
     * A fixed serial version lets previously serialized instances still be read while the field
     * set stays compatible.
     */
    private static final long serialVersionUID = 2411253139659237303L;
    /**
     * 名称
     */
    @SerializedName("name")
    private String mName;
    /**
     * 类型
     */
    @SerializedName("type")
    private int mType;
    /**
     * 是否隐藏
     */
    @SerializedName("hide")
    private int mHide;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getHide() {
        return mHide;
    }

    public void setHide(int hide) {
        mHide = hide;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CouponMainLayout that = (CouponMainLayout) o;

        if (mType != that.mType) {
            return false;
        }
        if (mHide != that.mHide) {
            return false;
        }
        // The two ints are already known to match, so the name decides; a null name equals only
        // another null name.
        return mName != null ? mName.equals(that.mName) : that.mName == null;

    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier combination with a null name counting as 0; for example, name
        // null, type 2 and hide 1 give (0*31+2)*31+1 = 63.
        int result = mName != null ? mName.hashCode() : 0;
        result = 31 * result + mType;
        result = 31 * result + mHide;
        return result;
    }

}
