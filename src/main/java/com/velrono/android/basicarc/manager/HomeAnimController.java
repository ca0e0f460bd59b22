package com.velrono.android.basicarc.manager;

import android.view.View;

import com.velrono.android.basicarc.ui.view.EntryGroupView;
import com.velrono.android.basicarc.ui.view.MyAccountBarView;

/**
 * The home screen's entrance animation: the entry grid and the account bar fade in when the
 * screen comes to the front, and stop animating when it leaves.
 */
public class HomeAnimController {

    private static final long DURATION = 300;

    private final EntryGroupView mEntryGroupView;
    private final MyAccountBarView mAccountView;

    public HomeAnimController(EntryGroupView entryGroupView, MyAccountBarView accountView) {
        mEntryGroupView = entryGroupView;
        mAccountView = accountView;
    }

    public void onResume() {
        fadeIn(mEntryGroupView);
        fadeIn(mAccountView);
    }

    public void onPause() {
        stop(mEntryGroupView);
        stop(mAccountView);
    }

    private static void fadeIn(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    private static void stop(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setAlpha(1f);
    }
}
