/*
 * Holds one eagerly created process-wide instance that owns the app status, device info and
 * running-info objects. init() calls each one's init in that order. Every call repeats AppStatus's
 * receiver and lifecycle registrations.
 */
package com.velrono.android.base.general.system;

public class AppDataCenter {
	
	private static AppDataCenter instance = new AppDataCenter();
	private AppStatus mAppStatus ;
	private DeviceInfo mDeviceInfo;
	private AppRunningInfoStatus mAppRunningInfo;
	private AppDataCenter() {
		
		mAppStatus = new AppStatus(); 
		mDeviceInfo = new DeviceInfo();
		mAppRunningInfo = new AppRunningInfoStatus();
	}
	
	public static void init() {
		shareDataCenter().initModule();
	}
	
	private void initModule() {
		mAppStatus.init();
		mDeviceInfo.init();
		mAppRunningInfo.init();
	}

	
	public static AppDataCenter shareDataCenter(){
		return instance;
	}
	
	public AppStatus getAppStatus() {
		return mAppStatus;
	}
	
	public DeviceInfo getDeviceInfo() {
		return mDeviceInfo;
	}
	
	public AppRunningInfoStatus getAppRunningInfo() {
		return mAppRunningInfo;
	}
}
