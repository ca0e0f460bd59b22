package com.velrono.android.module.nine.general.interfaces;

import android.view.View;

import com.velrono.android.module.nine.model.bean.ItemTHSBean;

/**
 * A tap on a product cell of the nine-nine grid.
 */
public interface NineProductClickListener {
    void onClick(View view, ItemTHSBean item);
}
