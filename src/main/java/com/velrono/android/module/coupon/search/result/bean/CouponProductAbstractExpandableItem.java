/*
 * Base for expandable result items whose children are result entities; beanType marks an item as
 * normal, a recommendation parent or a recommendation, and reads 0, which is TYPE_NORMAL, until it
 * is set.
 */
package com.velrono.android.module.coupon.search.result.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

abstract public class CouponProductAbstractExpandableItem extends AbstractExpandableItem<CouponSearchResultItemEntity> {

    public static final int TYPE_NORMAL = 0;
    public final static int TYPE_REC_PARENT = 1;
    public final static int TYPE_REC = 2;

    private int beanType;

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }

}
