package com.velrono.android.module.coupon.bean.category;

import com.velrono.android.module.coupon.category.CouponProductListType;

/**
 * Placeholder cell at the end of the coupon product list (view type "fake product").
 */
public class CouponFakeProduct implements CouponProductListType {

    @Override
    public int getCouponListType() {
        return 6;
    }
}
