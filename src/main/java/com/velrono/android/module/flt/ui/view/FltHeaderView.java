package com.velrono.android.module.flt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.flt.manager.FltManager;

/**
 * Head of the union-shop list: the default "on" tip title and description from the business
 * resource.
 */
public class FltHeaderView extends LinearLayout {

    public FltHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = Utils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.parseColor("#FFFFF7E6"));

        Pair[] tips = FltManager.getInstance().getDefaultTipsData();
        addText(context, (String) tips[1].first, 15, "#FF333333");
        addText(context, (String) tips[2].first, 13, "#FF666666");
    }

    private void addText(Context context, String text, int sizeSp, String color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.parseColor(color));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
