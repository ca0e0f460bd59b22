package com.velrono.android.module.mainsearch.result.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velrono.android.module.coupon.search.result.ui.view.CouponSearchResultTagGridView;

/**
 * Grid of suggested tag words in the main search result list (the coupon search's tag grid).
 */
public class MainSearchResultTagGridView extends CouponSearchResultTagGridView {

    public MainSearchResultTagGridView(Context context) {
        super(context);
    }

    public MainSearchResultTagGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
