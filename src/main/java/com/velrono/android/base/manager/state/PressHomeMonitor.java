/*
 * Reports Home key presses to registered listeners by watching the broadcast sent when system
 * dialogs close and checking its reason extra. start registers the inner receiver on the given
 * context and stop unregisters it, so stop must follow a start. Listeners are added and removed
 * under the monitor's lock and are called from the receiver on the thread that delivers the
 * broadcast, the main thread by default.
 */
package com.velrono.android.base.manager.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 监听Home键被点击的广播接收器
 */
public class PressHomeMonitor {
    private static final String SYSTEM_HOME_KEY = "homekey";
    private static final String SYSTEM_REASON = "reason";
    private final Context mContext;
    private final PressHomeReceiver mReceiver;
    private final ArrayList<OnPressHomeListener> mOnPressHomeListeners = new ArrayList<>();

    public PressHomeMonitor(Context context) {
        mContext = context;
        mReceiver = new PressHomeReceiver();
    }

    public void start() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    public void stop() {
        mContext.unregisterReceiver(mReceiver);
    }

    private void notifyListeners() {
        synchronized (this) {
            // Iterates a copy so a listener may add or remove listeners during its callback; the
            // lock is still held while the callbacks run.
            ArrayList<OnPressHomeListener> listeners = new ArrayList<>(mOnPressHomeListeners);
            for (OnPressHomeListener listener : listeners) {
                listener.onPressHome();
            }
        }
    }

    public synchronized void addListener(OnPressHomeListener listener) {
        // Null and a listener already present are ignored, so each listener is called at most once
        // per press.
        if (listener != null && !mOnPressHomeListeners.contains(listener)) {
            mOnPressHomeListeners.add(listener);
        }
    }

    public synchronized void removeListener(OnPressHomeListener listener) {
        if (listener != null) {
            mOnPressHomeListeners.remove(listener);
        }
    }

    private class PressHomeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // Other reasons for closing system dialogs are ignored.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    //表示按了home键,程序到了后台
                    notifyListeners();
                }
            }
        }
    }

    public interface OnPressHomeListener {
        public void onPressHome();
    }
}
