package com.velrono.android.basicarc.ui.view.bottombar;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.GoshopInfoBarItem;
import com.velrono.android.basicarc.ui.view.BottomBarView;

import java.util.List;

/**
 * 底边栏：图标、文字加小标签的项
 */
public class TxtImgLabelView extends BarRowView {

    public TxtImgLabelView(Context context, List<GoshopInfoBarItem> items, BottomBarView bottomBarView) {
        super(context, bottomBarView);
        addItems(items, true, true);
    }
}
