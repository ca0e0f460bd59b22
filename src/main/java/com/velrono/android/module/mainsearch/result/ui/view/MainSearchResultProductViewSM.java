package com.velrono.android.module.mainsearch.result.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Product row of the main search result list for item type 12 (super user products).
 */
public class MainSearchResultProductViewSM extends MainSearchResultProductView {

    public MainSearchResultProductViewSM(Context context) {
        super(context);
    }

    public MainSearchResultProductViewSM(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
