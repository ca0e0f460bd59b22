/*
 * Loads a search page in a given web view, injects a configured script once the page has finished,
 * and turns the script's reply into product beans for one ITbSearchSpider listener. The script
 * answers through sendToAndroid on the JavaScript bridge. An empty reply or status 0 schedules
 * another injection; anything else is parsed and handed over on the handler's thread.
 * startFetchingData arms a ten-second timeout. A result, the timeout or a page error each call
 * stopFetching before notifying the listener, which drops the remaining queued messages.
 */
package com.velrono.android.module.coupon.search.result.presenter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.model.BaseDataProvider;
import com.velrono.browsercore.CompactJsResult;
import com.velrono.browsercore.CompactSslErrorHandler;
import com.velrono.browsercore.CompactWebChromeClient;
import com.velrono.browsercore.CompactWebResourceResponse;
import com.velrono.browsercore.CompactWebView;
import com.velrono.browsercore.CompactWebViewClient;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TbSearchSpiderDataProvider extends BaseDataProvider {
	private CompactWebView webView;
	private Context context;
	/**
	 * Set by stopFetching and cleared by startFetchingData; the handler and loadJs check it, so
	 * queued messages and late page finishes do nothing after a stop.
	 */
	private volatile boolean stopLoading = false;
	private ITbSearchSpider<CouponSearchProductBean> callbackListener;
	private final static int START_DELAY_TIME = 50;
	private final static int NORMAL_DELAY_TIME = 200;
	/**
	 * Current retry delay in milliseconds, chosen by getDelayTime.
	 */
	private int mDelayTime = START_DELAY_TIME;
	/**
	 * Retries since the last startFetchingData; it only changes the delay, not whether retrying
	 * goes on.
	 */
	private int mRetryTimes = 0;
	private static final int MAX_TRY_TIMES = 5;
	private static final int MSG_SENDDATA = 1;
	private static final int MSG_RETRY = 2;
	private static final int MSG_TIMEOUT = 3;

	public static final int STAT_SUCCESS = 1;
	public static final int STAT_ERR_NO_DATA = 0;
	public static final int STAT_ERR_JS = 2;
	public static final int STAT_ERR_SSL = 3;
	public static final int STAT_ERR_WEB = 4;
	public static final int STAT_ERR_TIMEOUT = 5;
	public static final int STAT_ERR_DATA = 6;

	/**
	 * Uses the looper of the thread that creates the provider. sendToAndroid runs on the web
	 * view's bridge thread, so results reach the listener only through this handler.
	 */
	Handler mainThreadhandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == MSG_SENDDATA) {
				if (stopLoading) {
					return false;
				}
				List<CouponSearchProductBean> jsonArray2 = (List<CouponSearchProductBean>) msg.obj;
				// Stopping first removes the pending timeout, so it can't report a failure after
				// this result.
				stopFetching();
				if (callbackListener != null) {
					// Beans are null when the reply wasn't valid JSON, when its data wasn't a JSON
					// array, or when its status was neither 0 nor 1. An empty array still counts
					// as success, with an empty list.
					if (jsonArray2 != null) {
						callbackListener.onSuccess(jsonArray2);
					} else {
						callbackListener.onFail(STAT_ERR_DATA, "json parse error");						
					}
				}
			} else if (msg.what == MSG_RETRY) {
				VelronoLog.d("fjb", "MSG_RETRY");
				// Injects the script again; loadJs ignores this once the fetch is stopped or when
				// no script is configured.
				loadJs();
			} else if (msg.what == MSG_TIMEOUT) {
				VelronoLog.d("fjb", "MSG_TIMEOUT");
				stopFetching();
				if (callbackListener != null) {
					callbackListener.onFail(STAT_ERR_TIMEOUT, "time out");
				}

			}
			return false;
		}
	});

	/**
	 * 加载商品搜索数据的类
	 * 
	 * @param context
	 */
	public TbSearchSpiderDataProvider(Context context, CompactWebView webView) {
		// Registers the bridge under the name androidInst, which the injected script must call.
		// Then installs the clients that inject the script when the page finishes, report load
		// errors, cancel on SSL errors and suppress alerts.
		super(context);
		this.context = context;
		this.webView = webView;
		WebUtils.initWebViewPropety(context, this.webView);
		this.webView.addJavascriptInterface(
				new SpiderSearchDataInterface(), "androidInst");
		this.webView.setWebViewClientEx(new SpiderWebViewClient());
		try {
			this.webView.setWebChromeClientEx(new SpiderWebChrome());
		} catch (Exception e) {
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		stopFetching();
		unRegisterITbSearchSpider();
	}

	/**
	 * @param url
	 *            目标链接
	 * @return boolean true 加载目标链接 false 参数不合法
	 */

	public boolean startFetchingData(String url, ITbSearchSpider<CouponSearchProductBean> callbackListener) {
		// Returns false and arms nothing for a null web view or URL.
		if (null == webView || null == url) {
			return false;
		}
		stopLoading = false;
		this.callbackListener = callbackListener;
		// Clears the messages of an earlier fetch, then arms the ten-second timeout for this one.
		mainThreadhandler.removeCallbacksAndMessages(null);
		mainThreadhandler.sendEmptyMessageDelayed(MSG_TIMEOUT , 10000);
		webView.stopLoading();
		initData();
		webView.loadUrl(url);
		return true;
	}

	/**
	 * Resets retry pacing so each fetch starts again at the short delay.
	 */
	private void initData() {
		mDelayTime = START_DELAY_TIME;
		mRetryTimes = 0;
	}

	/**
	 * Marks the fetch stopped, halts the page load and drops every queued message, including the
	 * timeout and pending retries; the listener stays registered.
	 */
	public void stopFetching() {
		stopLoading = true;
		if (webView != null) {
			try {
				webView.stopLoading();
			} catch (NullPointerException e) {
			}
		}
		mainThreadhandler.removeCallbacksAndMessages(null);
	}

	private void unRegisterITbSearchSpider() {
		if (callbackListener != null) {
			callbackListener = null;
		}
	}

	/**
	 * Runs the configured script in the page with a javascript: prefix; the script is read from
	 * configuration on each call.
	 */
	private void loadJs() {
		if (stopLoading) {
			return;
		}
		String catch_js = VelronoApplication.configResource.getTaobao().getCatch_js();
		if (catch_js == null) {
			return;
		}
		WebUtils.loadJs(webView, "javascript:" + catch_js);
	}

	private class SpiderWebViewClient extends CompactWebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(CompactWebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@SuppressLint("NewApi")
		@Override
		public void onReceivedSslError(CompactWebView view, CompactSslErrorHandler handler,
				SslError error) {
			// Cancels the load on any certificate error instead of proceeding.
			handler.cancel();
		}

		@Override
		public void onReceivedError(CompactWebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// A load error ends the fetch and reports the code and description joined by a colon:
			// code -2 with description x gives "-2:x".
			stopFetching();
			if (callbackListener != null) {
				callbackListener.onFail(STAT_ERR_WEB, errorCode + ":"
						+ description);
			}
		}

		@Override
		public void onPageFinished(CompactWebView view, String url) {
			super.onPageFinished(view, url);
			// The first injection happens here once the page has loaded; later ones come from
			// retries.
			loadJs();
		}

		@Override
		public void onPageStarted(CompactWebView view, String url) {
			super.onPageStarted(view, url);
		}

		@Override
		public void onLoadResource(CompactWebView view, String url) {
			super.onLoadResource(view, url);
		}

		@TargetApi(11)
		@Override
		public CompactWebResourceResponse shouldInterceptRequest(CompactWebView view,
				String url) {
			return super.shouldInterceptRequest(view, url);
		}
	}

	private final class SpiderSearchDataInterface {
		@JavascriptInterface
		@org.xwalk.core.JavascriptInterface
		public void sendToAndroid(String result) {
			// An empty reply means the script has nothing yet, so another injection is scheduled
			// after getDelayTime.
			if (result == null || result.length() == 0) {
				mainThreadhandler.sendEmptyMessageDelayed(MSG_RETRY,
						getDelayTime());
				return;
			}
			List<CouponSearchProductBean> beans = null;
			int status = -1;
			String data = null;
			JSONObject jsonArray;
			try {
				// status 1 carries the product array as a JSON string in data. A JSON error leaves
				// status at -1 or beans at null, and either case is reported below as a data
				// failure.
				jsonArray = new JSONObject(result);
				status = jsonArray.optInt("status");
				jsonArray.optString("info");
				data = jsonArray.optString("data");
				if (status == 1) {
					beans = TbSpiderResultParser.parseProductArray(new JSONArray(data), context);
					if (beans == null || beans.size() == 0) {
						UserActLogCenter.onEvent(context,
								"app_search_nodata");
					} else {
						UserActLogCenter.onEvent(context,
								"app_search_withresult");
					}
				}
			} catch (JSONException e1) {
			}
			// status 0 means the page has no data yet, so the script is injected again later
			if (status == 0) {
				mainThreadhandler.sendEmptyMessageDelayed(MSG_RETRY,
						getDelayTime());
			} else {
				// Any status other than 0 ends the fetch; beans are non-null only for a parsed
				// status 1.
				Message msg1 = mainThreadhandler.obtainMessage();
				if (msg1 == null) {
					msg1 = new Message();
				}
				msg1.what = MSG_SENDDATA;
				msg1.obj = beans;
				mainThreadhandler.sendMessage(msg1);
			}
		}
	}

	/**
	 * The first six calls after initData give 50 ms (mRetryTimes 0 to 5, counted up each time),
	 * and every later call gives 200 ms. Retries go on until a result or the timeout ends them.
	 */
	private int getDelayTime() {
		if (mRetryTimes <= MAX_TRY_TIMES) {
			mDelayTime = START_DELAY_TIME;
			mRetryTimes++;
		} else {
			mDelayTime = NORMAL_DELAY_TIME;
		}
		return mDelayTime;
	}

	private class SpiderWebChrome extends CompactWebChromeClient {
		@Override
		public boolean onJsAlert(CompactWebView view, String url, String message,
				CompactJsResult result) {
			// Returning true without showing a dialog keeps page alerts off screen.
			return true;
		}
	}

}
