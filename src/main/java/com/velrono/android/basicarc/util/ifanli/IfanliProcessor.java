/*
 * Opens a scheme link set up through the chainable setters. open() first runs preprocess once: it
 * applies the common pre-processor, appends request_code, need_anim, lc and package_name, and
 * parses the link's path and parameters into mPath and mParams for later steps. process() then
 * tries the handlers registered in mIfanliManager, then the special cases, then asks
 * CustomUrlBridgeController for an IfanliAction. A PageNavigator carrying the fragment performs
 * any action produced.
 */
package com.velrono.android.basicarc.util.ifanli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.interceptcatcher.InterceptCatchIfanliHelper;
import com.velrono.android.basicarc.interceptcatcher.InterceptCatcherManager;
import com.velrono.android.basicarc.manager.CustomUrlBridgeController;
import com.velrono.android.basicarc.manager.UploadManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.TabEntry;
import com.velrono.android.basicarc.share.ShareController;
import com.velrono.android.basicarc.util.BaichuanUtils;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.ifanli.base.IfanliAction;
import com.velrono.android.basicarc.util.ifanli.base.IfanliException;
import com.velrono.android.basicarc.util.ifanli.handler.showpage.ShowPageHandler;
import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.module.login.auth.AuthLoginController;
import com.velrono.android.module.login.activity.CartLoginActivity;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.superfan.activity.SfLimitActivity;
import com.velrono.android.module.superfan.activity.SuperFanActivity;
import com.velrono.android.module.superfan.activity.TodayBrandsActivity;
import com.velrono.android.module.webview.module.captureinfo.CrawlPageInfoController;
import com.velrono.android.module.webview.module.refetchorder.RefetchController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ifanli URL Process
 * 
 */
public class IfanliProcessor {

	/**
	 * Defaults to the application instance, which is not an Activity. Branches that start
	 * activities therefore check the type and fall back to FLAG_ACTIVITY_NEW_TASK, which Android
	 * requires outside an Activity.
	 */
	private Context context = VelronoApplication.instance;
	private Fragment fragment = null;

	/**
	 * Make preprocess and process do nothing on repeat calls. hasProcessed is set only after the
	 * bridge-controller stage, not on the two early returns.
	 */
	private boolean hasProcessed;
	private boolean hasPreProcessed;

	protected IfanliAction action;
	@NonNull
	protected String link;
	IfanliManager mIfanliManager;

	private int requestCode = -1;
	private int needAnimType = 1;
	private String lc = null;
	/**
	 * Initialised after context in declaration order, so it holds the application's package name;
	 * a later setContext does not change it.
	 */
	private String packageName = context.getPackageName();

	protected Parameters mParams;
	protected String mPath;

	protected boolean success;

	public IfanliProcessor() {
		initIfanliManager();
	}

	private void initIfanliManager() {
		mIfanliManager = new IfanliManager();

		mIfanliManager.registerIfanliHanlder(new ShowPageHandler());
	}

	public boolean open() {

		// preprocess
		preprocess();

		// process
		process();

		// handle
		if (action == null) {
			// No action means either an earlier stage already handled the link and set success, or
			// the bridge controller failed or found no target, which leaves success false.
			return success;
		}
		success = handleIfanliAction(action);
		return success;
	}

	protected void process(boolean disableBackAction, boolean noAnimation) {
		if (hasProcessed) {
			return;
		}

		// 先交给IfanliManager中注册的处理器
		if (mIfanliManager.handle(context, link, mParams, mPath)) {
			success = true;
			return;

		}

		// 处理特殊只有在Ifanli中才可以写的逻辑
		if (handleSpecialIfanli(context, link)) {
			success = true;
			return;
		}

		// 其余的ifanli交给CustomUrlBridgeController解析跳转目标
		try {

			CustomUrlBridgeController customUrlBridgeController = new CustomUrlBridgeController(
					context, link, packageName, requestCode);
			action = customUrlBridgeController.getNavigatorTarget(
					disableBackAction, noAnimation);

		} catch (IfanliException e) {
			// A failure here leaves action null, so open() returns without navigating.
			e.printStackTrace();
		}

		hasProcessed = true;
	}

	protected void process() {
		process(false, false);
	}

	protected void preprocess() {

		if (hasPreProcessed) {
			return;
		}

		IfanliCommonPreProcessor commonPreProcessor = new IfanliCommonPreProcessor();
		commonPreProcessor.setContext(context);

		try {
			// On IfanliException, link keeps its earlier value because the assignment never
			// happens, and only a log line is written; the appends below still run.
			link = commonPreProcessor.prePorcess(link);
		} catch (IfanliException e) {
			VelronoLog.e("ifanli", e.getMessage());
		}

		link = Utils.appendQuery(link, "request_code",
				String.valueOf(requestCode));
		link = Utils.appendQuery(link, "need_anim",
				String.valueOf(needAnimType));
		if (!TextUtils.isEmpty(lc)) {
			link = Utils.appendQuery(link, "lc", lc);
		}

		if (!TextUtils.isEmpty(packageName)) {
			link = Utils.appendQuery(link, "package_name", packageName);
		}

		// Parsed after all the appends so that mParams also includes the added parameters.
		mPath = Uri.parse(link).getPath();
		mParams = UrlUtils.getParamsFromUrl(link);
		hasPreProcessed = true;
	}

	protected boolean handleIfanliAction(IfanliAction action) {
		boolean result = false;

		// mParams is filled by preprocess, so this relies on open() having run preprocess first.
		PageNavigator navigator = new PageNavigator(context, mParams);
		navigator.setFragment(fragment);
		try {
			result = navigator.handleIfanliAction(action);
		} catch (IfanliException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 特殊逻辑ifanli
	 * 
	 * @param context
	 * @param link
	 * @return 是否已处理
	 */
	private boolean handleSpecialIfanli(Context context, String link) {

		// crash log
		if ("/app/rpterror".equals(mPath)) {
			UploadManager.getInstance(context).uploadCrashInfo();
			return true;
		}

		// 超粉商圈
		if ("sfmain".equals(mParams.getParameter("name"))
				|| "sfmain".equals(mParams.getParameter("nn"))) {
			// Once the name matches sfmain, tdbrands or sflimit, the rest of the else-if chain is
			// skipped. If the current page is a different activity, the method returns false and
			// the link goes on to the bridge controller. On the matching page no new page opens;
			// for sfmain, a non-empty key is broadcast so the open page switches tab.
			if (VelronoUtils.isSameClass(context, SuperFanActivity.class)) {
				if (!TextUtils.isEmpty(mParams.getParameter("key"))) {
					Intent intent = new Intent(Const.ACTION_GOTO_TAB);
					intent.putExtra("key", mParams.getParameter("key"));
					LocalBroadcastManager.getInstance(context).sendBroadcast(
							intent);
				}
				return true;
			}
		} else if ("tdbrands".equals(mParams.getParameter("name"))) {

			if (VelronoUtils.isSameClass(context, TodayBrandsActivity.class)) {
				return true;
			}
		} else if ("sflimit".equals(mParams.getParameter("name"))) {
			if (VelronoUtils.isSameClass(context, SfLimitActivity.class)) {
				return true;
			}
		} else if (mPath != null && mPath.startsWith("/app/bc/showCart")) {

			// 如果未登录淘宝，需要先登录淘宝
			AuthLoginController.getInstance();
			// This branch must stay ahead of the general /app/bc/ branch below, whose prefix check
			// also matches showCart paths. When the login check fails, the original link goes to
			// the cart login screen in extra_ifanli_only; otherwise the link's url parameter is
			// opened.
			if (!AuthLoginController.isTaoBaoLoggedIn()) {
				Intent intent = new Intent(context, CartLoginActivity.class);
				intent.putExtra("extra_ifanli_only", link);

				if (context instanceof Activity) {
					((Activity) context).startActivityForResult(intent, 0);
				} else {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}

			} else {
				Utils.openVelronoScheme(context, mParams.getParameter("url"));
			}

			return true;
		} else if (mPath != null && mPath.startsWith("/app/bc/")) {
			// 如果未登录app，需要先登录app
			if (!Utils.isUserOAuthValid()) {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("extra_ifanli_only", link);

				if (context instanceof Activity) {
					((Activity) context).startActivityForResult(intent, 0);

				} else {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}

			} else {
				if (context instanceof Activity) {
					BaichuanUtils.processBaicuanUrl(null, null, null,
							(Activity) context, link, null);
				}

			}

			return true;
		} else if ("/app/action/openbrowser".equals(mPath)) {

			// 外部浏览器打开
			String urlParam = mParams.getParameter("url");
			if (!TextUtils.isEmpty(urlParam)) {
				WebUtils.openOutSideBrowser(context, urlParam);
			}

			return true;
		} else if ("/app/share".equals(mPath)) {
			// 专门处理ifanli分享的操作
			if (context instanceof Activity) {
				ShareController.processShareScheme((Activity) context, null,
						link);
			}

			return true;
		} else if ("/app/action/getShopOrderInfo".equals(mPath)) {
			// 静默模式下广播重新抓取订单
			if ("1".equals(mParams.getParameter("silentmode"))) {
				Intent intent = RefetchController.getRefetchIntent(
						mParams.getParameter("key"),
						mParams.getParameter("qs"), link);

				if (intent != null) {
					LocalBroadcastManager.getInstance(context).sendBroadcast(
							intent);
					return true;
				}
			}
		} else if ("/app/action/getWebPageInfo".equals(mPath)) {
			// Logs whether the context is an Activity before the check, so the event also records
			// the cases that return false here.
			ifanliContextInstanceofActivityRecord(context);
			if(!(context instanceof Activity))
				return false;

			// 捕获页面数据
			String key = mParams.getParameter("key");
			String cd = mParams.getParameter("cd");
			// 默认为普通拦截
			String type = mParams.getParameter("type");
			String flag = mParams.getParameter("flag");
			// prtcl adds an intercept task, and normal or a missing type starts page crawling. Any
			// other type does nothing, yet the link still counts as handled.
			if ("prtcl".equals(type)) {
				com.velrono.android.basicarc.interceptcatcher.InterceptCatcherManager
						.getInstance().addInterceptTask(
								InterceptCatchIfanliHelper.generateParamFromKey(
										key, flag, cd, null));

			} else if ("normal".equals(type) || TextUtils.isEmpty(type)) { // 普通拦截
				CrawlPageInfoController.getInstance().startCrawlPageInfo(
						(Activity) context, key, cd);
			}
			return true;
		} else if (VelronoUtils.isSameClass(context, CouponMainActivity.class)) {
			// 如果当前是导购页，则对于尝试打开的slide页签进行监控，如果存在页签是一致的，直接跳转，不新开页面
			Intent intent = obtainIntentFromPath(mPath, mParams);
			if(intent != null) {
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				return true;
			}
		}

		return false;
	}

	@Nullable
	private static Intent obtainIntentFromPath(String path, Parameters params) {
		// Tab entries come from the application's tabbars group; without that group no intent is
		// built.
		EntryList entryList = VelronoApplication.panoEntryGroup.get("tabbars");
		
		if(entryList == null) {
			return null;
		}
		
		Intent intent = null;
		List<TabEntry> tabEntries = entryList
				.getTabEntryList();

		if (tabEntries != null) {
			
			if("/app/show/native".equalsIgnoreCase(path)) {
				for (TabEntry entry : tabEntries) {
					String url = entry.getURL();
					if(!TextUtils.isEmpty(url)  && "/app/show/native".equalsIgnoreCase(Uri.parse(url).getPath())) {
						Parameters tabEntryParams = UrlUtils.getParamsFromUrl(url);
						String requestedName = params.getParameter("name");
						String tabName = tabEntryParams.getParameter("name");
						// Only the main page is redirected: both the requested name and a native
						// tab's name must be main, and the first such tab wins.
						if ("main".equals(requestedName) && "main".equals(tabName)) {
							intent = new Intent(Const.ACTION_PANO_MAIN_GOTO_TAB);
							intent.putExtra("pano_table_id", entry);
							break;
						} 
					}
				}
			}
		}
		
		return intent;
	}
	
	private void ifanliContextInstanceofActivityRecord(Context context) {
		Map<String, String> extendedInfo = new HashMap<String, String>();
		if(!(context instanceof Activity)) {
			extendedInfo.put("context_is_activity", "0");
		} else {
			extendedInfo.put("context_is_activity", "1");
		}
		// Records context_is_activity as 1 or 0 under the promotion_ifanli_context_status event.
		UserActLogCenter.onEvent(context,
				"promotion_ifanli_context_status", extendedInfo);
	}

	public IfanliProcessor setContext(Context context) {
		this.context = context;
		return this;
	}

	public IfanliProcessor setFragment(Fragment fragment) {
		this.fragment = fragment;
		return this;
	}

	public IfanliProcessor setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	public IfanliProcessor setNeedAnimType(int needAnimType) {
		this.needAnimType = needAnimType;
		return this;
	}

	public IfanliProcessor setLink(String link) {
		this.link = link;
		return this;
	}

	public IfanliProcessor setLc(String lc) {
		this.lc = lc;
		return this;
	}

	/**
	 * Unlike the other setters this one returns nothing and cannot be chained; it must be called
	 * before open() for the value to reach the link.
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

}
