/*
 * Tracks whether the product page shown in the web view can be added to favorites and whether it
 * already is, and sends favorite and unfavorite requests. doGoshopTips reads the shop id from the
 * "id" query parameter and builds that shop's item-id regex rules into itemRules. onPageStarted
 * then checks the shop against the configured white list, extracts pid from the page URL with
 * those rules, looks the item up in local storage and updates the favorite button. requestFav
 * relies on the shopid, pid and url stored by onPageStarted: it updates local storage first, then
 * posts the change through a FavTask that copies those fields.
 */
package com.velrono.android.module.webview.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.reource.ConfigFav;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.FavParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.webview.interfaces.IFavUI;
import com.velrono.android.module.webview.model.bean.RuleInfo;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.util.UrlBusiness;
import com.velrono.browsercore.CompactWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavModule extends BaseModule {

	private Context context;
	private WebViewBean webViewBean;
	private IFavUI mIWebViewUI;
	private UrlBean urlBean;

	/**
	 * Set from urlBean in onInitData and overwritten by doGoshopTips; outside the 712 case getPid
	 * parses it as an int to find its rules.
	 */
	private String shopid;
	// pid为收藏的唯一标识
	private String pid;
	/**
	 * URL of the last page that passed the white-list check in onPageStarted; it is sent along
	 * with the favorite.
	 */
	private String url;
	// 收藏列表映射关系
	private SparseArray<Map<String, List<String>>> itemRules = new SparseArray<Map<String, List<String>>>();
	/**
	 * Favorite configuration from the global config resource; while it is null, onPageStarted does
	 * nothing.
	 */
	private ConfigFav fav;
	/**
	 * Replaced by a fresh task on every requestFav call.
	 */
	private FavTask favTask;

	public FavModule(Context context, WebViewBean webViewBean, IFavUI iWebViewUI, UrlBean urlBean) {
		this.context = context;
		this.webViewBean = webViewBean;
		this.mIWebViewUI = iWebViewUI;
		this.urlBean = urlBean;
		favTask = new FavTask(context);
	}

	@Override
	public void onInitData(Intent intent, WebViewBean webViewBean) {
		fav = VelronoApplication.configResource.getGeneral().getFav();
		shopid = urlBean.getId();

		mIWebViewUI.setMoreMenu(2, 2);
		mIWebViewUI.setFavType(1);
	}

	/**
	 * Always returns false, so page loading goes on normally. Nothing happens unless both shopid
	 * and fav are set.
	 */
	@Override
	public boolean onPageStarted(CompactWebView view, VelronoUrl url, Bitmap favicon) {
		if (!TextUtils.isEmpty(shopid) && fav != null) {
			List<String> whiteList = fav.getWhiteList();
			// A missing white list blocks every shop, just as a list without this shop does.
			if (whiteList == null || !whiteList.contains(shopid)) {
				return false;
			}
			// pid and url are stored before the empty check, so after a page with no item id
			// requestFav does nothing until a later page yields a pid.
			pid = getPid(url.getUrl(), shopid);
			this.url = url.getUrl();
			// 判断pid是否存在
			if (TextUtils.isEmpty(pid)) {
				// URLs the shop marks as ignored leave the favorite button in its current state;
				// any other page without an item id hides it.
				if (UrlBusiness.isIgnoreUrl(shopid, url.getUrl())) {
					// 过滤无需收藏的url;
				} else {
					mIWebViewUI.showFav(false, false);
				}
				return false;
			}

			// 查询是否被收藏，非空则被收藏
			boolean isFaved = !TextUtils.isEmpty(VelronoLocalEngine.getInstance(context).getFavItem(shopid, pid));
			mIWebViewUI.showFav(true, isFaved);
		}
		return false;
	}

	/**
	 * For example "...?id=544" sets shopid to "544" and loads the rules for that shop. The method
	 * always returns null, so it never supplies a RuleInfo.
	 */
	@Override
	public RuleInfo doGoshopTips(String url) {
		// 收藏相关id解析
		shopid = UrlUtils.getParamsFromUrl(url).getParameter("id");
		if (TextUtils.isEmpty(shopid)) {
			return null;
		}
		urlBean.setId(shopid);
		initDataNeedShopId();
		return null;
	}

	/**
	 * Stores one entry in itemRules, keyed by the int shop id. The inner map is keyed by the shop
	 * id as a string for 544 and the other shops, which is the key getPid reads. For 712 it holds
	 * whatever preferRegexs returns.
	 */
	private void initDataNeedShopId() {
		// 初始化正则
		int id = 0;
		// A shop id that is not a number leaves id at 0, so the lookup falls through to the last
		// branch with key 0.
		try {
			id = Integer.parseInt(shopid);
		} catch (NumberFormatException e) {
			// NM
		}

		if (712 == id) {
			// 淘宝
			Map<String, List<String>> map = VelronoBusiness.getInstance(
					context).preferRegexs(Utils.getFromRaw(context, 1), 1);
			if (map != null)
				itemRules.put(712, map);
		} else if (544 == id) {
			// JD
			if (VelronoApplication.configResource.getJd().jdRegList == null)
				return;
			Map<String, List<String>> map = new HashMap<String, List<String>>();
			map.put(String.valueOf(544), VelronoApplication.configResource.getJd().jdRegList);
			itemRules.put(544, map);
		} else { // B2C
			List<String> list = VelronoApplication.configResource.getShop().getRegexAll()
					.get(id);
			if (list != null) {
				Map<String, List<String>> map = new HashMap<String, List<String>>();
				map.put(shopid, list);
				itemRules.put(id, map);
			}
		}
	}

	/**
	 * Returns null when no item id is found. Worked example: shopid "544" gives
	 * itemRules.get(544), then map.get("544"), which is the regex list from the config. For 712
	 * only a positive extracted id counts, and it becomes the pid string.
	 */
	private String getPid(String url, String shopid) {
		String pid = null;
		if (String.valueOf(712).equals(shopid)) {
			long itemId = WebUtils.getTaobaoItemId(url, itemRules.get(712));
			if (itemId > 0) {
				pid = String.valueOf(itemId);
			}
		} else {
			int id = Integer.parseInt(shopid);
			Map<String, List<String>> regExp = itemRules.get(id);
			if (regExp == null) {
				return null;
			}
			// B2C和JD都走这个
			List<String> list = regExp.get(shopid);
			pid = WebUtils.getB2CItemId(url, list);
		}
		return pid;
	}

	/**
	 * type 1 adds the item locally and logs the event, type 0 deletes it, and any other value
	 * skips the local change but is still sent to the server. The local store is written before
	 * the network request, and the result only reaches the UI through the task callbacks.
	 */
	@Override
	public void requestFav(int type) {
		if (TextUtils.isEmpty(shopid) || TextUtils.isEmpty(pid) || url == null) {
			return;
		}
		if (type == 1) {
			VelronoLocalEngine.getInstance(context).addFavItem(shopid, pid, url);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ptid", "" + shopid);
			map.put("pid", pid + "");
			UserActLogCenter.onEvent(VelronoApplication.instance, "shop_detail_fav", map);
		} else if (type == 0) {
			VelronoLocalEngine.getInstance(context).deleteFavItem(shopid, pid);
		}

		// Uses a new task each time; updateAction must run before execute so the task carries this
		// call's values.
		favTask = new FavTask(context);
		favTask.updateAction(type);
		favTask.execute();
	}

	/**
	 * 向服务器提交收藏或取消收藏
	 */
	private class FavTask extends FLGenericTask<Void> {
		/**
		 * Stays -1 until updateAction is called.
		 */
		private int action = -1;
		private String shopid;
		private String pid;
		private String url;

		/**
		 * Copies the outer fields so that a page change during the request cannot alter what is
		 * sent.
		 */
		public void updateAction(int action) {
			this.action = action;
			this.shopid = FavModule.this.shopid;
			this.pid = FavModule.this.pid;
			this.url = FavModule.this.url;
		}

		public FavTask(Context context) {
			super(context);
		}

		/**
		 * Sends the same endpoint for adding and removing; the action field tells the two apart.
		 * An HttpException thrown here skips onSuccess.
		 */
		@Override
		protected Void getContent() throws HttpException {
			FavParam param = new FavParam(ctx);
			param.shopid = shopid;
			param.pid = pid;
			param.url = url;
			param.action = action;
			param.setApi("http://gateway.favsvc.example/gateway/app/v1/fav/add.htm");
			VelronoApi.getInstance(ctx).requestFav(param);
			return null;
		}

		/**
		 * The UI gets true only for an add; a remove or any other action reports false.
		 */
		@Override
		protected void onSuccess(Void content) {
			mIWebViewUI.showRequestSuccess(action == 1);
		}

		@Override
		protected void onAnyError(int errorCode, String exception) {
			mIWebViewUI.showRequestError(exception);
		}

		@Override
		protected void onTaskBegin() {
			// Nothing
		}

		@Override
		protected void onTaskFinished() {
			// Nothing
		}
	}

}
