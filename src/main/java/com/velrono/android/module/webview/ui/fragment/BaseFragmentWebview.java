/*
 * An abstract fragment that shows one page in a CompactWebView and passes most of its work to a
 * WebViewManager. initData reads the launch intent's extras into urlBean and webViewBean, builds
 * the target URL and picks a browser core. It then creates a web view wired to a VelronoWebClient
 * and the inner VelronoWebChrome, and hands the intent and bean to the manager. Lifecycle
 * callbacks, activity results and most IWebViewUI calls are forwarded to that manager. This class
 * keeps the state they share: the current web view, pending file-upload callbacks, the delayed
 * progress-bar hide and the fullscreen video view. onCreate must run before initData, which runs
 * on the first runAfterFragmentVisible, or again from onNewIntent when the manager does not take
 * the intent.
 */
package com.velrono.android.module.webview.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.GetResourceHelper;
import com.velrono.android.basicarc.model.bean.GoshopInfoYqg;
import com.velrono.android.basicarc.model.bean.event.BaseEvent;
import com.velrono.android.basicarc.model.bean.event.RequestUrlEvent;
import com.velrono.android.basicarc.model.bean.event.WebViewEvent;
import com.velrono.android.basicarc.model.bean.event.WvInfoEvent;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.DataUtils;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.TBBaseVelronoHelper;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.controller.WebViewManager;
import com.velrono.android.module.webview.convert.BrowserManager;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.util.VelronoWebClient;
import com.velrono.android.module.webview.util.UrlBusiness;
import com.velrono.android.module.webview.util.WebVariables;
import com.velrono.browsercore.CompactGeolocationPermissions;
import com.velrono.browsercore.CompactJsResult;
import com.velrono.browsercore.CompactWebBackForwardList;
import com.velrono.browsercore.CompactWebChromeClient;
import com.velrono.browsercore.CompactWebView;
import com.velrono.browsercore.CompactWebViewClient;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.util.Map;

/**
 * Subclasses must supply getBrowserType, onBackPressed, finishPage and setTitlebarVisible;
 * showTbBtLayer, showYiqigou, setMoreMenu, uiOnPageStart and showAssistantLayer are empty here and
 * only act when overridden.
 */
public abstract class BaseFragmentWebview extends BaseFragment implements IWebViewUI {

    public static final String TAG_LOG = "webview";

	public Context mContext;

	/**
	 * Both beans are filled by initData: urlBean holds the parts the target URL is built from,
	 * webViewBean holds that URL, page flags, the current web view and its client and chrome.
	 */
	public WebViewBean webViewBean = new WebViewBean();
	public UrlBean urlBean=new UrlBean();

	/**
	 * Read from the "style" extra in initData, 0 when absent, and passed to getNewWebView.
	 */
	public int style;

	public static final String M_USER_AGENT = "Mozilla/5.0 (Linux; Android 4.0.4; Galaxy Nexus Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19";

	public static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_7_4) AppleWebKit/534.56.5 (KHTML, like Gecko) Version/5.1.6 Safari/534.56.5)";


	/**
	 * True only when the "ths" extra equals 1.
	 */
	public boolean thsFlag;
	/**
	 * 未自定义导航样式
	 */
	protected int			noNav, noBack;
	public int height;
	/**
	 * for 获取商品fanli接口
	 */
	public String	alt;

	public static final int	BROWSER_TYPE_NORMAL	= 0;
	public static final int	BROWSER_TYPE_SIDE	= 1;

	protected final int		MIN_PAGE_SIZE		= 3000;

	protected final short	TYPE_POST			= 1;
	protected final short	TYPE_GET			= 2;

	protected CompactWebView	mCommonWebView;
	protected ProgressBar		mProgress;

	/**
	 * Pending upload callbacks from a page's file input: the single-Uri one is set by
	 * openFileChooser, the Uri-array one by onShowFileChooser, and onActivityResult answers and
	 * clears them.
	 */
	private ValueCallback<Uri> mUpLoadFileCb;
    private ValueCallback<Uri[]> mUpLoadFileCb2;
	/**
	 * Routes the chooser result to the upload callbacks in onActivityResult before the manager
	 * sees it.
	 */
	private static final int FILE_CHOOSER_REQ_CODE = 11001;

	public static final int			CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE	= 10000;
	public static final int			CHOOSE_IMAGE_ACTIVITY_REQUEST_CODE	= 2000;

	protected WebViewManager		mWebViewManager;

	public static final String		PARAM_JS							= "param_js";
	public static final String		PARAM_UD							= "param_ud";
	public static final String		EXTRA_ORDER_INFO					= "order_info";
	public static final String		EXTRA_IFANLI						= "ifanli_data";
	public static final String		TAOBAO_ITEM_URL		= "http://a.m.taobao.com/i%1s.htm";
    public static final int REQUEST_CODE_GOURL_LOGIN = 102;
    public static final int REQUEST_CODE_GOSHOP_LOGIN = 103;

    public static final int WHAT_TITLE_HANDLER			= 0;
	public static final int WHAT_DO_GOSHOP				= 6;
	public static final int WHAT_GET_VELRONO				= 7;
	public static final int WHAT_GET_VELRONO_NO_ID		= 9;
	public static final int WHAT_SHOW_PROGRESS			= 3;
	public static final int WHAT_REMOVE_PROGRESS		= 4;
	public static final int WHAT_ERROR_PAGE				= 5;
	public static final int WHAT_ERROR					= 10;

	public static final int WHAT_HEIGHT_JS_DELAY		= 11;
	public static final int WHAT_HEIGHT_UPDATE			= 12;

	public static final int WHAT_CART_CHECK				= 14;
	public static final int WHAT_CART_UNCHECK			= 15;

	public static final int	WHAT_SCRATCH_ORDER			= 16;
	public static final int	WHAT_DO_ORDER_RESULT_ACTION	= 17;

    public BaseFragmentWebview() {
        // Turns tagging on so tagCreateProperty and tagDestoryProperty report this page.
        setNeedTag(true);
    }

    /**
     * Set through setLastUUid, or copied in onCreate from the host activity's page property when
     * still null; sent with the create and destroy tag reports.
     */
    private String lastUUid;

    public void setLastUUid(String lastUUid) {
        this.lastUUid = lastUUid;
    }

    @Override
    public void onCreate(Bundle bd) {
        super.onCreate(bd);
        mContext = getActivity();
        // Only a BaseSherlockActivity host supplies a previous uuid, and a value set earlier
        // through setLastUUid is kept.
        if (mContext instanceof BaseSherlockActivity ) {
            if(lastUUid == null){
                lastUUid = ((BaseSherlockActivity) mContext).pageProperty.getLastUuid();
            }

        }

        // Created before any web view exists because initData, getNewWebView and the lifecycle
        // forwards below all call it.
        mWebViewManager = new WebViewManager(getActivity(), this, getBrowserType(), getArguments());
        mWebViewManager.onCreate(bd);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void tagCreateProperty() {
        if (isNeedTag()) {
            // The page name is the raw URL in urlBean, which stays null until initData has run.
            pageProperty.setPageName(urlBean.getUrl());
            pageProperty.setLastUuid(lastUUid);
            DataUtils.tagCreatePropertyImpl(mContext, pageProperty);
        }
    }

    @Override
    protected void tagDestoryProperty() {
        if (isNeedTag()) {
            pageProperty.setPageName(urlBean.getUrl());
            pageProperty.setLastUuid(lastUUid);
            DataUtils.tagDestoryPropertyImpl(mContext, pageProperty);
        }
    }

    protected ProgressBar getProgressBar() {
        return mProgress;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; onDestroy clears all its
     * pending work.
     */
    protected Handler processHandler = new Handler();

    /**
     * Posted 500 ms after progress reaches 100 and cancelled when progress drops below 100, so the
     * bar hides only once a load has settled; it logs an error if run off the handler's thread.
     */
    protected Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (Thread.currentThread() != processHandler.getLooper().getThread()) {
                VelronoLog.e("BaseFragmentWebview", "wrong thread!!!, this thread is not UI thread");
            }
            if (getProgressBar() != null) {
                getProgressBar().setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void runAfterFragmentVisible() {

        // initData runs only the first time the fragment becomes visible; later calls only reapply
        // the stored titles.
        if (!isInited){
            isInited = true;
            initData(BaseSherlockActivity.fragmentArgumentsToIntent(getArguments()));
        }
        // Reapplies the titles that setActionBarTitle stored while the fragment was added.
        setActionBarTitle(tempTitle, tempSubTitle);
        super.runAfterFragmentVisible();
    }

    private boolean isInited;

    /**
     * @param intent 同 activity初始化逻辑
     * @return 是否退出
     */
    @SuppressLint("AddJavascriptInterface")
	public boolean initData(Intent intent) {
		// An "EXIT" extra, as sent by doCloseWv, finishes the host activity and skips all setup;
		// the true result tells the caller to stop.
		boolean finish = intent.getBooleanExtra("EXIT", false);
		if (finish) {
            getActivity().finish();
			return true;
        }
		UserActLogCenter.onEvent(getActivity(), "webview_open");
		String url = intent.getStringExtra("url");
        String lc = intent.getStringExtra("lc");
		long pid = intent.getLongExtra("num_id", 0);
        String id =  intent.getStringExtra("shop_id");
		String title = intent.getStringExtra("shop_title");
		String velrono = intent.getStringExtra("velrono");
		int noLoading = intent.getIntExtra("noloading", 0);
		int defaultId = intent.getIntExtra("default_id", 0);
		int isWap = intent.getIntExtra("iswap", 1);
		style = intent.getIntExtra("style", 0);
		noNav = intent.getIntExtra("nonav", 0);
		// With custom navigation (nonav not 0) the title bar is hidden and noback defaults to 1;
		// otherwise the bar is shown and noback defaults to 0.
		if (noNav != 0) {
			setTitlebarVisible(false);
			noBack = intent.getIntExtra("noback", 1);
		} else {
			setTitlebarVisible(true);
			noBack = intent.getIntExtra("noback", 0);
		}
		thsFlag = intent.getIntExtra("ths", 0) == 1;
		String sclick = intent.getStringExtra("sclick");
		urlBean.setDefaultSclick(sclick);
		int tracking_sclick = intent.getIntExtra("tracking_sclick", 0);
		webViewBean.setTrackingSclick(tracking_sclick);
        boolean keep_original = intent.getBooleanExtra("original", false);

        alt = intent.getStringExtra("alt");
		TBBaseVelronoHelper.updateAlt(mContext, alt);
		// The "tmallCoupons" alt opens the assistant layer and posts a WebViewEvent on the event
		// bus.
		if("tmallCoupons".equals(alt)){
			showAssistantLayer();
			WebViewEvent event = new WebViewEvent();
			event.type = 241;
			EventBusManager.getInstance().post(event);
		}

		urlBean.setUrl(url );
        // When no lc extra is given, it is taken from the URL itself.
        if (TextUtils.isEmpty(lc)) {
            lc = UrlUtils.getLcFromUrl(url);
        }
        urlBean.setLcOutside(lc);
        if (!TextUtils.isEmpty(id)) {
            urlBean.setId(id);
        }
        urlBean.setPid(pid);
		urlBean.setKeepOriginal(keep_original);

		// A signed-in user supplies main and sub user ids; otherwise the sub user id is the
		// "default_id" extra, which is "0" when absent.
		if (Utils.isUserOAuthValid()) {
			urlBean.setUid(GetResourceHelper.getMainUserId());
			urlBean.setSubUserId(String.valueOf(VelronoApplication.userAuthdata.id));
		}else {
			urlBean.setSubUserId(String.valueOf(defaultId));
		}
		// Built from the urlBean fields set above, so those setters must come before this call.
		webViewBean.setTargetUrl(UrlBusiness.buildUrl(urlBean));
		webViewBean.setIsWap(isWap);
		webViewBean.setVelrono(velrono);
        webViewBean.setPid(String.valueOf(pid));
		webViewBean.setFullTitle(title);
		webViewBean.setNoloading(noLoading);

		// The id that picks the browser core comes from the shop_id extra, else from the target
		// URL's "id" query parameter, and may still be null.
		id = urlBean.getId();
		if (id == null ) {
			id = UrlUtils.getParamsFromUrl(webViewBean.getTargetUrl()).getParameter("id");
		}
        int coreType = BrowserManager.getCoreTypeByRule(mContext, id, urlBean.getUrl());

        // A new web view is made on each initData call; the one already in webViewBean is detached
        // from its parent and destroyed below before the new one replaces it.
        mCommonWebView = getNewWebView(style, coreType);

		if (null != webViewBean.getWebView()
				&& null != webViewBean.getWebView().getLayoutEntity()) {
			ViewParent parent = webViewBean.getWebView().getLayoutEntity().getParent();
			if ((null != parent) && (parent instanceof ViewGroup)) {
				((ViewGroup) parent).removeView(webViewBean.getWebView().getLayoutEntity());
			}
			webViewBean.getWebView().destroy();

		}
		webViewBean.setWebView(mCommonWebView);
        // The manager gets the intent and the filled bean last, once the new web view is in place.
        mWebViewManager.initData(intent, webViewBean);
        return false;
	}

	@Override
	public CompactWebChromeClient getWebChromeClient() {
		return webViewBean.getWebChromeClient();
	}

	@Override
	public CompactWebView getWebView() {
		return mCommonWebView;
	}

	@Override
	public CompactWebViewClient getWebViewClient() {
		return webViewBean.getWebViewClient();
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart, onResume and onPause reach the manager only while the fragment is the visible
		// page; onStop, onSaveInstanceState and onDestroy forward regardless.
		if (getUserVisibleHint()) {
			mWebViewManager.onStart();
		}
	}

	@Override
	protected boolean meetPrintTagCondition() {
		return urlBean != null && !TextUtils.isEmpty(urlBean.getUrl());
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint()) {
			mWebViewManager.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getUserVisibleHint()) {
			mWebViewManager.onPause();
		}
	}

	public void onNewIntent(Intent intent) {
		// The manager gets first chance at a new intent; only when it returns false is the page
		// rebuilt through initData, which also honours the EXIT extra.
		if (!mWebViewManager.onNewIntent(intent)) {
			initData(intent);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (null != mWebViewManager) {
			mWebViewManager.onHiddenChanged(hidden);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mWebViewManager.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		mWebViewManager.onStop();
	}

	@Override
	public void onDestroy() {
		// Order: the manager is torn down, then the web view is destroyed and dropped from the
		// bean, then pending handler work such as the delayed progress hide is removed, all before
		// the superclass call.
		mWebViewManager.onDestroy();
		if (webViewBean != null && webViewBean.getWebView() != null) {
            webViewBean.getWebView().destroy();
			webViewBean.setWebView(null);
		}
        processHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // On success the single-Uri callback takes priority; the Uri-array callback gets the
        // parsed selection only on API 21 and up with non-null data, and null otherwise. A
        // cancelled chooser answers null to whichever callback is set.
        if(requestCode == FILE_CHOOSER_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if(mUpLoadFileCb != null ) {
                    // The picked content Uri is resolved to a local path; a missing path or a file
                    // that does not exist answers null instead of a Uri.
                    Uri result = (data == null) ? null : data.getData();
                    String filePath = FileUtils.getPath(getContext(), result);
                    File file = (filePath == null) ? null : new File(filePath);
                    if(file != null && file.exists()) {
                        mUpLoadFileCb.onReceiveValue(Uri.fromFile(file));
                    } else {
                        mUpLoadFileCb.onReceiveValue(null);
                    }
                } else if (mUpLoadFileCb2 != null && data != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleFileChooseOK(data);
                } else if(mUpLoadFileCb2 != null ) {
                    mUpLoadFileCb2.onReceiveValue(null);
                }
            } else {
                if(mUpLoadFileCb != null ) {
                    mUpLoadFileCb.onReceiveValue(null);
                } else if(mUpLoadFileCb2 != null ) {
                    mUpLoadFileCb2.onReceiveValue(null);
                }
            }

            // Both callbacks are cleared so a later result with the same code cannot answer the
            // page again.
            mUpLoadFileCb = null;
            mUpLoadFileCb2 = null;
        }

		// The manager sees every result, including chooser results handled above.
		if (null != mWebViewManager) {
            mWebViewManager.onActivityResult(requestCode, resultCode, data);
        }
    }

	@TargetApi(21)
    private void handleFileChooseOK(Intent data) {
        // ClipData fills one slot per picked item, leaving a slot null for a null item; a non-null
        // data string then replaces the whole array with that one Uri. Three clip items and no
        // data string give three Uris; neither gives null.
        Uri[] results = null;
        String dataStr = data.getDataString();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                if (item != null) {
                    results[i] = item.getUri();
                }
            }
        }
        if (dataStr != null) {
            results = new Uri[]{Uri.parse(dataStr)};
        }

        if(mUpLoadFileCb2 != null ) {
            mUpLoadFileCb2.onReceiveValue(results);
        }
    }

	public void onTitleClick() {
		mWebViewManager.onTitleClick();
	}

	@Override
	public void loadUrl(String url) {
		if (webViewBean != null && webViewBean.getWebView() != null) {
			webViewBean.getWebView().loadUrl(url);
		}
	}

	@Override
	public void loadUrl(String url, Map<String, String> extraHeaders) {
        // A null header map means no load happens, unlike the one-argument form.
        if (webViewBean != null && webViewBean.getWebView() != null
                && extraHeaders != null) {
            webViewBean.getWebView().loadUrl(url, extraHeaders);
		}
	}

	@Override
	public boolean refresh() {
		// Returns false only when there is no web view; otherwise it logs the event and reloads.
		if (webViewBean.getWebView() != null) {
			UserActLogCenter.onEvent(getActivity(), "webview_refreshstop");
			webViewBean.getWebView().reload();
			return true;
		}
		return false;
	}

	public abstract void onBackPressed();

	@Override
	public boolean goBack() {
		// Returns false when there is no web view or no back history, leaving the back press for
		// the caller to handle.
		if (webViewBean.getWebView() != null && webViewBean.getWebView().canGoBack()) {
			webViewBean.getWebView().goBack();
			UserActLogCenter.onEvent(getActivity(), "webview_back");
			return true;
		}
		return false;
	}

	@Override
	public void goForward() {
		if (webViewBean.getWebView() != null) {
			// Going forward also needs webViewBean.isLoadFunFlag() to be true; otherwise the call
			// does nothing.
			if (webViewBean.getWebView().canGoForward() && webViewBean.isLoadFunFlag()) {
				webViewBean.getWebView().goForward();
				UserActLogCenter.onEvent(getActivity(), "webview_go");
			}
		}
	}

	@Override
	public void showTbBtLayer(boolean show, String price) {

	}

	@Override
	public void showYiqigou(GoshopInfoYqg yqgInfo) {

	}

	@Override
	public void setMoreMenu(int show, int which) {

	}

	@Override
	public void setTitle(String title, String fullTitle) {
		// The title goes into the shared WebVariables.title as well as the pending action bar
		// title.
		WebVariables.title = title;
		setActionBarTitle(title, fullTitle);
	}

	@Override
	public void openVelronoScheme(String url, int requestCode, String callback) {
		Utils.openVelronoScheme(getActivity(), this, url, requestCode, callback);
	}

	@Override
	public void doCloseWv(final String url) {
		// A "target" query parameter is opened as a scheme, with a login action added, through a
		// post to the main looper. An intent for the host activity's own class is then started
		// with CLEAR_TOP and SINGLE_TOP and the EXIT extra that initData treats as a request to
		// finish.
		final String target = UrlUtils.getParamsFromUrl(url).getParameter("target");

		if (!TextUtils.isEmpty(target)) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Utils.openVelronoScheme(mContext, null, IfanliUtils.addLoginAction(target), -1, null);
				}
			});
		}
		Intent toFinish = new Intent(mContext, getActivity().getClass());
		toFinish.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		toFinish.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		toFinish.putExtra("EXIT", true);
		startActivity(toFinish);
	}

	@Override
	public abstract void	finishPage();

	@Override
	public void showProgressBar(String title) {
		// Ignored when the fragment is detached; the cast expects a BaseSherlockActivity host.
		if (!isAdded()) {
			return;
		}
		((BaseSherlockActivity) getActivity()).showProgressToast(title);
	}

	@Override
	public void hideProgressBar() {
		if (!isAdded()) {
			return;
		}
		((BaseSherlockActivity) getActivity()).hideProgressBar();
	}

	@Override
	public CompactWebBackForwardList copyBackForwardList() {
		return webViewBean.getWebView().copyBackForwardList();
	}

	@Override
	public View getParentView() {
		return getView();
	}

	public ViewGroup getVideoContainer(){
		return null;
	}

	/**
	 * Only records the titles, and only while added; runAfterFragmentVisible reapplies them each
	 * time the fragment becomes visible.
	 */
	protected void setActionBarTitle( String tempTitle, String tempSubTitle) {
		if (isAdded()) {
            this.tempTitle = tempTitle;
            this.tempSubTitle = tempSubTitle;
		}
	}

    @Override
    public final boolean isFragmentAdded() {
        return isAdded();
    }

    private String tempTitle;
    private String tempSubTitle;
	protected abstract int getBrowserType();

	private void openFileChooser(String accept) {
        // The chooser wraps FileUtils' generic get-content intent, and its result returns to
        // onActivityResult under FILE_CHOOSER_REQ_CODE.
        Intent intent = Intent.createChooser(FileUtils.createGetContentIntent(), getContext().getResources().getString(R.string.select_file));
        startActivityForResult(intent, FILE_CHOOSER_REQ_CODE);
    }

	@Override
	public void uiOnPageStart() {

	}

	@Override
	public void uiOnPageFinish() {
		// Closes the progress toast that showProgressBar opened, once the page finishes.
		hideProgressBar();
	}

	/**
	 * The manager's JavaScript interfaces are added first. The client and chrome, both built on
	 * the same manager, are then attached and stored in webViewBean, which getWebViewClient and
	 * getWebChromeClient read. A failure to attach the chrome is printed and the view is still
	 * returned.
	 */
	protected CompactWebView getNewWebView(int style, int coreType) {
		CompactWebView webView = getBareWebViewForThisFragment(coreType);
		mWebViewManager.addJavascriptInterface(webView);
		VelronoWebClient client = new VelronoWebClient(mWebViewManager);
		VelronoWebChrome chrome = new VelronoWebChrome(mWebViewManager);
		webView.setWebViewClientEx(client);
		try {
			webView.setWebChromeClientEx(chrome);
		} catch (Exception e) {
			e.printStackTrace();
		}
		webViewBean.setWebClient(client);
		webViewBean.setChrome(chrome);
		// style 5 shows the page on a transparent background
		if (style == WebViewBean.STYLE_TRANSPARENT) {
			webView.setBackgroundColor(Color.TRANSPARENT);
		}
		return webView;
	}
   
    /**
     * Override point for subclasses that need a different bare view; the default asks WebUtils for
     * one of the given core type.
     */
    protected CompactWebView getBareWebViewForThisFragment(int coreType) {
        return WebUtils.getCommonWebView(mContext, coreType);
    }

	public void onRestart() {
		if (null != mWebViewManager) {
            mWebViewManager.onRestart();
        }
	}

	@Override
	public void loadJs(String js) {
		if (webViewBean.getWebView() == null) {
			return;
		}
		WebUtils.loadJs(webViewBean.getWebView(), js);
	}

	@Override
	protected void onReceiveEvent(String event, BaseEvent evt) {
		// Replies to a RequestUrlEvent with a WvInfoEvent carrying the current page URL, but only
		// when this fragment is visible and resumed and its web view exists.
		if (RequestUrlEvent.class.getName().equals(event)) {
			if (evt instanceof RequestUrlEvent) {
                if (isVisible && isResumed()) {
                    if (mCommonWebView != null) {
                        WvInfoEvent wvInfoEvent = new WvInfoEvent();
                        wvInfoEvent.setUrl(mCommonWebView.getUrl());
                        EventBusManager.getInstance().post(wvInfoEvent);
                    }
                }
            }
		}
    }

    @Override
    protected IntentFilter getEventFilter() {
        // Extends the parent's filter, or a new one when the parent returns null, so
        // RequestUrlEvent reaches onReceiveEvent.
        IntentFilter eventFilter = super.getEventFilter();
        if (eventFilter == null) {
            eventFilter = new IntentFilter();
        }
        eventFilter.addAction(RequestUrlEvent.class.getName());

        return eventFilter;
    }

	public void showAssistantLayer() {
		//子类实现
	}

	@Override
	public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// Does nothing unless a subclass returns a container from getVideoContainer, whose default
		// is null. A previous custom view is hidden and removed first, so at most one is kept.
		ViewGroup viewContainer = getVideoContainer();
		if (viewContainer == null || getActivity() == null)
			return;

		if (mCustomViewCallback != null) {
			mCustomViewCallback.onCustomViewHidden();
			mCustomViewCallback = null;
		}

		if(mVideoView != null) {
			viewContainer.removeView(mVideoView);
			mVideoView = null;
		}

		// While the video shows, the activity is forced to landscape and fullscreen;
		// onHideCustomView sets portrait and clears fullscreen.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		viewContainer.addView(view);
		mCustomViewCallback = callback;
        mVideoView = view;
		viewContainer.setVisibility(View.VISIBLE);
	}

	private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private View mVideoView;

	@Override
	public void onHideCustomView() {
		ViewGroup viewContainer = getVideoContainer();
		if (getActivity() == null || viewContainer == null)
			return;

		// Portrait is set outright, not whatever orientation was requested before showCustomView.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }

        if(mVideoView != null) {
            viewContainer.removeView(mVideoView);
            mVideoView = null;
        }

		viewContainer.setVisibility(View.GONE);
	}

	/**
	 * Chrome client that drives the outer fragment's progress bar and stores file-chooser
	 * callbacks in it, and passes alerts, titles, geolocation prompts and custom-view events to
	 * the manager.
	 */
	public class VelronoWebChrome extends CompactWebChromeClient {

		private WebViewManager	mWebViewManager;

		public VelronoWebChrome(WebViewManager webViewManager) {
			mWebViewManager = webViewManager;
		}

		@Override
		public void onProgressChanged(CompactWebView view, int newProgress) {
            // When showWebProgress() is false the method returns here, so the manager gets no
            // progress call either.
            if (!showWebProgress()) {
                return;
            }
            if (mContext != null && getProgressBar() != null) {
                getProgressBar().setProgress(newProgress);
                // At 100 the bar hides after 500 ms; any lower value cancels a pending hide and
                // shows the bar, so a load that restarts within the delay keeps it visible.
                if (newProgress == 100) {
                    processHandler.postDelayed(hideProgressRunnable, 500);
                } else {
                    processHandler.removeCallbacks(hideProgressRunnable);
                    getProgressBar().setVisibility(View.VISIBLE);
                }
            }

            mWebViewManager.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(CompactWebView view, String url, String message, CompactJsResult result) {
			return mWebViewManager.onJsAlert(view, url, message, result);
		}

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFileCallback, String acceptType) {
            VelronoLog.d("hxdg", "openFileChooser");
            // Stored in the outer fragment for onActivityResult to answer.
            mUpLoadFileCb = uploadFileCallback;
            BaseFragmentWebview.this.openFileChooser(acceptType);
        }

        @Override
        public boolean onShowFileChooser(ValueCallback<Uri[]> uploadFileCallback, String acceptType) {
            VelronoLog.d("hxdg", "onShowFileChooser");
            mUpLoadFileCb2 = uploadFileCallback;
            BaseFragmentWebview.this.openFileChooser(acceptType);
            // Returning true marks the request as handled here; onActivityResult answers the
            // stored callback.
            return true;
        }

		@Override
        public void onReceivedTitle(CompactWebView view, String title) {
            super.onReceivedTitle(view, title);
			mWebViewManager.onReceivedTitle(view, title);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				CompactGeolocationPermissions.Callback callback) {
			// only the app's own site gets the location; other pages' requests are refused
			callback.invoke(origin, WebUtils.isInsidePage(origin), false);
			// The manager is told of the prompt after the callback has already been answered
			// above.
			mWebViewManager.onGeolocationPermissionsShowPrompt(origin, callback);
		}

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Custom-view requests go through the manager rather than straight to showCustomView.
            mWebViewManager.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            mWebViewManager.onHideCustomView();
        }
	}

	/**
	 * initData passes false when the nonav extra is non-zero and true otherwise.
	 */
	public abstract void setTitlebarVisible(boolean closeLeft);
}
