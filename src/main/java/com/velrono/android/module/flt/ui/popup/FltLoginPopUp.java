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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.ShopUnionBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.flt.manager.FltManager;

/**
 * Told on a shop's first visit before going on: union shops (FltManager.ACTION_SHOW_FLT_UNION_POPUP)
 * get the "on" tip, other shops the "off" tip asking to log in on the shop. The listener runs when
 * it is closed.
 */
public class FltLoginPopUp extends PopupWindow {

    private final Activity mActivity;

    public FltLoginPopUp(Activity activity, ShopUnionBean shopinfo, int popAction, OnDismissListener listener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = activity;
        boolean union = popAction == FltManager.ACTION_SHOW_FLT_UNION_POPUP;
        Pair[] tips = FltManager.getInstance().getDefaultTipsData();
        String title = (String) (union ? tips[1].first : tips[1].second);
        String desc = (String) (union ? tips[2].first : tips[2].second);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.parseColor("#99000000"));

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        int padding = Utils.dip2px(activity, 16);
        panel.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(activity);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        String shopName = shopinfo == null ? null : shopinfo.getName();
        titleView.setText(TextUtils.isEmpty(title) ? (shopName == null ? "" : shopName) : title);
        panel.addView(titleView);

        if (!TextUtils.isEmpty(desc)) {
            TextView descView = new TextView(activity);
            descView.setTextColor(Color.parseColor("#FF666666"));
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            descView.setText(desc);
            panel.addView(descView);
        }

        Button ok = new Button(activity);
        ok.setText(R.string.flt_popup_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(ok);

        root.addView(panel, new LinearLayout.LayoutParams(Utils.dip2px(activity, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOnDismissListener(listener);
    }

    public void show(View anchor) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        View parent = anchor != null && anchor.getWindowToken() != null ? anchor : mActivity.getWindow().getDecorView();
        try {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            // the window is gone: nothing to show on
        }
    }
}
