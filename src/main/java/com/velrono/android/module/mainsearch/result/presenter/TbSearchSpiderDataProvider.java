/*
 * Loads a search page in the supplied web view, runs a configured script in it once the page
 * finishes, and turns the JSON that script posts back through the "androidInst" bridge into
 * product beans for a listener. The bridge method may run off the main thread, so it only posts
 * messages to the main-thread handler. That handler delivers the result, re-runs the script after
 * a short delay, or gives up after ten seconds. startFetchingData must come before any result.
 * stopFetching and the stopLoading flag clear pending messages and cause later results and retries
 * to be ignored.
 */
package com.velrono.android.module.mainsearch.result.presenter;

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
import com.velrono.android.module.coupon.search.result.presenter.ITbSearchSpider;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductBean;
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
	
	/**
	 * Message codes for the main-thread handler: deliver a parsed result, re-run the script, and
	 * give up once the timeout passes.
	 */
	private static final int MSG_SENDDATA = 1;
	private static final int MSG_RETRY = 2;
	private static final int MSG_TIMEOUT = 3;
	
	/**
	 * Retry delays in milliseconds: the first six retries wait 50 ms and later ones wait 200 ms
	 * (see getDelayTime).
	 */
	private static final int START_DELAY_TIME = 50;
	private static final int NORMAL_DELAY_TIME = 200;
	private static final int MAX_TRY_TIMES = 5;
	private CompactWebView webView;	
	private Context context;
	/**
	 * Set by stopFetching and cleared by startFetchingData; once it is true, queued result and
	 * retry messages do nothing, and volatile makes the change visible to the bridge thread.
	 */
	private volatile boolean stopLoading;	
	private ITbSearchSpider<MainSearchProductBean> callbackListener;
	/**
	 * Both fields are read and written only in the synchronized initData and getDelayTime, since
	 * the bridge thread advances them while startFetchingData resets them.
	 */
	private int mDelayTime;
	private int mRetryTimes;	
	
	/**
	 * Codes passed to the listener's onFail; this class itself sends only STAT_ERR_WEB,
	 * STAT_ERR_TIMEOUT and STAT_ERR_DATA.
	 */
	public static final int STAT_SUCCESS = 1;
	public static final int STAT_ERR_NO_DATA = 0;
	public static final int STAT_ERR_JS = 2;
	public static final int STAT_ERR_SSL = 3;
	public static final int STAT_ERR_WEB = 4;
	public static final int STAT_ERR_TIMEOUT = 5;
	public static final int STAT_ERR_DATA = 6;
		
	public TbSearchSpiderDataProvider(Context context, CompactWebView webView) {
		super(context);
		stopLoading = false;
		mDelayTime = START_DELAY_TIME;
		mRetryTimes = 0;
		this.context = context;
		this.webView = webView;
		WebUtils.initWebViewPropety(context, this.webView);
		// The injected script reaches sendToAndroid through the name androidInst, so that name
		// must match the one the script uses.
		this.webView.addJavascriptInterface(new SpiderSearchDataInterface(), "androidInst");
		
		this.webView.setWebViewClientEx(new SpiderWebViewClient());
		// Any exception thrown while installing the chrome client is swallowed, so construction
		// still succeeds.
		try{
			this.webView.setWebChromeClientEx(new SpiderWebChrome());
		}catch(Exception e){
		}
	}
	
	@Override
	public void destroy() {
		super.destroy();
		stopFetching();
		unRegisterITbSearchSpider();
	}

	/**
	 * Returns false without loading when the view or the url is null; otherwise it replaces the
	 * listener, resets the retry state and loads the url, and the outcome arrives later on the
	 * handler's thread.
	 */
	public boolean startFetchingData(String url,
			ITbSearchSpider<MainSearchProductBean> callbackListener) {
		if(null == webView  || null == url)
			return false;
		stopLoading = false;
		this.callbackListener = callbackListener;
		// A new search or stopFetching clears this timeout, by removing every pending message.
		mainThreadhandler.removeCallbacksAndMessages(null);
		// The timeout is queued before the load, so a page that never posts data still ends in
		// onFail(STAT_ERR_TIMEOUT) after 10 000 ms.
		mainThreadhandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 10 * 1000);
		webView.stopLoading();
		initData();
		webView.loadUrl(url);
		return true;
	}
	
	private synchronized void initData() {
		mDelayTime =  START_DELAY_TIME;
		mRetryTimes =  0;
	}

	/**
	 * Runs on success, on timeout, on a web error and on destroy; removing every message also
	 * cancels queued retries and the timeout, so neither fires once a fetch has ended.
	 */
	public void stopFetching() {
		stopLoading = true;
		if (null != webView)
		{
			try {
				webView.stopLoading();
			} catch(NullPointerException e) {

			}
		}
		mainThreadhandler.removeCallbacksAndMessages(null);
	}
	
	private void unRegisterITbSearchSpider() {
		if (null != callbackListener) {
			callbackListener = null;
		}
	}
	
	/**
	 * Built with the looper of the thread that constructs the provider, so the branches below run
	 * on that thread.
	 */
	Handler mainThreadhandler = new Handler(new Handler.Callback() {				
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == MSG_SENDDATA) {
				// A result that arrives after stopFetching is dropped here with no callback.
				if (stopLoading)
					return false;
				List<MainSearchProductBean> productBeans =
						(List<MainSearchProductBean>) msg.obj;
				// Stopping before notifying cancels the pending timeout, so the listener is not
				// told of a timeout as well.
				stopFetching();//停止抓取
				// Nothing is reported when there is no listener; a null list means the reply could
				// not be parsed, while an empty list still counts as success.
				if (callbackListener != null)
					if (productBeans != null)//返回数据
					{
						callbackListener.onSuccess(productBeans);
					} else {//json解析错误
						callbackListener.onFail(STAT_ERR_DATA, "json parse error");
					}
						
			} else if (msg.what == MSG_RETRY) {
				VelronoLog.d("fjb", "MSG_RETRY");
				loadJs();
			} else if (msg.what == MSG_TIMEOUT) {
				VelronoLog.d("fjb", "MSG_TIMEOUT");
				// 10秒钟超时
				stopFetching();//停止抓取
				if (callbackListener != null)//返回异常
					callbackListener.onFail(STAT_ERR_TIMEOUT, "time out");		
			}
			return false;
		}
	});
	
	/**
	 * Re-runs the configured script in the current page as a javascript: url; it does nothing
	 * after stopFetching or when no script is configured, in which case only the timeout ends the
	 * fetch.
	 */
	private void loadJs() {
		if (stopLoading)//已停止抓取
			return;
		String jsEntity = VelronoApplication.configResource.getTaobao().getCatch_js();
		if (null == jsEntity)
			return;
		String js = "javascript:" + jsEntity;
		WebUtils.loadJs(webView, js);
	}
		 
	/**
	 * The first six calls return 50 ms and each later call returns 200 ms, so the seventh retry
	 * waits 200 ms; retries have no cap here, and the ten-second timeout ends the loop.
	 */
	private synchronized int getDelayTime() {
		if (mRetryTimes <= MAX_TRY_TIMES) {
			mDelayTime = START_DELAY_TIME;
			mRetryTimes++;
		} else {
			mDelayTime = NORMAL_DELAY_TIME;
		}
		
		return mDelayTime;
	}
		
	private class SpiderWebViewClient extends CompactWebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(final CompactWebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
				
		@Override
		@SuppressLint("NewApi")
		public void onReceivedSslError(CompactWebView view, CompactSslErrorHandler handler,
				SslError error) {
			// A certificate error cancels the load instead of letting it go on.
			handler.cancel();
		}	
	
		@Override
		public void onReceivedError(CompactWebView view,
				int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Stops the fetch before reporting, so the timeout no longer fires; the message joins
			// code and description, e.g. code -2 with description x gives "-2:x".
			stopFetching();//停止抓取
			if (callbackListener != null)//返回异常
				callbackListener.onFail(STAT_ERR_WEB,
						String.valueOf(errorCode) + ":" + description);
		}

		@Override
		public void onPageFinished(CompactWebView view, String url) {
			super.onPageFinished(view, url);
			// Every finished page gets the script, and its reply through sendToAndroid drives the
			// retry loop.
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
		 
		@Override
		@TargetApi(11)
		public CompactWebResourceResponse shouldInterceptRequest(CompactWebView view,
				String url) {
			return super.shouldInterceptRequest(view, url);
		}
	}

	private class SpiderWebChrome extends CompactWebChromeClient {
		@Override
		public boolean onJsAlert(CompactWebView view, String url, final String message,
				final CompactJsResult result) {
			// Returning true marks the alert as handled, so no dialog is shown.
			return true;
		}
	}
	
	private final class SpiderSearchDataInterface {

        @JavascriptInterface
        @org.xwalk.core.JavascriptInterface
        public void sendToAndroid(String json) {
            // A null or empty reply is handled like status 0: the script is re-run after the
            // backoff delay.
            if (null == json || json.length() == 0) {
                mainThreadhandler.sendEmptyMessageDelayed(MSG_RETRY, getDelayTime());
                return;
            }
            List<MainSearchProductBean> res = null;
            int status = -1;
            try {
                JSONObject jsonObj = new JSONObject(json);
                // A missing status reads as 0 and so also leads to a retry.
                status = jsonObj.optInt("status");
                String info = jsonObj.optString("info");
                String data = jsonObj.optString("data");
                // Only status 1 parses products; whether the parsed list is empty decides which of
                // the two usage events is logged.
                if (status == 1) {
                    JSONArray dataAry = new JSONArray(data);
                    res = TbSpiderResultParser.parseProductArray(dataAry, context);
                    if (res == null || res.size() == 0) {
                        UserActLogCenter.onEvent(context, "app_search_nodata");
                    } else {
                        UserActLogCenter.onEvent(context, "app_search_withresult");
                    }
                }
            } catch (JSONException e) {

            }
            // Status 0 retries; any other value, including the -1 left by malformed JSON, sends
            // res, which is null unless status was 1 and data parsed.
            if (status == 0) {
                mainThreadhandler.sendEmptyMessageDelayed(MSG_RETRY, getDelayTime());
            } else {
                Message msg = mainThreadhandler.obtainMessage();
                if (msg == null) {
                    msg = new Message();
                }
                msg.what = MSG_SENDDATA;
                msg.obj = res;
                mainThreadhandler.sendMessage(msg);
            }

        }
    }
}
