/*
 * Records when the app comes back from the background and, once four such events fall within a
 * sliding 12-second window, raises a flag asking callers to hold off network access. A handler on
 * the main looper clears the flag three seconds after the latest trigger. The policy records
 * nothing while disabled, and multiAccessProblemHappen reports false whenever it is disabled. Each
 * state change is logged as an "access_multi_network" event whose "policy" property is one of the
 * EVENT_ codes.
 */
package com.velrono.android.basicarc.policy;

import android.os.Handler;
import android.os.Looper;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * 一定时间段内后台切换到前台的次数达到阀值时，临时标记为不允许访问网络，
 * 经过NET_ACCESS_INTERVAL之后恢复。
 */
public class DetectMultiAccessNetPolicy {

    private static DetectMultiAccessNetPolicy mInstance;

    /**
     * 这个阈值代表一个时间长度
     */
    private static final int THRESHOLD_MULTI_INTERVAL = 12 * 1000;

    /**
     * 多次出现的次数，THRESHOLD_MULTI_INTERVAL时间内发生4次
     */
    private static final int MULTI_ACCESS_TIMES = 4;

    /**
     * 达到阀值后，不允许访问网络的时长
     */
    private static final int NET_ACCESS_INTERVAL = 3 * 1000;

    /**
     * These codes are sent as decimal strings in the "policy" property, e.g. "0" when access
     * becomes blocked.
     */
    private static final int EVENT_NOT_ALLOW_ACCESS = 0;
    private static final int EVENT_ALLOW_ACCESS = 1;
    private static final int EVENT_DISABLE_POLICY = 2;
    private static final int EVENT_ENABLE_POLICY = 3;

    /**
     * 是否开启了本策略
     */
    private boolean mEnable = false;

    /**
     * 记录一段时间内，发生后台到前台事件的时间戳
     */
    private LinkedList<Long> mRecordList = new LinkedList<>();

    /**
     * Bound to the main looper, so the reset runnable runs on the main thread whichever thread
     * schedules it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True while access is blocked; only resetAccessStateImmediately and resetPolicyState clear
     * it.
     */
    private boolean mMultiAccessProblemHappen = false;

    /**
     * A single runnable instance lets removeCallbacks cancel a pending reset before a new one is
     * posted.
     */
    private Runnable mResetNetAccessStateRunnable = new Runnable() {
        @Override
        public void run() {
            resetAccessStateImmediately();
        }
    };

    private DetectMultiAccessNetPolicy() {

    }

    public static DetectMultiAccessNetPolicy getInstance() {
        if (mInstance == null) {
            synchronized (DetectMultiAccessNetPolicy.class) {
                if (mInstance == null) {
                    mInstance = new DetectMultiAccessNetPolicy();
                }
            }
        }
        return mInstance;
    }

    public void monitorBackToForegroundEvent() {
        if (!mEnable) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Timestamps are appended in time order, so only the head can be stale. Entries older than
        // 12000 ms are dropped and the scan stops at the first one still in the window. Example:
        // records at 0, 5 and 10 s, event at 15 s: 0 is removed, giving 5, 10, 15 (size 3, no
        // block); a further event at 16 s makes size 4 and blocks.
        Iterator<Long> iterator = mRecordList.iterator();
        while (iterator.hasNext()) {
            Long next = iterator.next();
            if (currentTime - next > THRESHOLD_MULTI_INTERVAL) {
                iterator.remove();
            } else {
                break;
            }
        }
        mRecordList.add(currentTime);
        // Every later event inside the window also triggers. Cancelling before posting keeps one
        // pending reset, so the block lasts 3 s from the most recent trigger.
        if (mRecordList.size() >= MULTI_ACCESS_TIMES) {
            stopResetAccessState();
            setNotAccessNetStateImmediately();
            delayedResetAccessState();
        }
    }

    private void delayedResetAccessState() {
        mHandler.postDelayed(mResetNetAccessStateRunnable, NET_ACCESS_INTERVAL);
    }

    private void stopResetAccessState() {
        mHandler.removeCallbacks(mResetNetAccessStateRunnable);
    }

    private void resetAccessStateImmediately() {
        recordEvent(EVENT_ALLOW_ACCESS);
        mMultiAccessProblemHappen = false;
    }

    /**
     * Unlike setEnable(false), this also cancels the pending reset and clears the history. It logs
     * the disable code, not the allow code.
     */
    public void resetPolicyState() {
        recordEvent(EVENT_DISABLE_POLICY);
        stopResetAccessState();
        mEnable = false;
        mRecordList.clear();
        mMultiAccessProblemHappen = false;
    }

    private void setNotAccessNetStateImmediately() {
        // Logs only on the change from allowed to blocked, so repeated triggers during one block
        // are logged once.
        if (!mMultiAccessProblemHappen) {
            recordEvent(EVENT_NOT_ALLOW_ACCESS);
        }
        mMultiAccessProblemHappen = true;
    }

    /**
     * Logs even when the value does not change. Disabling here keeps the records and any pending
     * reset.
     */
    public void setEnable(boolean enable) {
        recordEvent(enable ? EVENT_ENABLE_POLICY : EVENT_DISABLE_POLICY);
        this.mEnable = enable;
    }

    public boolean getEnable() {
        return mEnable;
    }

    public boolean multiAccessProblemHappen() {
        return mEnable && mMultiAccessProblemHappen;
    }

    private void recordEvent(int type) {
        Map<String, String> properties = new HashMap<>();
        properties.put("policy", "" + type);
        UserActLogCenter.onEvent(VelronoApplication.instance, "access_multi_network", properties);
    }
}
