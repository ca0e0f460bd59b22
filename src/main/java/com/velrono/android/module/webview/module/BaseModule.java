/*
 * Gives web-view modules a base that does nothing: it implements every callback interface listed
 * on the class, with empty bodies or with false or null returns. A subclass overrides only the
 * hooks it handles. Beyond these defaults, it stores a bottom-bar priority and a hidden flag,
 * offers scheme and host checks, and builds the final goshop URL. That URL takes one of three
 * authorization branches, chosen by the URL's uid and the user's login state.
 */
package com.velrono.android.module.webview.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.webview.dispatcher.BaseDispatcher;
import com.velrono.android.module.webview.interfaces.IActivityCallBack;
import com.velrono.android.module.webview.interfaces.IBizCallback;
import com.velrono.android.module.webview.interfaces.IChromeCallback;
import com.velrono.android.module.webview.interfaces.ICommonFavBusiness;
import com.velrono.android.module.webview.interfaces.IVelronoRuleBusiness;
import com.velrono.android.module.webview.interfaces.IFavBusiness;
import com.velrono.android.module.webview.interfaces.IFragmentCallback;
import com.velrono.android.module.webview.interfaces.IOuterBusiness;
import com.velrono.android.module.webview.interfaces.IWebViewCallback;
import com.velrono.android.module.webview.interfaces.IWebViewIntercept;
import com.velrono.android.module.webview.model.bean.RuleInfo;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.browsercore.CompactSslErrorHandler;
import com.velrono.browsercore.CompactWebResourceResponse;
import com.velrono.browsercore.CompactWebView;

/**
 * CalendarModule returns true from shouldOverrideUrlLoading only after it has handled the URL, so
 * the false defaults here mean the module took no action on the event.
 */
public class BaseModule implements IOuterBusiness, IVelronoRuleBusiness, IWebViewIntercept, 
        IFragmentCallback, IWebViewCallback, IActivityCallBack, IBizCallback, ICommonFavBusiness, IChromeCallback, IFavBusiness {

    /**
     * Protected for subclasses; nothing in this class reads or assigns it.
     */
    protected BaseDispatcher mDispatcher;
    /**
     * Stored and returned exactly as given, with no range check.
     */
    private int barPriority; // bottom bar 优先级
    /**
     * Holds the last value passed to onHiddenChanged and is false until that first call.
     */
    protected boolean isHidden; // 是否被隐藏

    /**
     * A null or empty scheme returns false before any comparison; otherwise the check matches
     * VelronoConfig.VELRONO_SCHEME, ignoring case.
     */
    protected boolean checkIfanliScheme(String scheme) {
        return !TextUtils.isEmpty(scheme) && VelronoConfig.VELRONO_SCHEME.equalsIgnoreCase(scheme);
    }

    /**
     * Accepts exactly these two host strings, ignoring case, so a subdomain or a host with a port
     * suffix does not match.
     */
    protected boolean checkIfanliHost(String host) {
        return !TextUtils.isEmpty(host) && ("m.shop.example".equalsIgnoreCase(host)
                || "m.shop-mobile.example".equalsIgnoreCase(host));
    }


    public int getBarPriority() {
        return barPriority;
    }

    public void setBarPriority(int priority) {
        this.barPriority = priority;
    }

    /**
     * Only records the flag; subclasses read isHidden to decide their own behaviour.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        isHidden = hidden;
    }

    /**
     * 拼装最终的goshop地址：补全lc参数，并根据uid和登录状态打包授权信息
     */
    protected String getFinalGoshopUrl(Context activity, String goshop, UrlBean urlBean, WebViewBean arg) {
        // uid and lc are read once from the incoming URL, so the rewrites of goshop below never
        // change which branch runs or which lc is passed on.
        Parameters mParams = UrlUtils.getParamsFromUrl(goshop);
        String mUid = mParams.getParameter("uid");
        String lc = mParams.getParameter("lc");

        // The lc time is stamped on urlBean on every call, whichever branch returns.
        urlBean.setLcTime(VelronoUtils.getCurrentTimeSeconds());

        // When lc is missing or empty, arg.getmTc() is added as the lc query before any branch is
        // chosen.
        if (TextUtils.isEmpty(lc)) {
            VelronoUrl velronoUrl = new VelronoUrl(goshop);
            velronoUrl.addOrIgnoreQuery("lc", arg.getmTc());
            goshop = velronoUrl.build();
        }

        // This is a string comparison, not a numeric one: "123" passes because '1' sorts after
        // '-', while "-1" compares equal and fails. A passing uid returns goshop with only the lc
        // step applied.
        if (!TextUtils.isEmpty(mUid) && mUid.compareTo("-1") > 0) {
            return goshop;
        } else if (Utils.isUserOAuthValid()) {
            if (!TextUtils.isEmpty(mUid)) {
                VelronoUrl velronoUrl = new VelronoUrl(goshop);
                velronoUrl.removeQuery("uid");
                goshop = velronoUrl.build();
            }
            // The lc passed on is the URL's own lc when present, else the tc value that was just
            // appended.
            return Utils.getAlreadyPackedAuthGoshop(activity, goshop,
                    TextUtils.isEmpty(lc) ? arg.getmTc() : lc);
        } else {
            // Not logged in: the URL's uid is removed here too, and the numeric uid from urlBean
            // is passed separately.
            if (!TextUtils.isEmpty(mUid)) {
                VelronoUrl velronoUrl = new VelronoUrl(goshop);
                velronoUrl.removeQuery("uid");
                goshop = velronoUrl.build();
            }
            int uid;

            // A null or non-numeric urlBean uid makes parseInt throw; the catch then uses 19 and
            // prints the stack trace.
            try {
                uid = Integer.parseInt(urlBean.getUid());
            } catch (Exception e) {
                uid = 19;
                e.printStackTrace();
            }

            // This overload receives the integer uid as well as the chosen lc.
            return Utils.getAlreadyPackedAuthGoshop(activity, goshop, uid,
                    TextUtils.isEmpty(lc) ? arg.getmTc() : lc);
        }
    }

    /**
     * From here on the interface hooks are empty, the boolean ones return false and the lookups
     * return null, so each subclass overrides only what it needs.
     */
    @Override
    public void requestFav(int activityId) {

    }

    @Override
    public void requestCommonFav(String favType) {

    }

    @Override
    public void reloadWJssdk() {

    }

    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url) {
        return false;
    }

    @Override
    public CompactWebResourceResponse shouldInterceptRequest(CompactWebView view, String url) {
        return null;
    }

    @Override
    public boolean onLoadInterrupt(CompactWebView view, VelronoUrl url) {
        return false;
    }

    @Override
    public boolean onLoadResource(CompactWebView view, VelronoUrl url) {
        return false;
    }

    @Override
    public RuleInfo doGoshopTips(String url) {
        return null;
    }

    @Override
    public void doBeforeFinish() {

    }

    @Override
    public void showGoshopPopUp() {

    }

    @Override
    public void addJavascriptInterface(CompactWebView compactWebView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void fetchData(String url, String url1, String uid, String method) {

    }

    @Override
    public void bottomItemDataUpdate(int resId, int weight, String title, int show) {

    }

    /**
     * 模块初始化数据
     *
     * @param intent    传递的intent
     * @param webViewBean 初始化模块需要的数据
     */
    @Override
    public void onInitData(Intent intent, WebViewBean webViewBean) {
    }

    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl url) {
        return false;
    }

    /**
     * Public but not an interface override; subclasses may replace it, and here it does nothing.
     */
    public void tryShowBottomBar() {

    }

    @Override
    public boolean onPageStarted(CompactWebView view, VelronoUrl url, Bitmap bitmap) {
        return false;
    }

    /**
     * The counterpart of tryShowBottomBar, equally empty in this base.
     */
    public void tryHideBottomBar() {
    }

    @Override
    public void onProgressChanged(CompactWebView view, int newProgress) {

    }


    @Override
    public void onReceivedTitle(CompactWebView view, String title) {

    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public boolean reloadWSubscribe() {
        return false;
    }

    @Override
    public boolean onLoadUrl(String url) {
        return false;
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        return false;
    }

    @Override
    public void onAfterGoshop(String url, String lc) {

    }

    @Override
    public boolean onReceivedSslError(CompactWebView view, CompactSslErrorHandler handler, SslError error) {
        return false;
    }

    @Override
    public boolean onReceivedError(CompactWebView view, int errorCode, String description, String failingUrl) {
        return false;
    }

    @Override
    public boolean onReceivedHttpAuthRequest(CompactWebView view, HttpAuthHandler handler, String host, String realm) {
        return false;
    }

}
