/*
 * Runs the launch splash screen: startup is gated first on a privacy agreement screen and then on
 * a one-time phone-state permission prompt, and both outcomes are saved in preferences. Once the
 * permission step is settled, init starts a polling handler, and the subclass's
 * onCreateAfterVisible runs when the window has focus. A SplashEvent broadcast brings ad content
 * (image, background, or video), which is laid out and timed. CheckTimeHandler then polls every
 * 500 ms until enough visible time has passed to call finishSplash. An ad click, the skip button
 * or a left fling can end the splash early through abstract hooks that subclasses implement.
 */
package com.velrono.android.basicarc.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.runtimepermission.PermissionManager;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.manager.PerformanceAnalysis;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.PosBean;
import com.velrono.android.basicarc.model.bean.SplashBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.event.BaseEventData;
import com.velrono.android.basicarc.model.bean.event.EmptyEvent;
import com.velrono.android.basicarc.model.bean.event.EventDataCenter;
import com.velrono.android.basicarc.model.bean.event.SplashEvent;
import com.velrono.android.basicarc.model.bean.event.SplashEventData;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.FLTextureView;
import com.velrono.android.basicarc.ui.activity.widget.LaunchPermissionDialog;
import com.velrono.android.basicarc.ui.view.PureVideoView;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.controller.AdController;
import com.velrono.android.module.misc.PageNameProvider;
import com.velrono.android.module.privacyagreement.activity.PrivacyAgreementActivity;
import com.velrono.android.module.receiver.BaseBroadCastReceiver;

import cn.jzvd.JZVideoPlayer;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSplashActivity extends Activity implements
        PageNameProvider {

    /**
     * The only message code CheckTimeHandler acts on; every delayed check in this class uses it.
     */
    private static final int MSG_CHECK_SPLASH_TIME = 1;
    /**
     * Re-poll interval in ms, used when a check is not yet ready to finish and when resuming from
     * background.
     */
    private static final int WAITING_MILLISECONDS = 500;
    /**
     * Minimum visible time in ms before finishing once loadCertFinish is true; also the default
     * first delay in setDisplayTime.
     */
    private static final int WAITING_MILLISECONDS_MIN = 1000;
    /**
     * Visible time in ms after which the splash finishes whether or not certs are loaded; also the
     * delay of the first check queued by init.
     */
    private static int WAITING_MILLISECONDS_TIMEOUT = 1000;

    /**
     * The permissions checkPermissions asks for; here only the phone-state permission.
     */
    private final String[] mPermissions = { Manifest.permission.READ_PHONE_STATE };

    /**
     * Loaded from preferences in onCreate, so once any launch has settled the prompt, later
     * launches skip it; it also gates finishing in CheckTimeHandler and the call to
     * onCreateAfterVisible on focus.
     */
    private boolean mHasRequestedPermission = false;

    /**
     * Lets the follow-up denial dialog show only once per activity; a second denial goes straight
     * on to startup.
     */
    private boolean mHasDeniedPermission = false;

    public boolean hasRequestedPermission() {
        return mHasRequestedPermission;
    }

    /**
     * Bound to this activity at construction; its pending checks are cleared on skip, fling,
     * action click, a new SplashEvent and onDestroy.
     */
    private Handler mHandler = new CheckTimeHandler(this);

    protected ImageView img, imgBg;
    protected View mSkip;
    protected boolean isInBackGround;
    protected PureVideoView mVideoView;
    protected RelativeLayout mRootLayout;
    protected Handler baseHandler = new Handler();
    protected SplashBean mSplashBean;
    protected ImmersionBar mImmersionBar;
    private boolean mFinisheFlag;
    /**
     * Static time of the first window focus, reset in onCreate; while it is 0 the handler counts
     * elapsed time as 0 and keeps polling.
     */
    private static long mVisibleTime = 0;

    protected boolean mIsOnResume;
    /**
     * Set on the first focus gain and never cleared; init reads it to decide whether
     * onCreateAfterVisible can run right away.
     */
    protected boolean mHasWindowFocus;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        img = (ImageView) findViewById(R.id.splash_img);

        imgBg = (ImageView) findViewById(R.id.splash_img_bg);
        mSkip = findViewById(R.id.splash_skip);
        // Kept hidden until showSkip decides from the ad bean whether to reveal it.
        mSkip.setVisibility(View.GONE);
        mRootLayout = (RelativeLayout) findViewById(R.id.splash_root);
        // Unregistered in onDestroy.
        registerEventReceiver();
        // Restarts the static display clock so that elapsed time is measured from this instance's
        // first focus.
        mVisibleTime = 0;
        mHasRequestedPermission = VelronoPerference.getBoolean(this, "has_requested_phone_state_permission", false);
        // May open the agreement screen, in which case startup continues in onActivityResult.
        checkPrivacyAgreement();

        if (isImmersionBarEnabled()){
            // Failures while styling the status bar are swallowed, so onCreate still completes.
            try {
                initImmersionBar();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void checkPrivacyAgreement(){
        // If the user has not yet accepted, the agreement screen opens with request code 0x47;
        // otherwise startup goes on at once.
        if(!VelronoPerference.getBoolean(this, "user_has_allowed_privacy_agreement", false)) {
            startActivityForResult(PrivacyAgreementActivity.makeIntent(this),0x47);
        } else {
            allowedPrivacyAgreement();
            checkPermissions();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is compared: whatever resultCode comes back, acceptance is saved
        // and startup continues.
        if(requestCode == 0x47) {
            VelronoPerference.saveBoolean(this, "user_has_allowed_privacy_agreement", true);
            allowedPrivacyAgreement();
            checkPermissions();
        }
    }

    /**
     * Subclasses that override this must call super, so the application's deferred doOnCreate
     * still runs.
     */
    @CallSuper
    protected void allowedPrivacyAgreement() {
        VelronoApplication.getVelronoApplication().doOnCreate();
    }


    private void checkPermissions(){
        // The dialog appears only if the prompt was never settled and the permission is missing;
        // for example, a launch after an earlier refusal goes straight to init even though the
        // permission is still absent.
        if (!hasRequestedPermission() && !PermissionManager.hasPermissions(this, mPermissions)) {
            UserActLogCenter.onEvent(this, "perm_splash_r");

            LaunchPermissionDialog dialog = new LaunchPermissionDialog.Builder(this)
                    .setMainText(R.string.read_phone_state_perm_rationale)
                    .setSubText(R.string.read_phone_state_perm_rationale_sub)
                    .setShowIcon(true)
                    .setPositiveButton(R.string.go_to_open_perm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserActLogCenter.onEvent(BaseSplashActivity.this, "perm_splash_s");
                            PermissionManager.getInstance(BaseSplashActivity.this)
                                    .requestPermissions(mPermissionCallbacks, mPermissions);
                        }
                    }).build();
            dialog.show();
        } else {
            onPermissionRequested();
        }
    }

    /**
     * The first denial shows a second dialog, and any later denial proceeds. isPermanentlyDenied
     * picks between opening the app settings flow and asking again.
     */
    private void onPermissionDenied(final boolean isPermanentlyDenied) {
        if (mHasDeniedPermission){
            onPermissionRequested();
            return;
        }
        mHasDeniedPermission = true;

        LaunchPermissionDialog dialog = new LaunchPermissionDialog.Builder(this)
                .setSubText(R.string.read_phone_state_alert_msg)
                .setPositiveButton(R.string.go_to_accept, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActLogCenter.onEvent(BaseSplashActivity.this, "perm_splash_ss");
                        if (isPermanentlyDenied) {
                            PermissionManager.getInstance(getApplicationContext()).showAppSettingDialog("",
                                    mPermissionCallbacks, mPermissions);
                        } else {
                            PermissionManager.getInstance(BaseSplashActivity.this).requestPermissions(mPermissionCallbacks, mPermissions);
                        }
                    }
                })
                .setNegativeButton(R.string.refuse, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActLogCenter.onEvent(BaseSplashActivity.this, "perm_splash_refuse");
                        onPermissionRequested();
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * The prompt is marked as settled, and persisted, whatever the outcome, so the handler may
     * finish and later launches skip the dialog.
     */
    private void onPermissionRequested(){
        VelronoPerference.saveBoolean(this, "has_requested_phone_state_permission",
                true);
        mHasRequestedPermission = true;

        init();
    }

    /**
     * The first check fires after WAITING_MILLISECONDS_TIMEOUT. If focus already arrived, the
     * subclass starts now; otherwise onWindowFocusChanged starts it.
     */
    private void init(){
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_SPLASH_TIME, WAITING_MILLISECONDS_TIMEOUT);
        if(mHasWindowFocus) {
            onCreateAfterVisible();
        }
    }

    private void registerEventReceiver() {
        IntentFilter filter = new IntentFilter();
        // Action strings are the event class names, which the receiver compares against.
        filter.addAction(SplashEvent.class.getName());
        filter.addAction(EmptyEvent.class.getName());
        EventBusManager.getInstance().register(this, eventReceiver, filter);
    }

    /**
     * Each broadcast carries the event object under "extra_event"; it is dispatched by action, and
     * a payload of the wrong type is ignored.
     */
    private BroadcastReceiver eventReceiver = new BaseBroadCastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Serializable s = intent.getSerializableExtra("extra_event");

            if (SplashEvent.class.getName().equals(action)) {
                if (s instanceof SplashEvent) {
                    onEventMainThread((SplashEvent) s);
                }

            } else if (EmptyEvent.class.getName().equals(action)) {
                if (s instanceof EmptyEvent) {
                    onEventMainThread((EmptyEvent) s);
                }
            }

        }
    };

    /**
     * Created in initInteractiveMode and fed from dispatchTouchEvent.
     */
    private GestureDetector mGestureDetector;

    @Override
    public void onPause() {
        super.onPause();
        mIsOnResume = false;
        // Errors from pausing the video are printed and ignored.
        try{
            PureVideoView.goOnPlayOnPause();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    protected void sendToForgroundBroadCast() {
        // The static flag is set before posting, so repeat calls send nothing while it stays true;
        // the local broadcast goes out 200 ms later.
        if (!BackgroundService.mBeForGround) {
            BackgroundService.mBeForGround = true;
            baseHandler.postDelayed(new Runnable() {
                public void run() {
                    Intent service = new Intent(Const.BACK_TO_FORGROUND);
                    LocalBroadcastManager.getInstance(BaseSplashActivity.this).sendBroadcast(service);
                }
            }, 200);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus loss is ignored, and nothing here resets mHasWindowFocus.
        if (!hasFocus) return;
        mHasWindowFocus = true;
        if (mHasWindowFocus) {
            // Only the first focus after onCreate starts the clock, so later focus changes don't
            // extend the display time.
            if (mVisibleTime == 0) {
                mVisibleTime = System.currentTimeMillis();
            }

        }
        // This runs on every focus gain once the prompt is settled, so onCreateAfterVisible can be
        // called more than once.
        if (mHasRequestedPermission){
            onCreateAfterVisible();
        }
    }

    /**
     * Wires the ad-image click, the skip button and the left-fling gesture; subclasses decide when
     * to call it.
     */
    protected void initInteractiveMode() {
        if (img != null) {
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickAction();
                }
            });
        }

        if (mSkip != null) {
            mSkip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps within 800 ms of the last one are dropped.
                    if(Utils.isFastDoubleClick(800)){
                        return;
                    }
                    PerformanceAnalysis.onEvent("skip_splash", null,
                            PerformanceAnalysis.getAppDurationTime());

                    if (null != mSplashBean) {
                        recordEvent("splash_skip_click", mSplashBean);
                    }
                    // Pending checks are cleared first, so the handler does not also call
                    // finishSplash.
                    mHandler.removeCallbacksAndMessages(null);

                    flingToMainActivity();
                }
            });
        }
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY) {
                if (e1 == null || e2 == null) return true;
                // A left fling needs the start x to exceed the end x by more than 5 px, vertical
                // drift under 20 px and horizontal speed above 2; for example, x 300→200 with y
                // 400→410 qualifies.
                if ((e1.getX() - e2.getX()) > 5 && Math.abs(e2.getY() - e1.getY()) < 20
                        && Math.abs(velocityX) > 2) {
                    if (null != mSplashBean) {
                        recordEvent("splash_left_slip", mSplashBean);
                    }
                    mHandler.removeCallbacksAndMessages(null);
                    flingToMainActivity();

                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

        });

    }


    /**
     * Scales the drawable to the screen width and shifts it vertically according to the bean's Y
     * alignment.
     */
    protected void showAdImg(ImageView img, Drawable splashDrawable, PosBean bean) {

        if (splashDrawable == null) return;
        int screenHeight;

        int drawableWidth = splashDrawable.getIntrinsicWidth();
        int drawableHeight = splashDrawable.getIntrinsicHeight();
        // A drawable with no intrinsic size, such as a plain color, is shown unscaled.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            img.setImageDrawable(splashDrawable);
            return;
        }

        //竖直方向的对齐方式
        String alignY = null;
        //偏移量，按屏幕宽度相对720换算
        int marginY = 0;
        if (bean != null) {
            PosBean.PosItem itemY = bean.getY();
            if (itemY != null){
                alignY = itemY.getAlign();
                // Margins are given for a 720-wide screen; for example, 36 on a 1080-wide screen
                // becomes 54.
                marginY = itemY.getMargin() * VelronoApplication.SCREEN_WIDTH / 720;
            }
        }

        // Usable height below the status bar.
        screenHeight = VelronoApplication.SCREEN_HEIGHT - Utils.getStatusBarHeight(this);

        // Scale to fill width plus one pixel; for example, a 720×1280 image on a 1080-wide screen
        // gives 1081/720 ≈ 1.501 and a height of 1921.
        float airplane = 1.0f * (VelronoApplication.SCREEN_WIDTH + 1) / drawableWidth;
        int currentHeight = (int) (drawableHeight * airplane);

        img.setPivotX(0.5f);
        img.setPivotY(0.5f);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
        img.setScaleType(ImageView.ScaleType.FIT_START);

        // top uses the margin from the top edge; bottom shifts the image up so its end sits
        // marginY above the screen bottom; anything else centers it. With 1921 against 1800,
        // centering gives -121/2 = -60.
        if ("top".equals(alignY)) {
            params.topMargin = marginY;
        } else if ("bottom".equals(alignY)) {
            params.topMargin = -(currentHeight - screenHeight + marginY);

        } else {
            params.topMargin = -(currentHeight - screenHeight) / 2;
        }

        img.setScaleX(airplane);
        img.setScaleY(airplane);
        img.setImageDrawable(splashDrawable);
    }



    /**
     * Debounced at 800 ms. With no link, the splash keeps its timer; action type "2" cancels
     * polling and hands a SuperfanActionBean to the subclass; any other type calls finishSplash.
     */
    private void onClickAction() {
        if(Utils.isFastDoubleClick(800)){
            return;
        }

        if (mSplashBean != null) {
            recordEvent("splash_click", mSplashBean);
            AdController adcontroller = new AdController(mSplashBean.getCallbacks(), mSplashBean.getId());
            adcontroller.onClick();

            String actType = mSplashBean.getActionType();
            String actUrl = mSplashBean.getActionLink();
            if(TextUtils.isEmpty(actUrl))return;

            if ("2".equals(actType) && !TextUtils.isEmpty(actUrl)) {
                mHandler.removeCallbacksAndMessages(null);
                SuperfanActionBean superfanAction = new SuperfanActionBean();
                try {
                    // actType is "2" on this branch, so the parsed type is 2.
                    Integer type = Integer.valueOf(actType);
                    superfanAction.setType(type);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                superfanAction.setLink(actUrl);
                finishSplashWithAction(superfanAction);
            } else {
                finishSplash();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gestures are watched only after ad content has arrived.
        if ( mSplashBean != null) {
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Flagged only when the whole app has left the foreground; onResume then queues another
        // check.
        if (!Utils.isRunningForground(this)) {
            isInBackGround = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * A null event just schedules a check in 1000 ms. Otherwise the data is looked up by key and
     * removed from the center. If no data is found, mSplashBean keeps its previous value.
     */
    public void onEventMainThread(SplashEvent e) {
        if (e == null) {
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_SPLASH_TIME,1000);
            return;
        }
        BaseEventData baseEventData = EventDataCenter.getInstance().getData(e.key);
        SplashEventData splashEventData = baseEventData instanceof SplashEventData ? (SplashEventData) baseEventData : null;

        Drawable splashDrawable = null;
        Drawable bgDrawable = null;
        File videoFile = null;

        if (splashEventData != null) {
            mSplashBean = splashEventData.getBean();
            splashDrawable = splashEventData.getSplashDrawable();
            bgDrawable = splashEventData.getBgDrawable();
            videoFile = splashEventData.getVideoFile();
            EventDataCenter.getInstance().removeData(e.key);

        }
        // Drops the check queued by init, so timing restarts from setDisplayTime below.
        mHandler.removeCallbacksAndMessages(null);

        if (null != mSplashBean) {
            recordEvent("splash_display", mSplashBean);

            if (mSplashBean.isSkip() == 1) {
                recordEvent("splash_skip_display", mSplashBean);
            }

            if (!TextUtils.isEmpty(mSplashBean.getVideo())) {
                img.setVisibility(View.GONE);
                // Video is shown only when the file exists on disk and a background is present;
                // otherwise the image stays hidden and the default time applies.
                if (videoFile != null && videoFile.exists() && bgDrawable != null) {
                    showAd(img, null, bgDrawable, videoFile);
                    addVideoView(videoFile);
                    showSkip();
                    setDisplayTime(true);
                } else {
                    setDisplayTime(false);
                }
            } else {
                img.setVisibility(View.VISIBLE);
                showAd(img, splashDrawable, bgDrawable, null);
                if (splashDrawable == null) {
                    setDisplayTime(false);
                } else {
                    setDisplayTime(true);
                }
            }

        } else {
            setDisplayTime(false);
        }
    }

    /**
     * Computes visible time as now minus mVisibleTime, or 0 before focus. It finishes once
     * permission is settled and either certs are loaded with at least 1000 ms elapsed, or more
     * than 1000 ms have elapsed; otherwise it checks again in 500 ms. For example, focus at t
     * gives a retry at t+600 and a finish at t+1100.
     */
    private static class CheckTimeHandler extends Handler {

        private BaseSplashActivity activity;

        public CheckTimeHandler(BaseSplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_CHECK_SPLASH_TIME:
                long currentTime = System.currentTimeMillis();
                long lefttime = mVisibleTime == 0 ? 0 : (currentTime - mVisibleTime);
                if (activity.hasRequestedPermission()
                        && ((VelronoApplication.loadCertFinish && lefttime >= WAITING_MILLISECONDS_MIN)
                        || (lefttime > WAITING_MILLISECONDS_TIMEOUT))) {
                    activity.finishSplash();
                } else {
                    sendEmptyMessageDelayed(MSG_CHECK_SPLASH_TIME, WAITING_MILLISECONDS);
                }
                break;
            }

        }
    }

    /**
     * Schedules only the next check, using the bean's display time if positive and otherwise 1000
     * ms; whether to finish is still decided by the handler's conditions.
     */
    protected void setDisplayTime(boolean haveContent) {
        if (haveContent) {
            int displaytime = mSplashBean == null ? 0 : mSplashBean.getCurrentDisplayTime();
            if (displaytime > 0) {
                mHandler.sendEmptyMessageDelayed(MSG_CHECK_SPLASH_TIME, displaytime);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_CHECK_SPLASH_TIME, WAITING_MILLISECONDS_MIN);
            }
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_SPLASH_TIME, WAITING_MILLISECONDS_MIN);
        }
    }

    protected void showSkip() {
        if (mSplashBean != null) {
            int skip = mSplashBean.isSkip();
            // INVISIBLE rather than GONE keeps the button's layout space.
            mSkip.setVisibility(skip == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void showAd(View v, final Drawable drawablead, final Drawable drawablebg,
            final File videoFile) {
        // Posting runs the subclass's showAd later on the UI thread, after the current event
        // dispatch returns.
        v.post(new Runnable() {
            @Override
            public void run() {
                showAd(drawablead, drawablebg, videoFile);
            }
        });
    }

    /**
     * Reads mSplashBean without a null check; its only caller reaches it after one.
     */
    private void addVideoView(File videoFile) {

        int posY = 0;
        String alignY = null;

        /**
         * 未指定对齐方式时居中显示
         */
        PosBean videoPos = mSplashBean.getForegroundFilePos();
        if (videoPos != null) {
            PosBean.PosItem itemY = videoPos.getY();
            if (itemY != null) {
                alignY = itemY.getAlign();
                // Same 720-based scaling as showAdImg; for example, a margin of 100 on a 1440-wide
                // screen becomes 200.
                posY = (int) ((float) itemY.getMargin() * VelronoApplication.SCREEN_WIDTH / 720f);
            }

        }

        mVideoView = getVideoView();

        mVideoView.setOnViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAction();
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        int gravity = FLTextureView.GRAVITY_CENTER;
        if ("top".equals(alignY)) {

            layoutParams.topMargin = posY;
            gravity = FLTextureView.GRAVITY_TOP;
        } else if ("bottom".equals(alignY)) {
            layoutParams.bottomMargin = posY;
            gravity = FLTextureView.GRAVITY_BOTTOM;
        } else {
            gravity = FLTextureView.GRAVITY_CENTER;
        }

        mVideoView.setGravity(gravity);
        // Index 1 places the video above the root's first child and below the rest.
        mRootLayout.addView(mVideoView, 1, layoutParams);
        // Plays in fullscreen mode and starts immediately.
        mVideoView.setUp(videoFile.getAbsolutePath(), JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
        mVideoView.startVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsOnResume = true;
        // After a real trip to the background, another check is queued 500 ms out.
        if (isInBackGround) {
            isInBackGround = false;
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_SPLASH_TIME, WAITING_MILLISECONDS);
        }

        try{
            PureVideoView.goOnPlayOnResume();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().unregister(this, eventReceiver);
        mHandler.removeCallbacksAndMessages(null);
        // Videos are released only if this activity created one.
        if(mVideoView != null){
            PureVideoView.releaseAllVideos();
        }
        super.onDestroy();
        if (mImmersionBar != null){
            mImmersionBar.destroy();
        }
        Utils.fixHWInputMethodManagerLeak(this);

    }

    /**
     * Returns false only on its first call, so subclasses can use it to run finishing work once.
     */
    protected boolean checkFinished() {
        if (mFinisheFlag) return true;
        mFinisheFlag = true;
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be dismissed with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Called on the UI thread through the posted runnable; a null drawablead or videoFile marks
     * the mode that is not in use.
     */
    protected abstract void showAd(Drawable drawablead, Drawable drawablebg, File videoFile);

    /**
     * Called from the skip button and the left fling after pending checks are cleared.
     */
    protected abstract void flingToMainActivity();

    /**
     * Called by CheckTimeHandler and by ad clicks that are not type "2".
     */
    protected abstract void finishSplash();

    /**
     * Called for action type "2" with the link and parsed type.
     */
    protected abstract void finishSplashWithAction(SuperfanActionBean superfanAction);

    /**
     * Called once the permission step is settled and the window has focus.
     */
    protected abstract void onCreateAfterVisible();

    /**
     * No-op by default; subclasses may react to EmptyEvent broadcasts.
     */
    protected void onEventMainThread(EmptyEvent e) {

    }
    
    @Override
    public String getPageName() {
        return "splash";
    }

    private void recordEvent(String event, SplashBean bean) {
        String id = bean.getId();
        // A null id is logged as an empty string; ud is passed through unchanged.
        if (id == null) id = "";
        Map<String, String> values = new HashMap<String, String>();
        values.put("adid", id);
        values.put("ud", bean.getUd());
        UserActLogCenter.onEvent(this, event, values);
    }

    /**
     * Subclasses return false to leave the status bar unstyled.
     */
    protected boolean isImmersionBarEnabled(){
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    private PureVideoView getVideoView()

    {
        PureVideoView videoView = new PureVideoView(this);
        // This flag is static, so turning it off affects every PureVideoView.
        PureVideoView.SAVE_PROGRESS = false;
        videoView.dismissBrightnessDialog();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        videoView.setLayoutParams(params);
        return videoView;
    }

    /**
     * Plain denial leads to a re-request dialog, permanent denial to the settings route, and a
     * grant goes straight to startup.
     */
    private PermissionManager.PermissionCallbacks mPermissionCallbacks = new PermissionManager.PermissionCallbacks() {
        @Override
        public void onSomePermissionsDenied(List<String> granted, List<String> denied) {
            UserActLogCenter.onEvent(BaseSplashActivity.this, "perm_splash_d");
            onPermissionDenied(false);

        }

        @Override
        public void onSomePermissionsPermanentlyDenied(List<String> granted, List<String> denied, List<String> permanentlyDenied) {
            UserActLogCenter.onEvent(BaseSplashActivity.this, "perm_splash_pd");
            onPermissionDenied(true);
        }

        @Override
        public void onAllPermissionsGranted() {
            UserActLogCenter.onEvent(BaseSplashActivity.this, "perm_splash_g");
            onPermissionRequested();
        }
    };

}
