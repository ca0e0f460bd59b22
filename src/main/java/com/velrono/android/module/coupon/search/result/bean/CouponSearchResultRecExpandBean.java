/*
 * Models the expand/collapse row of the related-recommendation list. It holds the expandable group
 * it belongs to, the number of sub-items, the texts for the open and closed states, and its own
 * expanded flag.
 */
package com.velrono.android.module.coupon.search.result.bean;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

/**
 * for coupon search result, cascade list
 */

public class CouponSearchResultRecExpandBean implements CouponSearchResultItemEntity {

    private AbstractExpandableItem<CouponSearchResultItemEntity> expandableItem;
    private int subItemsCount;
    // 展开tip文字
    private String openTip;
    // 收起tip文字
    private String closeTip;
    // 是否展开
    private boolean expanded;
    // 是否默认展开，true默认展开，false默认收起
    private boolean shouldExpandDefault;


    /**
     * expanded always starts false, whatever shouldExpandDefault says, so the holder of this bean
     * must read isShouldExpandDefault and call setExpanded itself. Mind the argument order:
     * openText comes before closeText.
     */
    public CouponSearchResultRecExpandBean(@NonNull AbstractExpandableItem<CouponSearchResultItemEntity> expandableItem, int subItemsCount, String openText, String closeText, boolean shouldExpandDefault) {
        this.expandableItem = expandableItem;
        this.subItemsCount = subItemsCount;
        this.closeTip = closeText;
        this.openTip = openText;
        this.shouldExpandDefault = shouldExpandDefault;
    }

    public int getSubItemsCount() {
        return subItemsCount;
    }

    public String getOpenTip() {
        return openTip;
    }

    public String getCloseTip() {
        return closeTip;
    }

    public AbstractExpandableItem<CouponSearchResultItemEntity> getExpandableItem() {
        return expandableItem;
    }

    public boolean isShouldExpandDefault() {
        return shouldExpandDefault;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only records the flag; it does not touch expandableItem or its sub-items.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemType() {
        return CouponSearchResultItemEntity.IIEM_TYPE_COUPON_REC_EXPAND;
    }
}
