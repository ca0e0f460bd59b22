package com.velrono.android.basicarc.ui.view.bottombar;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.GoshopInfoBarItem;
import com.velrono.android.basicarc.ui.view.BottomBarView;

import java.util.List;

/**
 * 底边栏：文字加小标签的项
 */
public class TxtLabelView extends BarRowView {

    public TxtLabelView(Context context, List<GoshopInfoBarItem> items, BottomBarView bottomBarView) {
        super(context, bottomBarView);
        addItems(items, false, true);
    }
}
