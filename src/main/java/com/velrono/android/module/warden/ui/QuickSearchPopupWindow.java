package com.velrono.android.module.warden.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrono.android.lib.R;

/**
 * Popup of the clipboard quick search: shows the copied keyword with a "search now" and a close button.
 */
public class QuickSearchPopupWindow extends PopupWindow {

    private final TextView mContentView;
    private final View mCloseButton;
    private final View mSearchButton;

    public QuickSearchPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_quick_search, null);
        mContentView = (TextView) view.findViewById(R.id.quick_search_content);
        mCloseButton = view.findViewById(R.id.quick_search_close);
        mSearchButton = view.findViewById(R.id.quick_search_search);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(false);
    }

    public void setContent(String keyword) {
        mContentView.setText(keyword);
    }

    public void setOnCloseButtonClickListener(View.OnClickListener listener) {
        mCloseButton.setOnClickListener(listener);
    }

    public void setOnSearchButtonClickListener(View.OnClickListener listener) {
        mSearchButton.setOnClickListener(listener);
    }
}
