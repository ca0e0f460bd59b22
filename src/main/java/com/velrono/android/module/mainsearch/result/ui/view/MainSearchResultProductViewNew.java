package com.velrono.android.module.mainsearch.result.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Product row of the main search result list for item type 11 (keyword related products).
 */
public class MainSearchResultProductViewNew extends MainSearchResultProductView {

    public MainSearchResultProductViewNew(Context context) {
        super(context);
    }

    public MainSearchResultProductViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
