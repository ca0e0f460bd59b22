package com.velrono.android.basicarc.ui.view.bottombar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velrono.android.basicarc.ui.view.BottomBarView;
import com.velrono.android.lib.R;

/**
 * 底边栏：京东支付完成后的提示，点击查看订单（viewValue 为订单链接）
 */
public class JDPayResultView extends BarRowView {

    public JDPayResultView(Context context, final String viewValue, final BottomBarView bottomBarView) {
        super(context, bottomBarView);
        View cell = createCell(context.getString(R.string.bottom_bar_jd_pay_result), 0, -1);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBarView.getListener() != null && !TextUtils.isEmpty(viewValue)) {
                    bottomBarView.getListener().showLinkScheme(viewValue);
                }
            }
        });
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
}
