package com.velrono.android.basicarc.ui.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velrono.android.lib.R;

/**
 * 启动时的权限说明对话框：图标、主文案、副文案，一个或两个按钮；点按钮后关闭再回调
 */
public class LaunchPermissionDialog extends Dialog {

    private LaunchPermissionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {

        private final Context mContext;
        private int mMainText;
        private int mSubText;
        private boolean mShowIcon;
        private int mPositiveText;
        private View.OnClickListener mPositiveListener;
        private int mNegativeText;
        private View.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMainText(int textId) {
            mMainText = textId;
            return this;
        }

        public Builder setSubText(int textId) {
            mSubText = textId;
            return this;
        }

        public Builder setShowIcon(boolean showIcon) {
            mShowIcon = showIcon;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            mPositiveText = textId;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            mNegativeText = textId;
            mNegativeListener = listener;
            return this;
        }

        public LaunchPermissionDialog build() {
            final LaunchPermissionDialog dialog = new LaunchPermissionDialog(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_launch_permission, null);
            view.findViewById(R.id.perm_icon).setVisibility(mShowIcon ? View.VISIBLE : View.GONE);
            bindText((TextView) view.findViewById(R.id.perm_main_text), mMainText);
            bindText((TextView) view.findViewById(R.id.perm_sub_text), mSubText);
            bindButton(dialog, (TextView) view.findViewById(R.id.perm_positive), mPositiveText, mPositiveListener);
            bindButton(dialog, (TextView) view.findViewById(R.id.perm_negative), mNegativeText, mNegativeListener);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        private static void bindText(TextView view, int textId) {
            if (textId == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(textId);
            }
        }

        private static void bindButton(final Dialog dialog, TextView button, int textId,
                                       final View.OnClickListener listener) {
            if (textId == 0) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(textId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
