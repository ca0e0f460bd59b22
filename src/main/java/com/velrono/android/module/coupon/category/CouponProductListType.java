package com.velrono.android.module.coupon.category;

/**
 * An entry of the coupon product list. getCouponListType() tells what it is:
 * 0 ad group, 1 whole-line ad, 2 one-column ad, 3 sort bar, 4 whole-line product,
 * 5 one-column product, 6 fake product, 7 "no more products" footer.
 */
public interface CouponProductListType {

    int getCouponListType();
}
