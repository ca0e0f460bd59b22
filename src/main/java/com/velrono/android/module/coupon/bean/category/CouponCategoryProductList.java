/*
 * Gson-mapped, serializable page of coupon category results. It carries products and
 * advertisements in two separate lists, plus a list-wide product style and a total count.
 */
package com.velrono.android.module.coupon.bean.category;

import com.velrono.android.basicarc.model.bean.ProductStyle;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponCategoryProductList implements Serializable {
    private static final long serialVersionUID = 739246805034852311L;

    /**
     * products
     */
    @SerializedName("products")
    private List<CouponCategoryProduct> mProductList;

    /**
     * Kept apart from the products. Nothing in this class merges or orders the two lists.
     */
    @SerializedName("advertisements")
    private List<CouponAdvertisement> mAdvertisementList;

    /**
     * List-level style. CouponCategoryProduct.getCouponListType reads only each product's own
     * productStyle, never this one.
     */
    @SerializedName("productStyle")
    private ProductStyle mProductStyle;

    /**
     * Total count as sent by the server; it is independent of the size of mProductList.
     */
    @SerializedName("totalCount")
    private int mTotalCount;


    public List<CouponCategoryProduct> getProductList() {
        return mProductList;
    }

    public void setProductList(List<CouponCategoryProduct> productList) {
        mProductList = productList;
    }

    public List<CouponAdvertisement> getAdvertisementList() {
        return mAdvertisementList;
    }

    public void setAdvertisementList(List<CouponAdvertisement> advertisementList) {
        mAdvertisementList = advertisementList;
    }

    public ProductStyle getProductStyle() {
        return mProductStyle;
    }

    public void setProductStyle(ProductStyle mProductStyle) {
        this.mProductStyle = mProductStyle;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }
}
