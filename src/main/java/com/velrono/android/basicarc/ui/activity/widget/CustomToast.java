package com.velrono.android.basicarc.ui.activity.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.android.lib.R;

/**
 * 自定义 Toast：进度提示、金币动画提示，以及定时关闭的单次显示
 */
public class CustomToast extends Toast {

    /** 屏幕关闭后置为 true，此时不再显示 */
    public static boolean isFinished = false;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private CharSequence mText;
    private boolean mShown;

    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast createProgressCustomToast(String message, Context context) {
        CustomToast toast = new CustomToast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_progress, null);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.toast_progress);
        progress.setIndeterminate(true);
        ((TextView) view.findViewById(R.id.toast_text)).setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.mText = message;
        return toast;
    }

    public static CustomToast createIconAnimationToast(String message, Context context) {
        CustomToast toast = new CustomToast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_text, null);
        ((TextView) view.findViewById(R.id.toast_text)).setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.mText = message;
        return toast;
    }

    /**
     * 显示 toast，durationMillis 毫秒后关闭
     */
    public static void singleShow(final Toast toast, int durationMillis) {
        if (toast == null || isFinished) {
            return;
        }
        toast.show();
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, durationMillis);
    }

    @Override
    public void show() {
        if (isFinished) {
            return;
        }
        mShown = true;
        super.show();
    }

    @Override
    public void cancel() {
        mShown = false;
        super.cancel();
    }

    public boolean isShown() {
        return mShown && getView() != null && getView().isShown();
    }

    public CharSequence getText() {
        return mText;
    }
}
