/*
 * Detects when the app's UI moves between foreground and background and fans those transitions out
 * to registered callbacks. init() hooks a lifecycle listener and a receiver for the system
 * close-dialogs broadcast. A UI start runs the foreground path, and a UI stop or home-key press
 * runs the background path. Lifecycle events also notify AppRunningInfoStatus. mAppState records
 * the last transition, two timestamps mark it, and an optional deprecated logger records each
 * switch. The most recently started activity and a cold-start flag are also kept.
 */
package com.velrono.android.base.general.system;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.base.application.ApplicationCompat;
import com.velrono.android.base.application.ApplicationUILifecycle;
import com.velrono.android.base.application.BaseApplication;
import com.velrono.android.base.application.FLActivityLifecycleCallbacks;
import com.velrono.android.base.general.logger.VelronoLog;
import com.velrono.android.base.receiver.BaseReceiver;
import com.velrono.android.base.receiver.BaseReceiverCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AppStatus {
	private static final String TAG = "AppStatus";
	private String mRunningStaus;
	private String mVersion;
	private String mSRC;
	private long mLaunhTime = -1;
	/**
	 * Times come from System.currentTimeMillis(); the negative starting values remain until the
	 * first switch is stamped.
	 */
	private long mBeForegroundTime = -1;
	private long mBeBackgroundTime = -2;
	
	/**
	 * Callbacks are held weakly and registered at most once each by identity; the dispatch loops
	 * skip cleared references.
	 */
	private ArrayList<WeakReference<AppStateChangeCallback>> mCallbackList = new ArrayList<WeakReference<AppStateChangeCallback>>();
	/**
	 * Cleared when an application UI is created; only setColdStarting sets it.
	 */
	private boolean mColdStarting = false;
	private final static int STATE_APP_NONE = 0;
	private final static int STATE_APP_OPENED = 1;
	private final static int STATE_APP_CLOSED = 2;
	private WeakReference<Activity> mCurrentTopActivity=null;
	
	AppStatus(){}
	


	/**
	 * Moves from NONE to OPENED or CLOSED, and only OPENED counts as foreground.
	 */
	private int  mAppState = STATE_APP_NONE;



	@Deprecated
	private AppStatusLogger mAppStatusLogger = null;
	
	public static AppStatus defaultStatusObj() {
		return AppDataCenter.shareDataCenter().getAppStatus();
	}
	
	@Deprecated
	public interface AppStatusLogger {
		/**
		 * 应用切换到前台时记录
		 * @param backToForegroundTime
		 * @param hash
		 *            对象hashCode
		 */
		void recordAppOpen(long backToForegroundTime, int hash);

		/**
		 * 应用已处于前台时再次切换到前台时记录
		 * @param backToForegroundTime
		 * @param hash
		 *            对象hashCode
		 */
		void recordAppOpenAgain(long backToForegroundTime, int hash);

		/**
		 * 从前台切入后台时记录
		 * @param backToForegroundTime
		 * @param backToBackgroundTime
		 * @param closeTime
		 * @param hash
		 *            对象hashCode
		 */
		void recordAppClose(long backToForegroundTime, long backToBackgroundTime, long closeTime, int hash);

		/**
		 * 应用已处于后台时再次切入后台时记录
		 * @param backToForegroundTime
		 * @param backToBackgroundTime
		 * @param closeTime
		 * @param hash
		 *            对象hashCode
		 */
		void recordAppCloseAgain(long backToForegroundTime, long backToBackgroundTime, long closeTime, int hash);
	}

	/**
	 * Must run before any transition can be seen, and it needs BaseApplication.instance to be set
	 * already. Each call registers the receiver and the lifecycle callbacks again.
	 */
	public void init() {
		Application application = BaseApplication.instance;
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		application.registerReceiver(mHomeReceiver, intentFilter);
		ApplicationCompat.registerActivityLifecycleCallbacks(application, mCallbacks);
	}

	public long getLaunhTime() {
		return mLaunhTime;
	}

	public void setLaunhTime(long mLaunhTime) {
		this.mLaunhTime = mLaunhTime;
	}

	public String getRunningStaus() {
		return mRunningStaus;
	}

	public void setRunningStaus(String mRunningStaus) {
		this.mRunningStaus = mRunningStaus;
	}

	public void setBeForegroundTime(long mBeForegroundTime) {
		this.mBeForegroundTime = mBeForegroundTime;
	}

	public void setBeBackgroundTime(long mBeBackgroundTime) {
		this.mBeBackgroundTime = mBeBackgroundTime;
	}
	
	public long getBeBackgroundTime() {
		return mBeBackgroundTime;
	}

	public long getForegroundTime() {
		return mBeForegroundTime;
	}

	public String getVersion() {
		return mVersion;
	}

	public String getSRC() {
		return mSRC;
	}

	public void registerAppStateChangeCallback(AppStateChangeCallback callback) {

		// The identity lookup keeps one entry per callback, so a second register of the same
		// object is ignored.
		int index = indexOf(callback);
		if (index == -1)
			mCallbackList.add(new WeakReference<AppStateChangeCallback>(callback));
		
	}
	
	/**
	 * set customed appStatusLogger
	 * @param mAppStatusLogger 
	 */
	public void setAppStatusLogger(AppStatusLogger mAppStatusLogger) {
		this.mAppStatusLogger = mAppStatusLogger;
	}

    private int indexOf(AppStateChangeCallback callback) {
		if (mCallbackList == null) {
			return -1 ;
		}
		
		int count = mCallbackList.size();
		for (int i = 0; i < count; i++) {
			WeakReference<AppStateChangeCallback> reference = mCallbackList.get(i);
			AppStateChangeCallback registered = reference.get();
			if (registered != null) {
				if (registered == callback) {
					return i;
				}
			}
		}
		return -1;
	}

	public void unRegisterAppStateChangeCallback(AppStateChangeCallback callback) {
		int index = indexOf(callback);
		// Removes only the first live entry that matches; cleared references stay in the list.
		if (index != -1)
			mCallbackList.remove(index);
	}

	private BaseReceiver mHomeReceiver =new BaseReceiver(new BaseReceiverCallback() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				final String reason = intent
						.getStringExtra("reason");
				// Only the home-key reason counts; other close-dialogs broadcasts are ignored.
				if (TextUtils.equals(reason,
						"homekey")) {
					// backByHomeKey receives the state from before the switch, so a callback can
					// tell whether the press left a foreground app. The background path runs
					// afterwards.
					int size = mCallbackList.size();
					for (int i = 0; i < size; i++) {
						AppStateChangeCallback callback = mCallbackList.get(i)
								.get();
						if (callback != null) {
							callback.backByHomeKey(isInForeground());
						}
					}

					runBackToBackground();
				}
			}
		}
	});
	
	private void runBackToBackground() {
		// Makes the background path run once per foreground period. Without it, a home-key press
		// and the UI stop that follows would both fire it.
		if (!isInForeground()) {
			return ;
		}
		VelronoLog.d(TAG, "runBackToBackground: ");
		long time = System.currentTimeMillis();
		if (mAppState == STATE_APP_CLOSED) {
			if (mAppStatusLogger != null) {
				mAppStatusLogger.recordAppCloseAgain(mBeForegroundTime, mBeBackgroundTime, time, this.hashCode());
			}
		} else {
			mAppState = STATE_APP_CLOSED;
			if (mAppStatusLogger != null) {
				mAppStatusLogger.recordAppClose(mBeForegroundTime, mBeBackgroundTime, time, this.hashCode());
			}
		}
	
		
		// The background time is stamped after logging, so the logger receives the previous
		// background time.
		setBeBackgroundTime(time);

		int size = mCallbackList.size();
		for (int i = 0; i < size; i++) {
			AppStateChangeCallback callback = mCallbackList.get(i).get();
			if (callback != null) {
				callback.backToBackground();
			}
		}
	}
	
	private void runBackToForeground( boolean fromBack) {
		// There is no guard here. A repeated start while OPENED still stamps the time and notifies
		// callbacks, and the logger's "again" method is used.
		long time = System.currentTimeMillis();
		if (mAppState == STATE_APP_OPENED) {
			if (mAppStatusLogger != null) {
				mAppStatusLogger.recordAppOpenAgain(time, this.hashCode());
			}
		} else {
			mAppState = STATE_APP_OPENED;
			if (mAppStatusLogger != null) {
				mAppStatusLogger.recordAppOpen(time, this.hashCode());
			}
		}
		VelronoLog.d(TAG, "runBackToForeground: ");
		setBeForegroundTime(time);
		int size = mCallbackList.size();
		for (int i = 0; i < size; i++) {
			AppStateChangeCallback callback = mCallbackList.get(i).get();
			if (callback != null) {
				// fromBack is mHasStoped, so callbacks get true when no UI stop preceded this
				// start. Examples are the first start, or a start after the UI was destroyed.
				callback.backToForeground(!fromBack);
			}
		}
	}

	private boolean isInForeground() {
		return mAppState == STATE_APP_OPENED;
	}

	private FLActivityLifecycleCallbacks mCallbacks=new ApplicationUILifecycle() {
		// True between a UI stop and the next UI start; destroy also resets it.
		private boolean mHasStoped=false;
		@Override
		public void onApplicationUIStarted(Activity activity) {
			AppRunningInfoStatus.defaultStatusObj().onAppStateChanged(false);
			runBackToForeground(mHasStoped);
			mHasStoped=false;
		}

		@Override
		public void onActivityStarted(Activity activity) {
			// The counter is read before the superclass handler runs, so scene entry is reported
			// only when it is already positive here.
			if(getActivityStartCounter()> 0){
				AppRunningInfoStatus.defaultStatusObj().onSceneEnter(activity);
			}
			// Each started activity replaces the top reference. It is held weakly so a finished
			// activity can be collected.
			mCurrentTopActivity=new WeakReference<>(activity);
			super.onActivityStarted(activity);
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// Scene exit is reported only if the counter would still be positive after this stop.
			if(getActivityStartCounter()-1> 0){
				AppRunningInfoStatus.defaultStatusObj().onSceneExit(activity);
			}
			super.onActivityStopped(activity);
		}

		@Override
		public void onApplicationUIStopped(Activity activity) {
			mHasStoped=true;
			// The running-info status hears about the background switch even when goOutApp skips
			// the rest.
			AppRunningInfoStatus.defaultStatusObj().onAppStateChanged(true);
			// While BaseApplication.goOutApp is set, neither lastActivityHide nor the background
			// path runs, so mAppState stays OPENED.
			if (!BaseApplication.goOutApp) {
				int size = mCallbackList.size();
				for (int i = 0; i < size; i++) {
					AppStateChangeCallback callback = mCallbackList.get(i)
							.get();
					if (callback != null) {
						callback.lastActivityHide(activity);
					}
				}
				runBackToBackground();

			}
		}


		@Override
		public void onApplicationUIDestoryed(Activity activity) {
			mHasStoped=false;
			int size = mCallbackList.size();
			for (int i = 0; i < size; i++) {
				AppStateChangeCallback callback = mCallbackList.get(i).get();
				if(callback!=null)
					callback.onAppQuit();
			}
		}

		@Override
		public void onApplicationUICreated(Activity activity, Bundle savedInstanceState) {
			super.onApplicationUICreated(activity,savedInstanceState);
			mColdStarting = false;
			int size = mCallbackList.size();
			for (int i = 0; i < size; i++) {
				AppStateChangeCallback callback = mCallbackList.get(i).get();
				if(callback!=null)
					callback.onAppUICreated(activity ,savedInstanceState);
			}
		}
	};

	
	/**
	 * Returns true when time is earlier than the last foreground stamp, for example a foreground
	 * stamp of 5000 and a time of 4000. Before any stamp, the -1 start makes every non-negative
	 * time return false.
	 */
	public boolean hasChangeDateTime(long time){
		boolean isChanged = false;
		if(time < mBeForegroundTime) {
			isChanged = true;
		}

		return isChanged;
	}

	public boolean isColdStarting(){
		return mColdStarting;
	}

	public void setColdStarting(boolean coldStarting){
		this.mColdStarting = coldStarting;
	}

	public Activity getTopActivity() {
		// Returns null if no activity has started yet or the last started one was collected.
		if(mCurrentTopActivity==null) return null;
		return mCurrentTopActivity.get();
	}


}
