/*
 * Runs the app's start-up and back-to-foreground work. launch creates a fresh preloader and, only
 * once the stored phone-state permission flag is true, registers the device. An existing device id
 * goes straight to loadCertFinish; otherwise a certificate task runs, and both its success and its
 * failure lead there. loadCertFinish starts a device update task whose finish runs the network
 * preload in mode 0 and then doBackToForground, which starts many refresh tasks and throttles the
 * heavier ones by a stored timestamp. Results are shared through static fields of
 * VelronoApplication, and the static helpers read cached resource and mapping data without an
 * instance.
 */
package com.velrono.android.basicarc.manager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.application.CrashException;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.logger.VelronoLog;
import com.velrono.android.base.general.util.BackgroundWorker;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.MappingRuleList;
import com.velrono.android.basicarc.model.bean.PromotionStruct;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.GetCommonActivityParam;
import com.velrono.android.basicarc.policy.DetectMultiAccessNetPolicy;
import com.velrono.android.basicarc.ui.activity.task.FLAsyncTask;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.ui.adapter.BannerAdapter;
import com.velrono.android.basicarc.util.EntryGroupUtil;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.asynctask.DeviceUpdateTask;
import com.velrono.android.module.asynctask.DysTask;
import com.velrono.android.module.asynctask.GetEntryGroupTask;
import com.velrono.android.module.asynctask.GetMappingRulesTask;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.asynctask.LoadCertificateTask;
import com.velrono.android.module.asynctask.PromotionTask;
import com.velrono.android.module.asynctask.RenewTask;
import com.velrono.android.module.location.FLLocationHelper;
import com.velrono.android.module.redpacket.RedPacketManager;
import com.velrono.android.module.resource.general.util.ResourceStreamParser;
import com.velrono.android.module.resource.general.util.ResourceUtils;
import com.velrono.android.module.resource.manager.BusinessManager;
import com.velrono.android.module.resource.model.provider.task.GetResourceTask2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchManager {

	/**
	 * Replaced on every launch call. deviceUpdate and its task listener dereference it, so launch
	 * must run before any path reaches them.
	 */
	private PreLoadData preloader;
	private Context context;

	/**
	 * Per-launch preload state. Its handler is built when launch constructs this object, so ad
	 * results are delivered on the looper of the thread that called launch.
	 */
	private class PreLoadData {

		private static final int WHAT_REMOTE_AD = 1;
		private static final int WHAT_LOCAL_AD = WHAT_REMOTE_AD + 1;
		/**
		 * Set once a network ad has been handled, so a cached ad that arrives afterwards does not
		 * start a second image prefetch. preloadNetwork resets it.
		 */
		private boolean isRemoteAdFetched = false;

		/**
		 * A network result replaces panoAdStruct, prefetches its images and sends ACTION_UPDATE_AD
		 * through the local broadcast manager. A cached result only prefetches images, and only if
		 * no network ad came first. Returning false lets Handler.handleMessage run as well.
		 */
		private Handler handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == WHAT_REMOTE_AD) {
					isRemoteAdFetched = true;
					VelronoApplication.panoAdStruct = (AdStruct) msg.obj;
					downloadAdImg(VelronoApplication.panoAdStruct);
					Intent intent = new Intent(Const.ACTION_UPDATE_AD);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				} else if (msg.what == WHAT_LOCAL_AD && !isRemoteAdFetched) {
					downloadAdImg((AdStruct) msg.obj);
				}
				return false;
			}
		});

		/**
		 * onSuccess and onException are empty, so only onFinish reacts, by setting the
		 * splash-ready flag.
		 */
		ITaskListener mEntryTaskListener = new ITaskListener() {

			@Override
			public void onSuccess(Object task) {

			}

			@Override
			public void onFinish() {

				notifySplash();
				// 当加载自定义导航失败或数据为空时，同样通知快捷入口模块完成
				PerformanceAnalysis.onEvent("end_quickentry", null, PerformanceAnalysis.getAppDurationTime());
			}

			@Override
			public void onException(int errCode, String msg) {

			}
		};

		public void preloadLocalCache() {
		}

		public void preloadNetwork() {

			isRemoteAdFetched = false;
			getQuickEntry();
		}

		private void getMainAdCache() {

			BackgroundWorker.runBackground(new Runnable() {

				@Override
				public void run() {

					// A missing cache or a failed parse gives null, which is still posted, and
					// downloadAdImg then returns at once. removeInvalidAds prunes entries before
					// any images are fetched.
					AdStruct ad = GsonUtils.fromJson(Utils.loadActivityV5("appindex", null), AdStruct.class);
					if (ad != null) {
						ad.removeInvalidAds();
					}
					Message msg = Message.obtain();
					if (msg == null) {
						msg = new Message();
					}
					msg.what = WHAT_LOCAL_AD;
					msg.obj = ad;
					handler.sendMessage(msg);
				}
			});
		}

		private void getMainAdNetwork() {

			// Cleared before the request, so it stays null until the handler stores the new
			// result. It also stays null when the request throws HttpException, because no message
			// is sent then.
			VelronoApplication.panoAdStruct = null;

			// 要在线程中执行
			BackgroundWorker.runBackground(new Runnable() {

				@Override
				public void run() {

					GetCommonActivityParam param = new GetCommonActivityParam(VelronoApplication.instance);
					param.setPos("appindex");
					param.setApi("http://api.shop.example/app/v1/home/activity.htm");

					try {
						AdStruct ad = VelronoApi.getInstance(context).getV5Activity(param);
						Message msg = Message.obtain();
						if (msg == null) {
							msg = new Message();
						}
						msg.what = WHAT_REMOTE_AD;
						msg.obj = ad;
						handler.sendMessage(msg);
					} catch (HttpException e) {
						e.printStackTrace();
					}
				}
			});
		}

		private void getQuickEntry() {

			// Only gender values 1 and 2 start the entry-group task. For any other value, neither
			// the end_quickentry event nor notifySplash is reached through this listener.
			if (GenderManager.getInstance().getGender() == 2 || GenderManager.getInstance().getGender() == 1) {
				PerformanceAnalysis.onEvent("start_quickentry", null, PerformanceAnalysis.getAppDurationTime());
				GetEntryGroupTask getEntryTask = new GetEntryGroupTask(VelronoApplication.instance, true, mEntryTaskListener);
				getEntryTask.execute2();
			}
		}

		/**
		 * Prefetches main images area by area and group by group. A style "1" group offers only
		 * its first valid banner's image, and once that image is fetched the remaining groups of
		 * the same area are skipped. Other groups fetch frame images while imgCount, counted
		 * across all areas, is below 8, and only frames with a non-empty URL count. For example,
		 * two plain groups with 5 and 6 usable frames give 5 downloads and then 3. Any exception
		 * ends the walk quietly.
		 */
		private void downloadAdImg(AdStruct data) {

			if (data == null) {
				return;
			}

			try {
				List<AdArea> areas = data.getAreas();
				if (areas == null) {
					return;
				}
				int areasSize = areas.size();
				if (areasSize == 0) {
					return;
				}
				int imgCount = 0;
				for (int i = 0; i < areasSize; i++) {
					AdArea area = areas.get(i);
					if (area == null) {
						continue;
					}
					List<AdGroup> adGroups = area.getGroups();
					int adGroupsSize = adGroups.size();
					if (adGroupsSize > 0) {
						for (int ii = 0; ii < adGroupsSize; ++ii) {
							AdGroup adGroup = adGroups.get(ii);
							// ad_group里的frame列表
							List<AdFrame> adFrames = adGroup.getFrames();
							int adFramesSize = adFrames.size();
							if ("1".equals(adGroup.getStyle())) {
								List<AdFrame> banners = BannerAdapter.getValidBanners(adGroup.getFrames());
								if (banners.size() > 0) {
									ImageBean imgItem = banners.get(0).getMainImg();
									if (imgItem != null) {
										String url = imgItem.getUrl();
										if (!TextUtils.isEmpty(url)) {
											imgCount++;
											new VelronoImageHandler(VelronoApplication.instance.getApplicationContext()).downloadImage(url, 3);
											break;
										}
									}
								}
								continue;
							}
							if (imgCount >= 8) {
								break;
							}
							for (int iii = 0; iii < adFramesSize && imgCount < 8; ++iii) {
								AdFrame adFrame = adFrames.get(iii);
								ImageBean imgItem = adFrame.getMainImg();
								if (imgItem != null) {
									String url = imgItem.getUrl();
									if (!TextUtils.isEmpty(url)) {
										imgCount++;
										new VelronoImageHandler(VelronoApplication.instance.getApplicationContext()).downloadImage(url, 3);
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public LaunchManager(Context context) {
		this.context = context;
	}

	/**
	 * Sets the foreground flag and a fresh preloader on every call. If the permission flag is
	 * missing or false, nothing else starts here.
	 */
	public void launch(int launchMode) {
		BackgroundService.mBeForGround = true;
		preloader = new PreLoadData();
		// 拥有通讯权限之前先不做
		if (VelronoPerference.getBoolean(context, "has_requested_phone_state_permission", false)) {
			deviceRegist(launchMode);
		}
	}

	/*
	 * 进行设备注册
	 */
	private LoadCertificateTask loadCertificateTask = null;

	/**
	 * A non-empty device id means the certificate already exists. If the multi-access policy then
	 * reports a problem, only a limit_access_network event is logged, so no device update or
	 * preload follows. With no id, an already running certificate task just gets an event logged.
	 * Otherwise a new task starts, and both its success and its exception continue to
	 * loadCertFinish.
	 */
	private void deviceRegist(final int launchMode) {
		final String deviceId = VelronoApiHelper.getInstance().getDeviceId();

		if (!TextUtils.isEmpty(deviceId)) {
			// 如果deviceId不为空，说明该设备已经生成了证书，不需要再执行LoadCertificateTask
			if (!DetectMultiAccessNetPolicy.getInstance().multiAccessProblemHappen()) {
				loadCertFinish(launchMode);
			} else {
				VelronoLog.e("dev_tag", "客户端限制网络访问");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("apiType", "deviceUpdate");
				UserActLogCenter.onEvent(VelronoApplication.instance, "limit_access_network", map);
			}
		} else {
			// 统计下LoadCertificateTask次数
			if (loadCertificateTask != null && loadCertificateTask.getStatus() == AsyncTask.Status.RUNNING) {
				if (loadCertificateTask != null && loadCertificateTask.getStatus() == AsyncTask.Status.RUNNING) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("deviceRegist", "task running");
					UserActLogCenter.onEvent(context, "ID_LOAD_CERTIFICATE_TASK", map);
				}
			} else {
				loadCertificateTask = new LoadCertificateTask(context, new ITaskListener() {

					@Override
					public void onSuccess(Object result) {
						// Runs first, and the crash reporter then gets the device id that the
						// certificate task produced.
						loadCertFinish(launchMode);
						// 设置deviceId信息
						CrashException.getInstance().setDeviceId(VelronoApiHelper.getInstance().getDeviceId());
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onException(int errCode, String errMsg) {
						// A failed certificate still continues the launch instead of stopping it.
						loadCertFinish(launchMode);
					}
				});
				loadCertificateTask.execute2();
			}
		}
	}

	/*
	 * 告知应用的设备证书下载完成，即启动Splash界面
	 */
	private void loadCertFinish(int launchMode) {
		// The device update always starts. In mode 0, an existing "EntryGroup4.8" cache file sets
		// the splash-ready flag at once instead of waiting for the quick-entry task.
		deviceUpdate(launchMode);
		if (launchMode == 0 && FileUtil.isInternalStorageFileExist(VelronoApplication.instance, "EntryGroup4.8")) {
			notifySplash();
		}
	}

	/*
	 * 更新设备信息(UPDATE PERIODIC)
	 */
	private void deviceUpdate(final int launchMode) {
		int updateModel;
		// Mode 0 maps to 0, and any other mode, such as 2, maps to 1.
		if (launchMode == 0) {
			updateModel = 0;
		} else {
			updateModel = 1;
		}

		new DeviceUpdateTask(context, updateModel, new ITaskListener() {

			@Override
			public void onSuccess(Object result) {

			}

			@Override
			public void onFinish() {
				// Mode 0 starts the network preload before the foreground refresh; other modes
				// only refresh.
				if (launchMode == 0) {
					preloader.preloadNetwork();
				}
				doBackToForground(launchMode);
			}

			@Override
			public void onException(int errCode, String errMsg) {

			}
		}).execute2();
		// Called on this thread right after the update task is started, not from its listener.
		preloader.preloadLocalCache();
	}

	private void notifySplash() {
		VelronoApplication.loadCertFinish = true;
	}

	/**
	 * The first block runs on every call. Server time is synced unless the mode is 1, location is
	 * refreshed unless the mode is 0, and the resource task is marked as launching in mode 0. The
	 * rest runs only when at least UPDATE_RESOURCE_INTERVAL seconds have passed since the stored
	 * "TYPE_RESOURCE" time, and a missing value reads as 0. For example, a stored 1000 and a
	 * current 1500 give 500, which returns whenever the interval exceeds 500.
	 */
	private void doBackToForground(int launchMode) {
		updateSubInfo();
		updateDynamicInfo();
		if (launchMode != 1) {
			updateServerTime();
		}
		if (launchMode != 0) {
			updateLocation();
		}
		updateDataResource(launchMode == 0);
		BusinessManager.getInstance().doBackToForground();
		updatePromotion();
		RedPacketManager.getInstance().updateInfo(context, false);

		long lastUpdateTime = VelronoPerference.getLong(context, "TYPE_RESOURCE", 0);
		long time = VelronoUtils.getCurrentTimeSeconds() - lastUpdateTime;
		if (time < BackgroundService.UPDATE_RESOURCE_INTERVAL) {
			return;
		}
		// Saved before the tasks start, so a repeat call within the interval skips them even if
		// they fail.
		saveUpdateTime(context, "TYPE_RESOURCE");
		initAppUpdate();
		refreshLogin();
		updateMappingRules();
		updateLockScreenData();
		uploadUserActLog(10, null);
		updateLocalSource();
	}

	private void updateLocation() {
		FLLocationHelper.initAndObtainLocation();
	}

	/**
	 * Static start-up load of cached data: entry groups, the resource cache with matrix
	 * initialisation, and the mapping rules.
	 */
	public static void initLocalResource(Context context) {
		EntryGroupUtil.updateCacheEntry(true);
		loadGetResouceCache(true);
		loadIfanliMappingCache(context);
	}

	/**
	 * An empty cache, a parse failure or a list with no rules leaves
	 * VelronoApplication.ifanliMappings unchanged.
	 */
	private static void loadIfanliMappingCache(Context context) {
		String ifanlimappingCacheData = VelronoPerference.getString(context, "ifanli_mapping", "");
		if (!TextUtils.isEmpty(ifanlimappingCacheData)) {
			try {
				MappingRuleList ifanlimappings = MappingRuleList.streamParse(ifanlimappingCacheData);
				if (ifanlimappings.getRules() != null && ifanlimappings.getRules().size() > 0) {
					VelronoApplication.ifanliMappings = ifanlimappings.getRules();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the cached resource text and hands the parsed result to ResourceUtils.handleResource.
	 * Any exception during parsing or handling is swallowed.
	 */
	public static void loadGetResouceCache(boolean initMatrix) {
		String getResourceCacheData = loadGetResourceCacheString(null);
		try {
			ResourceStreamParser dataParser = new ResourceStreamParser();
			ResourceUtils.handleResource(dataParser.parseResource(getResourceCacheData, false), initMatrix, false);
		} catch (Exception e) {
		}
	}

	/**
	 * An empty or null name reads the internal "Resource5.4" file and falls back to the bundled
	 * "resource.json" when that file is missing or empty. A name such as "home" reads
	 * "Resource5.4_home" with no fallback.
	 */
	public static String loadGetResourceCacheString(String fileName) {

		String value = null;
		if (TextUtils.isEmpty(fileName)) {
			if (FileUtil.isInternalStorageFileExist(VelronoApplication.instance, "Resource5.4")) {
				value = FileUtil.readStringFromInternalStorage(VelronoApplication.instance, "Resource5.4");
			}
			if (TextUtils.isEmpty(value)) {
				value = Utils.getJS(VelronoApplication.instance, "resource.json");
			}
		} else {
			value = FileUtil.readStringFromInternalStorage(VelronoApplication.instance, "Resource5.4_" + fileName);
		}
		return value;
	}

	/**
	 * The flag is passed to setLaunching, and doBackToForground passes true only in mode 0.
	 */
	public void updateDataResource(boolean isBackGround) {
		new GetResourceTask2(context, null).setLaunching(isBackGround).execute2();
	}

	/*
	 * 自升级
	 */
	private void initAppUpdate() {
		UpdateManager um = new UpdateManager(context);
		um.tryToDeleteUselessAPK();
		um.requestUpdateInfo();
	}

	/*
	 * 刷新登陆状态
	 */
	private void refreshLogin() {
		// Renews the stored authorization only while the current OAuth data is valid.
		if (Utils.isUserOAuthValid()) {
			RenewTask task = new RenewTask(context, FLAsyncTask.THREAD_PRIORITY_FOREGROUND, VelronoApplication.userAuthdata);
			task.execute2();
		}
	}

	/*
	 * 更新多规则域名
	 */
	public void updateMappingRules() {
		GetMappingRulesTask task = new GetMappingRulesTask(context);
		task.execute2();
	}

	private void updateSubInfo() {
		if (Utils.isUserOAuthValid()) {
			String userId = String.valueOf(VelronoApplication.userAuthdata.id);
			SubscribeManager.getInstance().updateInfo(userId);
		}
	}

	private void updateDynamicInfo() {
		DysTask task = new DysTask(context);
		task.execute2();
	}

	private void updateLockScreenData() {
		Intent intent = new Intent();
		intent.setAction(BackgroundService.ACTION_START_US_GET);
		context.sendBroadcast(intent);
	}

	/**
	 * Under a multi-access problem, the listener gets error -1 and requestEnd, an event is logged,
	 * and nothing is uploaded. With behavior type "everyhour" and a positive interval in hours,
	 * upload runs only after more than interval * 3600 seconds since the "TYPE_INTERFACE_ACTLOG"
	 * time, so 2 hours means 7200 seconds, and earlier calls just end the listener. A non-positive
	 * interval or any other type uploads at once.
	 */
	public void uploadUserActLog(int limit, AbstractController.IAdapter<Void> dataUpdateListener) {
		if (DetectMultiAccessNetPolicy.getInstance().multiAccessProblemHappen()) {
			if (dataUpdateListener != null) {
				dataUpdateListener.requestError(-1, "客户端限制网络访问");
				dataUpdateListener.requestEnd();
			}
			// 如果uploadUserActLog接口被频繁访问，也认为是客户端对api频繁访问
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("apiType", "uploadUserActLog");
			UserActLogCenter.onEvent(VelronoApplication.instance, "limit_access_network", map);
			return;
		}
		if ("everyhour".equals(VelronoApplication.configResource.getGeneral().getBehavior_type())) {
			int interval = VelronoApplication.configResource.getGeneral().getBehavior_interval();
			if (interval > 0) {
				long lastUpdateTime = VelronoPerference.getLong(context, "TYPE_INTERFACE_ACTLOG", 0);
				if (VelronoUtils.getCurrentTimeSeconds() - lastUpdateTime > interval * 3600) {
					UserActLogCenter.getInstance(context).startUploadUserActLog(limit, dataUpdateListener);
				} else {
					if (dataUpdateListener != null) {
						dataUpdateListener.requestEnd();
					}
				}
			} else {
				UserActLogCenter.getInstance(context).startUploadUserActLog(limit, dataUpdateListener);
			}
		} else {
			UserActLogCenter.getInstance(context).startUploadUserActLog(limit, dataUpdateListener);
		}
	}

	/*
	 * 同步服务器时间
	 */
	private void updateServerTime() {
		ServerTimeManager.getInstance().syncServerTime(context);
	}

	private void updatePromotion() {

		// The listener logs a promotion_info_check event with a reason on errors and on success.
		// Null or empty data is logged as such but is still compared with the cache. Data that
		// differs from the cached struct is written through updateGlobalCache, while equal data
		// stops after logging.
		PromotionTask task = new PromotionTask(context, VelronoApplication.isNewDevice, null, new AbstractController.IAdapter<PromotionStruct>() {

			private void checkDownLoadPromotionDataRecord(String returnReason) {
				Map<String, String> extMaps = new HashMap<String, String>();
				extMaps.put("return_reason", returnReason);
				UserActLogCenter.onEvent(context, "promotion_info_check", extMaps);
			}

			@Override
			public void requestStart() {
			}

			@Override
			public void requestError(int errorId, String errMsg) {
				checkDownLoadPromotionDataRecord("Data requestError! code:" + errorId + "  msg:" + errMsg);
			}

			@Override
			public void requestEnd() {
			}

			@Override
			public void requestSuccess(PromotionStruct data) {
				String errMsg = "";
				if (data == null) {
					errMsg = "LaunchManager promotion port Data is null";
				} else if (data.getPromotions() == null || data.getPromotions().size() <= 0) {
					errMsg = "LaunchManager promotion port Data is null";
				}
				if (!TextUtils.isEmpty(errMsg)) {
					checkDownLoadPromotionDataRecord(errMsg);
				}

				PromotionStruct cache = VelronoApplication.getPromotionData();
				if (Utils.compareEquals(cache, data)) {
					checkDownLoadPromotionDataRecord("LaunchManager Utils.compareEquals(cache, data) is true");
					return;
				} else {
					checkDownLoadPromotionDataRecord("NULL, Data request success!");
				}
				PromotionStruct.updateGlobalCache(data, null);
			}
		});
		task.execute();
	}

	public void requestPromotion(String url, AbstractController.IAdapter<PromotionStruct> listener) {
		new PromotionTask(context, VelronoApplication.isNewDevice, url, listener).execute2();
	}

	/*
	 * 本地素材库清除
	 */
	private void updateLocalSource() {
		ResourceUpdateTask task = new ResourceUpdateTask(context);
		task.execute2();
	}

	/**
	 * Stores the current time in seconds under the given key, the same unit doBackToForground
	 * compares against.
	 */
	public static void saveUpdateTime(Context activity, String type) {
		long currentSeconds = VelronoUtils.getCurrentTimeSeconds();
		VelronoPerference.saveLong(activity, type, currentSeconds);
	}

	private class ResourceUpdateTask extends FLGenericTask<Void> {

		public ResourceUpdateTask(Context context) {
			super(context);
		}

		@Override
		protected void onTaskBegin() {
		}

		@Override
		protected void onAnyError(int errCode, String errMsg) {
		}

		@Override
		protected void onSuccess(Void result) {
		}

		@Override
		protected void onTaskFinished() {
		}

		/**
		 * A stored version that is non-empty and lower than APP_VERSION_CODE (compared number by
		 * number between the dots) saves the new code and deletes the whole "serializable" cache.
		 * An empty stored version skips that. The "sfbrand" subfolder is deleted on every run.
		 */
		@Override
		protected Void getContent() throws HttpException {
			String deviceVersion = VelronoPerference.getDeviceVersion(ctx);
			String appOldestVersionCode = VelronoConfig.APP_VERSION_CODE;
			if (!TextUtils.isEmpty(deviceVersion) && isNewer(appOldestVersionCode, deviceVersion)) {
				VelronoPerference.saveDeviceVersion(ctx, appOldestVersionCode);
				String serializablePath = FileCache.getCacheDirAbsolutePath(ctx) + "/serializable";
				File serializableDirectory = new File(serializablePath);
				if (serializableDirectory.exists()) {
					FileUtil.delete(serializableDirectory);
				}
			}
			String serializablePath = FileCache.getCacheDirAbsolutePath(ctx) + "/serializable" + "/sfbrand";
			File serializableDirectory = new File(serializablePath);
			if (serializableDirectory.exists()) {
				FileUtil.delete(serializableDirectory);
			}
			return null;
		}

		/**
		 * Compares dot-separated parts as numbers, treating a missing part as 0 and passing 0 as
		 * the fallback to Utils.parseInt. For example, "5.10" against "5.9" compares 10 with 9 and
		 * gives true, while "5.0" against "5" is equal and gives false.
		 */
		private boolean isNewer(String version, String oldVersion) {
			String[] v = version.split("\\.");
			String[] o = oldVersion.split("\\.");
			for (int i = 0; i < Math.max(v.length, o.length); i++) {
				int a = i < v.length ? Utils.parseInt(v[i], 0) : 0;
				int b = i < o.length ? Utils.parseInt(o[i], 0) : 0;
				if (a != b) {
					return a > b;
				}
			}
			return false;
		}
	}
}
