/*
 * Builds the privacy-agreement dialog: the Builder collects a title, plain or spannable main text,
 * custom title and content views, and button texts and listeners, then build() inflates the
 * layout, fills it and returns a CommonDialog. The result cannot be cancelled by back or outside
 * taps, so its buttons or caller code must close it. Its window is centered at three quarters of
 * the screen width. The Builder never uses the constructors of PrivacyAgreementDialog itself.
 */
package com.velrono.android.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.base.R;

/**
 * 用户协议Dialog
 */
public class PrivacyAgreementDialog extends Dialog {

    public PrivacyAgreementDialog(Context context) {
        super(context);
    }

    public PrivacyAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Setters only record values and return this for chaining, and the resource-id variants
     * resolve their strings at once through mContext; no view is touched until build().
     */
    public static class Builder {
        private Context mContext;
        /**
         * When both mMainText and mSpannableStringBuilder are set, build() shows only mMainText.
         */
        private String mMainText;
        private SpannableStringBuilder mSpannableStringBuilder;
        private String mTitle;
        private View mContentView;
        private View mTitleView;
        private String mPositiveButtonText;
        private View.OnClickListener mPositiveButtonClickListener;
        private String mNegativeButtonText;
        private View.OnClickListener mNegativeButtonClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMainText(String text) {
            mMainText = text;
            return this;
        }

        public Builder setMainText(@StringRes int resId) {
            mMainText = mContext.getString(resId);
            return this;
        }

        public Builder setMainSpannableText(SpannableStringBuilder text) {
            mSpannableStringBuilder = text;
            return this;
        }

        public Builder setTitle(int resId) {
            mTitle = mContext.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        public Builder setTitleView(View view) {
            mTitleView = view;
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId,@Nullable View.OnClickListener listener) {
            mPositiveButtonText = mContext.getString(textId);
            mPositiveButtonClickListener = listener;
            return this;
        }

        /**
         * Changes only the listener; any text set earlier stays.
         */
        public Builder setPositiveButtonListener(@Nullable View.OnClickListener listener) {
            mPositiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text,@Nullable View.OnClickListener listener) {
            mPositiveButtonText = text;
            mPositiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId,@Nullable View.OnClickListener listener) {
            mNegativeButtonText = mContext.getString(textId);
            mNegativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButtonListener(@Nullable View.OnClickListener listener) {
            mNegativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text,@Nullable View.OnClickListener listener) {
            mNegativeButtonText = text;
            mNegativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout and returns a new dialog, so one Builder can produce
         * several dialogs with the same settings.
         */
        public CommonDialog build() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CommonDialog dialog = new CommonDialog(mContext, R.style.ConfirmDialog);
            View layout = inflater.inflate(R.layout.dialog_privacy_agreement_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvTitle = layout.findViewById(R.id.tv_title);
            // set the title
            if (!TextUtils.isEmpty(mTitle)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mTitle);
            }
            // A custom title view replaces all children of lin_title rather than being added
            // beside them.
            if (mTitleView != null) {
                LinearLayout linContent = layout.findViewById(R.id.lin_title);
                linContent.removeAllViews();
                linContent.addView(mTitleView);
            }
            // set the confirm button
            Button positiveButtonView = layout.findViewById(R.id.btn_positive);
            // With no text the button keeps the label from the layout.
            if (!TextUtils.isEmpty(mPositiveButtonText)) {
                positiveButtonView.setText(mPositiveButtonText);
            }
            positiveButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, so the listener runs with the dialog
                    // already closing.
                    dialog.dismiss();
                    if (mPositiveButtonClickListener != null) {
                        mPositiveButtonClickListener.onClick(v);
                    }
                }
            });

            // set the cancel button
            Button negativeButtonView = layout.findViewById(R.id.btn_negative);
            // Without text the negative button is hidden entirely.
            if(!TextUtils.isEmpty(mNegativeButtonText)){
                negativeButtonView.setText(mNegativeButtonText);
            } else {
                negativeButtonView.setVisibility(View.GONE);
            }
            negativeButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the positive button, this does not dismiss the dialog; the listener
                    // has to do it.
                    if (mNegativeButtonClickListener != null) {
                        mNegativeButtonClickListener.onClick(v);
                    }
                }
            });


            TextView tv = layout.findViewById(R.id.tv_main_text);
            if (!TextUtils.isEmpty(mMainText)) {
                tv.setText(mMainText);
            } else if (!TextUtils.isEmpty(mSpannableStringBuilder)) {
                tv.setMovementMethod(MovementMethod.getInstance());
                tv.setText(mSpannableStringBuilder);
            }

            // Custom content replaces everything inside lin_content.
            if (mContentView != null) {
                LinearLayout linContent = layout.findViewById(R.id.lin_content);
                linContent.removeAllViews();
                linContent.addView(mContentView);
            }
            dialog.setContentView(layout);
            // Back presses and outside taps cannot close the dialog, so the user must choose a
            // button.
            dialog.setCancelable(false);
            WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();
            params.gravity = Gravity.CENTER;
            // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives
            // 810, and 1081 also gives 810.
            params.width = mContext.getResources().getDisplayMetrics().widthPixels * 75 / 100;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            return dialog;
        }
    }
}
