package com.velrono.android.module.coupon.search.result.ui;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

/**
 * Clicks on the non-product rows of the coupon search result list.
 */
public interface OnCouponSearchResultClickListener {

    void onRecommendTagClick(String keyword);

    void onHeaderClick(SuperfanActionBean action);
}
