/*
 * Launch splash screen built on BaseSplashActivity. On create it gives the page a random UUID and
 * the name "splash", and DataUtils tags the page on every resume and pause. Once the window has
 * focus, the application is ready and setup has not yet run, onCreateAfterVisible tells the
 * application about the launch, loads poster data, handles the home screen shortcut and sets up
 * the UMeng channel; an EmptyEvent of type 242 retries it after the permission request. On
 * leaving, it opens the user guide when one is needed, otherwise the main tab activity. In both
 * cases the page UUID goes along as "uuid", and the main path also records "main" in
 * mSchemeActivityMap.
 */
package com.velrono.android.basicarc.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.SplashController;
import com.velrono.android.basicarc.interfaces.ILaunchBusiness;
import com.velrono.android.basicarc.interfaces.IOnActivityReady;
import com.velrono.android.basicarc.interfaces.IPageTag;
import com.velrono.android.basicarc.manager.ChannelManager;
import com.velrono.android.basicarc.model.bean.PageProperty;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.event.EmptyEvent;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.DataUtils;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.exlibs.UMengAnalyticsHelper;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.controller.AdController;
import com.velrono.android.module.upgrade.manager.UpgradeManager;

import java.io.File;
import java.util.UUID;

public class SplashActivity extends BaseSplashActivity implements ILaunchBusiness, IOnActivityReady, IPageTag {

    /**
     * Makes sure the setup in onCreateAfterVisible runs at most once per instance, even if focus,
     * readiness and permission events arrive again.
     */
    private boolean mHasInit = false;

    /**
     * Set to true the first time the window gains focus.
     */
    private boolean mHasRecordVisible = false;

    /**
     * Public so the page UUID can be forwarded as the "uuid" extra to whichever screen comes next.
     */
    public PageProperty pageProperty = new PageProperty();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initProperty runs in onCreate, so the UUID is already set when onResume tags the page.
        initProperty();
    }

    @Override
    public void onResume() {
        // Tagging happens before super.onResume, and onPause tags before super.onPause, so the
        // base class runs after the page data is recorded.
        tagCreateProperty();
        super.onResume();
    }

    @Override
    public void onPause() {
        tagDestoryProperty();
        super.onPause();
    }

    /**
     * 向友盟传入ChannelId,并更新在线配置
     */
    private void initUmengAnalytics() {
        String market = VelronoConfig.APP_MARKET_NAME;
        final String channelId = ChannelManager.getInstance().getAppKey();
        // The channel is set only when a non-empty app key exists; the online config is updated in
        // either case.
        if (!TextUtils.isEmpty(channelId)) {
            UMengAnalyticsHelper.setChannel(VelronoApplication.instance, channelId, market);
        }
        UMengAnalyticsHelper.updateOnlineConfig(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !mHasRecordVisible) {
            mHasRecordVisible = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 首次添加快捷方式；升级后删除旧的快捷方式并重新添加
     */
    private void processShortCut() {
        // First run: add the shortcut unless one is already installed. After an upgrade, delete
        // both shortcut variants and add one again. The check on
        // VelronoApplication.hasDeleteShortCut limits this to once per process.
        if (!VelronoPerference.getBoolean(this, "have_short_cut", false)) {
            if (!Utils.isInstallShortcut(this)) {
                Utils.addShortcut(this);
            }
        } else {
            // After an upgrade, both shortcut variants are removed and one is added again, at most
            // once per process.
            if (UpgradeManager.getInstance().isUpgrade() && !VelronoApplication.hasDeleteShortCut) {
                Utils.deleteShortCut(this, false);
                Utils.deleteShortCut(this, true);
                Utils.addShortcut(this);
                VelronoApplication.hasDeleteShortCut = true;
            }
        }
    }

    @Override
    protected void flingToMainActivity() {
        // NEW_TASK, CLEAR_TOP and NO_ANIMATION, together with overridePendingTransition(0, 0)
        // after finish, switch to the main screen without a transition animation.
        final Intent intent = new Intent(this, VelronoApplication.mIGetActivityClass.getMainTabActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("uuid", pageProperty.getUuid());
        startActivity(intent);
        // Records the main tab activity under "main" before the splash finishes.
        VelronoApplication.mSchemeActivityMap.put(VelronoApplication.mIGetActivityClass.getMainTabActivity().getName(), "main");
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void showAd(Drawable foregroundDrawable, Drawable backgroundDrawable, File bgFile) {
        // When mSplashBean is null, both images are shown with no file position.
        showAdImg(img, foregroundDrawable, mSplashBean == null ? null : mSplashBean.getForegroundFilePos());
        showAdImg(imgBg, backgroundDrawable, mSplashBean == null ? null : mSplashBean.getBgFilePos());
        showSkip();
        if (foregroundDrawable != null) {
            // 渐变显示
            Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.special_splash_fade_in);
            // setFillAfter keeps the root layout in its faded-in state after the animation ends;
            // the listener does nothing.
            fadeInAnimation.setFillAfter(true);
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            // The fade-in runs only when there is a foreground image.
            mRootLayout.startAnimation(fadeInAnimation);
        }
        if (mSplashBean != null) {
            // 显示监测接口
            new AdController(mSplashBean.getCallbacks(), mSplashBean.getId()).onDisplay();
        }
    }

    /**
     * Passes the action to the main activity as a Serializable under SplashController's extras
     * key; the caller does the finish and the transition override.
     */
    private void startMainActivityWithAction(SuperfanActionBean action) {
        Intent mainIntent = new Intent(SplashActivity.this, VelronoApplication.mIGetActivityClass.getMainTabActivity());
        Bundle b = new Bundle();
        b.putSerializable(SplashController.KEY_INTENT_EXTRAS_FOR_MAIN_ACTIVITY, action);
        mainIntent.putExtras(b);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("uuid", pageProperty.getUuid());
        startActivity(mainIntent);
        VelronoApplication.mSchemeActivityMap.put(VelronoApplication.mIGetActivityClass.getMainTabActivity().getName(), "main");

    }

    @Override
    protected void finishSplash() {
        // While the app is in the background this returns without leaving the splash.
        if (isInBackGround) {
            return;
        }
        if (checkFinished()) {
            return;
        }
        // The user guide takes priority over the main screen; it also gets the page UUID.
        if (VelronoUtils.needShowUserGuide(this)) {
            Intent intent = new Intent(SplashActivity.this, VelronoApplication.mIGetActivityClass.getViewUserGuide());
            intent.putExtra("uuid", pageProperty.getUuid());
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else {
            flingToMainActivity();
        }
    }

    @Override
    protected void finishSplashWithAction(SuperfanActionBean action) {
        // Unlike finishSplash, there is no background check here; only checkFinished stops it.
        if (checkFinished()) {
            return;
        }
        startMainActivityWithAction(action);
        finish();
        overridePendingTransition(0, 0);

    }

    @Override
    public void onCreateAfterVisible() {
        // Setup needs window focus, an application marked ready and no earlier run; if any of
        // these fails it returns and waits for the next call.
        if (mHasWindowFocus && VelronoApplication.isAppReady && !mHasInit) {
            notifyLaunch();
        } else {
            return;
        }
        // notifyLaunch has already run at this point, and mHasInit is set only after every setup
        // step.
        initInteractiveMode();
        SplashController.VelronoSplash.initPosterAsync(1, null);
        processShortCut();
        initUmengAnalytics();// update channelId
        mHasInit = true;
    }

    @Override
    public void onEventMainThread(EmptyEvent event) {
        // Only events of type 242 matter here; any other type is ignored.
        if (event.type != 242) {
            return;
        }
        // 申请权限有结果
        if (!hasRequestedPermission()) {
            return;
        }
        // onCreateAfterVisible still applies its own focus, readiness and once-only checks.
        onCreateAfterVisible();
    }

    @Override
    public void onResumeAfterVisible() {

    }

    @Override
    public void notifyLaunch() {
        VelronoApplication.instance.launchFromSplash();
    }

    @Override
    public void initProperty() {
        pageProperty.setUuid(UUID.randomUUID().toString());
        pageProperty.setPageName("splash");
    }


    @Override
    public void tagCreateProperty() {
        DataUtils.tagCreatePropertyImpl(this, pageProperty);
    }

    @Override
    public void tagDestoryProperty() {
        DataUtils.tagDestoryPropertyImpl(this, pageProperty);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // The immersion bar is turned off for this screen.
        return false;
    }

}
