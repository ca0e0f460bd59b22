/*
 * Gson-mapped, serializable model of one product in a coupon category list, holding names, prices,
 * images, shop data and a click action. As an InsertAlgorithm target item it records its own list
 * position. It also picks one of two list row types from its own product style.
 */
package com.velrono.android.module.coupon.bean.category;

import android.text.TextUtils;

import com.velrono.android.base.general.support.algorithm.InsertAlgorithm;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.ProductStyle;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.module.coupon.category.CouponProductListType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponCategoryProduct implements InsertAlgorithm.ITargetData, CouponProductListType, Serializable {

    private static final long serialVersionUID = -7850213907389881341L;

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;
    @SerializedName("subName")
    private String mSubName;

    /**
     * Price and real price stay as strings exactly as received; nothing here parses or checks them
     * as numbers.
     */
    @SerializedName("price")
    private String mPrice;
    @SerializedName("realPrice")
    private String mRealPrice;

    /**
     * Null when the JSON has no "mainImgs" key; getMainImages returns the held list itself.
     */
    @SerializedName("mainImgs")
    private List<ImageBean> mMainImages;
    /**
     * product tag picture
     */
    @SerializedName("tagImg")
    private ImageBean mTagImage;
    /**
     * product price cut picture
     */
    @SerializedName("cutImg")
    private ImageBean mCutImage;

    @SerializedName("action")
    private SuperfanActionBean mActionBean;

    @SerializedName("shopId")
    private int mShopId;

    @SerializedName("shopName")
    private String mShopName;

    @SerializedName("saleInfo")
    private String mSaleInfo;

    /**
     * product coupon information
     */
    @SerializedName("couponsInfo")
    private String mCouponInfo;

    private int mPosInList;

    @SerializedName("productStyle")
    private ProductStyle mProductStyle;

    @SerializedName("playImg")
    private ImageBean mPlayImg;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getSubName() {
        return mSubName;
    }

    public void setSubName(String subName) {
        mSubName = subName;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getRealPrice() {
        return mRealPrice;
    }

    public void setRealPrice(String realPrice) {
        mRealPrice = realPrice;
    }

    public List<ImageBean> getMainImages() {
        return mMainImages;
    }

    public void setMainImages(List<ImageBean> mainImages) {
        mMainImages = mainImages;
    }

    public ImageBean getTagImage() {
        return mTagImage;
    }

    public void setTagImage(ImageBean tagImage) {
        mTagImage = tagImage;
    }

    public ImageBean getCutImage() {
        return mCutImage;
    }

    public void setCutImage(ImageBean cutImage) {
        mCutImage = cutImage;
    }

    public SuperfanActionBean getActionBean() {
        return mActionBean;
    }

    public void setActionBean(SuperfanActionBean actionBean) {
        mActionBean = actionBean;
    }

    public int getShopId() {
        return mShopId;
    }

    public void setShopId(int shopId) {
        mShopId = shopId;
    }

    public String getShopName() {
        return mShopName;
    }

    public void setShopName(String shopName) {
        mShopName = shopName;
    }

    public String getSaleInfo() {
        return mSaleInfo;
    }

    public void setSaleInfo(String saleInfo) {
        mSaleInfo = saleInfo;
    }

    public String getCouponInfo() {
        return mCouponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        mCouponInfo = couponInfo;
    }

    public ProductStyle getProductStyle() {
        return mProductStyle;
    }

    public void setProductStyle(ProductStyle mProductStyle) {
        this.mProductStyle = mProductStyle;
    }

    public ImageBean getPlayImg() {
        return mPlayImg;
    }

    public void setPlayImg(ImageBean mPlayImg) {
        this.mPlayImg = mPlayImg;
    }

    /**
     * Every product counts as target data, with no condition.
     */
    @Override
    public boolean isTargetData() {
        return true;
    }

    /**
     * Checks only this product's own style, not the list-level style. A template of exactly "2,1"
     * gives 5. Anything else gives 4, including a null style or a null template. Example:
     * productStyle.template "1,1" gives 4.
     */
    @Override
    public int getCouponListType() {
        if (mProductStyle != null && TextUtils.equals(mProductStyle.getTemplate(), "2,1")){
            return 5;
        }
        return 4;
    }

    @Override
    public int getPosInList() {
        return mPosInList;
    }

    @Override
    public void setPosInList(int posInList) {
        mPosInList = posInList;
    }
}
