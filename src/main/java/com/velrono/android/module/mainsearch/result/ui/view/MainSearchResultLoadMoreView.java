package com.velrono.android.module.mainsearch.result.ui.view;

import com.velrono.android.module.coupon.category.view.CouponLoadMoreView;

/**
 * "Load more" footer of the main search result list (same footer as the coupon lists).
 */
public class MainSearchResultLoadMoreView extends CouponLoadMoreView {
}
