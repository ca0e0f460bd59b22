package com.velrono.android.module.main.support;

import android.app.Activity;
import android.os.Bundle;

import com.velrono.android.base.general.system.AppStateChangeCallback;
import com.velrono.android.base.general.system.AppStatus;

import java.util.Calendar;

/**
 * Remembers when the app came back to the foreground on a new day, so pages can refresh their
 * day-dependent content (such as the action images of the title bar) once per change.
 */
public class BackToFrontManager {

    private static volatile BackToFrontManager sInstance;

    private volatile long mUpdateTime;

    /**
     * Held here because AppStatus keeps its callbacks only weakly.
     */
    private final AppStateChangeCallback mCallback = new AppStateChangeCallback() {
        @Override
        public void onAppUICreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onAppQuit() {
        }

        @Override
        public void backToForeground(boolean isFirstBoot) {
            long now = System.currentTimeMillis();
            if (!isSameDay(mUpdateTime, now)) {
                mUpdateTime = now;
            }
        }

        @Override
        public void lastActivityHide(Activity activity) {
        }

        @Override
        public void backToBackground() {
        }

        @Override
        public void backByHomeKey(boolean isHotBoot) {
        }
    };

    private BackToFrontManager() {
        mUpdateTime = System.currentTimeMillis();
        AppStatus.defaultStatusObj().registerAppStateChangeCallback(mCallback);
    }

    public static BackToFrontManager getInstance() {
        if (sInstance == null) {
            synchronized (BackToFrontManager.class) {
                if (sInstance == null) {
                    sInstance = new BackToFrontManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Whether the content changed since the given update time (the value of getUpdateTime that
     * the caller last used).
     */
    public boolean hasChangeDateTime(long lastUpdateTime) {
        return lastUpdateTime != mUpdateTime;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    private static boolean isSameDay(long t1, long t2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(t1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(t2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
