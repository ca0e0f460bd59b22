package com.velrono.android.basicarc.ui.view.bottombar;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.GoshopInfoBarItem;
import com.velrono.android.basicarc.ui.view.BottomBarView;

import java.util.List;

/**
 * 底边栏：图标加文字的项
 */
public class TxtImgView extends BarRowView {

    public TxtImgView(Context context, List<GoshopInfoBarItem> items, BottomBarView bottomBarView) {
        super(context, bottomBarView);
        addItems(items, true, false);
    }
}
