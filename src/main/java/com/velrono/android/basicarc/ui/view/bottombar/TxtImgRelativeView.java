package com.velrono.android.basicarc.ui.view.bottombar;

import android.content.Context;
import android.view.View;

import com.velrono.android.basicarc.ui.view.BottomBarView;

/**
 * 底边栏：一条图标在文字左侧的操作（如使用收货地址）
 */
public class TxtImgRelativeView extends BarRowView {

    public TxtImgRelativeView(Context context, String text, int icon, View.OnClickListener listener,
                              BottomBarView bottomBarView) {
        super(context, bottomBarView);
        View cell = createCell(text, icon, -1);
        cell.setOnClickListener(listener);
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
}
