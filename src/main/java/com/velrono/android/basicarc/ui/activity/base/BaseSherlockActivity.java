/*
 * Abstract base for the app's screens that runs shared lifecycle work around each Activity.
 * onCreate can defer page setup until a login screen returns a result, and each lifecycle callback
 * is passed on to the application-wide VelronoApplication.listeners first and then to this
 * activity's own listeners. Between onResume and onPause a local broadcast receiver handles
 * update, news, push message, install, coin animation and interstitial events. Window focus
 * schedules a delayed interstitial check and update check. showInterstitial runs a chain of guards
 * around the one-shot flag mShowInterstitialPopUpEnabled, which forwardEnterActivity re-arms and
 * which showing a popup or onStop clears. Subclasses adjust behaviour by overriding hooks such as
 * initData, runAfterActivityVisible, shouldShowInterstitialPopUp and canAccessNetWork.
 */
package com.velrono.android.basicarc.ui.activity.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.runtimepermission.PermissionManager;
import com.velrono.android.base.manager.ActivityManager;
import com.velrono.android.base.ui.dialog.CommonDialog;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.controller.SplashController;
import com.velrono.android.basicarc.interfaces.IActivityLifeCycle;
import com.velrono.android.basicarc.interfaces.IPageTag;
import com.velrono.android.basicarc.interfaces.ISchemeName;
import com.velrono.android.basicarc.interfaces.ISideListener;
import com.velrono.android.basicarc.interfaces.NewWorkAccessPolicy;
import com.velrono.android.basicarc.interfaces.UUIDInfoCallback;
import com.velrono.android.basicarc.manager.BackActionManager;
import com.velrono.android.basicarc.manager.IconAnimationManager;
import com.velrono.android.basicarc.manager.UpdateManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ApkDownloadBean;
import com.velrono.android.basicarc.model.bean.NewUpdateInfoBean;
import com.velrono.android.basicarc.model.bean.NewsBean;
import com.velrono.android.basicarc.model.bean.PageProperty;
import com.velrono.android.basicarc.model.bean.PullNotify;
import com.velrono.android.basicarc.model.bean.ShortlinkBean;
import com.velrono.android.basicarc.policy.DetectMultiAccessNetPolicy;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.ui.activity.widget.AlertDialog;
import com.velrono.android.basicarc.ui.activity.widget.CustomToast;
import com.velrono.android.basicarc.ui.adapter.BannerAdapter;
import com.velrono.android.basicarc.ui.fragment.IFragmentListener;
import com.velrono.android.basicarc.ui.widget.popup.InstantMessageToast2;
import com.velrono.android.basicarc.ui.widget.popup.InterstitialPopUp;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.DataUtils;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.RouterParams;
import com.velrono.android.basicarc.util.RouterUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.exlibs.UMengAnalyticsHelper;
import com.velrono.android.basicarc.util.ifanli.IfanliActivityLifeCycleImpl;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.update.DynamicLoader;
import com.velrono.android.module.update.VersionSuffix;
import com.velrono.android.module.actionscene.bean.InterstitialBean;
import com.velrono.android.module.actionscene.manager.InterstitialManager;
import com.velrono.android.module.coupon.bean.CoinAnimationBean;
import com.velrono.android.module.layermanagement.LayerManager;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.webview.ui.activity.BaseBrowserActivity;
import com.velrono.android.module.webview.ui.fragment.BaseFragmentWebview;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class BaseSherlockActivity extends BaseActivity implements ActivityManager.ActivityResultReceiver, IPageTag, ISchemeName, NewWorkAccessPolicy,
    UUIDInfoCallback, IconAnimationManager.IconAnimationDisplay, InitDataInterface,IFragmentListener {

    // 拉取Interstitial相关数据，并检查是否需要显示Interstitial弹窗
    private static final int MSG_SHOW_INTERSTITIA_POPUP = 1;

    /**
     * Built when the field is initialised, with this activity. onKeyDown and onKeyLongPress hand
     * keys to it after their own handling, and the news broadcast opens plain links through it.
     */
    protected final ActivityHelper mActivityHelper = ActivityHelper.createInstance(this);

    protected AlertDialog alertDialog = null;
    protected AbstractController controller;
    protected ISideListener mSideListener;
    protected InterstitialPopUp mInterstitialPopUp;
    protected Context context;
    // 跳转这个Activity的activity的包名
    protected String startClass;
    /**
     * The launching intent's extras, null when it had none. onCreate reads the "needlogin" and
     * "lc" values from it.
     */
    protected Bundle mExtras;
    /**
     * True only between onResume and onPause. canInitUI combines it with hasWindowFocus.
     */
    protected boolean onResume;
    /**
     * The "lc" extra of the launching intent.
     */
    public String lcLastPage;
    // 是否为首次resume
    protected boolean isFirstTimeResume = true;
    /**
     * Set when request code 0 returns RESULT_OK with data. The next showInterstitialDelay then
     * schedules nothing and resets it, so it suppresses exactly one check.
     */
    protected boolean isFromOnActivityResult;
    /**
     * This class only sets it, for request code 36 and for
     * BaseFragmentWebview.REQUEST_CODE_GOSHOP_LOGIN.
     */
    protected boolean isLoginResult;

    /**
     * Master switch that showInterstitial checks before every other guard. This class only reads
     * it.
     */
    protected boolean isShowInterstitialEnabled = true;
    /**
     * One-shot gate for the interstitial. forwardEnterActivity sets it to true. It goes back to
     * false when a popup is shown, when an update dialog or existing popup blocks the check, and
     * in onStop.
     */
    protected boolean mShowInterstitialPopUpEnabled = true;
    protected boolean mHasRecordVisible;

    /**
     * initProperty fills in a fresh random UUID and the page name. onStart and onStop report it
     * through DataUtils when needTagProperty is true.
     */
    public PageProperty pageProperty = new PageProperty();

    /**
     * Registration ignores null and duplicates. The list is cleared in onDestroy.
     */
    private final List<OnSplashStateChangedListener> mPopSplashListeners = new ArrayList<>();

    /**
     * Resolved from this class's name by loadSchemeName in onCreate. It becomes the page name and
     * is passed to BackActionManager and to the interstitial lookup.
     */
    public String mSchemeName;

    /**
     * Created lazily when a coin animation arrives. onPause clears and nulls it, so each resumed
     * period builds its own.
     */
    public IconAnimationManager mIconAnimationManager;

    /**
     * The last push message toast shown. onStop dismisses it.
     */
    private InstantMessageToast2 mToast;

    private BroadcastReceiver mFinishActReceiver;

    /**
     * The "needlogin" extra. When it is true and OAuth is not valid, page setup waits for the
     * login result.
     */
    private boolean loginFlag;

    /**
     * True only while onCreate has skipped initPage pending login. Request code 35 consumes it so
     * initPage runs once.
     */
    private boolean mInitAfterLogin;

    protected UpdateManager mUpdateManager;

    /**
     * Created only when getIntent() is non-null, so every use checks for null.
     */
    private BackActionManager mBackActionManager;

    /**
     * Consulted in registration order by onKeyDown. The first listener that returns true consumes
     * the key.
     */
    private List<OnKeyDownListener> keyDownListeners = new ArrayList<>();

    // The coin animation asked for last, kept until a resumed screen that can show it takes it.
    public static Intent sIconAnimationIntent;

    // 监听resume相关广播
    private BroadcastReceiver onResumeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // 接收应用更新通知
            if (action.equals(VelronoConfig.VELRONO_PACKAGE_NAME + "app_update_send")) {

                final NewUpdateInfoBean updateBean = (NewUpdateInfoBean) intent.getSerializableExtra("update_data");
                // An update needs a non-empty mlink. Without one the broadcast is ignored and the
                // app stays open.
                if (updateBean == null || TextUtils.isEmpty(updateBean.getMlink())) {
                    return;
                }

                // The link is opened in a new task if some activity resolves it, otherwise a toast
                // reports the link as invalid. After either outcome the app quits.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(updateBean.getMlink()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Utils.queryActivityIntent(context, i)) {
                    startActivity(i);
                } else {
                    VelronoToast.makeText(context, context.getString(R.string.update_link_invalid), Toast.LENGTH_LONG).show();
                }
                Utils.quitApp(context);
            } else if (action.equals(VelronoConfig.VELRONO_PACKAGE_NAME + "app_news_send")) {
                // Links accepted by IfanliUtils.isVelronoScheme go to the scheme opener. Any other
                // link is opened as a "url" with lc "and_push" through ActivityHelper.goUrl.
                NewsBean bean = (NewsBean) intent.getSerializableExtra("news_data");
                String link = bean.getLink();
                if (IfanliUtils.isVelronoScheme(link)) {
                    Utils.openVelronoScheme(BaseSherlockActivity.this, link);
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("url", link);
                    extras.putString("lc", "and_push");
                    getActivityHelper().goUrl(extras, true);
                }
            } else if (Const.BACK_TO_FORGROUND.equals(action)) {
                // Arrives from sendToForgroundBroadCast about 200 ms after the app comes back to
                // the foreground. The screen resumed at that moment runs its onBackToForground
                // hook.
                onBackToForground();
            } else if ("com.velrono.android.apps.interstitial_ready".equals(action)) {
                // Shows at once unless the delayed check from showInterstitialDelay is still
                // queued, which avoids running the check twice.
                if (!baseHandler.hasMessages(MSG_SHOW_INTERSTITIA_POPUP)) {
                    showInterstitial();
                }
            } else if ("com.velrono.android.apps.interstitial_pop".equals(action)) {
                // Builds a popup straight from the bean through showPopupWindow, without the
                // guards in showInterstitial. Data of any other type is dropped.
                Serializable data = intent.getSerializableExtra("extra_interstitial_data");
                if (data instanceof InterstitialBean) {
                    showPopupWindow((InterstitialBean) data);
                }
            } else if (action.equals(VelronoConfig.VELRONO_PACKAGE_NAME + "app_pop_push_msg")) {
                // A "pull_notify" extra is required and "short_link_bean" is optional. The toast
                // is logged and shown over the content view, and mToast keeps it so that onStop
                // can dismiss it.
                Serializable pullNotify = intent.getSerializableExtra("pull_notify");
                if (pullNotify != null) {
                    PullNotify pullNotifyBean = (PullNotify) pullNotify;
                    ShortlinkBean shortlinkBean = null;
                    Serializable shortlinkSerializable = intent.getSerializableExtra("short_link_bean");
                    if (shortlinkSerializable != null) {
                        shortlinkBean = (ShortlinkBean) shortlinkSerializable;
                    }
                    UserActLogCenter.onEvent(BaseSherlockActivity.this, "velrono_tips_display");
                    mToast = InstantMessageToast2.makeToast(BaseSherlockActivity.this, pullNotifyBean, shortlinkBean);
                    mToast.show(findViewById(android.R.id.content));
                }
            } else if (VersionSuffix.ACTION.equals(action)) {
                // ignore this event
            } else if (action.equals(VelronoConfig.VELRONO_PACKAGE_NAME + "app_install_apk")) {
                // Installation first passes through the install-permission check.
                checkInstallPermissions(intent);
            } else if (action.equals(VelronoConfig.VELRONO_PACKAGE_NAME + "show_coinanimation") && canShowIconAnimation()) {
                // Cleared before the data is read, so a replayed intent is handled once even when
                // it carries no animation.
                sIconAnimationIntent = null;
                Serializable serializableData = intent.getSerializableExtra("icon_animation");
                if (serializableData == null) {
                    return;
                }
                CoinAnimationBean coinAnimationBean = (CoinAnimationBean) serializableData;
                // Recreated here because onPause nulls the manager.
                if (mIconAnimationManager == null) {
                    mIconAnimationManager = new IconAnimationManager(BaseSherlockActivity.this);
                }
                mIconAnimationManager.showIconAnimation(coinAnimationBean);
            }
        }
    };

    /**
     * Turns reporting in tagCreateProperty and tagDestoryProperty on or off. Each onStart and
     * onStop reads the flag.
     */
    public void setNeedTagProperty(boolean bool) {
        this.needTagProperty = bool;
    }

    @Override
    public String getSchemeName(View fromView) {
        // Returns the same name whatever view is passed.
        return mSchemeName;
    }

    /**
     * Keyed by string, so putting a callback under an existing key replaces the old one. After the
     * built-in cases, every callback gets every result, whatever its request code. onDestroy
     * clears the map and nulls it.
     */
    private HashMap<String, IActivityResultCallBack> mActivityResultMap;


    /**
     * 注册onActivityResult回调接口
     */
    public void putIActivityResultCallBack(String key, IActivityResultCallBack callback) {
        if (mActivityResultMap == null) {
            mActivityResultMap = new HashMap<String, IActivityResultCallBack>();
        }
        mActivityResultMap.put(key, callback);
    }

    /**
     * Per-activity lifecycle listeners. initPage adds an IfanliActivityLifeCycleImpl. Duplicates
     * are allowed, and onDestroy clears the list after notifying it.
     */
    private List<IActivityLifeCycle> listeners = new ArrayList<>();

    public void registerListener(IActivityLifeCycle l) {
        listeners.add(l);
    }

    public void unRegisterListener(IActivityLifeCycle l) {
        listeners.remove(l);
    }

    /**
     * True when the launching intent's "init_onresume" extra equals "1".
     */
    private boolean mInitOnResume;

    /**
     * 检测Activity是否可见
     */
    private void checkActivityVisible() {
        // Called from both onResume and onWindowFocusChanged, so runAfterActivityVisible runs on
        // each of those events that finds canInitUI true and can run more than once per visit.
        if (canInitUI()) {
            runAfterActivityVisible();
        }
    }

    /**
     * With "init_onresume" set to "1", being resumed is enough. Otherwise window focus is also
     * needed. Example: onResume true and hasWindowFocus false gives false until a focus gain calls
     * checkActivityVisible again.
     */
    protected boolean canInitUI() {
        if (mInitOnResume) {
            return onResume;
        } else {
            return onResume && hasWindowFocus;
        }
    }

    /**
     * Empty hook for work that needs the screen visible. It runs after the lifecycle listeners
     * have been told about the resume or focus change.
     */
    protected void runAfterActivityVisible() {

    }


    @Override
    public void onResume() {
        super.onResume();

        // Set before checkActivityVisible so that canInitUI sees the resumed state.
        onResume = true;

        // Registering also replays any pending sIconAnimationIntent.
        registerResumeReceiver();
        UMengAnalyticsHelper.onResume(this);

        VelronoApplication.goOutApp = false;

        // Application-wide listeners are notified before this activity's own, here and in every
        // other lifecycle fan-out.
        for (IActivityLifeCycle l : VelronoApplication.listeners) {
            if (l != null)
                l.onResume();
        }

        for (IActivityLifeCycle l : listeners) {
            if (l != null)
                l.onResume();
        }
        checkActivityVisible();

        // Runs when the app was in the background or on the first resume. It re-arms the one-shot
        // interstitial gate.
        if (!BackgroundService.mBeForGround || isFirstTimeResume) {
            forwardEnterActivity();
        }

        sendToForgroundBroadCast();
    }

    public void onSplashCanceled() {
        for (OnSplashStateChangedListener l : mPopSplashListeners) {
            l.onSplashCanceled();
        }
    }

    public void onSplashStart() {
        for (OnSplashStateChangedListener l : mPopSplashListeners) {
            l.onSplashShowing();
        }
    }

    protected void showInterstitialDelay() {
        if (!isFromOnActivityResult) {
            baseHandler.sendEmptyMessageDelayed(MSG_SHOW_INTERSTITIA_POPUP, 500);
        }

        isFromOnActivityResult = false;
    }

    protected void sendToForgroundBroadCast() {
        // Acts only on a background-to-foreground change. The flag is set at once so that later
        // resumes send nothing. The broadcast follows 200 ms later and reaches whichever screen's
        // receiver is registered then.
        if (!BackgroundService.mBeForGround) {
            BackgroundService.mBeForGround = true;

            baseHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent(Const.BACK_TO_FORGROUND);
                    LocalBroadcastManager.getInstance(BaseSherlockActivity.this).sendBroadcast(intent);
                }
            }, 200);
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it posts to the thread that builds the
     * activity. onDestroy removes every pending message and runnable.
     */
    protected Handler baseHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_INTERSTITIA_POPUP:
                    // The message is delayed, so the activity may be finishing by the time it is
                    // handled.
                    if (!isFinishing()) {
                        showInterstitial();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Empty hook called on the BACK_TO_FORGROUND broadcast while this screen is resumed.
     */
    protected void onBackToForground() {

    }


    @Override
    public void onWindowFocusChanged(boolean hasfocus) {
        super.onWindowFocusChanged(hasfocus);
        // Each focus gain resets the multi-access network policy, queues the interstitial check at
        // 500 ms and queues checkUpdate at 500 ms.
        if (hasfocus) {
            DetectMultiAccessNetPolicy.getInstance().resetPolicyState();
            showInterstitialDelay();
            baseHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    checkUpdate();
                }
            }, 500);

        }

        // Updated before the listeners and checkActivityVisible run. The delayed showInterstitial
        // reads the value current when it fires.
        hasWindowFocus = hasfocus;

        for (IActivityLifeCycle l : VelronoApplication.listeners) {
            if (l != null)
                l.onWindowFocusChanged(hasfocus);
        }

        for (IActivityLifeCycle l : listeners) {
            if (l != null)
                l.onWindowFocusChanged(hasfocus);
        }

        checkActivityVisible();

    }

    private boolean hasWindowFocus;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        for (IActivityLifeCycle l : VelronoApplication.listeners) {
            if (l != null)
                l.onNewIntent(intent);
        }

        for (IActivityLifeCycle l : listeners) {
            if (l != null)
                l.onNewIntent(intent);
        }

    }

    /**
     * Recreates the manager if needed, although onCreate already builds one. Update info and news
     * are skipped while the splash requires forced registration.
     */
    protected void checkUpdate() {
        if (mUpdateManager == null) {
            mUpdateManager = new UpdateManager(this);
        }
        if (!SplashController.VelronoSplash.needForceRegister()) {
            mUpdateManager.tryToShowUpdateInfo();
            mUpdateManager.workThreadNewsHandle();
        }
    }

    /**
     * Guards run in order: master switch, update dialog, resumed state, existing popup, window
     * focus, subclass veto, one-shot gate. Only the update-dialog and existing-popup cases clear
     * the gate. For example, a visible update dialog blocks this check and every later one until
     * forwardEnterActivity re-arms it.
     */
    public void showInterstitial() {
        if (!isShowInterstitialEnabled) {
            return;
        }

        if (mUpdateManager != null && mUpdateManager.isDialogShown()) {
            mShowInterstitialPopUpEnabled = false;
            return;
        }

        if (mActivityState != STATE_RESUME) {
            return;
        }

        if (null != mInterstitialPopUp && mInterstitialPopUp.isShowing()) {
            mShowInterstitialPopUpEnabled = false;
            return;
        }

        if (!hasWindowFocus) {
            return;
        }

        if (!shouldShowInterstitialPopUp()) {
            return;
        }

        if (!mShowInterstitialPopUpEnabled) {
            return;
        }

        // The manager may return null for this page. The gate is cleared only when a popup is
        // actually shown.
        mInterstitialPopUp = InterstitialManager.getInstance().getInterstitialPopUp(this, mSchemeName);

        if (null != mInterstitialPopUp) {

            mShowInterstitialPopUpEnabled = false;
            mInterstitialPopUp.show(getRootView());
        }
    }

    /**
     * Subclass veto for the interstitial. The default allows it.
     */
    protected boolean shouldShowInterstitialPopUp() {
        return true;
    }

    private View getRootView() {
        return findViewById(android.R.id.content);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tagCreateProperty();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disables the interstitial until forwardEnterActivity re-arms it on a later resume.
        mShowInterstitialPopUpEnabled = false;

        tagDestoryProperty();
        if (mToast != null) {
            mToast.dismiss();
        }
        // The update connection is released only when Utils.isRunningForground reports false, not
        // when the user moves to another screen of the app.
        if (!Utils.isRunningForground(this))
            if (null != mUpdateManager) {
                mUpdateManager.unregisterConnection();
            }

    }


    @Override
    public void onPause() {
        super.onPause();
        onResume = false;
        // From here on, onResume calls forwardEnterActivity only after a return from the
        // background.
        isFirstTimeResume = false;
        // Pending coin animations are then replayed by the next registerResumeReceiver.
        unregisterResumeReceiver();
        UMengAnalyticsHelper.onPause(this);
        cancelProgressToast();
        if (mIconAnimationManager != null) {
            mIconAnimationManager.clearEnviroment();
            mIconAnimationManager = null;
        }

        for (IActivityLifeCycle l : VelronoApplication.listeners) {
            if (l != null)
                l.onPause();
        }
        for (IActivityLifeCycle l : listeners) {
            if (l != null)
                l.onPause();
        }
    }

    @Override
    public void onRefresh() {
    }

    private void registFinishReceiver() {
        // Every activity built on this class registers its own receiver in onCreate, so one local
        // broadcast of this action finishes all of them that are alive.
        IntentFilter intentFilter = new IntentFilter(
            "com.velrono.android.action.finish_activity");
        mFinishActReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isFinishing())
                    finish();
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishActReceiver, intentFilter);

    }

    private void unregistFinishReceiver() {
        // The receiver is null only when onCreate did not reach registFinishReceiver.
        if (mFinishActReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActReceiver);
        }
    }

    private void registerResumeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VelronoConfig.VELRONO_PACKAGE_NAME + "app_update_send");
        intentFilter.addAction(VelronoConfig.VELRONO_PACKAGE_NAME + "app_news_send");
        intentFilter.addAction(VelronoConfig.VELRONO_PACKAGE_NAME + "app_pop_push_msg");
        intentFilter.addAction(VelronoConfig.VELRONO_PACKAGE_NAME + "app_install_apk");
        intentFilter.addAction(VelronoConfig.VELRONO_PACKAGE_NAME + "show_coinanimation");
        intentFilter.addAction(Const.BACK_TO_FORGROUND);
        intentFilter.addAction("com.velrono.android.apps.interstitial_ready");
        intentFilter.addAction("com.velrono.android.apps.interstitial_pop");
        intentFilter.addAction(VersionSuffix.ACTION);

        // Errors from registering are printed and swallowed, so onResume carries on.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(onResumeReceiver, intentFilter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Delivers a coin animation requested while no screen could show it, using this activity
        // as the context.
        if (sIconAnimationIntent != null) {
            onResumeReceiver.onReceive(this, sIconAnimationIntent);
        }
    }


    private void unregisterResumeReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onResumeReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added before any early return, and onDestroy removes it. A screen waiting for login is
        // therefore still tracked.
        VelronoApplication.addActivity(this);

        context = this;
        mUpdateManager = new UpdateManager(this);

        // Must come before BackActionManager is built, because that constructor takes mSchemeName.
        loadSchemeName(null);
        registFinishReceiver();

        // Writes this screen's display metrics into static VelronoApplication fields, so the most
        // recently created screen sets them.
        initScreenWidth();

        Intent intent = getIntent();

        if (intent != null) {
            startClass = intent.getStringExtra("start_class");
            String uuid = intent.getStringExtra("uuid");
            // The launching page's "uuid" becomes this page's last UUID. The page's own UUID is
            // set later in initProperty.
            pageProperty.setLastUuid(uuid);
            String backActionUrl = intent.getStringExtra("ba");
            String disableBackAction = intent.getStringExtra("disableba");
            mBackActionManager = new BackActionManager(this,mSchemeName, backActionUrl, disableBackAction);
            mExtras = intent.getExtras();
            if (mExtras != null) {
                loginFlag = mExtras.getBoolean("needlogin", false);
                lcLastPage = mExtras.getString("lc");
            }

            mInitOnResume = "1".equals(intent.getStringExtra("init_onresume"));
        }

        // Needing login with no valid OAuth opens LoginActivity with request code 35 and returns.
        // initPage, and the listeners' init and onCreate calls, then wait for the result.
        if (loginFlag && !Utils.isUserOAuthValid()) {
            mInitAfterLogin = true;
            gotoLogin(35);
            return;
        }

        initPage(savedInstanceState);
    }

    /**
     * Runs from onCreate, or from request code 35 with a null bundle. Order: initData,
     * initLocalComInfo, then initProperty for a new UUID, then the extra listener is registered.
     * Only after that do the application-wide and own listeners get init and onCreate.
     */
    private void initPage(Bundle savedInstanceState) {
        initData();

        initLocalComInfo();

        initProperty();

        registerListener(new IfanliActivityLifeCycleImpl());

        for (IActivityLifeCycle l : VelronoApplication.listeners) {
            if (l != null){
                l.init((Activity) context);
                l.onCreate(savedInstanceState);
            }
        }

        for (IActivityLifeCycle l : listeners) {
            if (l != null){
                l.init((Activity) context);
                l.onCreate(savedInstanceState);
            }
        }
    }

    private boolean needTagProperty = true;


    @Override
    public void initProperty() {
        // A new random UUID on every call, so each initPage starts a fresh page identity.
        pageProperty.setUuid(UUID.randomUUID().toString());
        pageProperty.setPageName(mSchemeName);
    }


    @Override
    public void tagCreateProperty() {
        if (needTagProperty)
            DataUtils.tagCreatePropertyImpl(this, pageProperty);
    }

    @Override
    public void tagDestoryProperty() {
        if (needTagProperty)
            DataUtils.tagDestoryPropertyImpl(this, pageProperty);
    }


    private void initScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        VelronoApplication.SCREEN_WIDTH = displayMetrics.widthPixels;
        VelronoApplication.SCREEN_HEIGHT = displayMetrics.heightPixels;

        VelronoApplication.SCREEN_DENSITY = displayMetrics.density;
    }

    /**
     * 返回跳转落地页时的schemeName
     */
    public String loadSchemeName(String lastScheme) {
        mSchemeName = Utils.getSchemeByActivityName(getApplicationContext(), getClass().getName(), lastScheme);
        return mSchemeName;
    }

    /**
     * Set from outside through ActivityManager.ActivityResultReceiver. It sees each result first.
     */
    private ActivityManager.ActivityResultHandler mActivityResultHandler;

    @Override
    public void setActivityResultHandler(ActivityManager.ActivityResultHandler handler) {
        this.mActivityResultHandler = handler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the handler consumes the result, nothing below runs, including the registered
        // callbacks and listeners.
        if (mActivityResultHandler != null && mActivityResultHandler.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        switch (requestCode) {
            case 36:
                isLoginResult = true;
                // A result carrying a data URI is routed as a scheme through
                // RouterUtils.openAllScheme.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    final String openFlyPigeon;
                    openFlyPigeon = data.getData().toString();
                    if (!TextUtils.isEmpty(openFlyPigeon)) {
                        final RouterParams params = new RouterParams.Builder().setContext(this).setUrl(openFlyPigeon).build();
                        RouterUtils.openAllScheme(params);
                    }
                }
                break;
            case BaseFragmentWebview.REQUEST_CODE_GOSHOP_LOGIN:
                isLoginResult = true;
                break;
            case 35:
                // On RESULT_OK, a deferred page runs initPage once; otherwise initData runs again.
                // Any other result code, cancel included, finishes the screen.
                if (resultCode == RESULT_OK) {
                    if (mInitAfterLogin) {
                        mInitAfterLogin = false;
                        initPage(null);
                    } else {
                        initData();
                    }
                } else {
                    finish();
                }
                break;
            case 0:
                if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
                    // Suppresses the next delayed interstitial check. A non-empty "url_banner"
                    // takes precedence over "extra_ifanli_only".
                    isFromOnActivityResult = true;
                    final String urlBanner = data.getStringExtra("url_banner");
                    final String ifanliOnly = data.getStringExtra("extra_ifanli_only");
                    if (!TextUtils.isEmpty(urlBanner)) {
                        BannerAdapter.onBannerItemClick(this, urlBanner, data.getStringExtra("lc"));
                    } else if (!TextUtils.isEmpty(ifanliOnly)) {
                        Utils.openVelronoScheme(this, ifanliOnly);
                    }
                }
                break;
            default:
                break;
        }

        if (null != mActivityResultMap) {
            for (Map.Entry<String, IActivityResultCallBack> entry : mActivityResultMap.entrySet()) {
                entry.getValue().onActivityResult(requestCode, resultCode, data);
            }
        }
        for (IActivityLifeCycle l : VelronoApplication.listeners) {
            if (l != null)
                l.onActivityResult(requestCode, resultCode, data);
        }

        for (IActivityLifeCycle l : listeners) {
            if (l != null)
                l.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 跳转到登录画面
     */
    public void gotoLogin(final int requestCode) {
        // The request code decides which case in onActivityResult handles the result, for example
        // 35 for deferred page setup.
        startActivityForResult(new Intent(this, LoginActivity.class), requestCode);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return mActivityHelper.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order: registered listeners, then for the back key the BackActionManager (skipped in
        // BaseBrowserActivity), then ActivityHelper, then the platform default. When
        // BackActionManager handles the key, the screen finishes and the key is consumed.
        for (OnKeyDownListener listener : keyDownListeners) {
            if (listener.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        // 拦截物理返回按键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!(this instanceof BaseBrowserActivity))
                // 添加BackAction通用逻辑
                if (mBackActionManager != null && mBackActionManager.onBackPress()) {
                    finish();
                    return true;
                }
        }
        return mActivityHelper.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * 管理onKeyDown的接口回调
     */
    public interface OnKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    public void registerOnKeyDownListener(OnKeyDownListener l) {
        keyDownListeners.add(l);
    }

    public void unRegisterOnKeyDownListener(OnKeyDownListener l) {
        keyDownListeners.remove(l);
    }

    /**
     * 拦截默认的ToolBar返回按键
     */
    public void onBackBtnClick() {
        // Unlike onKeyDown, the result of onBackPress is ignored and the screen always finishes.
        if (mBackActionManager != null) {
            mBackActionManager.onBackPress();
        }
        finishActivity();
    }

    @Override
    protected boolean onGesture(boolean play) {
        return false;
    }

    @Override
    public void onClickEvent() {
    }

    @Override
    public void initData() {
    }

    public ActivityHelper getActivityHelper() {
        return mActivityHelper;
    }

    public void openActivityOrFragment(Intent i) {
        startActivity(i);
    }

    /**
     * The intent's data URI goes under "_uri" next to all its extras. A null intent gives an empty
     * bundle. fragmentArgumentsToIntent reverses this.
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent == null) {
            return arguments;
        }

        final Uri data = intent.getData();
        if (data != null) {
            arguments.putParcelable("_uri", data);
        }

        final Bundle extras = intent.getExtras();
        if (extras != null) {
            arguments.putAll(intent.getExtras());
        }

        return arguments;
    }

    /**
     * Restores "_uri" as the intent's data and then removes that key from the extras. A null
     * bundle gives an empty intent.
     */
    public static Intent fragmentArgumentsToIntent(Bundle arguments) {
        Intent intent = new Intent();
        if (arguments == null) {
            return intent;
        }

        final Uri data = arguments.getParcelable("_uri");
        if (data != null) {
            intent.setData(data);
        }

        intent.putExtras(arguments);
        intent.removeExtra("_uri");
        return intent;
    }

    public void showProgressBar() {
        // A null message makes showProgressToast use the default doing_update text.
        showProgressToast(null);
    }

    public void showProgressBar(int strID) {
        showProgressToast(getString(strID));
    }

    public void hideProgressBar() {
        cancelProgressToast();
    }

    /**
     * Nothing is shown for a null context. The last dialog built stays in alertDialog.
     */
    public void showVelronoDialog(Context context, int titleId, int positiveId, int negativeId,
                                DialogInterface.OnClickListener l, DialogInterface.OnClickListener l2) {
        if (context != null) {
            alertDialog = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert).setMessage(titleId)
                .setPositiveButton(positiveId, l).setNegativeButton(negativeId, l2).create();
            alertDialog.show();
        }
    }

    public void showLoginDialog(final android.content.DialogInterface.OnClickListener l) {
        // The skip button only logs its event; the caller's listener is attached to the confirm
        // button alone.
        showVelronoDialog(this, R.string.login_need_warn, R.string.button_confirm, R.string.button_skip, l,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserActLogCenter.onEvent(BaseSherlockActivity.this, "FL66");
                    }
                });

    }

    public void showLoginDialog(final android.content.DialogInterface.OnClickListener l, final android.content.DialogInterface.OnClickListener l2) {
        showVelronoDialog(this, R.string.login_need_warn, R.string.login_btn_lable, R.string.velrono_phone_fee_no_cart_negtive, l, l2);
    }

    protected void dimissIntersitialPopUp() {
        if (mInterstitialPopUp != null) {
            mInterstitialPopUp.cancel();
        }
    }

    /**
     * Order: unregister the activity, cancel tasks, drop the finish receiver and progress toast,
     * clear pending handler work (interstitial, update check, foreground broadcast), then the
     * platform teardown. After that come callbacks, dialogs, the popup and the listeners, which
     * hear onDestroy before their lists are cleared.
     */
    @Override
    protected void onDestroy() {
        VelronoApplication.removeActivity(this);

        cancelTask();

        unregistFinishReceiver();

        cancelProgressToast();

        baseHandler.removeCallbacksAndMessages(null);
        if (mBackActionManager != null) {
            mBackActionManager.onDestroy();
        }
        super.onDestroy();

        if (null != mActivityResultMap) {
            mActivityResultMap.clear();
        }
        mActivityResultMap = null;

        if (mUpdateManager != null) {
            mUpdateManager.dimissAllDialog();
        }

        if (mInterstitialPopUp != null) {
            mInterstitialPopUp.closeWindowImmediately();
        }
        for (IActivityLifeCycle l : VelronoApplication.listeners) {
            if (l != null) {
                l.onDestroy();
            }
        }
        for (IActivityLifeCycle l : listeners) {
            if (l != null) {
                l.onDestroy();
            }
        }
        listeners.clear();
        mPopSplashListeners.clear();
    }



    /**
     * Empty hook, called first in onDestroy after the activity is unregistered.
     */
    protected void cancelTask() {

    }

    /**
     * Anchors to mBaseLayout, whereas showInterstitial uses the content view. It replaces the
     * reference in mInterstitialPopUp.
     */
    protected void showPopupWindow(InterstitialBean bean) {
        if (bean == null) {
            return;
        }
        mInterstitialPopUp = new InterstitialPopUp(this, bean);
        mInterstitialPopUp.show(mBaseLayout);
    }

    protected void forwardEnterActivity() {
        VelronoLog.e("tracer","正向进入页面："+this);

        // Re-arms the one-shot interstitial gate for this visit.
        mShowInterstitialPopUpEnabled = true;

    }

    public boolean isInterstitialPopUpShowing() {
        return null != mInterstitialPopUp && mInterstitialPopUp.isShowing();
    }



    /**
     * 检测安装权限
     */
    private void checkInstallPermissions(final Intent intent) {
        // Each outcome logs an event with the shared "perm_apk_" prefix and its own suffix. Only
        // full grant continues to installation; any denial shows an explanatory dialog.
        if (PermissionManager.hasInstallPermission(context)) {
            installApk(intent);
        } else {
            final String action = "perm_apk_";
            UserActLogCenter.onEvent(context, action + "s");

            PermissionManager.getInstance(context).requestInstallPermission(new PermissionManager.PermissionCallbacks() {
                @Override
                public void onSomePermissionsDenied(List<String> deniedPermission, List<String> grantedPermission) {
                    UserActLogCenter.onEvent(context, action + "d");
                    onInstallPermissionDenied();
                }

                @Override
                public void onSomePermissionsPermanentlyDenied(List<String> deniedPermission, List<String> grantedPermission, List<String> permanentlyDeniedPermission) {
                    UserActLogCenter.onEvent(context, action + "pd");
                    onInstallPermissionDenied();
                }

                @Override
                public void onAllPermissionsGranted() {
                    UserActLogCenter.onEvent(context, action + "g");
                    installApk(intent);
                }
            });
        }
    }

    private void onInstallPermissionDenied() {
        new CommonDialog.Builder(context)
                .setTitle(R.string.tip)
                .setMainText(R.string.install_perm_alert_msg)
                .setPositiveButton(R.string.i_know, null)
                .build().show();
    }

    /**
     * 安装apk
     */
    private void installApk(Intent intent) {
        // A missing bean or a missing file ends quietly. Otherwise a package-archive view intent,
        // with its Uri from Utils.getUriForFile, is started in a new task.
        Serializable serializableData = intent.getSerializableExtra("apk_download_bean");
        if (serializableData == null) {
            return;
        }

        ApkDownloadBean apkDownloadBean = (ApkDownloadBean) serializableData;

        final File file = new File(apkDownloadBean.getApkFilePath());

        if (!file.exists()) {
            return;
        }

        Intent in = new Intent(Intent.ACTION_VIEW);
        Uri uriForFile = Utils.getUriForFile(context, file, in);
        in.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(in);
    }

    /**
     * @return 优先使用动态加载的ClassLoader来查找classes
     */
    @Override
    public ClassLoader getClassLoader() {
        // A class loader registered under "dynamic" takes over. Without one, the platform loader
        // is used.
        ClassLoader l = DynamicLoader.getClassLoader("dynamic");
        return l == null ? super.getClassLoader() : l;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void updateTitle(String schemeName, final String title) {
        updateTitleText(schemeName);
    }

    public CustomToast mCustomToast;

    /**
     * The work is posted to the UI thread, so any thread may call this. Nothing happens while a
     * toast is visible. A hidden toast with the same text is reused, and a different text builds a
     * new one. Example: hidden "A" then a call with "A" reuses it; a call with "B" replaces it.
     */
    public void showProgressToast(String msg2) {
        final String message;
        if (TextUtils.isEmpty(msg2)) {
            message = getString(R.string.doing_update);
        } else {
            message = msg2;
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mCustomToast == null || !mCustomToast.isShown()) {
                    if (mCustomToast == null || !message.equals(mCustomToast.getText())) {
                        mCustomToast = CustomToast.createProgressCustomToast(message, getApplicationContext());
                    }
                    mCustomToast.show();
                }
            }
        });
    }

    public void cancelProgressToast() {
        // Posted to the UI thread like showProgressToast, so either may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCustomToast != null) {
                    mCustomToast.cancel();
                }
            }
        });
    }

    public interface OnSplashStateChangedListener {
        void onSplashCanceled();

        void onSplashShowing();
    }

    @Override
    public String getUUID() {
        // Returns an empty string when pageProperty is null.
        if (pageProperty != null) {
            return pageProperty.getUuid();
        }
        return "";
    }

    public boolean isSplashShowing() {
        return LayerManager.getInstance().isShowingLayer(BaseSherlockActivity.this);
    }

    public String getStartClass() {
        return startClass;
    }

    @Override
    public boolean executeNewWork(@NonNull FLGenericTask work) {
        // When canAccessNetWork refuses, the task does not run. An event naming the task class is
        // logged and false is returned.
        if (canAccessNetWork()) {
            work.execute2();
            return true;
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("apiType", work.getClass().getName());
            UserActLogCenter.onEvent(VelronoApplication.instance, "limit_access_network", map);
            return false;
        }
    }

    public void registerOnSplashStateChangedListener(OnSplashStateChangedListener l) {
        // Null and already-registered listeners are ignored, so each listener is notified at most
        // once per splash event.
        if (l != null && !mPopSplashListeners.contains(l)) {
            mPopSplashListeners.add(l);
        }
    }

    public void unregisterOnSplashStateChangedListener(OnSplashStateChangedListener l) {
        if (l != null) {
            mPopSplashListeners.remove(l);
        }
    }

    protected boolean canAccessNetWork() {
        // Hook consulted by executeNewWork; the default always allows network work.
        return true;
    }

    @Override
    public boolean canShowIconAnimation() {
        return true;
    }
}
