package com.velrono.android.module.mainsearch.input.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velrono.android.lib.R;

/**
 * Last row of the search history list: "clear search history". The owner sets the click listener.
 */
public class MainSearchClearHistoryView extends FrameLayout {

    public MainSearchClearHistoryView(Context context) {
        this(context, null);
    }

    public MainSearchClearHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main_search_clear_history, this);
    }
}
