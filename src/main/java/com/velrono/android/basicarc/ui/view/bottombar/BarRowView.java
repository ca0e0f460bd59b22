package com.velrono.android.basicarc.ui.view.bottombar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.GoshopInfoBarItem;
import com.velrono.android.basicarc.ui.view.BottomBarView;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * 底边栏的一行：每个营销项一格，点击交给 BottomBarView.onCommentClick
 */
abstract class BarRowView extends LinearLayout {

    protected final BottomBarView mBottomBarView;

    BarRowView(Context context, BottomBarView bottomBarView) {
        super(context);
        mBottomBarView = bottomBarView;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.bottom_bar_height)));
        setBackgroundColor(getResources().getColor(R.color.bottom_bar_bg));
    }

    protected void addItems(List<GoshopInfoBarItem> items, boolean withIcon, boolean withLabel) {
        for (final GoshopInfoBarItem item : items) {
            if (item == null) {
                continue;
            }
            View cell = createCell(item.getText(), withIcon ? R.drawable.bottom_bar_icon : 0,
                    withLabel ? item.getActionType() : -1);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomBarView.onCommentClick(item);
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * @param label 大于 0 时在文字后显示“规则/详情/提示”小标签
     */
    protected View createCell(CharSequence text, int iconRes, int label) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(HORIZONTAL);
        cell.setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        if (iconRes != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconRes);
            int size = (int) (18 * density);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = (int) (4 * density);
            cell.addView(icon, lp);
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.bottom_bar_text));
        cell.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (label > 0) {
            TextView labelView = new TextView(getContext());
            labelView.setText(label == 1 ? R.string.bottom_bar_label_rule
                    : label == 2 ? R.string.bottom_bar_label_detail : R.string.bottom_bar_label_tip);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            labelView.setTextColor(0xFFFFFFFF);
            labelView.setBackgroundResource(R.drawable.bottom_bar_label_bg);
            int p = (int) (3 * density);
            labelView.setPadding(p, 0, p, 0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = p;
            cell.addView(labelView, lp);
        }
        return cell;
    }
}
