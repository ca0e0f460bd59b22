package com.velrono.android.module.flt.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.ShopUnionBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.flt.manager.FltManager;

/**
 * A tip below the given view on a shop's first visit: its rebate tracking is on. A tap closes
 * it.
 */
public class FltGuidePopUp extends PopupWindow {

    private final Activity mActivity;

    public FltGuidePopUp(Activity activity, ShopUnionBean shopinfo) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        TextView content = new TextView(activity);
        Pair[] tips = FltManager.getInstance().getDefaultTipsData();
        String title = (String) tips[1].first;
        String desc = (String) tips[2].first;
        StringBuilder text = new StringBuilder();
        if (shopinfo != null && !TextUtils.isEmpty(shopinfo.getName())) {
            text.append(shopinfo.getName());
        }
        if (!TextUtils.isEmpty(title)) {
            text.append(text.length() > 0 ? "\n" : "").append(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            text.append(text.length() > 0 ? "\n" : "").append(desc);
        }
        content.setText(text);
        content.setTextColor(Color.WHITE);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = Utils.dip2px(activity, 10);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(false);
    }

    public void show(View anchor) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        try {
            if (anchor != null && anchor.getWindowToken() != null) {
                showAsDropDown(anchor);
            } else {
                showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            // the window is gone: nothing to show on
        }
    }
}
