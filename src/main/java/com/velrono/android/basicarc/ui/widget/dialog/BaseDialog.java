package com.velrono.android.basicarc.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.velrono.android.basicarc.interfaces.OnClickListener;

/**
 * 对话框基类：子类给出内容 View（getContentView）并在 initViews 中绑定；返回键交给 onBackListener
 */
public abstract class BaseDialog extends Dialog {

    protected final Context context;
    private OnClickListener mOnBackListener;

    public BaseDialog(Context context, OnClickListener onBackListener) {
        super(context);
        this.context = context;
        mOnBackListener = onBackListener;
    }

    protected abstract View getContentView();

    protected abstract void initViews(View contentView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = getContentView();
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initViews(contentView);
    }

    public void setOnBackListener(OnClickListener listener) {
        mOnBackListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (mOnBackListener != null) {
            mOnBackListener.onClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 不播放退出动画直接关闭
     */
    public void dismissWithoutAnimation() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(0);
        }
        if (isShowing()) {
            dismiss();
        }
    }
}
