/*
 * Routes the callbacks of an embedded WebView and its host screen to an ordered list of page
 * modules, and turns some results into UI updates through IWebViewUI or a message Handler. The
 * constructor builds a ModuleSwitcher and then registers the modules in initModules, and their
 * order decides which module sees each callback first. Lifecycle calls and broadcast-style calls
 * reach every module. URL, loading, error and intent callbacks stop at the first module that
 * returns true or a response, and the class's own fallback runs only when none does. One UrlBean
 * and one WebViewBean are handed to many modules and hold the page's URL, ids and flags, such as
 * landing and the one-time history clear.
 */
package com.velrono.android.module.webview.dispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.base.router.RouteError;
import com.velrono.android.base.router.RouteResponse;
import com.velrono.android.basicarc.model.GetResourceHelper;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.router.IfanliResponseHelper;
import com.velrono.android.module.service.BindService;
import com.velrono.android.module.webview.controller.ModuleSwitcher;
import com.velrono.android.module.webview.interfaces.HtmlContentListener;
import com.velrono.android.module.webview.interfaces.IWebViewBusiness;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.module.AppReferModule;
import com.velrono.android.module.webview.module.BaseModule;
import com.velrono.android.module.webview.module.CalendarModule;
import com.velrono.android.module.webview.module.CartModule;
import com.velrono.android.module.webview.module.CatchOrderModule;
import com.velrono.android.module.webview.module.CrawlOpsModule;
import com.velrono.android.module.webview.module.GeneralUrlModule;
import com.velrono.android.module.webview.module.H5CallbackModule;
import com.velrono.android.module.webview.module.LogModule;
import com.velrono.android.module.webview.module.OpenNewBrowserModule;
import com.velrono.android.module.webview.module.OuterBackModule;
import com.velrono.android.module.webview.module.PayModule;
import com.velrono.android.module.webview.module.ShareModule;
import com.velrono.android.module.webview.module.TimeoutModule;
import com.velrono.android.module.webview.module.TitleModule;
import com.velrono.android.module.webview.module.UIChangeModule;
import com.velrono.android.module.webview.module.UrlFilterModule;
import com.velrono.android.module.webview.module.YQGCatchModule;
import com.velrono.browsercore.CompactGeolocationPermissions;
import com.velrono.browsercore.CompactJsResult;
import com.velrono.browsercore.CompactSslErrorHandler;
import com.velrono.browsercore.CompactWebResourceRequest;
import com.velrono.browsercore.CompactWebResourceResponse;
import com.velrono.browsercore.CompactWebView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * webView页面分发器，根据不同类型的页面进行不同的处理
 */

public abstract class BaseDispatcher implements IWebViewBusiness {

    //webView最小页面尺寸
    public static final int MIN_PAGE_SIZE = 3000;

    //店铺信息相关
    public static final String BUNDLE_KEY_TITLE = "bundle_shopInfo_title";
    /**
     * Bundle keys read by handleWebMessage for message 0; the title key must hold a non-empty
     * string for setTitle to run, while the subtitle may be absent.
     */
    public static final String BUNDLE_KEY_SUB_TITLE = "bundle_shopInfo_sub_title";
    public static final String BUNDLE_KEY_ID = "bundle_shopInfo_id";

    /**
     * HtmlContentImpl casts this to Activity to reach the UI thread, so it must be an Activity for
     * that path.
     */
    protected Context context;
    //URL实体类
    protected UrlBean urlBean = new UrlBean();
    //WEBVIEW实体类
    protected WebViewBean webViewBean = new WebViewBean(true);
    //用于更新Activity的UI界面
    protected IWebViewUI mIWebViewUI;
    //webView模块
    protected List<BaseModule> mWebViewModuleList = new ArrayList<>();
    //消息处理
    protected Handler mHandler = new Handler() {

        // The handler is created by a field initialiser, so it already exists when the constructor
        // passes it to TitleModule; built with the no-argument constructor, it runs messages on
        // the looper of the thread that built the dispatcher.
        @Override
        public void handleMessage(android.os.Message msg) {
            handleWebMessage(msg);
        }
    };
    //页面初始化参数
    protected Bundle mArgs;
    //模块触发器
    protected ModuleSwitcher mModuleSwitcher;

    /**
     * initModules runs at the end of this constructor, so subclass overrides of initModules or
     * needCatchOrderFunction run before the subclass's own field initialisers and constructor
     * body.
     */
    public BaseDispatcher(Context cxt, IWebViewUI iWebViewUI, Bundle args) {
        this.context = cxt;
        this.mIWebViewUI = iWebViewUI;
        mArgs = args;
        //初始化模块触发器
        mModuleSwitcher = new ModuleSwitcher(cxt);
        mModuleSwitcher.configModuleSwitches();
        initModules();
    }

    /**
     * handle消息事件
     *
     * @param msg handle
     */
    protected void handleWebMessage(Message msg) {
        // With no bean, every message is dropped, including the toast and progress ones.
        if (webViewBean == null) {
            return;
        }
        Bundle data = msg.getData();
        switch (msg.what) {
            // Message 0 carries the title pair in its data Bundle; an empty title leaves the
            // current title, so a subtitle is never shown alone.
            case 0:
                String title = data.getString(BUNDLE_KEY_TITLE);
                String subTitle = data.getString(BUNDLE_KEY_SUB_TITLE);
                if (!TextUtils.isEmpty(title)) {
                    mIWebViewUI.setTitle(title, subTitle);
                }
                break;
            case 3:
                mIWebViewUI.showProgressBar(context.getString(R.string.is_loading));
                break;
            case 4:
                mIWebViewUI.hideProgressBar();
                break;
            // Sent by onReceivedError. The transparent error asset replaces the page only while no
            // page has finished loading and the page is transparent; otherwise nothing happens.
            case 5:
                if (!webViewBean.isLanding()) {
                    if (webViewBean.isTransparent()) {
                        mIWebViewUI.loadUrl("file:///android_asset/transparent_error.html");
                    }
                }
                break;
            // Shows a fixed long toast asking the user to close the page and retry.
            case 10:
                VelronoToast.makeText(context,
                        "接口返回错误,请关闭页面重试", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Modules receive onCreate in registration order; onStart and onStop are not forwarded to
        // them at all.
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle saveBle) {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onSaveInstanceState(saveBle);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onResume();
        }
    }

    @Override
    public void onPause() {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onPause();
        }
    }

    @Override
    public void onRestart() {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onRestart();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onDestroy();
        }
        // Pending messages are dropped and the handler is nulled only after the modules are
        // destroyed, so later senders must check for null, as onReceivedError does.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * 获取初始化信息
     *
     * @param intent
     */
    @Override
    public void initData(Intent intent, WebViewBean webViewBean) {
        // Extras are read up front with defaults of 0, false or null when absent; ths counts as
        // true only when it equals 1.
        String url = intent.getStringExtra("url");
        String lc = intent.getStringExtra("lc");
        long num_id = intent.getLongExtra("num_id", 0);
        String shopId = intent.getStringExtra("shop_id");
        int default_id = intent.getIntExtra("default_id", 0);
        String shop_title = intent.getStringExtra("shop_title");
        String velrono = intent.getStringExtra("velrono");
        int noloading = intent.getIntExtra("noloading", 0);
        boolean throughHs = intent.getIntExtra("ths", 0) == 1;
        boolean keepOriginal = intent.getBooleanExtra("original", false);
        String alt = intent.getStringExtra("alt");
        String zdBus = intent.getStringExtra("bus");
        int style = intent.getIntExtra("style", 0);
        String openByShowPage = intent.getStringExtra("internal_open_by_show_page");

        // Only the type and WebView are copied from the passed bean; the rest of this dispatcher's
        // bean comes from the intent, and the modules at the end receive the passed bean, not this
        // one.
        this.webViewBean.setType(webViewBean.getType());
        this.webViewBean.setWebView(webViewBean.getWebView());
        this.webViewBean.setVelrono(velrono);
        // A missing num_id is stored as "0".
        this.webViewBean.setPid(String.valueOf(num_id));
        this.webViewBean.setFullTitle(shop_title);
        this.webViewBean.setNoloading(noloading);
        this.webViewBean.setAlt(alt);
        this.webViewBean.setZdBus(zdBus);
        this.webViewBean.setThsFlag(throughHs);
        this.webViewBean.setShopid(getShopId());
        this.webViewBean.setStyle(style);
        this.webViewBean.setOpenShowPage(openByShowPage);

        urlBean.setUrl(url);
        urlBean.setNologin(intent.getStringExtra("nologin"));
        // The url supplies lc only when the intent has none, so an explicit extra always wins.
        if (TextUtils.isEmpty(lc)) {
            lc = UrlUtils.getLcFromUrl(url);
        }
        urlBean.setLcOutside(lc);
        // An empty shop_id leaves any id already held by urlBean in place.
        if (!TextUtils.isEmpty(shopId)) {
            urlBean.setId(shopId);
        }
        urlBean.setPid(num_id);
        urlBean.setKeepOriginal(keepOriginal);
        // With a valid login, both ids come from the signed-in user; otherwise default_id becomes
        // the sub-user id only when positive, and the uid is left unchanged.
        if (Utils.isUserOAuthValid()) {
            urlBean.setUid(GetResourceHelper.getMainUserId());
            urlBean.setSubUserId(VelronoApplication.userAuthdata.id + "");
        } else {
            if (default_id > 0)
                urlBean.setSubUserId(String.valueOf(default_id));
        }

        // Modules run after the dispatcher's own beans are filled, so they can read those values.
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onInitData(intent, webViewBean);
        }
    }

    //拦截网络请求
    @Override
    public CompactWebResourceResponse shouldInterceptRequest(CompactWebView webView, String url) {
        // The first module to return a response supplies the resource and later modules are not
        // asked; when every module returns null, null is returned.
        for (BaseModule webViewModule : mWebViewModuleList) {
            CompactWebResourceResponse webResourceResponse = webViewModule.shouldInterceptRequest(webView, url);
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        }
        return null;
    }

    @Override
    public CompactWebResourceResponse shouldInterceptRequest(CompactWebView view, CompactWebResourceRequest request) {
        // Requests are reduced to their URL string, so modules see only the URL, not the rest of
        // the request.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    //代理url加载
    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, String urlString) {

        // The shop id is recomputed at the start of this and several later callbacks, so each sees
        // a value derived from urlBean's current id and url.
        webViewBean.setShopid(getShopId());
        final VelronoUrl url = new VelronoUrl(urlString);
        // The lc of the page being left is recorded before the modules run, so they see it in
        // urlBean.
        if (!TextUtils.isEmpty(view.getUrl())) {
            String lcInUrl = UrlUtils.getLcFromUrl(view.getUrl());
            urlBean.setLcInUrl(lcInUrl);
        }
        for (int i = 0; i < mWebViewModuleList.size(); i++) {
            BaseModule webViewModule = mWebViewModuleList.get(i);
            // The first module returning true consumes the navigation; every module, the consumer
            // included, then gets onLoadInterrupt, and modules after the consumer never see the
            // URL here.
            if (webViewModule.shouldOverrideUrlLoading(view, url)) {
                for (BaseModule module : mWebViewModuleList) {
                    module.onLoadInterrupt(view, url);
                }
                VelronoLog.d("webview", "baseDispatcher shouldOverride consume:" + urlString + " module:" + webViewModule.getClass().getName());
                return true;
            }
        }
        // Checked before the scheme test, so a link that passes the show-web check loads in this
        // WebView even if it would also pass the scheme check.
        if (IfanliUtils.isVelronoShowWeb(urlString)) {
            return false;
        }
        // Other app-scheme links go to the router, and true keeps the WebView from loading them.
        if (IfanliUtils.isVelronoScheme(urlString)) {
            VelronoLog.d("webview", "baseDispatcher shouldOverride consume ifanli:" + urlString);
            handleIfanliWithRouter(view, urlString);
            return true;
        }

        // Anything no module or check claimed is loaded by the WebView itself.
        return false;
    }

    private boolean openIVelrono(CompactWebView webView, String urlString) {
        mIWebViewUI.openVelronoScheme(urlString, -1, null);
        return true;
    }

    private void handleIfanliWithRouter(final CompactWebView webView, String urlString) {
        // A router response may carry JavaScript, which is run back in the same WebView.
        IfanliUtils.openVelronoScheme(context, urlString, new RouteCallback() {
            @Override
            public void onResponse(RouteResponse response) {
                String js = IfanliResponseHelper.getJS(response);
                if (js != null) {
                    // Scripts are prefixed only when needed; for example, "cb(1)" becomes
                    // "javascript:cb(1)", while "javascript:cb(1)" is kept as is.
                    if (!js.startsWith("javascript:")) {
                        js = "javascript:" + js;
                    }
                    WebUtils.loadJs(webView, js);
                }
            }

            // A failed route leaves the page as it is.
            @Override
            public void onFailure(RouteError error) {

            }
        });
    }

    @Override
    public void onLoadResource(CompactWebView view, String urlString) {
        VelronoUrl url = new VelronoUrl(urlString);
        // The first module returning true stops the rest from seeing this resource.
        for (BaseModule webViewModule : mWebViewModuleList) {
            if (webViewModule.onLoadResource(view, url))
                return;
        }
    }

    //页面开始加载
    @Override
    public void onPageStarted(CompactWebView view, String urlString) {
        // Without a view, nothing is recorded and uiOnPageStart is not called.
        if (view == null) {
            return;
        }
        VelronoUrl url = new VelronoUrl(urlString);

        if (!TextUtils.isEmpty(view.getUrl())) {
            String lcInUrl = UrlUtils.getLcFromUrl(view.getUrl());
            urlBean.setLcInUrl(lcInUrl);
        }
        webViewBean.setShopid(getShopId());
        for (BaseModule webViewModule : mWebViewModuleList) {
            // A module returning true also suppresses uiOnPageStart; the third argument is always
            // null here.
            if (webViewModule.onPageStarted(view, url, null))
                return;
        }
        mIWebViewUI.uiOnPageStart();
    }

    //页面加载结束
    @Override
    public void onPageFinished(CompactWebView view, String urlString) {

        webViewBean.setShopid(getShopId());
        // Landing is set before the modules run and is never cleared here, so from then on message
        // 5 no longer loads the transparent error page.
        webViewBean.setLanding(true);
        final VelronoUrl url = new VelronoUrl(urlString);
        for (BaseModule webViewModule : mWebViewModuleList) {
            // A module returning true skips both uiOnPageFinish and the 404 check below.
            if (webViewModule.onPageFinished(view, url))
                return;
        }
        mIWebViewUI.uiOnPageFinish();

        // The 404 asset is the page onReceivedError loads while offline, and finishing it triggers
        // showCloseTransparentWv.
        if ("file:///android_asset/404.html".equals(urlString)) {
            mIWebViewUI.showCloseTransparentWv();
        }
    }

    //页面加载失败
    @Override
    public void onReceivedError(CompactWebView view, int code, String desc, String failUrl) {
        if (webViewBean != null) {

            try {
                // Only errors for http or https URLs go on; an empty URL, a URL without a scheme,
                // or any other scheme ends here. If parsing throws, the exception is printed and
                // handling continues as for a web URL.
                if (TextUtils.isEmpty(failUrl)) {
                    return;
                }
                URI uri = URI.create(failUrl);
                if (uri == null) {
                    return;
                }
                if (uri.getScheme() == null) {
                    return;
                }
                if (uri.getScheme().equalsIgnoreCase("http")
                        || uri.getScheme().equalsIgnoreCase("https")) {
                } else {
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The first module returning true owns the error, and nothing below runs.
            webViewBean.setShopid(getShopId());
            for (BaseModule webViewModule : mWebViewModuleList) {
                if (webViewModule.onReceivedError(view, code, desc, failUrl))
                    return;
            }
            // If no module handled the error, loading stops. Dispatchers other than
            // OuterDispatcher then load the 404 asset and return when offline, or clear the view
            // when online; OuterDispatcher skips both steps.
            view.stopLoading();
            if (!(this instanceof OuterDispatcher)) {
                if (!Utils.isNetworkConnected(context)) {
                    view.loadUrl("file:///android_asset/404.html");
                    return;
                }

                view.clearView();
            }

            // The handler is null after onDestroy, so errors arriving after that send no message.
            if (mHandler != null)
                mHandler.sendEmptyMessage(5);
        }
    }

    //页面ssl错误，未被模块处理时取消加载
    @Override
    public void onReceivedSslError(CompactWebView view, CompactSslErrorHandler handler, SslError error) {
        for (BaseModule webViewModule : mWebViewModuleList) {
            if (webViewModule.onReceivedSslError(view, handler, error))
                return;
        }
        handler.cancel();
    }


    //js交互内容被加载
    protected class HtmlContentImpl implements HtmlContentListener {

        /**
         * When the config switch equals 1, each rule's pattern is compiled and searched in the
         * content. The first match broadcasts that rule's key and ends the loop; null patterns are
         * skipped.
         */
        @Override
        public void onInitialized(String content) {
            if (webViewBean == null || content == null)
                return;
            if (VelronoApplication.configResource.getSwitchs().getWb_exception() == 1) {
                Map<String, String> rules = VelronoApplication.configResource
                        .getWv_exception_monitor().exceptionMap;
                for (Map.Entry<String, String> entry : rules.entrySet()) {
                    String key = entry.getKey();
                    String pattern = entry.getValue();
                    if (pattern == null)
                        continue;
                    if (Pattern.compile(pattern).matcher(content).find()) {
                        Intent intentMes = new Intent(BindService.WEBVIEW_EXCEPTION_RECEIVER);
                        Intent intent = intentMes.putExtra("content", key);
                        context.sendBroadcast(intent);
                        break;
                    }
                }
            }
            // The flag makes the history clear happen at most once per bean, for the first content
            // longer than MIN_PAGE_SIZE characters: 3001 characters triggers it, 3000 does not.
            if (!webViewBean.isLoadFunFlag() && content.length() > MIN_PAGE_SIZE) {
                webViewBean.setLoadFunFlag(true);
                if (context != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Runs on the UI thread through the Activity cast of context; an
                            // exception from clearHistory is only printed.
                            try {
                                webViewBean.getWebView().clearHistory();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public String getShopId() {
        // An id held by urlBean wins; otherwise a URL that passes WebUtils.isTaobaoUrl gets the
        // fixed id 712 as a string, and everything else gets an empty string, never null.
        if (urlBean != null) {
            if (!TextUtils.isEmpty(urlBean.getId())) {
                return urlBean.getId();
            } else if (WebUtils.isTaobaoUrl(urlBean.getUrl())) {
                return String.valueOf(712);
            }
        }
        return "";
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        webViewBean.setShopid(getShopId());

        // The first module returning true consumes the intent and true is returned; false means no
        // module took it.
        for (BaseModule webViewModule : mWebViewModuleList) {
            if (webViewModule.onNewIntent(intent))
                return true;
        }
        return false;
    }

    @Override
    public boolean loadUrl() {
        webViewBean.setShopid(getShopId());
        for (BaseModule webViewModule : mWebViewModuleList) {
            // Modules are offered urlBean's target URL, not the raw url field; the first module
            // returning true ends the search.
            if (webViewModule.onLoadUrl(urlBean.getTargetUrl()))
                return true;
        }
        return false;
    }

    @Override
    public void doBeforeFinish() {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.doBeforeFinish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The page's favourite button: adds (1) or removes (0) the page's item through the modules. */
    public void requestFav(int type) {
        // Every module receives the call in order, and none can stop the rest.
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.requestFav(type);
        }
    }

    /** The shop that a goshop link leads to is known: the modules learn it. */
    public void doGoshopTips(String url) {
        // The same url goes to every module, with no result collected.
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.doGoshopTips(url);
        }
    }

    @Override
    public void onTitleClick() {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onTitleClick();
        }
    }

    /**
     * Does nothing in this class, and modules are not told.
     */
    @Override
    public void reload() {

    }

    @Override
    public void addJavascriptInterface(CompactWebView wv) {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.addJavascriptInterface(wv);
        }
    }


    @Override
    public void onProgressChanged(CompactWebView view, int i) {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onProgressChanged(view, i);
        }
    }

    @Override
    public void onReceivedTitle(CompactWebView view, String title) {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onReceivedTitle(view, title);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.onHiddenChanged(hidden);
        }
    }

    @Override
    public void reloadWJssdk() {
        for (BaseModule webViewModule : mWebViewModuleList) {
            webViewModule.reloadWJssdk();
        }
    }

    @Override
    public boolean reloadWSubscribe() {
        for (BaseModule webViewModule : mWebViewModuleList) {
            // Stops at the first module returning true, as loadUrl does.
            if (webViewModule.reloadWSubscribe())
                return true;
        }
        return false;
    }

    /**
     * Returns false without asking the modules.
     */
    @Override
    public boolean onJsAlert(CompactWebView view, String url, String message, CompactJsResult result) {
        //未处理
        return false;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Both custom-view calls go straight to the UI, bypassing the modules, and do nothing when
        // the UI is null.
        if (mIWebViewUI != null) {
            mIWebViewUI.showCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mIWebViewUI != null) {
            mIWebViewUI.onHideCustomView();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, CompactGeolocationPermissions.Callback callback) {
        //未处理
    }

    /**
     * Returns false without asking the modules.
     */
    @Override
    public boolean onReceivedHttpAuthRequest(CompactWebView view, HttpAuthHandler handler, String host, String realm) {
        return false;
    }

    /**
     * 注册一个新的模块
     * @param webViewModule 新的模块
     */
    protected void registerWebViewModule(BaseModule webViewModule) {
        // Null modules are skipped, but duplicates are not, so registering one instance twice
        // would deliver every callback to it twice.
        if (webViewModule == null) return;
        mWebViewModuleList.add(webViewModule);
    }

    /**
     * 初始化分发器所需的模块
     */
    protected void initModules() {
        // Registration order is priority: for first-wins callbacks such as
        // shouldOverrideUrlLoading, UrlFilterModule is asked before all others and OuterBackModule
        // last.
        registerWebViewModule(new UrlFilterModule());
        registerWebViewModule(new GeneralUrlModule(context, urlBean, mIWebViewUI));
        registerWebViewModule(new YQGCatchModule(context));
        registerWebViewModule(new CrawlOpsModule(urlBean));

        // CatchOrderModule joins only when a subclass returns true from needCatchOrderFunction,
        // and then it is asked right after CrawlOpsModule.
        if (needCatchOrderFunction()) {
            registerWebViewModule(new CatchOrderModule(urlBean));
        }

        registerWebViewModule(new H5CallbackModule(context, urlBean, mIWebViewUI));
        registerWebViewModule(new OpenNewBrowserModule(context, mIWebViewUI, urlBean, webViewBean));
        registerWebViewModule(new TitleModule(context, webViewBean, mHandler, mIWebViewUI));
        registerWebViewModule(new ShareModule(context));
        registerWebViewModule(new AppReferModule(context));
        registerWebViewModule(new LogModule(context, urlBean, webViewBean));
        registerWebViewModule(new TimeoutModule(context, urlBean));
        registerWebViewModule(new UIChangeModule(context, mIWebViewUI, webViewBean, urlBean));
        registerWebViewModule(new PayModule(context, webViewBean));
        registerWebViewModule(new CalendarModule(context));
        registerWebViewModule(new CartModule(context));
        registerWebViewModule(new OuterBackModule(mIWebViewUI));
    }

    /**
     * 判断某个类型的dispatcher是否需要接入抓单模块
     * @return 是否需要接入
     */
    protected boolean needCatchOrderFunction() {
        // The default is false, so the base module set has no CatchOrderModule.
        return false;
    }

}
