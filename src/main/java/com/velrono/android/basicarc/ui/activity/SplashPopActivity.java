/*
 * Splash shown on top of an app that is already running. onCreate takes the pending splash data
 * from PopSplashController, passes it to onEventMainThread and clears it, or finishes at once if
 * there is none. showAd finishes when there is no splash bean or nothing to draw, and shows the
 * skip button only when isSkip is 1. Every exit just finishes without starting another screen; the
 * action exit runs Utils.doAction first. onDestroy stores the back time through
 * SplashController.saveToBackTime.
 */
package com.velrono.android.basicarc.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.velrono.android.basicarc.controller.PopSplashController;
import com.velrono.android.basicarc.controller.SplashController;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.ad.controller.AdController;

import java.io.File;

/**
 * 弹出的开屏页
 */
public class SplashPopActivity extends BaseSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInteractiveMode();
        if (PopSplashController.getSplashData() != null) {
            onEventMainThread(PopSplashController.getSplashData());
            // Cleared right after use, so a later instance will not replay the same splash.
            PopSplashController.clearSplashData();
        } else {
            // 没有数据，finish掉
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The broadcast is sent on every resume, not just the first.
        sendToForgroundBroadCast();
    }

    @Override
    protected void onCreateAfterVisible() {
    }

    @Override
    protected void flingToMainActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void showAd(Drawable foregroundDrawable, Drawable backgroundDrawable, File bgFile) {
        if (mSplashBean == null) {
            finish();
            return;
        }
        // The background is drawn before the content check, so it may briefly show before finish.
        showAdImg(imgBg, backgroundDrawable, mSplashBean.getBgFilePos());
        int isSkip = mSplashBean.isSkip();
        // INVISIBLE hides the skip button but keeps its space in the layout.
        mSkip.setVisibility(isSkip == 1 ? View.VISIBLE : View.INVISIBLE);
        // Closes only when there is neither a foreground drawable nor a background file.
        if (foregroundDrawable == null && bgFile == null) {
            // 没有任何可以显示的东西，关闭这个页面
            finish();
            return;
        }
        showAdImg(img, foregroundDrawable, mSplashBean.getForegroundFilePos());
        // The display callback fires only after the foreground image has been set.
        new AdController(mSplashBean.getCallbacks(), mSplashBean.getId()).onDisplay();
    }

    @Override
    protected void finishSplash() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void finishSplashWithAction(SuperfanActionBean action) {
        if (checkFinished()) {
            return;
        }
        Utils.doAction(this, action, null);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // save time
        SplashController.saveToBackTime();
    }

}
