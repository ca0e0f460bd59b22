package com.velrono.android.module.mainsearch.result.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Product row of the main search result list for item type 13 (JD products).
 */
public class MainSearchResultProductViewJD extends MainSearchResultProductView {

    public MainSearchResultProductViewJD(Context context) {
        super(context);
    }

    public MainSearchResultProductViewJD(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
