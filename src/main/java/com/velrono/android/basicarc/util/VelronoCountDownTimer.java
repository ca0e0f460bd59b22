/*
 * Counts from a start number down to an end number on an Android Handler. Every delayMillis,
 * onTick receives the current number, which then drops by the step. onFinish runs once, when the
 * number falls below the end. With start 3, end 0 and step 1, the ticks are 3, 2, 1, 0 and then
 * onFinish runs. With step 2 and start 5, the ticks are 5, 3, 1, so the end value itself is never
 * passed. start, cancel and the handler all lock the timer instance.
 */
package com.velrono.android.basicarc.util;

import android.os.Handler;
import android.os.Message;

public abstract class VelronoCountDownTimer {

    private static final int MSG = 0;

    /**
     * 起始数字
     */
    private long mStartNumber;
    /**
     * 结束数字
     */
    private long mEndNumber;
    /**
     * 循环时间
     */
    private long mDelayMillis;
    /**
     * 每次对mStartNumber 的操作计算数字
     */
    private long mMillisNumber;
    /**
     * 当前数字
     */
    private long mIndexNumber;
    /**
     * 标志是否已经取消
     */
    private boolean mIsCanceled = false;

    /**
     * @param startNumber 起始数字
     * @param endNumber   结束数字
     * @param millisNumber  每次对startNumber 的操作计算数字
     * @param delayMillis 间隔循环时间
     */
    public VelronoCountDownTimer(long startNumber, long endNumber, long millisNumber,
            long delayMillis) {
        mStartNumber = startNumber;
        mEndNumber = endNumber;
        mMillisNumber = millisNumber;
        mDelayMillis = delayMillis;
    }

    public VelronoCountDownTimer(long startNumber, long endNumber, long delayMillis) {
        this(startNumber, endNumber, 1, delayMillis);
    }

    public VelronoCountDownTimer(long startNumber, long endNumber) {
        this(startNumber, endNumber, 1, 1000);
    }

    public VelronoCountDownTimer(long startNumber) {
        this(startNumber, 0, 1, 1000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the timer, so the
     * timer must be created on a thread with a Looper, and the callbacks run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (VelronoCountDownTimer.this) {
                // cancel removes pending messages, but a message already being dispatched could
                // still arrive; this flag stops it from ticking or finishing.
                if (mIsCanceled) {
                    return;
                }
                if (mIndexNumber >= mEndNumber) {
                    onTick(mIndexNumber);
                    mIndexNumber -= mMillisNumber;
                    sendEmptyMessageDelayed(MSG, mDelayMillis);
                } else {
                    onFinish();
                }
            }

        }
    };

    /**
     * 设置起始数字开始，启动timer
     */
    public final synchronized void start() {
        // Invalid settings make start return silently. Start must be positive and strictly above
        // end, end must not be negative, and both the delay and the step must be positive.
        if (mStartNumber <= 0 || mEndNumber < 0 || mDelayMillis <= 0 || mMillisNumber <= 0) {
            return;
        }

        if (mStartNumber <= mEndNumber) {
            return;
        }

        mIsCanceled = false;
        mIndexNumber = mStartNumber;
        // The first tick is sent without delay, so onTick(start) fires immediately and delayMillis
        // applies only between later ticks.
        mHandler.sendEmptyMessage(MSG);
    }

    /**
     * 取消timer
     */
    public final synchronized void cancel() {
        // No onFinish is delivered after cancel. A later start clears the flag and restarts from
        // the original start number.
        mIsCanceled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * tiemr结束时调用
     */
    public abstract void onFinish();

    /**
     * 每次计算数字时调用
     * 每次循环 减去 mMillisNumber
     *
     * @param indexCount 当前数字
     */
    public abstract void onTick(long indexCount);

}
