package com.velrono.android.module.coupon.search.result.bean;

/**
 * A first result page loaded before the result screen opened, with the keyword it was searched for.
 */
public class CouponSearchPreloadResultBean {

    public final String keyword;

    public final CouponSearchResultBean resultBean;

    public CouponSearchPreloadResultBean(String keyword, CouponSearchResultBean resultBean) {
        this.keyword = keyword;
        this.resultBean = resultBean;
    }
}
