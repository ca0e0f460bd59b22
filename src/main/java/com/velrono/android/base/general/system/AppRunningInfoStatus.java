/*
 * Tracks whether the app is in the foreground and whether a jump to the TB or JD target is under
 * way. These events are broadcast to weakly held listeners. AppStatus's lifecycle callbacks drive
 * the state and scene methods, and the public before/after methods are called around a jump.
 * mSource links the two: a jump sets it, the next state change reports it, and returning to the
 * foreground resets it. The shared instance lives in AppDataCenter.
 */
package com.velrono.android.base.general.system;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class AppRunningInfoStatus {
	private boolean mOpenThirdApp;
	/**
	 * Reported with the next app state change. A jump sets it; it is cleared on returning to the
	 * foreground or when a jump result is not RESULT_APP.
	 */
	private int mSource = State.SOURCE_DEFAULT;
	/**
	 * Starts true, so isForeground() reports foreground before the first lifecycle event arrives.
	 */
	private boolean mForeground=true;

	/**
	 * Listeners are held weakly, so registration alone does not keep them alive. Cleared
	 * references are skipped during dispatch but stay in the list.
	 */
	private ArrayList<WeakReference<AppRunningInfoListener>> mListenerList = new ArrayList<WeakReference<AppRunningInfoListener>>();
	
	AppRunningInfoStatus(){}
	
	public static AppRunningInfoStatus defaultStatusObj() {
		return AppDataCenter.shareDataCenter().getAppRunningInfo();
	}
	
	public static class State{
		public static final int SOURCE_DEFAULT=0;
		public static final int SOURCE_TB=1;
		public static final int SOURCE_JD=2;

		public static final int STATE_BACK_TO_FOREGROUND=1;
		public static final int STATE_BACK_TO_BACKGROUND=2;
		private int state;
		private int source;
		public int getState() {
			return state;
		}
		public int getSource() {
			return source;
		}
		@Override
		public String toString() {
			// Any source other than the default or TB value is labelled as JD, and any state other
			// than foreground is labelled as background.
			return "状态："+(state==STATE_BACK_TO_FOREGROUND?"切前台":"切后台")+"   目标："+
					(source==SOURCE_DEFAULT?"默认":(source==SOURCE_TB?"淘宝":"京东"));
		}
	}

	public static class ThirdAppState{
		public static final int TARGET_TB=1;
		public static final int TARGET_JD=2;

		public static final int STATE_BEFORE_OPEN=1;
		public static final int STATE_AFTER_OPEN=2;

		public static final int RESULT_APP=1;
		public static final int RESULT_OTHER=2;

		private int currentState;
		private int target;
		private int result;

		public int getCurrentState() {
			return currentState;
		}

		public int getTarget() {
			return target;
		}

		public int getResult() {
			return result;
		}
		@Override
		public String toString() {
			// Before a jump, result is still 0, so the label falls back to the non-app text.
			return "状态："+(currentState==STATE_BEFORE_OPEN?"打开之前":"打开之后")+
					"   目标："+(target==TARGET_TB?"淘宝":"京东")+
					"   结果："+(result==RESULT_APP?"app":"其他");
		}
	}
	
	/**
	 * Its methods are empty, so a subclass overrides only the events it needs.
	 */
	public static class AppRunningInfoListener {
		public void onAppStateChanged(State state) {}
		public void onSceneEnter(Activity activity) {}
		public void onSceneExit(Activity activity) {}
		public void openThirdApp(ThirdAppState state){}
	}

	
	/*===================================外部调用ACTION方法===========================================*/
	void onAppStateChanged(boolean isBack) {
		mForeground=!isBack;
		// The snapshot captures mSource before it is reset, so the return-to-foreground event
		// still reports which target was opened.
		State state = new State();
		state.source = mSource;
		state.state = isBack ? State.STATE_BACK_TO_BACKGROUND : State.STATE_BACK_TO_FOREGROUND;
		if (!isBack) {
			mSource=State.SOURCE_DEFAULT;
		}
		for (WeakReference<AppRunningInfoListener> reference : mListenerList) {
			AppRunningInfoListener listener = reference.get();
			if(listener!=null){
				listener.onAppStateChanged(state);
			}
		}
	}
	
	/**
	 * AppStatus calls this only when an activity starts while the start counter is already
	 * positive.
	 */
	void onSceneEnter(Activity activity) {
		for (WeakReference<AppRunningInfoListener> reference : mListenerList) {
			AppRunningInfoListener listener = reference.get();
			if(listener!=null){
				listener.onSceneEnter(activity);
			}
		}
	}
	
	void onSceneExit(Activity activity) {
		for (WeakReference<AppRunningInfoListener> reference : mListenerList) {
			AppRunningInfoListener listener = reference.get();
			if(listener!=null){
				listener.onSceneExit(activity);
			}
		}
	}

	/**
	 * before jumping to TB
	 */
	public void beforeOpenTaoBao() {
		mSource = State.SOURCE_TB;

		ThirdAppState thirdAppState=new ThirdAppState();
		thirdAppState.target=ThirdAppState.TARGET_TB;
		thirdAppState.currentState=ThirdAppState.STATE_BEFORE_OPEN;
		for (WeakReference<AppRunningInfoListener> reference : mListenerList) {
			AppRunningInfoListener listener = reference.get();
			if(listener!=null){
				listener.openThirdApp(thirdAppState);
			}
		}
	}

	/**
	 * after jumping to TB
	 */
	public void afterOpenTaoBao(int result) {
		// On RESULT_APP the source set by the before call is kept, so the next state change is
		// attributed to TB.
		if(result!=ThirdAppState.RESULT_APP){
			mSource=State.SOURCE_DEFAULT;
		}

		ThirdAppState thirdAppState=new ThirdAppState();
		thirdAppState.target=ThirdAppState.TARGET_TB;
		thirdAppState.currentState=ThirdAppState.STATE_AFTER_OPEN;
		thirdAppState.result=result;
		for (WeakReference<AppRunningInfoListener> reference : mListenerList) {
			AppRunningInfoListener listener = reference.get();
			if(listener!=null){
				listener.openThirdApp(thirdAppState);
			}
		}
	}

	/**
	 * before jumping to JingDong
	 */
	public void beforeOpenJD() {
		mSource = State.SOURCE_JD;

		ThirdAppState thirdAppState=new ThirdAppState();
		thirdAppState.target=ThirdAppState.TARGET_JD;
		thirdAppState.currentState=ThirdAppState.STATE_BEFORE_OPEN;
		for (WeakReference<AppRunningInfoListener> reference : mListenerList) {
			AppRunningInfoListener listener = reference.get();
			if(listener!=null){
				listener.openThirdApp(thirdAppState);
			}
		}
	}

	/**
	 * after jumping to JingDong
	 */
	public void afterOpenJD(int result) {
		// Unlike the TB path, RESULT_APP sets the JD source again here instead of relying on the
		// before call.
		if(result!=ThirdAppState.RESULT_APP){
			mSource=State.SOURCE_DEFAULT;
		}else{
			mSource = State.SOURCE_JD;
		}

		ThirdAppState thirdAppState=new ThirdAppState();
		thirdAppState.target=ThirdAppState.TARGET_JD;
		thirdAppState.currentState=ThirdAppState.STATE_AFTER_OPEN;
		thirdAppState.result=result;
		for (WeakReference<AppRunningInfoListener> reference : mListenerList) {
			AppRunningInfoListener listener = reference.get();
			if(listener!=null){
				listener.openThirdApp(thirdAppState);
			}
		}
	}
	/*===================================外部调用ACTION方法===========================================*/
	
	public void addAppRunningInfoListener(AppRunningInfoListener listener) {
		// There is no duplicate check: adding the same listener twice notifies it twice, and one
		// remove call drops only the first entry.
		mListenerList.add(new WeakReference<AppRunningInfoListener>(listener)) ;
	}
	
	public void removeAppRunningInfoListener(AppRunningInfoListener listener) {
		// Matches by identity. Entries whose referent was collected are passed over, not pruned.
		Iterator<WeakReference<AppRunningInfoListener>> iterator = mListenerList.iterator();
		while (iterator.hasNext()) {
			AppRunningInfoListener current = iterator.next().get();
			if (current != null) {
				if (current == listener) {
					iterator.remove();
					return;
				}
			}
		}
	}

	public boolean isForeground() {
		return mForeground;
	}
	
	void init() {

	}
}
