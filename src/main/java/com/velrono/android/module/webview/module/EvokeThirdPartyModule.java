/*
 * Takes a shop-jump broadcast meant for one web view and sends the user to another app or back to
 * a web page. The ActionReceiver, registered in onCreate, drops broadcasts whose class name or web
 * view hash code do not match. It then picks a path by shop id: an SDK launch through JDSDKManager
 * for 544, a built VELRONO_SCHEME url passed to BaichuanUtils for 712, a deep link some installed
 * activity can handle, or else loading the location url. mEvoked lets a launch through only while
 * it is false. onRestart and onResume call finish() to close the hosting screen once the user
 * returns after a launch.
 */
package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.manager.AlibabaSDKManager;
import com.velrono.android.basicarc.manager.JDSDKManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.widget.popup.CommonJumpPopupWindow;
import com.velrono.android.basicarc.util.BaichuanUtils;
import com.velrono.android.basicarc.util.DES;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.RouterParams;
import com.velrono.android.basicarc.util.RouterUtils;
import com.velrono.android.basicarc.util.TimeUtil;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.webview.dispatcher.BaseDispatcher;
import com.velrono.android.module.webview.dispatcher.OuterDispatcher;
import com.velrono.android.module.webview.interfaces.IOuterUI;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.GoshopResponse;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.ui.activity.BrowserInnerActivity;
import com.velrono.android.module.webview.ui.fragment.BrowserThridFragment;
import com.velrono.android.module.webview.util.OuterJumpLayerManager;

import java.lang.ref.WeakReference;

// jump out app.
public class EvokeThirdPartyModule extends BaseModule {
	/**
	 * Hosting context: the receiver is registered and unregistered on it, and finish() and the
	 * BaichuanUtils calls use it as an Activity.
	 */
	private Context mContext;

	/**
	 * Set when a launch starts, which blocks a second launch and lets finish() close the host;
	 * dealResult overwrites it from the SDK result code and onDestroy clears it.
	 */
	private boolean mEvoked;
	/**
	 * Keeps finish() from closing the hosting screen more than once.
	 */
	private boolean mFinished = false;

	private WebViewBean mWebViewBean;

	private UrlBean mUrlBean;

	private ActionReceiver mReceiver = new ActionReceiver();

	private IWebViewUI mWebViewUI;

	/**
	 * Set only when the broadcast's linker resolves to an activity; setting either this or mSDKUrl
	 * clears the other.
	 */
	private String mDeepLinker;

	private String mSDKUrl;

	/**
	 * Fallback page and goshop url from the latest broadcast, used by openLocation when no app is
	 * launched.
	 */
	private String mLocation;
	private String mGoShopUrl;
	/**
	 * Shop id from the broadcast; showTips and openThirdAppInner read mWebViewBean.getShopid()
	 * instead.
	 */
	private String mSid;
	/**
	 * Created lazily by showTips for shop 544 and dropped to null by openThirdApp.
	 */
	private CommonJumpPopupWindow mTipsPopupWindow;

	/**
	 * Nothing is registered here; onCreate must run before broadcasts can arrive, and onDestroy
	 * unregisters.
	 */
	public EvokeThirdPartyModule(BaseDispatcher dispatcher, Context context,
			IWebViewUI webViewUI, WebViewBean webViewBean, UrlBean bean) {
		mContext = context;

		mEvoked = false;
		mFinished = false;
		mWebViewBean = webViewBean;
		mUrlBean = bean;
		mWebViewUI = webViewUI;
		mDispatcher = dispatcher;
	}

	/**
	 * Logs the event and asks JDSDKManager to open url only while mEvoked is false; later calls
	 * return false without launching, otherwise the result is what openJdApp reports.
	 */
	public boolean evokeJDSDK(String url) {
		boolean result = false;
		if (!mEvoked) {
			mEvoked = true;
			UserActLogCenter.onEvent(VelronoApplication.instance,
					"jd_h5_23208_and");
			result = JDSDKManager.getInstance().openJdApp(mContext, url);
		}
		return result;
	}

	@Override
	public void onRestart() {
		finish();
	}

	/**
	 * Closes the host only after a launch and while OuterJumpLayerManager.isShowPop is false; a
	 * non-Activity context is left open with mFinished still false, so a later call can try again.
	 */
	private void finish() {
		if (mFinished) {
			return;
		}
		if (mEvoked && mContext != null && !OuterJumpLayerManager.isShowPop) {
			if (mContext instanceof BrowserInnerActivity) {
				((BrowserInnerActivity) mContext).closeOutBrowser();
				mFinished = true;
			} else if (mContext instanceof Activity) {
				((Activity) mContext).finish();
				mFinished = true;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Const.ACTION_CALL_THRID);
		// Registration with an export flag is used from API 33 (TIRAMISU) on;
		// RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mReceiver, filter);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mTipsPopupWindow != null && mTipsPopupWindow.isShowing()) {
			mTipsPopupWindow.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		finish();
		if (mTipsPopupWindow != null && mTipsPopupWindow.isShowing()) {
			// If the tips popup is still up when the user returns and isJdInstalled reports false,
			// the hosting Activity is finished; a non-Activity context cannot be, so the popup is
			// dismissed instead.
			if(!JDSDKManager.isJdInstalled()){
		          if (mContext instanceof Activity) {
	                    ((Activity)mContext).finish();
	                } else {   
	                    mTipsPopupWindow.dismiss();
	                    VelronoLog.w("EvokeThirdPartyModule", "context not activity");
	                }
			}else{
                mTipsPopupWindow.onResume();
            }
		}
	}

	@Override
	public void onDestroy() {
		mEvoked = false;
		// Pairs with the registration in onCreate.
		mContext.unregisterReceiver(mReceiver);
		if (mTipsPopupWindow != null && mTipsPopupWindow.isShowing()) {
			mTipsPopupWindow.dismiss();
		}
	}

	/**
	 * Holds the module weakly so a pending SDK callback does not keep it alive; once the reference
	 * is cleared the result is dropped.
	 */
	private static class MyEVokeResultListener implements AlibabaSDKManager.EVokeResultListener {

		private WeakReference<EvokeThirdPartyModule> mModuleRef;

		MyEVokeResultListener(EvokeThirdPartyModule module) {
			mModuleRef = new WeakReference<EvokeThirdPartyModule>(module);
		}

		@Override
		public void onResult(int code) {
			EvokeThirdPartyModule module = mModuleRef.get();
			if (module == null) {
				return;
			}
			module.dealResult(code);
		}
	}

	/**
	 * 处理唤起结果
	 */
	private void dealResult(int code) {
		// Codes 0, -1, 10004 and 10005 keep the module marked as launched, so returning closes the
		// host; any other code clears the flag and allows another launch. Example: code 10004 sets
		// mEvoked true and calls finish() at once.
		mEvoked = (code == 0 || code == -1 || code == 10004 || code == 10005);
		if (code == 10004 || code == 10005) {
			finish();
		}

	}

	private class ActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Every open module receives the broadcast; a missing class_name passes the first
			// check, a web view absent from mWebViewBean skips the second, and a missing hash code
			// reads as -1.
			String className = intent.getStringExtra("class_name");
			int hashcode = intent.getIntExtra("webview_hash_code", -1);
			if (className != null
					&& !mContext.getClass().getName().equals(className)) {
				return;
			}
			if (mWebViewBean.getWebView() != null
					&& hashcode != mWebViewBean.getWebView().hashCode()) {
				return;
			}
			String action = intent.getAction();
			if (Const.ACTION_CALL_THRID.equals(action)) {
				GoshopResponse bean = (GoshopResponse) intent
						.getSerializableExtra("call_thrid_data");
				if (bean == null) {
					return;
				}
				String sdk = bean.getSdk();
				String link = bean.getLinker();
				String appKey = bean.getAppKey();
				// Kept in fields because showTips and openThirdAppInner may run later from dialog
				// callbacks.
				mLocation = bean.getLocation();
				mGoShopUrl = bean.getGoshopUrl();
				mSid = bean.getShopId();

				// Shop 544 with the app installed and an sdk url launches now and again when the
				// alert is dismissed; evokeJDSDK's mEvoked guard stops the second call from
				// launching twice. Any other case falls through.
				if (!TextUtils.isEmpty(mSid) && "544".equals(mSid)) {
					if (JDSDKManager.getInstance().isJdInstalled()) {
						if (!TextUtils.isEmpty(sdk)) {
							mSDKUrl = sdk;
							mDeepLinker = null;

							openThirdAppInner();
							if (mWebViewUI instanceof IOuterUI) {
								((IOuterUI) mWebViewUI)
										.showAlertDialog(new DialogInterface.OnDismissListener() {

											@Override
											public void onDismiss(
													DialogInterface dialog) {
												openThirdAppInner();
											}
										});
							}
							return;
						}
					}
				}

				// 淘宝唤起
				if (!TextUtils.isEmpty(mSid) && "712".equals(mSid)) {
					// Shop 712: an http(s) sdk url goes to the showPage path, otherwise a
					// non-empty pid goes to showTaoKeItemDetail; an sdk url with another scheme,
					// or neither value, falls through to the deep link handling below.
					String pid = bean.getPid();
					String adId = bean.getAdId();
					String outcode = bean.getOutcode();
					String zoneId = bean.getZoneId();
					String tempEvokeUrl = sdk;
					if (!TextUtils.isEmpty(tempEvokeUrl)) {
						mSDKUrl = tempEvokeUrl;
						mDeepLinker = null;
						Uri uriTemp = Uri.parse(tempEvokeUrl);
						if ("http".equalsIgnoreCase(uriTemp.getScheme())
								|| "https".equalsIgnoreCase(uriTemp.getScheme())) {
							Uri.Builder builder = new Uri.Builder();
							builder.scheme(VelronoConfig.VELRONO_SCHEME)
									.authority("m.velrono.com").appendPath("app")
									.appendPath("bc").appendPath("showPage")
									.appendQueryParameter("url", tempEvokeUrl)
									.appendQueryParameter("lc", mUrlBean.getLc())
									.appendQueryParameter("sid", mSid)
									.appendQueryParameter("goshop", mGoShopUrl)
									.appendQueryParameter("sourceinner",
											"goshop");
							// adId, zoneId and appKey are sent DES-encoded; if encoding throws,
							// that parameter is left off and the url is still built.
							if (!TextUtils.isEmpty(adId)) {
								try {
									builder.appendQueryParameter("pid",
											DES.encode("xxxxxxxx", adId) );
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							if (!TextUtils.isEmpty(outcode)) {
								// outcode is sent as unionId without encoding.
								builder.appendQueryParameter("unionId", outcode);
							}

							if (!TextUtils.isEmpty(zoneId)) {
								try {
                                    builder.appendQueryParameter(
                                            "zoneId",
                                            DES.encode("xxxxxxxx", zoneId));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
							}
							if (!TextUtils.isEmpty(appKey)) {
								try {
                                    builder.appendQueryParameter(
                                            "appkey",
                                            DES.encode("xxxxxxxx", appKey));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
							}
							String url = builder.build().toString();
							if (!mEvoked) {
								// Without a valid login the built url goes to LoginActivity in
								// extra_ifanli_only, with request code 0 for an Activity, instead
								// of launching.
								if (!Utils.isUserOAuthValid()) {
									Intent loginIntent = new Intent(mContext,
											LoginActivity.class);
									loginIntent.putExtra(
											"extra_ifanli_only",
											url);
									if (mContext instanceof Activity) {
										((Activity) mContext)
												.startActivityForResult(
														loginIntent, 0);
									} else {
										mContext.startActivity(loginIntent);
									}
								} else if (mWebViewBean.getWebView() != null) {
									// Requires mContext to be an Activity; the outcome comes back
									// through MyEVokeResultListener.
									BaichuanUtils.processBaicuanUrl(
											mWebViewBean
													.getSDKWebview(mContext),
											mWebViewBean
													.getSDKWebViewClient(),
											mWebViewBean
													.getSDKWebChromeClient(),
											(Activity) mContext, url,
											new MyEVokeResultListener(
													EvokeThirdPartyModule.this));
								}
							}
							// Returns even when already launched, so the deep link and location
							// steps never run for an http(s) sdk url.
							return;
						}
					} else {
						// Unlike the showPage path there is no login check and no zoneId.
						if (!TextUtils.isEmpty(pid)) {
							Uri.Builder builder = new Uri.Builder();
							builder.scheme(VelronoConfig.VELRONO_SCHEME)
									.authority("m.velrono.com").appendPath("app")
									.appendPath("bc")
									.appendPath("showTaoKeItemDetail")
									.appendQueryParameter("itemId", pid)
									.appendQueryParameter("lc", mUrlBean.getLc())
									.appendQueryParameter("sid", mSid)
									.appendQueryParameter("goshop", mGoShopUrl)
									.appendQueryParameter("sourceinner",
											"goshop");
							if (!TextUtils.isEmpty(adId)) {
								try {
                                    builder.appendQueryParameter(
                                            "pid",
                                            DES.encode("xxxxxxxx", adId));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
							}

							if (!TextUtils.isEmpty(outcode)) {
								builder.appendQueryParameter("unionId", outcode);
							}

							if (!TextUtils.isEmpty(appKey)) {
								try {
                                    builder.appendQueryParameter(
                                            "appkey",
                                            DES.encode("xxxxxxxx", appKey));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
							}

							String url = builder.build().toString();
							if (!mEvoked && mWebViewBean.getWebView() != null) {
								BaichuanUtils.processBaicuanUrl(mWebViewBean
										.getSDKWebview(mContext), mWebViewBean
										.getSDKWebViewClient(), mWebViewBean
										.getSDKWebChromeClient(),
										(Activity) mContext, url,
										new MyEVokeResultListener(
												EvokeThirdPartyModule.this));
							}
							return;

						}
					}

				}

				// A linker that Utils.queryActivityIntent finds a handler for becomes the deep
				// link and showTips decides when to open it; otherwise the location page is
				// loaded.
				if (!TextUtils.isEmpty(link)) {
					Uri uri = Uri.parse(link);
					Intent viewIntent = new Intent(Intent.ACTION_VIEW);
					viewIntent.setData(uri);
					if (Utils.queryActivityIntent(context, viewIntent)) {
						mDeepLinker = link;
						mSDKUrl = null;
						showTips();
						return;
					}
				}
				openLocation(mLocation, mGoShopUrl);
			}
		}
	}

	/**
	 * For shop 544 shows the popup above the parent view and, when the UI can show an alert, opens
	 * the app on dismissal only if the popup is no longer showing; other shops open at once.
	 */
	private void showTips() {
		String sid = mWebViewBean.getShopid();
		if ("544".equals(sid)) {
			int logo = R.drawable.logo_jd;
			// Reuses the existing popup, so repeated broadcasts do not stack popups.
			if(mTipsPopupWindow == null){
				mTipsPopupWindow = new CommonJumpPopupWindow(mContext, logo, sid,
						this);
			}
			mTipsPopupWindow.showAtViewLeftTop(mWebViewUI.getParentView());

			if (mWebViewUI instanceof IOuterUI) {
				((IOuterUI) mWebViewUI).showAlertDialog(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						VelronoLog.d("hxdg", "onDismiss");
						if (mTipsPopupWindow == null
								|| !mTipsPopupWindow.isShowing()) {
							openThirdAppInner();
						}
					}
				});
			}

		}else{
		    VelronoLog.w("EvokeThirdPartyModule", "jump app only work for jd now");
		    openThirdAppInner();
		}
	}

	private void openThirdAppInner() {
		// While an alert shows nothing happens; the dismiss listeners call back in.
		if (mWebViewUI instanceof IOuterUI && ((IOuterUI) mWebViewUI).isAlertShowing()) {
			return;
		}
		// Example: shop 544, sdk url set, isJdInstalled false and no deep link goes to
		// openLocation; other shops use the deep link if set, else the location.
		if ("544".equals(mWebViewBean.getShopid())
				&& !TextUtils.isEmpty(mSDKUrl)) {
			// 调用isJdInstalled判断是否安装京东
			if (JDSDKManager.isJdInstalled()) {
				evokeJDSDK(mSDKUrl);
			} else if (!TextUtils.isEmpty(mDeepLinker)) {
				evokeAPP();
			} else {
				openLocation(mLocation, mGoShopUrl);
			}
		} else if (!TextUtils.isEmpty(mDeepLinker)) {
			evokeAPP();
		} else {
			openLocation(mLocation, mGoShopUrl);
		}
	}

	/**
	 * Dismisses and drops the popup so a later showTips builds a new one, then applies the same
	 * alert check.
	 */
	public void openThirdApp() {
		if (mTipsPopupWindow != null) {
			mTipsPopupWindow.dismiss();
			mTipsPopupWindow = null;
		}

		if (mWebViewUI instanceof IOuterUI && ((IOuterUI) mWebViewUI).isAlertShowing()) {
			VelronoLog.d("hxdg", "alertShowing");
			return;
		}

		openThirdAppInner();
	}

	/**
	 * Opens the deep link through RouterUtils only while mEvoked is false.
	 */
	private void evokeAPP() {
		if (!mEvoked) {
			mEvoked = true;
			RouterUtils.openAllScheme(new RouterParams.Builder()
					.setContext(mContext).setUrl(mDeepLinker).build());
		}
	}

	private void openLocation(String location, String goshopUrl) {
		loadLocation(location);
		showGoshopTips(goshopUrl);
	}

	private void loadLocation(String location) {
		if (!TextUtils.isEmpty(location)) {
			// An OuterDispatcher gets the shop's proxy set before loading; other dispatchers load
			// in the UI directly. An empty location only logs an error.
			if (mDispatcher instanceof OuterDispatcher) {
				((OuterDispatcher) mDispatcher)
						.tryToSetProxy(mWebViewBean.getShopid());
				((OuterDispatcher) mDispatcher).loadUrl(location, null,
						mWebViewBean.getShopid());
			} else {
				mWebViewUI.loadUrl(location);
			}
		} else {
			VelronoLog.e("browser", "goshop response is error");
		}
	}

	private void showGoshopTips(String goshopUrl) {
		// goshopTime counts goshops per day: a set stored date that differs from today resets it
		// to 0 and clears the stored time before counting. Example: yesterday's date with 3
		// becomes 0, then 1, saved with today's date; a date of 0 skips the reset.
		if (VelronoApplication.userAuthdata != null) {
			if (VelronoApplication.userAuthdata.date > 0
					&& TimeUtil.getNowDate() != VelronoApplication.userAuthdata.date) {
				VelronoApplication.userAuthdata.goshopTime = 0;
				VelronoPerference.clearGoshopTime(mContext);
			}
			VelronoApplication.userAuthdata.goshopTime++;
			VelronoApplication.userAuthdata.date = TimeUtil.getNowDate();
			VelronoPerference.saveAuthToken(mContext, VelronoApplication.userAuthdata);
		}

		// Goshop tips are shown only when the UI is a BrowserThridFragment.
		if (mWebViewUI instanceof BrowserThridFragment) {
			((BrowserThridFragment) mWebViewUI).doGoshopTips(goshopUrl);
		}
	}
}
