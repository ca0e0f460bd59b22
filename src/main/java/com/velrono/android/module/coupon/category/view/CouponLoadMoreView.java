package com.velrono.android.module.coupon.category.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.velrono.android.lib.R;

/**
 * "Load more" footer of the coupon product and search result lists.
 */
public class CouponLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.coupon_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
