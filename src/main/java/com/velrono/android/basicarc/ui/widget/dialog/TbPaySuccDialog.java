package com.velrono.android.basicarc.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velrono.android.basicarc.interfaces.OnClickListener;
import com.velrono.android.lib.R;

/**
 * 淘宝支付成功提示：点击按钮查看订单
 */
public class TbPaySuccDialog extends BaseDialog {

    private final OnClickListener mOnButtonClickListener;

    public TbPaySuccDialog(Context context, OnClickListener onButtonClickListener) {
        super(context, null);
        mOnButtonClickListener = onButtonClickListener;
    }

    @Override
    protected View getContentView() {
        return LayoutInflater.from(context).inflate(R.layout.dialog_tb_pay_succ, null);
    }

    @Override
    protected void initViews(View contentView) {
        contentView.findViewById(R.id.tb_pay_succ_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithoutAnimation();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onClick();
                }
            }
        });
        contentView.findViewById(R.id.tb_pay_succ_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithoutAnimation();
            }
        });
    }
}
