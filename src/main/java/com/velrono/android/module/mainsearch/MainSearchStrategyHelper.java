package com.velrono.android.module.mainsearch;

import com.velrono.android.module.coupon.search.CouponSearchStrategyHelper;

/**
 * The main search's name for the S8 jump (doS8Search): the same strategy as the coupon search's.
 */
public class MainSearchStrategyHelper extends CouponSearchStrategyHelper {
}
