/*
 * Gson-mapped, serializable search tag holding a name, a string type and a boxed sort rule. equals
 * and hashCode compare all three with null-aware checks and stay consistent with each other, so
 * instances can be used in sets or as map keys.
 */
package com.velrono.android.module.coupon.bean.entry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponSearchTag implements Serializable{

    private static final long serialVersionUID = 2603690068441633282L;
    /**
     * 名称
     */
    @SerializedName("name")
    private String mName;
    /**
     * 类型
     */
    @SerializedName("type")
    private String mType;
    /**
     * 商品排序规则
     */
    @SerializedName("orderBy")
    private Integer mOrderBy;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * The field is a boxed Integer, so this returns null when no orderBy value was set or parsed;
     * check for null before unboxing.
     */
    public Integer getOrderBy() {
        return mOrderBy;
    }

    public void setOrderBy(Integer orderBy) {
        mOrderBy = orderBy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CouponSearchTag that = (CouponSearchTag) o;

        // Each field uses the same null-aware pattern: null matches only null, and otherwise
        // String.equals compares by content.
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) {
            return false;
        }
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) {
            return false;
        }
        // Integer.equals compares values, so two separately parsed 3s count as equal.
        return mOrderBy != null ? mOrderBy.equals(that.mOrderBy) : that.mOrderBy == null;

    }

    @Override
    public int hashCode() {
        int result = mName != null ? mName.hashCode() : 0;
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        // Every null field contributes 0, so a tag with all three fields null hashes to 0.
        result = 31 * result + (mOrderBy != null ? mOrderBy.hashCode() : 0);
        return result;
    }

}
