/*
 * Static helpers for process and package checks through ActivityManager, a server-adjusted clock,
 * mapping image URLs to drawable ids, host and scheme matching, onboarding checks, day labels and
 * popup height. They share no state except values read from VelronoApplication and VelronoConfig.
 */
package com.velrono.android.basicarc.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.model.bean.User;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.io.VelronoPerference;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VelronoUtils {
	
	/**
	 * The setting key read in getPopupWindowHeight. The IMMERSIVE_NAVIGATION value must appear in
	 * it for the root-view height to be used.
	 */
	public static final String SETTINGS_GLOBAL_POLICY_CONTROL = "policy_control";
	public static final String IMMERSIVE_NAVIGATION = "immersive.navigation=*";
	public static final String DEFAULT_MAIN_IMG_PREFIX = "v6_6_";
	
	public static boolean isMainApplication(Context context) {
		// Stays empty when no running process has this pid, which makes the result false.
		String processName = "";
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				processName = appProcess.processName;
			}
		}
		if (VelronoConfig.VELRONO_PACKAGE_NAME.equals(processName))
			return true;
		return false;
	}
	
	public static boolean isSameClass(Object obj, Class cls) {
		if (obj == null || cls == null)
			return false;
		
		// Compares class names, so an exact-class match is required and a subclass instance gives
		// false.
		return obj.getClass().getName().equals(cls.getName());
	}

	public static Date getNowDate() {
		return new Date(getCurrentTimeMillis());
	}
	
	public static long getCurrentTimeSeconds() {
		double now = getCurrentTimeMillis();
		// Rounds to the nearest second, so 1500 ms gives 2. getCurrentLocalTimeSeconds truncates
		// instead and also ignores the server offset.
		return Math.round(now * 1.0 / 1000.0);
	}
	
	public static long getCurrentTimeMillis() {
		// The local clock plus the server offset held by VelronoApplication.
		return System.currentTimeMillis() + VelronoApplication.getServerNativeTimeDiffMs();
	}

	/**
	 * 获取的是App 本地时间戳
	 * */
	public static long getCurrentLocalTimeSeconds(){
		long now = System.currentTimeMillis();
		return now / 1000;
	}
	
	//转换成旧版的数据结构
	public static UserOAuthData adapterUserData(User user){
		UserOAuthData userOAuthData = new UserOAuthData();
		if (user == null) {
			return userOAuthData;
		}
		try {
			// A non-numeric uid leaves id at its default value, but the token is still copied.
			userOAuthData.id = Long.parseLong(user.getUid());
		} catch (NumberFormatException e) {
		}
		userOAuthData.verifyCode = user.getToken();
		return userOAuthData;
	}

	/**
	 * 根据 图片url 获取对应 资源文件id
	 * @param context
	 * @param url
	 * @return { -1 url 无效或解析失败}
	 */
	public static int getResIdByUrl( Context context , String url){
		if(TextUtils.isEmpty(url) || !url.contains("/")) return -1 ;
		int resId = -1;
		try {
			ApplicationInfo appInfo = context.getApplicationInfo();
			// The name lies between the last "/" and the last ".", so ".../img/icon_home.png"
			// gives "icon_home". A URL with no "." after its last "/" makes substring throw, and
			// the result is -1.
			String mName = url.substring(url.lastIndexOf("/") + 1 , url.lastIndexOf("."));
			resId = context.getResources().getIdentifier(
					mName,
					"drawable",
					appInfo.packageName);
			// getIdentifier returns 0 when the name is missing. The fallback then tries
			// "v6_6_icon_home", and if that is also missing the method returns 0, not -1.
			if( resId == 0 ){
				resId = context.getResources().getIdentifier(
						 DEFAULT_MAIN_IMG_PREFIX + mName,
						"drawable",
						appInfo.packageName);
			}
		} catch (Exception e) {
			resId = -1;
		}
		return resId;
	}

	public static int getResIdByUrlWithPrefix(String url){
		if(TextUtils.isEmpty(url) || !url.contains("/")) return -1 ;
		int resId = -1;
		try {
			ApplicationInfo appInfo = VelronoApplication.instance.getApplicationInfo();
			String mName = url.substring(url.lastIndexOf("/") + 1 , url.lastIndexOf("."));
			// Looks up only the prefixed name, so a missing drawable gives 0.
			resId = VelronoApplication.instance.getResources().getIdentifier(
					DEFAULT_MAIN_IMG_PREFIX + mName,
					"drawable",
					appInfo.packageName);
		} catch (Exception e) {
			resId = -1;
		}
		return resId;
	}

	public static String getMainHostName(String website) {
		String ret = "";
		if (TextUtils.isEmpty(website)) {
			return ret;
		}

		Pattern p = Pattern.compile("(?<=https?://|\\.)[^.]*?\\.(com|cn|net|org|biz|info|cc|tv)(?![a-z0-9-])", Pattern.CASE_INSENSITIVE);
	    Matcher matcher = p.matcher(website);
	    if (matcher.find()){
	    	ret = matcher.group();
	    }
	    
	    return ret;
    }
	
	public static boolean needShowUserGuide(Context context) {
		return Utils.getVersion(context) == 0 || VelronoPerference.isFirstUse(context) == 0 ||
				(VelronoConfig.NEED_SHOW_GUIDE && VelronoPerference.isFirstUse(context) != (Utils.getVersion(context)));
	}

	/**
	 * 判断是否需要选择性别
	 * 
	 * @return
	 */
	public static boolean needShowGenderSelected(Context context) {
		// 保证在用户已经欢迎页完成之后
		return !(Utils.getVersion(context) == 0) && GenderManager.getInstance().getGender() == 0;
	}


	
	public static boolean isVelronoScheme(String link) {
		return isVelronoScheme(new VelronoUrl(link));
	}
	
	public static boolean isVelronoScheme(VelronoUrl url) {
		return isVelronoScheme(url.getProtocol(), url.getHost());
	}
	
	public static boolean isVelronoScheme(String protocol, String host) {
		// Unlike obtainIfanliURL, this needs an exact-case protocol and one of two hosts.
		return VelronoConfig.VELRONO_SCHEME.equals(protocol)
				&& ("m.portal.example".equals(host) || "m.portal-alt.example".equals(host));
	}

	public static String buildJsFunction(String functionName, String params,
                                         String schoolId) {
		// The schoolId fills the first call argument and the converted params fill the second:
		// name "f" and schoolId "3" give "javascript:(function() {f(3,<params>)})()".
		return String.format("javascript:(function() {%1$s(%2$s,%3$s)})()", functionName, schoolId,
				Utils.generateJsParamStr(params));
	}
	/*****
	 * 
	 * 实现根据时间戳,获取 当天日期的字符串显示
	 * 比如,当天,则显示今天,昨天,则显示昨天,默认显示前天
	 * @param showTime
	 * @return
	 */
	public static String getSfDateText(long showTime){
		int nowDate = TimeUtil.getNowDate();
		// showTime is in seconds, so it is scaled to milliseconds. Future times give a negative
		// diff and fall through to "前天".
		int date = TimeUtil.getDate(new Date(showTime * 1000));
		int diff = nowDate - date;
		if (diff == 0) {
			return "今天";
		} else if (diff == 1) {
			return "昨天";
		} else {
			// When nowDate ends in 01, the time is moved forward 86400 seconds. If that shifted
			// date also ends in 01, the label is "昨天".
			if (nowDate % 100 == 1) {
				int tomdate = TimeUtil.getDate(new Date((showTime + 60 * 60 * 24) * 1000));
				if (tomdate % 100 == 1) {
					return "昨天";
				} else {
					return "前天";
				}
			} else {
				return "前天";
			}
		}
	}
	
	public static int getPopupWindowHeight(View anchor) {
		if (anchor == null) {
			return -1;
		}
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		// The result is the space from the anchor's bottom in window coordinates to the screen's
		// bottom: screen 1920, y 300 and height 100 give 1520.
		int anchorY = location[1];
		int anchorHeight = anchor.getHeight();
		int screenHeight = VelronoApplication.SCREEN_HEIGHT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			String policyControl = Settings.Global.getString(anchor.getContext().getContentResolver(), SETTINGS_GLOBAL_POLICY_CONTROL);
		    if (!TextUtils.isEmpty(policyControl) && policyControl.contains(IMMERSIVE_NAVIGATION)) {
		    	// Under the immersive navigation policy, the root view height is used instead of
		    	// the stored screen height.
		    	screenHeight = anchor.getRootView().getHeight();
		    }
		}
		
		return screenHeight - anchorHeight - anchorY;
	}
	
	/**
     * 判断url链接是否指向java服务器
     *
     * @param url
     * @return
     */
    public static boolean isJavaServer(String url) {
        VelronoUrl velronoUrl = new VelronoUrl(url);
        String host = velronoUrl.getHost();

        // Matches exact hosts only, so a subdomain or a different case gives false.
        boolean isJavaServer = "m.api.portal-alt.example".equals(host) || "api.portal.example".equals(host);

        return isJavaServer;
    }

	public static boolean isAppRunning(Context context, String packageName) {
		if (context == null || TextUtils.isEmpty(packageName)) {
			return false;
		}

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 100 tasks are examined, each matched by its base activity's package.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);

		if (runningTaskInfos.size() > 0) {
			for (ActivityManager.RunningTaskInfo task : runningTaskInfos) {
				if (task.baseActivity.getPackageName().equals(packageName)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	public static int getPackageUid(Context context, String packageName) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
			if (info != null) {
				return info.uid;
			}
			return -1;
		} catch (Exception e) {
			// An unknown package makes getApplicationInfo throw, which is mapped to -1.
			// isProcessRunning rejects -1 through its uid <= 0 check.
			return -1;
		}
	}

	public static boolean isProcessRunning(Context context, int uid) {
		if (context == null || uid <= 0) {
			return false;
		}

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 200 running services are examined, and any one with the same uid counts.
		List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(200);

		if (runningServiceInfos.size() > 0) {
			for (ActivityManager.RunningServiceInfo service : runningServiceInfos) {
				if (uid == service.uid) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
}
