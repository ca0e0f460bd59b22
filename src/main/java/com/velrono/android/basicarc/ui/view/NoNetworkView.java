package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.lib.R;

/**
 * 无网络提示：一行说明和一个“刷新”按钮
 */
public class NoNetworkView extends LinearLayout {

    private Button mRefreshButton;

    public NoNetworkView(Context context) {
        this(context, null);
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TextView tip = new TextView(context);
        tip.setText(R.string.no_network_tip);
        tip.setTextColor(getResources().getColor(R.color.no_network_text));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setGravity(Gravity.CENTER);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRefreshButton = new Button(context);
        mRefreshButton.setText(R.string.no_network_refresh);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        addView(mRefreshButton, lp);
    }

    /**
     * 点击“刷新”时回调
     */
    public void setOnRefreshClickListener(View.OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }
}
