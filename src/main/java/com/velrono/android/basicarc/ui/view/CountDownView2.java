package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.velrono.android.basicarc.util.VelronoUtils;

import java.util.Locale;

/**
 * 倒计时：countDown 为结束时间（毫秒时间戳）或剩余秒数；
 * 类型 1 显示“时:分:秒”，类型 2 显示“天 时:分:秒”。结束时回调 onFinish。
 */
public class CountDownView2 extends TextView {

    public static final int TYPE_HMS = 1;
    public static final int TYPE_DAY_HMS = 2;

    /** 大于这个值的 countDown 视为毫秒时间戳 */
    private static final long TIMESTAMP_THRESHOLD = 100000000000L;

    private long mEndElapsed;
    private int mType = TYPE_HMS;
    private CountDownListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndElapsed - SystemClock.elapsedRealtime();
            if (left <= 0) {
                setText(format(0));
                mEndElapsed = 0;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            setText(format(left / 1000));
            postDelayed(this, 1000 - left % 1000);
        }
    };

    public CountDownView2(Context context) {
        this(context, null);
    }

    public CountDownView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(0x99000000);
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setCountDownListener(CountDownListener listener) {
        mListener = listener;
    }

    public void updateView(long countDown, int type) {
        mType = type;
        long leftMillis = countDown > TIMESTAMP_THRESHOLD
                ? countDown - VelronoUtils.getCurrentTimeMillis()
                : countDown * 1000;
        mEndElapsed = SystemClock.elapsedRealtime() + Math.max(0, leftMillis);
        removeCallbacks(mTick);
        mTick.run();
    }

    private String format(long seconds) {
        long days = seconds / 86400;
        long h = mType == TYPE_DAY_HMS ? (seconds % 86400) / 3600 : seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (mType == TYPE_DAY_HMS) {
            return String.format(Locale.US, "%d天 %02d:%02d:%02d", days, h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEndElapsed > 0) {
            removeCallbacks(mTick);
            mTick.run();
        }
    }

    public interface CountDownListener {
        void onFinish();
    }
}
