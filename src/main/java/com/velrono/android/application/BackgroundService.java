/*
 * Runs the app's process-wide background behaviour: start() registers system and local broadcast
 * receivers plus a foreground listener, and those receivers turn broadcasts into delayed messages
 * on mSendDelayHandler or into calls on LaunchManager. Delay broadcasts become message codes that
 * fire 3 to 12 seconds later. Foreground, background and quit broadcasts drive a status guard, and
 * a quit can finish every activity and kill the process. Promotion broadcasts read a global cache,
 * refresh it through LaunchManager when stale, and hand the result to PromotionProcessor or
 * rebroadcast it by position. A/B test change events re-fetch mapping rules and resources when the
 * experiment value moved. start() must run before the receivers fire, since it creates
 * mMainThreadHandler and mLaunchManager, which their callbacks use.
 */
package com.velrono.android.application;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.controller.LaunchOptimize;
import com.velrono.android.basicarc.controller.SplashController;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.manager.LaunchManager;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.PromotionBean;
import com.velrono.android.basicarc.model.bean.PromotionStruct;
import com.velrono.android.basicarc.model.bean.event.AbtestChangeEvent;
import com.velrono.android.basicarc.model.bean.event.AbtestEvent;
import com.velrono.android.basicarc.model.bean.event.EmptyEvent;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.GetMappingRuleParam;
import com.velrono.android.basicarc.ui.activity.AbstractMainTabActivity;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Foreground;
import com.velrono.android.basicarc.util.TBBaseVelronoHelper;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.exlibs.UMengAnalyticsHelper;
import com.velrono.android.basicarc.util.loader.ImageData;
import com.velrono.android.basicarc.util.loader.Loader;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageBuilder;
import com.velrono.android.module.abtest.manager.AbTestManager;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.promotion.PromotionProcessor;
import com.velrono.android.module.push.FLPushHelper;
import com.velrono.android.module.receiver.BaseBroadCastReceiver;
import com.velrono.android.module.receiver.ConnectivityReceiver;
import com.velrono.android.module.receiver.DownloadCompleteReceiver;
import com.velrono.android.module.receiver.FrogroundBackgroundReceiver;
import com.velrono.android.module.receiver.PromotionReceiver;
import com.velrono.android.module.receiver.PushShowReceiver;
import com.velrono.android.module.receiver.ReceiverCallback;
import com.velrono.android.module.receiver.ScreenIssueReceiver;
import com.velrono.android.module.receiver.SystemTimeChangeReceiver;
import com.velrono.android.module.resource.model.provider.requestparam.GetResourceParam;
import com.velrono.android.module.service.BindService;
import com.velrono.android.module.service.FLService;
import com.velrono.android.module.service.WakeUpService;
import com.taobao.luaview.global.LuaViewManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * Registered as a Foreground listener in start(), so onBecameForeground and onBecameBackground are
 * called alongside the broadcast-driven handling below.
 */
public class BackgroundService implements Foreground.Listener {
    public static final String TAG = BackgroundService.class.getSimpleName();

    public static final String TYPE_INTERFACE_ACTLOG = "TYPE_INTERFACE_ACTLOG";
    public static final String TYPE_RESOURCE = "TYPE_RESOURCE";

    /**
     * Message codes for mSendDelayHandler; each delay method posts one of them, and only
     * MSG_AD_HANDLE carries a payload, the AdFrame list in obj.
     */
    private static final int MSG_SEND_DATA = 0;
    private static final int MSG_PUSH_INIT = 1;
    private static final int MSG_FM_INIT = 2;
    private static final int MSG_AD_HANDLE = 3;
    private static final int MSG_PULL_APP = 4;

    public static final int TASK_DELAY_10 = 10, TASK_DELAY_15 = 15, TASK_DELAY_20 = 20;

    public static final int TYPE_LOAD_CERT_START = 0, TYPE_LOAD_CERT_FORGROUND = 1;

    public static final int TYPE_DOWNLOAD_FORCE_UPDATE = 1, TYPE_DOWNLOAD_NORMAL_UPDATE = 2,
            TYPE_DOWNLOAD_PROGRESS = 3, TYPE_DOWNLOAD_INSTALL = 4;

    public static final int TYPE_NEWS_ALERT = 5;

    /**
     * Debug builds use a tenth of the release value here, 6000 ms against 60000 ms, and the
     * message interval is 60000 ms against 1800000 ms.
     */
    public static final long TIME_DELAY_NETWORK_CONNECT = VelronoConfig.isDebug ? 6000 : 60000; // 监听网络后台操作时间
    public static final long TIME_MESSGAE_INTERVAL = VelronoConfig.isDebug ? 60000 : 1800000;

    public static final String ACTION_PULL_FORBIDEEN_START_TIME = "pull_forbidden_start_time";
    public static final String ACTION_PULL_FORBIDEEN_END_TIME = "pull_forbidden_end_time";
    public static final String ACTION_PULL_TYPE_ALARM_SHOW = "pull_type_alarm_show";
    public static final String ACTION_PULL_TYPE_MESSGAE_ALARM = "pull_type_msg_alarm";

    public static final String EXTRA_PULLSERVICE_ONLY = "pull_service_only";

    public static final String ACTION_PULL_OPEN = VelronoConfig.VELRONO_PACKAGE_NAME + ".ui.action.pull.open",
            ACTION_PULL_LOGIN = VelronoConfig.VELRONO_PACKAGE_NAME + ".ui.action.pull.login",
            ACTION_PULL_CLOSE = VelronoConfig.VELRONO_PACKAGE_NAME + ".ui.action.pull.close",
            ACTION_NETWORK_CONNECT = VelronoConfig.VELRONO_PACKAGE_NAME + ".net_connect",
            ACTION_WIFI_CONNECT = VelronoConfig.VELRONO_PACKAGE_NAME + ".wifi_connect",
            ACTION_NETWORK_DISCONNECT = VelronoConfig.VELRONO_PACKAGE_NAME + ".net_disconnect",
            ACTION_START_US_GET = VelronoConfig.VELRONO_PACKAGE_NAME + ".ui.action.unlock.data.start",
            ACTION_DO_PROMOTION = VelronoConfig.VELRONO_PACKAGE_NAME + "action.do.promotion";

    /**
     * Shared static flag; this class clears it on background and on quit, and killVelronoProgress
     * reads it at run time, so a value of true at that moment cancels a pending process kill.
     */
    public static boolean mBeForGround = false;
    public static int UPDATE_RESOURCE_INTERVAL = 7200;
    private Foreground.Binding mListenerBinding;
    private Handler mMainThreadHandler;

    private PushShowReceiver mTimeShowReceiver = new PushShowReceiver();

    private ScreenIssueReceiver mScreenReceiver = new ScreenIssueReceiver();

    /**
     * Built with only a callback, so the Handler binds to the Looper of the thread that constructs
     * BackgroundService; constructing it on a thread without a Looper throws. Returning false lets
     * the Handler's own empty handleMessage run as well.
     */
    protected Handler mSendDelayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_DATA:
                    // 发送数据
                    mContext.sendBroadcast(new Intent(BindService.EXTRA_MONITOR_SEND_RECEIVER));
                    break;

                case MSG_PUSH_INIT:
                    FLPushHelper.onMainActivityStart(mContext);
                    break;

                case MSG_FM_INIT:
                    // The switch is read when the delayed message runs, not when the delay
                    // broadcast arrived, so config loaded during the 3 second wait is honoured.
                    if (VelronoApplication.configResource.getSwitchs().getTongDun() == 1) {
                        VelronoLog.d(TAG, "handleMessage: open tongdun");
                        LaunchOptimize.runAfterMainVisible(mContext);
                    } else {
                        VelronoLog.d(TAG, "handleMessage: do not open tongdun");
                    }
                    break;
                case MSG_AD_HANDLE:
                    // preloadBannerImages is the code that sets obj, always to a non-null
                    // List<AdFrame>, which makes this unchecked cast hold.
                    handleAdData((List<AdFrame>) msg.obj);
                    break;
                case MSG_PULL_APP:
                    if (VelronoApplication.configResource.getSwitchs().getOpenPoa() == 1) {
                        VelronoLog.d(TAG, "handleMessage: pull tencent news");
                        // The flag is recorded in both branches, true when the switch is 1 and
                        // false otherwise, so WakeUpService sees the latest decision.
                        WakeUpService.recordPullTencentNewsFlag(mContext, true);
                        WakeUpService.startTXPush(mContext);
                    } else {
                        WakeUpService.recordPullTencentNewsFlag(mContext, false);
                        VelronoLog.d(TAG, "handleMessage: do not pull tencent news");
                    }
                    break;
                default:

                    break;
            }
            return false;
        }
    });

    /**
     * Maps each local delay action onto the matching delay method; actions outside these four are
     * ignored.
     */
    protected BroadcastReceiver mDelayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (action.equals(Const.DELAY_URL_TRACKING_SEND)) {
                monitorDataSendDelay();
            } else if (action.equals(Const.DELAY_FM_INIT)) {
                launchFmDelay();
            } else if (action.equals(Const.DELAY_PUSH_INIT)) {
                launchPushDelay();
            } else if (action.equals(Const.PULL_OTHER_APP)) {
                pullOtherAppDelay();
            }
        }
    };

    private Context mContext;


    private LaunchManager mLaunchManager;

    private ConnectivityReceiver mConnectionReceiver;

    private FrogroundBackgroundReceiver mForbackReceiver;

    private SystemTimeChangeReceiver mSystemTimeReceiver;

    private DownloadCompleteReceiver mDownloadCompleteReceiver;

    private PromotionReceiver mPromotionReceiver;

    private BroadcastReceiver mDynamicReceiver;

    private BroadcastReceiver mEventReceiver;

    /**
     * Only builds the receivers; nothing is registered until start(), and the callbacks rely on
     * mLaunchManager and mMainThreadHandler, which start() creates.
     */
    public BackgroundService(Context context) {
        this.mContext = context;
        mConnectionReceiver = new ConnectivityReceiver(new ReceiverCallback() {

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        });
        mForbackReceiver = new FrogroundBackgroundReceiver(new ReceiverCallback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                // Status 2 marks foreground as handled and 1 marks background, so a repeated
                // broadcast of the same state does nothing; two BACK_TO_FORGROUND broadcasts in a
                // row give a single launch call.
                if (Const.BACK_TO_FORGROUND.equals(action) && mForbackReceiver.getStatus() != 2) {

                    mForbackReceiver.setStatus((short) 2);

                    // mainFlag picks the launch mode, 1 when set and 0 otherwise.
                    if (VelronoApplication.mainFlag) {
                        mLaunchManager.launch(1);
                    } else {
                        mLaunchManager.launch(0);
                    }

                } else if (Const.BACK_TO_BACKGROUND.equals(action) && mForbackReceiver.getStatus() != 1) {
                    // Setting status 1 here is what lets the next BACK_TO_FORGROUND pass the guard
                    // above.
                    mForbackReceiver.setStatus((short) 1);
                    mBeForGround = false;
                    // 直接退到后台，清除标记位
                    TBBaseVelronoHelper.recoveSubmitFlag();
                    // 记录到后台的时间
                    SplashController.saveToBackTime();
                    // With FIX_EXE_TYPE 0 the user activity log is uploaded on every move to
                    // background; any other value instead kills the process on ACTIVITY_QUIT
                    // below.
                    if(VelronoConfig.FIX_EXE_TYPE == 0) {
                        mLaunchManager.uploadUserActLog(0, null);
                    }

                } else if (Const.ACTIVITY_QUIT.equals(action)) {

                    // Clearing the flag before killProcess matters, because killVelronoProgress
                    // re-reads it on the main thread and aborts if it is true.
                    mBeForGround = false;

                    if(VelronoConfig.FIX_EXE_TYPE != 0) {
                        killProcess();
                    }
                }
            }
        });
        mSystemTimeReceiver = new SystemTimeChangeReceiver(null);
        mDownloadCompleteReceiver = new DownloadCompleteReceiver(new ReceiverCallback() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        });
        mPromotionReceiver = new PromotionReceiver(new ReceiverCallback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // block falls back to 0 when the extra is absent, which sends the promotion down
                // the PromotionProcessor path in notifyUi.
                String pos = intent.getStringExtra("pos");
                int block = intent.getIntExtra("block", 0);
                PromotionBean cachedRegPromo = PromotionStruct
                        .getPromotionFromGlobalCache(pos);
                // Three outcomes: no cached entry does nothing, a stale entry triggers a refresh
                // that notifies from its callback, and a fresh entry notifies only when
                // isAvailable2 holds.
                if (cachedRegPromo == null) {
                    return;
                }
                if (cachedRegPromo.isNeedToRefresh()) {
                    doUpdateGlobalCache(pos, block);
                    return;
                }
                if (cachedRegPromo.isAvailable2()) {
                    notifyUi(cachedRegPromo);
                }
            }

            // Both the success and error paths notify the UI; when the refreshed cache holds
            // nothing for pos, or the request fails, a new PromotionBean(pos, block) is sent so
            // the waiting screen still gets an answer.
            private void doUpdateGlobalCache(final String pos, final int block) {

                mLaunchManager.requestPromotion(pos,
                        new AbstractController.IAdapter<PromotionStruct>() {

                            @Override
                            public void requestStart() {

                            }

                            @Override
                            public void requestSuccess(PromotionStruct result) {
                                // The cache is updated before it is read back, so the bean sent on
                                // is the refreshed one whenever the result holds an entry for pos.
                                PromotionStruct.updateGlobalCache(result, pos);
                                PromotionBean promotion = PromotionStruct
                                        .getPromotionFromGlobalCache(pos);
                                if (promotion == null) {
                                    promotion = new PromotionBean(pos, block);
                                }
                                notifyUi(promotion);
                            }

                            @Override
                            public void requestError(int errCode, String errMsg) {
                                PromotionBean promotion = new PromotionBean(
                                        pos, block);
                                notifyUi(promotion);
                            }

                            @Override
                            public void requestEnd() {

                            }
                        });
            }

            private void notifyUi(final PromotionBean bean) {
                if (bean == null) {
                    return;
                }
                // Block 0 runs PromotionProcessor on the main thread after 1000 ms; any other
                // block value routes by position as a local broadcast instead.
                if (bean.getBlock() == 0) {
                    mMainThreadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PromotionProcessor.doPromotion(mContext, bean);
                        }
                    }, 1000);
                    return;
                }
                String pos = bean.getPos();
                if (TextUtils.isEmpty(pos)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("data", bean);
                // Positions are matched case-insensitively, so pos "Login" with block 1 yields
                // ACTION_PROMOTION_LOGIN; an unknown position builds the intent but sends nothing.
                if (pos.equalsIgnoreCase("register")) {
                    intent.setAction(Const.ACTION_PROMOTION_REG);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                } else if (pos.equalsIgnoreCase("login")) {
                    intent.setAction(Const.ACTION_PROMOTION_LOGIN);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                } else if (pos.equalsIgnoreCase("account")) {
                    intent.setAction(Const.ACTION_PROMOTION_ACCOUNT);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                } else if (pos.equalsIgnoreCase("super")) {
                    intent.setAction(Const.ACTION_PROMOTION_SUPER);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                } else if (pos.equalsIgnoreCase("nine")) {
                    intent.setAction(Const.ACTION_PROMOTION_NINE);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                } else if (pos.equalsIgnoreCase("mainsearch")) {
                    intent.setAction(Const.ACTION_PROMOTION_MAINSEARCH);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        });

        // Registered for three event actions, but it reacts only when the action is
        // AbtestChangeEvent and the extra is an AbtestChangeEvent instance.
        mEventReceiver = new BaseBroadCastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Serializable extra = intent.getSerializableExtra("extra_event");
                if (AbtestChangeEvent.class.getName().equals(action) && extra instanceof AbtestChangeEvent) {
                    onHandleAbtestChanged((AbtestChangeEvent) extra);
                }
            }
        };


    }


    /**
     * Order matters: the main-thread handler is created first because receiver callbacks post to
     * it, and the event receiver is registered before mLaunchManager exists, which is why
     * updateOnAbtestChanged checks for null. Delay, promotion and UI receivers use
     * LocalBroadcastManager, the rest register with the Context.
     */
    public void start() {
        mMainThreadHandler = new Handler(mContext.getMainLooper());

        IntentFilter filter = new IntentFilter();
        filter.addAction(Const.DELAY_URL_TRACKING_SEND);
        filter.addAction(Const.DELAY_FM_INIT);
        filter.addAction(Const.DELAY_PUSH_INIT);
        filter.addAction(Const.PULL_OTHER_APP);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mDelayReceiver,
                filter);
        IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mConnectionReceiver, connectionFilter);
        registerEventReceiver();

        mLaunchManager = new LaunchManager(mContext);
        IntentFilter newAlarmFilter = new IntentFilter(ACTION_PULL_TYPE_ALARM_SHOW);
        newAlarmFilter.addAction(Const.ACTION_ALARM_SHOW);
        newAlarmFilter.addAction(Const.ACTION_ALARM_SF_SHOW);
        mContext.registerReceiver(mTimeShowReceiver, newAlarmFilter);

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mScreenReceiver, screenFilter);

        IntentFilter downloadFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mContext.registerReceiver(mDownloadCompleteReceiver, downloadFilter);

        IntentFilter promotionFilter = new IntentFilter(ACTION_DO_PROMOTION);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mPromotionReceiver, promotionFilter);

        IntentFilter systemTimeFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        mContext.registerReceiver(mSystemTimeReceiver, systemTimeFilter);

        // 注册自身的广播
        registUIReceiver();

        // Keeps the binding returned by Foreground so this listener stays attached.
        mListenerBinding = Foreground.get().addListener(this);

        // Looper.myQueue() is the calling thread's queue; the idle handler runs the first time
        // that queue goes idle.
        Looper.myQueue().addIdleHandler(new NotUrgentIdleHandler());
    }

    private class NotUrgentIdleHandler implements MessageQueue.IdleHandler {

        @Override
        public boolean queueIdle() {
            /* LuaView: 预创建Globals */
            LuaViewManager.preCreateGlobals();
            // Returning false removes the idle handler after one run, so the pre-creation happens
            // once per start().
            return false;
        }
    }

    /**
     * Messages are not de-duplicated here: two DELAY_PUSH_INIT broadcasts queue two MSG_PUSH_INIT
     * messages, each 5000 ms after its broadcast.
     */
    private void launchPushDelay() {
        mSendDelayHandler.sendEmptyMessageDelayed(MSG_PUSH_INIT, 5000);
    }

    /**
     * Same 5000 ms delay as push init, handled by the MSG_PULL_APP branch.
     */
    private void pullOtherAppDelay() {// 5秒后拉起腾讯app
        mSendDelayHandler.sendEmptyMessageDelayed(MSG_PULL_APP, 5000);
    }

    /**
     * Shortest of the delays, 3000 ms, ahead of push init and the pull step.
     */
    private void launchFmDelay() {
        mSendDelayHandler.sendEmptyMessageDelayed(MSG_FM_INIT, 3000);
    }

    /**
     * Longest of the broadcast-driven delays, 10000 ms before the send broadcast goes out.
     */
    private void monitorDataSendDelay() {
        mSendDelayHandler.sendEmptyMessageDelayed(MSG_SEND_DATA, 10000);
    }

    /**
     * Pending MSG_AD_HANDLE messages are removed first, so only the latest list is kept and each
     * call restarts the 12000 ms wait; a null list leaves any earlier pending message in place.
     */
    public void preloadBannerImages(List<AdFrame> frameList) {
        if(frameList == null) return;
        mSendDelayHandler.removeMessages(MSG_AD_HANDLE);
        Message msg = mSendDelayHandler.obtainMessage();
        if(msg == null) msg = new Message();
        msg.what = MSG_AD_HANDLE;
        msg.obj = frameList;
        mSendDelayHandler.sendMessageDelayed(msg, 12000);
    }

    /**
     * The analytics hook runs at once on the calling thread, while the kill is posted to the main
     * thread so it runs after the work already queued there, and can still be cancelled by the
     * foreground flag.
     */
    public void killProcess() {
        // 收集数据接口
        UMengAnalyticsHelper.onKillProcess(mContext);

        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                killVelronoProgress();
            }
        });
    }

    /**
     * Stops FLService, finishes the main tab activity and every activity still reachable through
     * the weak references, then exits the process.
     */
    private void killVelronoProgress() {
        /*
         * 如果状态标志位已经被改变,表明此时Handler已处理了状态回到前台的消息,杀掉进程的功能需取消掉.
         */
        if (BackgroundService.mBeForGround) {
            return;
        }

        // 在这里干掉所有的Activity
        Intent i = new Intent(mContext, FLService.class);
        mContext.stopService(i);
        if (AbstractMainTabActivity.getInstance() != null) {
            AbstractMainTabActivity.getInstance().finish();
        }
        // An exception while walking the list is only logged, so the exit and kill below still
        // run.
        try {
            for (int idx = 0; idx < VelronoApplication.listActivities.size(); idx++) {
                WeakReference<Activity> ref = VelronoApplication.listActivities
                        .get(idx);
                if (ref != null) {
                    Activity a = ref.get();
                    if (a != null) {
                        a.finish();
                    }
                }
            }
        } catch (Exception e) {
            VelronoLog.e("Velrono", e.toString());
        }

        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    /**
     * Called from mEventReceiver for AbtestChangeEvent broadcasts and also public for direct
     * callers.
     */
    public void onHandleAbtestChanged(AbtestChangeEvent event) {
        updateOnAbtestChanged(event);
    }

    /**
     * Does nothing until start() has created mLaunchManager, and nothing unless mainFlag is set.
     */
    private void updateOnAbtestChanged(AbtestChangeEvent event) {
        if (mLaunchManager == null)
            return;

        if (!VelronoApplication.mainFlag)
            return;

        // mapping rule
        final String url = AbTestManager.getsInstance().getAbtest("http://api.velrono.com/app/v1/protocol/ifanlimapping.htm");
        // Mapping rules are re-fetched only when the current experiment value for the mapping
        // endpoint differs from GetMappingRuleParam.lastAbtest after Utils.nullToBlank; an equal
        // value skips the request.
        if(!url.equals(Utils.nullToBlank(GetMappingRuleParam.lastAbtest))){
            mLaunchManager.updateMappingRules();
        }

        // For the device-update event the resource check is skipped, though the mapping-rule check
        // above has already run.
        if("http://qcr.velrono.com/passport/mobileapi/i/device/update".equals(event.getApi())) return;

        // resource
        final String resUrl = AbTestManager.getsInstance().getAbtest("http://qcr.velrono.com/fun/api/mobile/getResource");
        // Same comparison for resources; updateDataResource is called with false.
        if(!resUrl.equals(Utils.nullToBlank(GetResourceParam.lastAbtest))){
            mLaunchManager.updateDataResource(false);
        }
    }



    /**
     * Presetting status 2 makes a later BACK_TO_FORGROUND broadcast a no-op; unlike that path,
     * this always launches with mode 0 whatever mainFlag holds.
     */
    public void launchFromSplash() {
        mForbackReceiver.setStatus((short) 2);
        mLaunchManager.launch(0);
    }

    private void registerEventReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(EmptyEvent.class.getName());
        filter.addAction(AbtestEvent.class.getName());
        filter.addAction(AbtestChangeEvent.class.getName());
        // Goes through EventBusManager rather than LocalBroadcastManager, with each event class
        // name as the action.
        EventBusManager.getInstance().register(mContext, mEventReceiver, filter);
    }

    private void registUIReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Const.BACK_TO_FORGROUND);
        filter.addAction(Const.BACK_TO_BACKGROUND);
        filter.addAction(Const.ACTIVITY_QUIT);
        // Registered locally, so only in-app broadcasts reach the foreground, background and quit
        // handling.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mForbackReceiver, filter);
    }

    /**
     * Stores the current time, in seconds from VelronoUtils, under the given preference key.
     */
    public static void saveUpdateTime(Context context, String key) {
        VelronoPerference.saveLong(context, key,
                VelronoUtils.getCurrentTimeSeconds());
    }

    @Override
    public void onBecameForeground() {
        VelronoLog.e("fjb", "onBecameForeground");
    }

    @Override
    public void onBecameBackground() {
        VelronoLog.e("fjb", "onBecameBackground");
        // The shop title cache is dropped on every move to background.
        VelronoApplication.shoptitleCatch.clear();
    }

    /**
     * Starts a sequential download chain over the frames; the list is walked through one shared
     * iterator.
     */
    private void handleAdData(List<AdFrame> frameList) {
        if(frameList == null) return;

        recursionDownloadBannerImg(frameList.iterator());
    }

    /**
     * Downloads one image at a time: the next frame is taken only when the current load finishes
     * or fails. Null frames and frames without a main image are skipped by a direct recursive
     * call; for [A with no image, B], A is skipped at once, B is downloaded, and B's callback
     * finds no next frame and ends the chain.
     */
    private void recursionDownloadBannerImg(final Iterator<AdFrame> iter) {
        if(iter.hasNext()) {
            AdFrame frame = iter.next();
            if(frame == null) {
                recursionDownloadBannerImg(iter);
                return;
            }
            ImageBean img = frame.getMainImg();
            if(img == null) {
                recursionDownloadBannerImg(iter);
                return;
            }
            // 下载图片
            VelronoImageBuilder builder = new VelronoImageBuilder(mContext, null);
            // Each frame gets a fresh builder with no target view; both loadFinish and loadFail
            // move on to the next frame.
            builder.setPriority(10)
            .setPropertyListener(new Loader.IDisplayImgEvent() {
                @Override
                public void loadFinish(String url, ImageData data) {
                    recursionDownloadBannerImg(iter);
                }

                @Override
                public void loadFail(String url, ImageData data) {
                    recursionDownloadBannerImg(iter);
                }

                @Override
                public void loadStart(String url, ImageData data) {

                }
            });
            builder.build().downloadImage(img.getUrl(), 3);
        }
    }
}
