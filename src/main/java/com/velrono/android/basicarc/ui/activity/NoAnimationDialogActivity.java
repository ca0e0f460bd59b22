package com.velrono.android.basicarc.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 以无动画的透明页面显示一个对话框内容：调用方先用 initDialog 交给内容 View 和可点击的 id，
 * 再启动本页面；点击空白处关闭
 */
public class NoAnimationDialogActivity extends Activity {

    private static View sContentView;
    private static int[] sClickIds;
    private static OnClickDialogListener sListener;

    public static void initDialog(View contentView, int[] clickIds, OnClickDialogListener listener) {
        sContentView = contentView;
        sClickIds = clickIds;
        sListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        final View content = sContentView;
        if (content == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.parseColor("#99000000"));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        content.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(content, params);
        setContentView(root);

        final OnClickDialogListener listener = sListener;
        if (sClickIds != null) {
            for (int id : sClickIds) {
                View view = content.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClickDialog(v, NoAnimationDialogActivity.this);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            sContentView = null;
            sClickIds = null;
            sListener = null;
        }
    }

    public interface OnClickDialogListener {
        void onClickDialog(View v, Activity dialogActivity);
    }
}
