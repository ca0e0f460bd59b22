package com.velrono.android.basicarc.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.velrono.android.basicarc.interfaces.OnClickListener;

/**
 * 对话框基类：子类给出内容 View（getContentView）并在 initViews 中绑定；返回键交给 onBackListener。
 * 内部持有一个系统 Dialog 来显示。
 */
public abstract class BaseDialog {

    protected final Context context;
    private OnClickListener mOnBackListener;
    private Dialog mDialog;

    public BaseDialog(Context context, OnClickListener onBackListener) {
        this.context = context;
        mOnBackListener = onBackListener;
    }

    protected abstract View getContentView();

    protected abstract void initViews(View contentView);

    public void setOnBackListener(OnClickListener listener) {
        mOnBackListener = listener;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = new Dialog(context) {
                @Override
                public void onBackPressed() {
                    if (mOnBackListener != null) {
                        mOnBackListener.onClick();
                    } else {
                        super.onBackPressed();
                    }
                }
            };
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View contentView = getContentView();
            mDialog.setContentView(contentView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            initViews(contentView);
        }
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 不播放退出动画直接关闭
     */
    public void dismissWithoutAnimation() {
        if (mDialog != null && mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(0);
        }
        dismiss();
    }
}
