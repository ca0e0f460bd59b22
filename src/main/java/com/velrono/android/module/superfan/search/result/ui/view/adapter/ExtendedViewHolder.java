package com.velrono.android.module.superfan.search.result.ui.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The view holder of the search result and product list adapters. It has a public (View)
 * constructor, which the adapter base uses to create it.
 */
public class ExtendedViewHolder extends BaseViewHolder {

    public ExtendedViewHolder(View view) {
        super(view);
    }
}
