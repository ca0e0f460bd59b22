package com.velrono.android.module.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velrono.android.module.main.presenter.RecycleModelContract;

/**
 * The view above a feed of the home list, bound to the feed's model.
 */
public abstract class RecycleHeaderView<T extends RecycleModelContract> extends RelativeLayout {

    public RecycleHeaderView(Context context) {
        super(context);
    }

    public RecycleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void updateView(T model);
}
