package com.velrono.android.basicarc.ui.view.bottombar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.GoshopInfoBarItem;
import com.velrono.android.basicarc.ui.view.BottomBarView;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * 底边栏：纯文字项；或用给定布局（含 id 为 bottom_bar_text 的 TextView）显示每项；
 * 或一条带图标的文字
 */
public class TxtView extends BarRowView {

    public TxtView(Context context, List<GoshopInfoBarItem> items, BottomBarView bottomBarView) {
        super(context, bottomBarView);
        addItems(items, false, false);
    }

    public TxtView(Context context, List<GoshopInfoBarItem> items, BottomBarView bottomBarView, int layoutRes) {
        super(context, bottomBarView);
        for (final GoshopInfoBarItem item : items) {
            if (item == null) {
                continue;
            }
            View cell = LayoutInflater.from(context).inflate(layoutRes, this, false);
            TextView text = (TextView) cell.findViewById(R.id.bottom_bar_text);
            if (text != null) {
                text.setText(item.getText());
            }
            bottomBarView.handleOnClickListener(item, cell);
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public TxtView(Context context, String text, int icon, View.OnClickListener listener, BottomBarView bottomBarView) {
        super(context, bottomBarView);
        View cell = createCell(text, icon, -1);
        cell.setOnClickListener(listener);
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
}
