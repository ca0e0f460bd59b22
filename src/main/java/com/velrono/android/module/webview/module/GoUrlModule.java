/*
 * Loads a "go url" page. The server resolves it first, and the page may then load through a Sonic
 * session. onLoadUrl accepts only inside-page target URLs, reads the Sonic switch and calls goUrl.
 * goUrl tags the page uuid, completes the URL, adds a guid and runs a GoUrlTask whose result
 * decides what loads: the resolved URL, the configured URL, the login screen or a local 404 page.
 * After login, onActivityResult retries goUrl or closes the page. While a Sonic session exists,
 * resource requests and page-finished events go to it, and onDestroy releases it.
 */
package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.PageProperty;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.interfaces.UrlHttpListener;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.task.GoUrlTask;
import com.velrono.android.module.webview.ui.fragment.BaseFragmentWebview;
import com.velrono.android.module.webview.ui.fragment.PanoMainBrowserInnerFragment;
import com.velrono.android.module.webview.ui.fragment.SfBrowserInnerFragment;
import com.velrono.android.module.webview.util.UrlBusiness;
import com.velrono.android.module.webview.vassonic.SonicJavaScriptInterface;
import com.velrono.android.module.webview.vassonic.SonicRuntimeImpl;
import com.velrono.android.module.webview.vassonic.SonicSessionClientImpl;
import com.velrono.browsercore.CompactWebResourceResponse;
import com.velrono.browsercore.CompactWebSettings;
import com.velrono.browsercore.CompactWebView;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

import java.util.HashMap;

public class GoUrlModule extends BaseModule {
    public static final String TAG = "GoUrlModule";

    /**
     * Sent as the "type" attribute of the track_event log.
     */
    private static final String TAG_PROPERTY_TYPE = "gourl";

    private UrlBean urlBean;
    private IWebViewUI iWebViewUI;
    private Context context;
    private WebViewBean webViewBean;
    /**
     * Replaced by each successful loadUrlWithSonic call and destroyed in onDestroy.
     */
    private SonicSession mSonicSession;
    /**
     * One client shared by every session; initSonic also exposes it to page scripts as "sonic".
     */
    private final SonicSessionClientImpl mSonicSessionClient = new SonicSessionClientImpl();
    /**
     * Set only in onLoadUrl, true when the config switch equals 1.
     */
    private boolean mSonicEnabled;  //分模块开关

    public GoUrlModule(Context context, IWebViewUI iWebViewUI,
                       UrlBean urlBean, WebViewBean webViewBean) {
        this.context = context;
        this.urlBean = urlBean;
        this.iWebViewUI = iWebViewUI;
        this.webViewBean = webViewBean;
    }

    /**
     * Handles only the login request started by goUrl. On success the go url is rebuilt from
     * urlBean and sent again. On failure the web view is closed and a no-auth toast is shown;
     * outside CouponMainActivity the context is cast to Activity and finished.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BaseFragmentWebview.REQUEST_CODE_GOURL_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                String gourl = UrlBusiness.buildGourl(urlBean.getUrl());
                goUrl(gourl);
            } else {
                if (context instanceof CouponMainActivity) {
                    ((CouponMainActivity) context).doCloseWv(null, (BaseFragmentWebview) iWebViewUI);
                } else {
                    ((Activity) context).finish();
                }
                Toast.makeText(context,
                        context.getString(R.string.msg_no_auth_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Ignores the url argument and loads urlBean's target URL. Returns false for a target that is
     * not an inside page, so the caller can handle the load.
     */
    @Override
    public boolean onLoadUrl(String url) {
        if (WebUtils.isInsidePage(urlBean.getTargetUrl())) {
            // 不帮用户补全，直接跳targeturl
            mSonicEnabled = VelronoApplication.configResource.getSwitchs().getVassonic() == 1;
            if (mSonicEnabled) {
                initSonic();
            }
            goUrl(urlBean.getTargetUrl());
        } else {
            VelronoLog.e("webview", "this url is illegal");
            return false;
        }
        return true;
    }

    /**
     * Returns without doing anything if there is no web view or context. The Sonic engine is
     * created only when no instance can be obtained yet. Content, database, DOM storage and app
     * cache access are turned on, and cross-origin access from file URLs is turned off.
     */
    private void initSonic() {
        if (iWebViewUI == null || iWebViewUI.getWebView() == null || context == null) {
            return;
        }

        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(context), new SonicConfig.Builder().build());
        }

        // register java interface
        SonicJavaScriptInterface sjsi = new SonicJavaScriptInterface(mSonicSessionClient);
        iWebViewUI.getWebView().addJavascriptInterface(sjsi, "sonic");

        // add special webview setting here
        CompactWebSettings settings = iWebViewUI.getWebView().getSettings();
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
    }

    /**
     * Destroys the Sonic session and clears the field so later callbacks skip Sonic handling.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSonicSession != null) {
            mSonicSession.destroy();
            mSonicSession = null;
        }
    }

    private void tagProperty(PageProperty pageProperty) {
        HashMap<String, String> attr = new HashMap<>();
        attr.put("uuid", pageProperty.getUuid());
        attr.put("type", TAG_PROPERTY_TYPE);
        UserActLogCenter.onEvent(context, "track_event", attr);
    }

    /**
     * Empty URLs are ignored. The uuid set here is both logged and added to the request as guid,
     * so the two match.
     */
    private void goUrl(String gourl) {
        if (TextUtils.isEmpty(gourl)) {
            return;
        }

        // For these two fragment types the uuid is copied from the host activity, which must be a
        // BaseSherlockActivity.
        if (iWebViewUI instanceof PanoMainBrowserInnerFragment) {
            PanoMainBrowserInnerFragment fragment = (PanoMainBrowserInnerFragment) iWebViewUI;
            BaseSherlockActivity activity = (BaseSherlockActivity) fragment.getActivity();
            ((BaseFragmentWebview) iWebViewUI).pageProperty.setUuid(activity.pageProperty.getUuid());
        } else if (iWebViewUI instanceof SfBrowserInnerFragment) {
            SfBrowserInnerFragment fragment = (SfBrowserInnerFragment) iWebViewUI;
            BaseSherlockActivity activity = (BaseSherlockActivity) fragment.getActivity();
            ((BaseFragmentWebview) iWebViewUI).pageProperty.setUuid(activity.pageProperty.getUuid());
        }
        // From here on iWebViewUI must be a BaseFragmentWebview.
        tagProperty(((BaseFragmentWebview) iWebViewUI).pageProperty);

        // 对URL的非法传参纠正
        String newUrl = ComInfoHelper.completeGoUrl(context, gourl);
        VelronoUrl velronoUrl = new VelronoUrl(newUrl);
        // Any existing guid parameter is replaced, not duplicated.
        velronoUrl.addOrReplaceQuery("guid", ((BaseFragmentWebview) iWebViewUI).pageProperty.getUuid());

        GoUrlTask task = new GoUrlTask(context, velronoUrl.build());
        task.setListener(new UrlHttpListener<String>() {
            @Override
            public void onSuccess(String targetUrl) {
                // A reply of "0" or "1" is not a URL, so the configured URL is completed and
                // loaded instead.
                if ("0".equals(targetUrl) || "1".equals(targetUrl)) {
                    // 直接加载配置的url
                    String gourl = UrlBusiness.completeGoUrl(urlBean.getUrl());
                    loadUrl(gourl, mSonicEnabled);
                } else {
                    loadUrl(targetUrl, mSonicEnabled);
                }
            }

            @Override
            public void onException(int errorCode, String exceptionMsg) {
                // For 5003 and 5004, nologin "1" loads the configured URL without a login.
                // Otherwise the login screen opens with the request code that onActivityResult
                // checks.
                switch (errorCode) {
                    case 5003:
                    case 5004:
                        String nologin = urlBean.getNologin();
                        if (!TextUtils.isEmpty(nologin) && nologin.equals("1")) {
                            final String gourl = UrlBusiness.completeGoUrl(urlBean.getUrl());
                            loadUrl(gourl, mSonicEnabled);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            iWebViewUI.startActivityForResult(intent, BaseFragmentWebview.REQUEST_CODE_GOURL_LOGIN);
                        }
                        break;
                    // Any other error shows the bundled 404 page, always without Sonic.
                    default:
                        loadUrl("file:///android_asset/404.html", false);
                        break;
                }
            }
        });
        task.execute2();
    }

    /**
     * load指定url，sonic框架接入。。。
     */
    private void loadUrl(String url, boolean useSonic) {
        // goshop链接转换为最终url
        boolean isGoshop = WebUtils.isGoshop(url);
        // Goshop links are turned into their final URL first, so Sonic and the web view both see
        // the same address.
        if (isGoshop) {
            url = getFinalGoshopUrl(context, url, urlBean, webViewBean);
        }
        // Loads normally when Sonic is off or no session could be created.
        if (useSonic && loadUrlWithSonic(url)) {
            return;
        }
        if (iWebViewUI != null) {
            iWebViewUI.loadUrl(url);
        }
    }

    /**
     * 通过sonic加载url，成功创建会话时返回true
     */
    private boolean loadUrlWithSonic(String url) {
        // A null or blank URL never creates a session.
        if (url == null || TextUtils.isEmpty(url.trim())) {
            return false;
        }

        VelronoLog.d(TAG, "loadUrlWithSonic: url = " + url);

        // A null session means Sonic will not handle this URL, so the caller loads it directly.
        mSonicSession = SonicEngine.getInstance().createSession(url, new SonicSessionConfig.Builder().build());
        if (null != mSonicSession) {
            // Binding the client, attaching the web view and then calling clientReady links this
            // session to the web view before the page loads.
            mSonicSession.bindClient(mSonicSessionClient);
            mSonicSessionClient.bindWebView(iWebViewUI.getWebView());
            mSonicSessionClient.clientReady();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Serves a resource from the Sonic session when it has one, copying its MIME type, encoding
     * and data into a CompactWebResourceResponse. Otherwise the base handling is used.
     */
    @Override
    public CompactWebResourceResponse shouldInterceptRequest(CompactWebView view, String url) {
        if (mSonicEnabled && mSonicSession != null) {
            WebResourceResponse response = (WebResourceResponse)mSonicSession.getSessionClient().requestResource(url);
            if (response != null) {
                return new CompactWebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Tells the session the page finished, passing the original URL, then returns the base result.
     */
    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl velronoUrl) {
        if (mSonicEnabled && mSonicSession != null) {
            mSonicSession.getSessionClient().pageFinish(velronoUrl.getOrgUrl());
        }
        return super.onPageFinished(view, velronoUrl);
    }
}
