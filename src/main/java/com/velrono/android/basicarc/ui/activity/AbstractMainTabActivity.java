/*
 * Base activity for the main tab screen: it wires app-wide singletons, broadcast receivers, a
 * bound service and push or deep-link intent handling into the activity lifecycle. Most setup is
 * deferred until the window has focus and the application is ready; whichever of those two arrives
 * last triggers it, and it runs at most once. Quick-entry data is refreshed through a guarded
 * task, and subclasses are told through onUpdateQuickEntryOrActivity. Delayed promotions are shown
 * only on the main page, only while resumed, and each rejection is logged with its reason. Network
 * state is kept as a small state machine that refetches resources after an offline period.
 */
package com.velrono.android.basicarc.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.application.FLGlobalVariables;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.system.DataCenter;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.SplashController;
import com.velrono.android.basicarc.datacenter.DataStateChangedListener;
import com.velrono.android.basicarc.datacenter.DefaultDataStateChangedListener;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.interfaces.IOnActivityReady;
import com.velrono.android.basicarc.manager.CustomToastManager;
import com.velrono.android.basicarc.manager.EntranceMain;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.LoginByPhoneNumBean;
import com.velrono.android.basicarc.model.bean.PromotionFrame;
import com.velrono.android.basicarc.model.bean.PullMessage;
import com.velrono.android.basicarc.model.bean.RegisterBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.model.bean.event.AbtestChangeEvent;
import com.velrono.android.basicarc.model.bean.event.BaseEvent;
import com.velrono.android.basicarc.model.bean.event.EmptyEvent;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.GetChannelsParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Foreground;
import com.velrono.android.basicarc.util.LcGroup;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.basicarc.util.loader.ThreadPoolManager;
import com.velrono.android.module.abtest.manager.AbTestManager;
import com.velrono.android.module.asynctask.AccessLogTask;
import com.velrono.android.module.asynctask.GetEntryGroupTask;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.coupon.search.footprintcatcher.MainSearchFootPrintCatchManager;
import com.velrono.android.module.facade.DeviceBiz;
import com.velrono.android.module.location.FLLocationHelper;
import com.velrono.android.module.mainsearch.SearchController;
import com.velrono.android.module.promotion.PromotionProcessor;
import com.velrono.android.module.resource.model.provider.task.GetResourceTask2;
import com.velrono.android.module.service.BindService;
import com.velrono.android.module.webview.module.refetchorder.RefetchController;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the current tab index and the main-page check, and they override goHome and
 * gotoPage to actually navigate.
 */
public abstract class AbstractMainTabActivity extends BaseSherlockActivity
		implements IOnActivityReady {

	/**
	 * Used as the log tag.
	 */
	public static final String TAG = AbstractMainTabActivity.class.getSimpleName();

	/**
	 * Values for networkConnectStats; initNetworkStats assigns the same numbers as literals.
	 */
	private static final int NO_CONNECT = 0;
	private static final int WIFI_CONNECT = 1;
	private static final int G3_CONNECT = 2;

	/**
	 * Intent extra holding the tab to open; handleIntent treats any value of 0 or more as a tab
	 * request.
	 */
	public static final String EXTRA_TAB = "extra_tab";
	public static final String TARGETED_PAGE = "page";
	/**
	 * Set to the newest instance in onCreate and cleared in onDestroy, so getInstance returns null
	 * before creation and after destruction.
	 */
	private static AbstractMainTabActivity mInstance;

	public static AbstractMainTabActivity getInstance() {
		return mInstance;
	}

	/**
	 * Kept so that cancelTask can cancel the running entry-group task and drop its callback.
	 */
	private GetEntryGroupTask mGetEntryGroupTask;
	private ITaskListener mGetEntryGroupCb;

	private int networkConnectStats;
	/**
	 * onResumeAfterVisible enables interstitials only while this is true; onPause and a successful
	 * login result set it to true.
	 */
	private boolean isOnResume = true;
	public static final String OPEN_APP_TIME = "open_app_time";// 冷启动的时间记录
	/**
	 * Reset by a result for request code 48.
	 */
	private boolean isOpenStart;

	/**
	 * false 时拦截所有触摸事件
	 */
	protected boolean isTouchAble;

	/**
	 * Touch stays blocked from here until 300 ms after onCreateAfterVisible.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mInstance = this;
		isShowInterstitialEnabled = false;
		VelronoApplication.mainFlag = true;
		isTouchAble = false;
		// The listeners are registered before super.onCreate, so they are already in place for
		// anything the base class does during creation.
		registerListener(new CustomToastManager());
		EntranceMain.getInstance().onRegister(this);
		QuickEntryDataCenter.getInstance().addDataChangedListener(mEntryDataStateChangeListener);
		super.onCreate(savedInstanceState);
		DeviceBiz.checkPermissionAndBackUp(); // 数据备份
	};

	@Override
	protected void onStart() {
		super.onStart();
		registerOnStartReceiver();
		// EntranceMain is told about visibility only when the subclass reports that the main page
		// is showing; onStop mirrors this with onHide.
		if (isInMainPage()) {
			EntranceMain.getInstance().onShow();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Registered in onStart and removed in onStop, so delayed promotions are received only while
	 * the activity is started.
	 */
	protected void registerOnStartReceiver() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Const.DELAYED_PROMOTION_SHOW);
		LocalBroadcastManager.getInstance(this).registerReceiver(mDelayedPromotionShowReceiver, filter);
	}

	/**
	 * Takes the first promotion frame that is available now; either the frame or a null reason is
	 * logged before anything is shown.
	 */
	private void showDelayedPromotion() {
		PromotionFrame frame = ((EntranceMain) EntranceMain.getInstance()).getDelayedPromotionManager().getFirstAvailableNow();

		if (frame != null) {
			checkPromotionDataRecord(frame);
			PromotionProcessor.showUrlFrame(this, frame);
		} else {
			checkPromotionDataRecord("AbstractMainTabActivity PromotionFrame is NULL");
		}
	}

	private void checkPromotionDataRecord(String return_reason) {
		Map<String, String> params = new HashMap<>();
		params.put("return_reason", return_reason);
		UserActLogCenter.onEvent(context, "promotion_info_check", params);
	}

	/**
	 * The link is logged only when the frame has an action.
	 */
	private void checkPromotionDataRecord(PromotionFrame promotionFrame) {
		Map<String, String> params = new HashMap<>();
		params.put("frame_id", String.valueOf(promotionFrame.getId()));

		if (null != promotionFrame.getAction()) {
			params.put("link", promotionFrame.getAction().getLink());
		}
		UserActLogCenter.onEvent(context, "promotion_info_check", params);
	}

	@Override
	protected void onStop() {
		super.onStop();

		unregisterOnStartReceiver();
		if (isInMainPage()) {
			EntranceMain.getInstance().onHide();
		}
	}

	/**
	 * Exceptions are swallowed so that onStop cannot fail when the receiver is not registered.
	 */
	protected void unregisterOnStartReceiver() {
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mDelayedPromotionShowReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Deferred initialization runs here only when focus is gained and
	 * VelronoApplication.isAppReady is already set. Otherwise the ready event handled in
	 * onEventMainThread runs the same steps later.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		mHasWindowFocus = hasFocus;
		// When focus is lost, or the app is not ready yet, the method returns without calling
		// super.
		if (!mHasWindowFocus)
			return;
		if (mHasWindowFocus && VelronoApplication.isAppReady) {
			if (!mHasInit) {
				onCreateAfterVisible();
			}
			onResumeAfterVisible();

			// On Android N and later, for one device brand, the FM init broadcast is not sent from
			// here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "meizu".equalsIgnoreCase(Build.BRAND)) {
				VelronoLog.d(TAG, "onWindowFocusChanged: do not send DELAY_FM_INIT broadcast");
			} else {
				VelronoLog.d(TAG, "onWindowFocusChanged: send DELAY_FM_INIT broadcast");
				//发送开启FM初始化的消息广播
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Const.DELAY_FM_INIT));
			}
		} else {
			return;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// When the gender selection screen has to be shown first, the new intent is not handled at
		// all.
		if (!openStartUp())
			handleIntent(intent);
		super.onNewIntent(intent);
	}

	/**
	 * Focus is recorded so that the app-ready event can tell whether the window is already
	 * visible. mHasInit keeps onCreateAfterVisible to a single run.
	 */
	protected boolean mHasWindowFocus;
	protected boolean mHasInit;

	/**
	 * One-time setup that runs after the first visible, ready state. It registers the network
	 * receiver, binds BindService and registers the global receiver; onDestroy undoes each of
	 * these.
	 */
	@Override
	public void onCreateAfterVisible() {
		mHasInit = true;
		Utils.executeDelayTaskOnUIThread(new Runnable() {

			@Override
			public void run() {
				isTouchAble = true;
			}
		}, 300);

		// Login data is loaded here, before intent handling, so that actions started from the
		// launch intent can see it.
		VelronoApplication.userAuthdata = VelronoApplication.loadUserAuthdata(this);

		initNetworkStats();

		Intent intent = new Intent(this, BindService.class);
		bindService(intent, connection, Context.BIND_AUTO_CREATE);
		MainSearchFootPrintCatchManager.getInstance().interceptCatch(this);

		final IntentFilter filter = new IntentFilter();
		filter.addAction(Const.ACTION_SHOW_REFETCH_ORDER_WINDOW);
		filter.addAction(Const.BACK_TO_FOREGROUND);
		filter.addAction(Const.BACK_TO_BACKGROUND);
		filter.addAction(Const.ACTION_CALL_THRID_APP);
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
		//开始URL跟踪
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Const.DELAY_URL_TRACKING_SEND));
		// A splash action is run only when handleIntent did not consume the launch intent. A
		// targeturl action still returns false from handleIntent, so in that case the splash extra
		// is checked as well.
		if (!openStartUp()) {
			Intent i = getIntent();
			if (!handleIntent(i)) {
				checkFromSplash(i);
			}
		}
		//发送开启推送初始化的消息广播
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Const.DELAY_PUSH_INIT));

		//发送拉取第三方列表的消息广播
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Const.PULL_OTHER_APP));
	}

	/**
	 * Seeds networkConnectStats from the current connectivity: Wi-Fi gives 1, no network gives 0,
	 * any other connection gives 2. After that, serviceReceiver keeps the value up to date.
	 */
	protected void initNetworkStats() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction(BackgroundService.ACTION_NETWORK_CONNECT);
		filter.addAction(BackgroundService.ACTION_WIFI_CONNECT);
		filter.addAction(BackgroundService.ACTION_NETWORK_DISCONNECT);
		this.registerReceiver(serviceReceiver, filter);
		if (Utils.isWifiConnection(getApplicationContext())) {
			networkConnectStats = 1;
		} else if (!Utils.isNetworkConnected(getApplicationContext())) {
			networkConnectStats = 0;
		} else {
			networkConnectStats = 2;
		}
	}

	/**
	 * While true, updateQuickEntry starts no new fetch; only the task's onFinish clears it, or a
	 * forced update.
	 */
	private boolean isFetchingData;

	/**
	 * The flag is false when a fetch has just been started and true when the data center reports
	 * new data.
	 */
	protected abstract void onUpdateQuickEntryOrActivity(boolean saveLastTime);

	@Override
	protected void initLocalComInfo() {
	}

	/**
	 * Returns true only when the extras hold a SuperfanActionBean under the splash key, and that
	 * action is then run with the home-splash log group.
	 */
	protected boolean checkFromSplash(Intent intent) {
		if (intent == null) {
			return false;
		}

		final Bundle bundle = intent.getExtras();
		if (bundle != null) {
			SuperfanActionBean s = (SuperfanActionBean) bundle.getSerializable(SplashController.KEY_INTENT_EXTRAS_FOR_MAIN_ACTIVITY);
			if (s != null) {
				Utils.doAction(this, s, LcGroup.HOME_SPLASH);
				return true;
			}
		}

		return false;
	}

	/**
	 * A forced update discards the in-flight guard. A second task can therefore start while the
	 * first one is still running.
	 */
	protected void updateQuickEntry(boolean forceUpdate) {
		if (forceUpdate) {
			isFetchingData = false;
		}
		if (!isFetchingData) {
			isFetchingData = true;
			mGetEntryGroupCb = new ITaskListener() {

				@Override
				public void onFinish() {
					isFetchingData = false;
				}

				@Override
				public void onSuccess(Object data) {
				}

				@Override
				public void onException(int code, String description) {
				}

			};
			mGetEntryGroupTask = new GetEntryGroupTask(getApplicationContext(),
					mGetEntryGroupCb);
			// The result is not read here; the task's data reaches this activity through
			// mEntryDataStateChangeListener on QuickEntryDataCenter.
			mGetEntryGroupTask.execute2();

			// Subclasses are notified right away, with false, without waiting for the fetch.
			onUpdateQuickEntryOrActivity(false);
		}
	}

	protected abstract boolean isInMainPage();

	/**
	 * Only request code 48 is handled; other codes just reach the base class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 48) {
			isOpenStart = false;
			if (resultCode == RESULT_OK) {
				// The welcome flow runs only when the returned data is a LoginByPhoneNumBean; any
				// other payload is ignored.
				Serializable serializableData = intent.getSerializableExtra("data");
				if (serializableData instanceof LoginByPhoneNumBean) {
					LoginByPhoneNumBean loginByPhoneNumBean = (LoginByPhoneNumBean) serializableData;
					if (loginByPhoneNumBean != null) {
						//自动登录时，做一次欢迎页的显示展现处理
						tryToShowWelcome(loginByPhoneNumBean, VelronoApplication.userAuthdata);
					}
				}
				isOnResume = true;
			}
		}
	}

	/**
	 * Builds a successful RegisterBean from the login result and the current auth data. The
	 * welcome page is set only when it is not empty.
	 */
	private void tryToShowWelcome(LoginByPhoneNumBean loginByPhoneNumBean, UserOAuthData result) {
		RegisterBean registerBean = new RegisterBean();
		registerBean.setResult(result);
		registerBean.setSuccess(true);
		registerBean.setShowWelcom(loginByPhoneNumBean.getShowWelcomePage());
		String welcomPage = loginByPhoneNumBean.getWelcomePage();
		if (!TextUtils.isEmpty(welcomPage)) {
			registerBean.setWelcomPage(welcomPage);
		}
		Utils.showWelcomPage(this, registerBean);
	}

	@Override
	public void onResume() {
		super.onResume();
		FLGlobalVariables.isInMainModule = true;

		//未标记从主界面启动时，回退AB测试配置
		Boolean startFromMain = (Boolean) DataCenter.getInstance().retrieve("start_from_main");
		// If the flag is missing or false, the A/B test configuration is moved back to its
		// efficient point on every resume.
		if (startFromMain == null || !startFromMain.booleanValue()) {
			VelronoLog.d(TAG, "onRestart: backToEfficientPoint");
			AbTestManager.getsInstance().backToEfficientPoint();
		}
	}

	@Override
	public boolean onSearchRequested() {
		SearchController.getInstance().goSearch(this, null);
		return true;
	}

	@Override
	public void onPause() {
		// Set before super.onPause so that the next onResumeAfterVisible enables interstitials
		// again.
		isOnResume = true;
		super.onPause();
		FLGlobalVariables.isInMainModule = false;
	}

	/**
	 * 当前的Tab
	 * @return
	 */
	public abstract int getIndex();

	/**
	 * 回到首页
	 */
	public void goHome() {

	}

	/**
	 * Starts the gender selection activity, passing the page uuid, and returns true when it is
	 * needed; callers then skip intent handling.
	 */
	private boolean openStartUp() {
		if (VelronoUtils.needShowGenderSelected(this)) {
			Intent intent = new Intent(this,
					VelronoApplication.mIGetActivityClass
							.getGenderSelectedActivity());
			intent.putExtra("uuid", pageProperty.getUuid());
			startActivity(intent);
			return true;
		}
		return false;
	}

	/**
	 * 连接服务
	 */
	protected ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		@Override
		public void onServiceDisconnected(final ComponentName name) {

		}
	};

	/**
	 * Does nothing here; subclasses override it, and handleIntent calls it for tab 1.
	 */
	public void gotoPage(int page) {

	}

	/**
	 * 处理意图
	 * 
	 * @param i
	 * @return
	 */
	protected boolean handleIntent(Intent i) {
		// Returns true when the intent was consumed by a tab request or a scheme link. Returns
		// false for null, for history launches, and for intents that only log push clicks or run
		// targeturl actions.
		if (i == null) {
			return false;
		}

		// 从通知栏进入的
		boolean fromNotification = i.getBooleanExtra("from_notification", false);
		if (fromNotification) {
			int type = i.getIntExtra("notification_type", 0);
			if (type == 1001) {
				UserActLogCenter.onEvent(AbstractMainTabActivity.this, "sf-clock-show");
			}
		}

		// Any tab value of 0 or more is consumed. For example, tab 2 returns true without
		// navigating anywhere.
		int tab = i.getIntExtra(EXTRA_TAB, -1);
		if (tab >= 0) {
			if (tab == 0) {
				goHome();
			} else if (tab == 1) {
				gotoPage(1);
			}
			return true;
		}

		// An intent relaunched from recent history returns here, so its push extras are not logged
		// a second time.
		if ((i.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0)
			return false;

		PullMessage pull = (PullMessage) i
				.getSerializableExtra("targetmsg");
		int targetId = i.getIntExtra("targetid", -1);
		// A PullMessage takes precedence over a targetid. With targetid 5 and no message, the
		// access log uses code 1000 and the event has id "5" and an empty type.
		if (pull != null) {
			new AccessLogTask(this, 1001, pull.getType(), pull.toString()).execute2();

			Map<String, String> param = new HashMap<String, String>();
			param.put("type", pull.getType() + "");
			param.put("id", "");
			UserActLogCenter.onEvent(this, "push_click", param);
		} else if (targetId >= 0) {
			new AccessLogTask(this, 1000, targetId,
					String.valueOf(targetId)).execute2();

			Map<String, String> param = new HashMap<String, String>();
			param.put("id", targetId + "");
			param.put("type", "");
			UserActLogCenter.onEvent(this, "push_click", param);
		}

		// A targeturl action is run through the current context cast to BaseSherlockActivity. Only
		// when targeturl is absent is the data URI checked against the app scheme.
		Serializable targetUrl = i
				.getSerializableExtra("targeturl");
		if (targetUrl != null) {
			/** 处理click事件 */
			final SuperfanActionBean act = (SuperfanActionBean) targetUrl;
			Utils.doAction((BaseSherlockActivity) context, act, "");
		} else {
			Uri uri = i.getData();
			if (uri != null) {
				String uriString = uri.toString();
				if (IfanliUtils.isVelronoScheme(uriString)) {
					Utils.openVelronoScheme(this, uriString);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Tracks connectivity changes. Leaving NO_CONNECT on any connect action starts a resource
	 * refetch, and the new state is then read again from the Wi-Fi check. For example, going from
	 * 0 to a connect action on mobile data starts GetResourceTask2 and sets the state to
	 * G3_CONNECT.
	 */
	protected BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(BackgroundService.ACTION_NETWORK_DISCONNECT)) {
				networkConnectStats = NO_CONNECT;
				VelronoToast.makeText(getApplicationContext(), "亲，网络好像有点问题~", Toast.LENGTH_SHORT).show();
			} else if (action.equals(BackgroundService.ACTION_NETWORK_CONNECT)) {
				if (networkConnectStats == NO_CONNECT) {
					new GetResourceTask2(getApplicationContext(), null).execute2();
				}
				networkConnectStats = Utils.isWifiConnection(getApplicationContext()) ? WIFI_CONNECT : G3_CONNECT;
			} else if (action.equals(BackgroundService.ACTION_WIFI_CONNECT)) {
				// The monitor broadcast is sent globally, not through LocalBroadcastManager, and
				// only on a switch into Wi-Fi from another state.
				if (Utils.isWifiConnection(getApplicationContext())
						&& networkConnectStats != WIFI_CONNECT) {
					sendBroadcast(new Intent(
							BindService.EXTRA_MONITOR_SEND_RECEIVER));
				}
				if (networkConnectStats == NO_CONNECT) {
					new GetResourceTask2(getApplicationContext(), null).execute2();
				}
				networkConnectStats = Utils.isWifiConnection(getApplicationContext()) ? WIFI_CONNECT : G3_CONNECT;
			}
		}
	};

	/**
	 * Releases everything that onCreate and onCreateAfterVisible set up, and clears app-wide
	 * state.
	 */
	@Override
	protected void onDestroy() {

		QuickEntryDataCenter.getInstance().removeDataChangedListener(mEntryDataStateChangeListener);

		// These receivers and the service binding exist only if onCreateAfterVisible ran, so each
		// release is wrapped to tolerate the case where nothing was registered.
		if (serviceReceiver != null) {
			try {
				unregisterReceiver(serviceReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RefetchController.getInstance().destroy();
		EntranceMain.getInstance().onUnregister(this);
		try {
			unbindService(connection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (VelronoApplication.taobaoCatalogs != null) {
			VelronoApplication.taobaoCatalogs.clear();
		}
		// Shared state is cleared and the shared thread pool is shut down before the instance
		// reference is dropped.
		VelronoApplication.mainFlag = false;
		ThreadPoolManager.getInstance().shutDown();
		clearAppData();
		FLLocationHelper.cleanLocation();
		Foreground.get().destroy();
		mInstance = null;
		super.onDestroy();
	}

	/**
	 * Stores 0 under the resource-type preference key.
	 */
	private void clearAppData() {
		VelronoPerference.saveLong(context, "TYPE_RESOURCE", 0);
	}

	@Override
	protected void cancelTask() {
		super.cancelTask();
		Utils.cancelTask(mGetEntryGroupTask);
		mGetEntryGroupCb = null;
	}

	/**
	 * Finishing is redirected to goHome, which subclasses decide; this base version does nothing.
	 */
	@Override
	public void finishActivity() {
		goHome();
	}

	/**
	 * Returning to the foreground forces a quick-entry refresh and runs the search footprint catch
	 * again. Every action, including the foreground and background ones, is also passed to
	 * RefetchController.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Const.BACK_TO_FOREGROUND.equals(action)) {
				onBackToForegroundFromGlobal();
				MainSearchFootPrintCatchManager.getInstance().interceptCatch(AbstractMainTabActivity.this);
			} else if (Const.BACK_TO_BACKGROUND.equals(action)) {
				onBackToBackgroundFromGlobal();
			}
			RefetchController.onReceiveMsg(AbstractMainTabActivity.this, intent);
		}
	};

	/**
	 * Shows a delayed promotion only if every check passes, in this order: the position is main,
	 * the main page is showing, the activity is resumed, no forced registration is pending without
	 * valid auth, and this is not the first request after a login result.
	 */
	private BroadcastReceiver mDelayedPromotionShowReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();

			if (action.equalsIgnoreCase(Const.DELAYED_PROMOTION_SHOW)) {

				if (!"main".equalsIgnoreCase(intent.getStringExtra("pos"))) {
					delayedPromotionTaskReturnRecord(context, "!Const.MODULE_MAIN.equalsIgnoreCase(pos)");
					return;
				}
				if (!isInMainPage()) {
					delayedPromotionTaskReturnRecord(context, "!isInMainPage()");
					return;
				}
				if (getActivityState() != STATE_RESUME) {
					delayedPromotionTaskReturnRecord(context, "getActivityState() != STATE_ONRESUME");
					return;
				}
				if (DeviceBiz.needDoForceRegister() && !Utils.isUserOAuthValid()) {
					delayedPromotionTaskReturnRecord(context, "DeviceBiz.needDoForceRegister() && !Utils.isUserOAuthValid()");
					return;
				}
				// The login flag is consumed here, so only the first promotion request after a
				// login is skipped.
				if (isLoginResult) {
					isLoginResult = false;
					delayedPromotionTaskReturnRecord(context, "isLoginResult");
					return;
				}
				// The literal reason "null" marks a request that passed all checks.
				delayedPromotionTaskReturnRecord(context, "null");

				showDelayedPromotion();
			}
		}

		private void delayedPromotionTaskReturnRecord(Context context, String return_reason) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("return_reason", return_reason);
			UserActLogCenter.onEvent(context, "promotion_info_is_return", params);

		};
	};

	/**
	 * 从后台切换到前台会调用此方法
	 */
	protected void onBackToForegroundFromGlobal() {
		updateQuickEntry(true);
	}

	/**
	 * Adds the two event types handled below to whatever filter the base class supplies, and
	 * creates a filter when the base class returns null.
	 */
	@Override
	protected IntentFilter getEventFilter() {
		IntentFilter filter = super.getEventFilter();
		if (filter == null) {
			filter = new IntentFilter();
		}
		filter.addAction(EmptyEvent.class.getName());
		filter.addAction(AbtestChangeEvent.class.getName());
		return filter;
	}

	/**
	 * Dispatches only when both the action name and the runtime type match.
	 */
	@Override
	protected void onReceiveEvent(String action, BaseEvent event) {
		super.onReceiveEvent(action, event);
		// 不在其他线程中，直接走这个方法
		if (EmptyEvent.class.getName().equals(action) && event instanceof EmptyEvent) {
			onEventMainThread((EmptyEvent) event);
		} else if (AbtestChangeEvent.class.getName().equals(action) && event instanceof AbtestChangeEvent) {
			onEventMainThread((AbtestChangeEvent) event);
		}
	}

	public void onEventMainThread(EmptyEvent event) {
		// Only event type 242 is handled. It marks the app as ready and runs the deferred setup,
		// but only if the window already has focus; otherwise onWindowFocusChanged runs it later.
		if (event.type == 242) {
			VelronoApplication.isAppReady = true;
			if (!mHasWindowFocus)
				return;
			if (!mHasInit) {
				onCreateAfterVisible();
			}
			onResumeAfterVisible();
		}
	}

	/**
	 * Compares the current A/B value for the entry endpoint with the last one sent, treating a
	 * null last value as blank; a difference forces a quick-entry refetch.
	 */
	public void onEventMainThread(AbtestChangeEvent event) {
		if (!AbTestManager.getsInstance().getAbtest("http://qcr.velrono.com/gateway/app/v1/qcr/entry.htm")
				.equals(Utils.nullToBlank(GetChannelsParam.lastAbtest))) {
			// 来自服务端配置的改变，重新请求taggroup,改变abtest的值
			updateQuickEntry(true);
		}
	}

	@Override
	public void onResumeAfterVisible() {
		if (isOnResume) {
			isShowInterstitialEnabled = true;
		}
	}

	/**
	 * While isTouchAble is false, every touch is consumed and reported as handled.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!isTouchAble) {
			return true;
		}
		// IllegalArgumentException and ArrayIndexOutOfBoundsException from the view hierarchy are
		// swallowed, and the touch is then reported as not handled.
		try {
			return super.dispatchTouchEvent(ev);
		} catch (IllegalArgumentException e) {
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		return false;
	}

	/**
	 * 从前台切换到后台会调用此方法
	 */
	protected void onBackToBackgroundFromGlobal() {
	}

	/**
	 * Hook that subclasses override; it is called when a quick-entry fetch in the data center
	 * finishes.
	 */
	protected void updateQuickEntryFinish() {
	}

	/**
	 * Registered in onCreate and removed in onDestroy, so data center updates reach only a live
	 * activity.
	 */
	private DataStateChangedListener<EntryGroup> mEntryDataStateChangeListener = new DefaultDataStateChangedListener<EntryGroup>() {

		@Override
		public void	onDataFetchSuccess() {
			VelronoLog.e("huaice", "更新数据");
			// Passes true, unlike updateQuickEntry, which passes false when a fetch starts.
			onUpdateQuickEntryOrActivity(true);

		}

		@Override
		public void onDataFetchFinish() {
			updateQuickEntryFinish();
		}

	};

}
