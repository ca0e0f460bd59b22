package com.velrono.android.basicarc.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrono.android.basicarc.interfaces.IActivityLifeCycle;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;

/**
 * Takes the progress toast of a screen away when the screen leaves the foreground or ends, so it
 * does not stay over other screens.
 */
public class CustomToastManager implements IActivityLifeCycle {

    private Activity mActivity;

    @Override
    public void init(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        cancelToast();
    }

    @Override
    public void onDestroy() {
        cancelToast();
        mActivity = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void cancelToast() {
        if (mActivity instanceof BaseSherlockActivity) {
            BaseSherlockActivity activity = (BaseSherlockActivity) mActivity;
            if (activity.mCustomToast != null) {
                activity.mCustomToast.cancel();
            }
        }
    }
}
