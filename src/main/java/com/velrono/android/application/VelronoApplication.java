package com.velrono.android.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.velrono.android.base.application.BaseApplication;
import com.velrono.android.base.general.system.AppDataCenter;
import com.velrono.android.base.general.system.AppStateChangeCallback;
import com.velrono.android.base.general.system.AppStatus;
import com.velrono.android.base.manager.ActivityManager;
import com.velrono.android.base.router.Router;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.constants.IfanliPathConsts;
import com.velrono.android.basicarc.interfaces.IActivityLifeCycle;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.manager.LaunchManager;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.MappingRule;
import com.velrono.android.basicarc.model.bean.PromotionStruct;
import com.velrono.android.basicarc.model.bean.event.EmptyEvent;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.addcart.Alibc;
import com.velrono.android.module.jsbridge.JSRuntimeManager;
import com.velrono.android.module.layermanagement.LayerManager;
import com.velrono.android.module.resource.model.bean.ConfigResource;
import com.velrono.android.module.router.handler.IconAnimationRouterHandler;
import com.velrono.android.module.router.handler.OpenUrlWithBackupHandler;
import com.velrono.android.module.router.handler.PermissionRouteHandler;
import com.velrono.android.module.warden.manager.QuickSearchManager;
import com.velrono.android.module.webview.ShowWebRouteHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application: holds the process-wide state that screens and tasks share, and starts what
 * runs for the whole process (crash handler, status modules, routes, background service).
 */
public class VelronoApplication extends BaseApplication {

    public static VelronoApplication instance;

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static float SCREEN_DENSITY;

    public static UserOAuthData userAuthdata;
    public static ConfigResource configResource;
    public static UpdateInfo updateInfo;

    public static IGetActivityClass mIGetActivityClass;
    /** Activity class name (with a suffix for variants) to scheme page name. */
    public static Map<String, String> mSchemeActivityMap = new HashMap<String, String>();

    public static Map<String, EntryList> entryGroup = new HashMap<String, EntryList>();
    public static Map<String, EntryList> panoEntryGroup = new HashMap<String, EntryList>();
    public static Map<String, EntryList> montanusEntryGroup = new HashMap<String, EntryList>();
    public static String homePageStyle;
    public static AdStruct panoAdStruct;
    public static Map<String, MappingRule> ifanliMappings;

    public static List<IActivityLifeCycle> listeners = new ArrayList<IActivityLifeCycle>();
    public static List<WeakReference<Activity>> listActivities = new ArrayList<WeakReference<Activity>>();
    public static ActivityManager activityManager = new ActivityManager();

    public static List<String> tbidBuffer = new ArrayList<String>();
    public static List<Object> taobaoCatalogs = new ArrayList<Object>();
    public static Map<String, String> shoptitleCatch = new ConcurrentHashMap<String, String>();
    public static Map<String, List<String>> mMagicHashMap = new ConcurrentHashMap<String, List<String>>();

    /** Set once the main tab screen has been created. */
    public static boolean mainFlag = false;
    /** Set once the app's start work is done (after the privacy agreement). */
    public static boolean isAppReady = false;
    public static boolean hasDeleteShortCut = false;
    public static boolean loadCertFinish = false;
    public static boolean isNewUser = false;
    public static boolean isNewDevice = false;

    private static PromotionStruct sPromotionData;
    private static long sServerNativeTimeDiffMs = 0;

    public BackgroundService mBackgroundService;

    /**
     * Passes the app's foreground and background changes on as the broadcasts the screens and the
     * background service listen to. Held here because the status keeps callbacks weakly.
     */
    private final AppStateChangeCallback mAppStateCallback = new AppStateChangeCallback() {
        @Override
        public void onAppUICreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void backToForeground(boolean fresh) {
            LocalBroadcastManager.getInstance(VelronoApplication.this)
                    .sendBroadcast(new Intent(Const.BACK_TO_FOREGROUND));
        }

        @Override
        public void lastActivityHide(Activity activity) {
        }

        @Override
        public void backToBackground() {
            LocalBroadcastManager.getInstance(VelronoApplication.this)
                    .sendBroadcast(new Intent(Const.BACK_TO_BACKGROUND));
        }

        @Override
        public void backByHomeKey(boolean inForeground) {
        }

        @Override
        public void onAppQuit() {
            LocalBroadcastManager.getInstance(VelronoApplication.this).sendBroadcast(new Intent(Const.ACTIVITY_QUIT));
        }
    };
    private boolean mHasDoneOnCreate = false;

    public static VelronoApplication getVelronoApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BaseApplication.instance = this;

        initScreen();
        mIGetActivityClass = new ActivityClassProvider();
        Const.initSchemeActivityMap();

        CrashException.getInstance().init(this);
        AppDataCenter.init();
        AppStatus.defaultStatusObj().registerAppStateChangeCallback(mAppStateCallback);

        userAuthdata = loadUserAuthdata(this);
        LaunchManager.initLocalResource(this);

        registerRouteHandlers();
        LayerManager.getInstance().init(this);

        mBackgroundService = new BackgroundService(this);
        mBackgroundService.start();
    }

    /**
     * The start work that waits for the user's consent to the privacy agreement. Runs once.
     */
    public void doOnCreate() {
        if (mHasDoneOnCreate) {
            return;
        }
        mHasDoneOnCreate = true;
        AppStatus status = AppStatus.defaultStatusObj();
        status.setColdStarting(true);
        status.setLaunhTime(System.currentTimeMillis());
        QuickSearchManager.getInstance().init(this);
        // the trade SDK follows the app's activities from here on (WeexModule asks it for the one on top)
        Alibc.AlibcHelper.install();
        JSRuntimeManager.getInstance().start();
        // the app is ready: the splash and the link bridge wait for this event to go on
        isAppReady = true;
        EventBusManager.getInstance().post(new EmptyEvent(242));
    }

    /**
     * The stored auth data, or an empty one (id 0) when signed out: the code reads the field
     * unchecked, and logout clears it in place.
     */
    public static UserOAuthData loadUserAuthdata(Context context) {
        UserOAuthData authData = VelronoPerference.getAuthToken(context);
        return authData != null ? authData : new UserOAuthData();
    }

    public void launchFromSplash() {
        if (mBackgroundService != null) {
            mBackgroundService.launchFromSplash();
        }
    }

    private void initScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = getResources().getDisplayMetrics();
        }
        SCREEN_WIDTH = Math.min(dm.widthPixels, dm.heightPixels);
        SCREEN_HEIGHT = Math.max(dm.widthPixels, dm.heightPixels);
        SCREEN_DENSITY = dm.density;
    }

    private void registerRouteHandlers() {
        Router router = Router.getInstance();
        router.register(IfanliPathConsts.APP_SHOW_WEB, new ShowWebRouteHandler());
        PermissionRouteHandler permissionHandler = new PermissionRouteHandler();
        router.register(IfanliPathConsts.APP_QUERY_PERMISSION, permissionHandler);
        router.register(IfanliPathConsts.APP_REQUEST_PERMISSION, permissionHandler);
        router.register(IfanliPathConsts.APP_ACTION_OPEN_URL, new OpenUrlWithBackupHandler());
        router.register(IfanliPathConsts.APP_ACTION_SHOW_COINANIMATION, new IconAnimationRouterHandler());
    }

    public static void addActivity(Activity activity) {
        listActivities.add(new WeakReference<Activity>(activity));
    }

    public static void removeActivity(Activity activity) {
        for (int i = listActivities.size() - 1; i >= 0; i--) {
            Activity a = listActivities.get(i).get();
            if (a == null || a == activity) {
                listActivities.remove(i);
            }
        }
    }

    public static PromotionStruct getPromotionData() {
        return sPromotionData;
    }

    public static void setPromotionData(PromotionStruct data) {
        sPromotionData = data;
    }

    /** Server time minus local time, in milliseconds. */
    public static long getServerNativeTimeDiffMs() {
        return sServerNativeTimeDiffMs;
    }

    public static void setServerNativeTimeDiffMs(long diffMs) {
        sServerNativeTimeDiffMs = diffMs;
    }

    /**
     * Update information of the running version: URL key/value pairs to check pages against.
     */
    public static class UpdateInfo {
        private Map<String, String> mCheckUrlKV;

        public Map<String, String> getCheckUrlKV() {
            return mCheckUrlKV;
        }
    }
}
