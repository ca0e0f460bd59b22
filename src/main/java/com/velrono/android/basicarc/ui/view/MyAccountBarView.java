package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.UserInfo;
import com.velrono.android.lib.R;

/**
 * 首页的“我的账户”条：用户名和返利总额；未登录时提示登录
 */
public class MyAccountBarView extends LinearLayout {

    private final TextView mNameView;
    private final TextView mVelronoView;

    public MyAccountBarView(Context context) {
        this(context, null);
    }

    public MyAccountBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);

        mNameView = new TextView(context);
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mNameView.setTextColor(getResources().getColor(R.color.search_edit_text));
        addView(mNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mVelronoView = new TextView(context);
        mVelronoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mVelronoView.setTextColor(getResources().getColor(R.color.main_search_bar_select_text_color));
        addView(mVelronoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        update(null);
    }

    public void update(UserInfo userInfo) {
        if (userInfo == null) {
            mNameView.setText(R.string.account_bar_login);
            mVelronoView.setText("");
            return;
        }
        mNameView.setText(userInfo.getUsername());
        mVelronoView.setText(getResources().getString(R.string.account_bar_velrono,
                String.valueOf(userInfo.getTotalVelrono())));
    }
}
