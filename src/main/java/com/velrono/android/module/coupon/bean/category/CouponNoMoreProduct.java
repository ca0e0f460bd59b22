package com.velrono.android.module.coupon.bean.category;

import com.velrono.android.module.coupon.category.CouponProductListType;

/**
 * Footer of the coupon product list shown once the last page is loaded.
 */
public class CouponNoMoreProduct implements CouponProductListType {

    @Override
    public int getCouponListType() {
        return 7;
    }
}
