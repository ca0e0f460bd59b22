/*
 * Result row carrying association tags, reporting the fixed item type 20, apart from the product
 * types 10 to 70.
 */
package com.velrono.android.module.coupon.search.result.bean;

import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean;

import java.util.List;

public class CouponSearchAssociationBean implements CouponSearchResultItemEntity {

    public List<CouponAssociationBean.TagBean> tagBeanList = null;

    @Override
    public int getItemType() {
        return 20;
    }
}
