/*
 * Represents a single title row above the related-recommendation list, carrying only its tip text
 * and reporting IIEM_TYPE_COUPON_REC_TIP as its view type.
 */
package com.velrono.android.module.coupon.search.result.bean;

/**
 * for coupon search result, cascade list
 * 券商口径，展开列表tip
 */

public class CouponSearchResultRecTipBean implements CouponSearchResultItemEntity {

    private String title_tip;

    public CouponSearchResultRecTipBean(String title_tip) {
        this.title_tip = title_tip;
    }

    public String getTitle_tip() {
        return title_tip;
    }

    public void setTitle_tip(String title_tip) {
        this.title_tip = title_tip;
    }

    @Override
    public int getItemType() {
        return IIEM_TYPE_COUPON_REC_TIP;
    }
}
