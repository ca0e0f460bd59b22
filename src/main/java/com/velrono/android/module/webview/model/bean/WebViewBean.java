package com.velrono.android.module.webview.model.bean;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrono.browsercore.CompactWebChromeClient;
import com.velrono.browsercore.CompactWebView;
import com.velrono.browsercore.CompactWebViewClient;

/**
 * The state of one browser page: its web view and clients, the extras it was opened with and the
 * flags its modules share.
 */
public class WebViewBean {

    /** Style of a page shown on a transparent background. */
    public static final int STYLE_TRANSPARENT = 5;

    private final boolean mTransparentByStyle;

    private int type;
    private CompactWebView webView;
    private CompactWebViewClient webClient;
    private CompactWebChromeClient chrome;
    private String velrono;
    private String pid;
    private String fullTitle;
    private int noloading;
    private String alt;
    private String zdBus;
    private boolean thsFlag;
    private String shopid;
    private int style;
    private String openByShowPage;
    private boolean landing;
    private boolean loadFunFlag;
    private int trackingSclick;
    private int isWap;
    private String targetUrl;
    private String mTc;
    private int taobaoId;
    private DispatcherDataBean dispatcherDataBean;

    public WebViewBean() {
        this(false);
    }

    /**
     * @param transparentByStyle true when the page counts as transparent once its style is
     *                           STYLE_TRANSPARENT (the dispatcher's bean)
     */
    public WebViewBean(boolean transparentByStyle) {
        mTransparentByStyle = transparentByStyle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CompactWebView getWebView() {
        return webView;
    }

    public void setWebView(CompactWebView webView) {
        this.webView = webView;
    }

    public CompactWebViewClient getWebViewClient() {
        return webClient;
    }

    public void setWebClient(CompactWebViewClient webClient) {
        this.webClient = webClient;
    }

    public CompactWebChromeClient getWebChromeClient() {
        return chrome;
    }

    public void setChrome(CompactWebChromeClient chrome) {
        this.chrome = chrome;
    }

    /** The plain WebView behind the page, for SDKs that need one (a new one when the page has none). */
    public WebView getSDKWebview(Context context) {
        if (webView != null) {
            return webView.getWebViewEntity();
        }
        return new WebView(context);
    }

    public WebViewClient getSDKWebViewClient() {
        return new WebViewClient();
    }

    public WebChromeClient getSDKWebChromeClient() {
        return new WebChromeClient();
    }

    public String getVelrono() {
        return velrono;
    }

    public void setVelrono(String velrono) {
        this.velrono = velrono;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFullTitle() {
        return fullTitle;
    }

    public void setFullTitle(String fullTitle) {
        this.fullTitle = fullTitle;
    }

    public int getNoloading() {
        return noloading;
    }

    public void setNoloading(int noloading) {
        this.noloading = noloading;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getZdBus() {
        return zdBus;
    }

    public void setZdBus(String zdBus) {
        this.zdBus = zdBus;
    }

    public boolean isThsFlag() {
        return thsFlag;
    }

    public void setThsFlag(boolean thsFlag) {
        this.thsFlag = thsFlag;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public boolean isTransparent() {
        return mTransparentByStyle && style == STYLE_TRANSPARENT;
    }

    public String getOpenByShowPage() {
        return openByShowPage;
    }

    public void setOpenShowPage(String openByShowPage) {
        this.openByShowPage = openByShowPage;
    }

    public boolean isLanding() {
        return landing;
    }

    public void setLanding(boolean landing) {
        this.landing = landing;
    }

    public boolean isLoadFunFlag() {
        return loadFunFlag;
    }

    public void setLoadFunFlag(boolean loadFunFlag) {
        this.loadFunFlag = loadFunFlag;
    }

    public int getTrackingSclick() {
        return trackingSclick;
    }

    public void setTrackingSclick(int trackingSclick) {
        this.trackingSclick = trackingSclick;
    }

    public int getIsWap() {
        return isWap;
    }

    public void setIsWap(int isWap) {
        this.isWap = isWap;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /** The tracking code (lc) that goshop links get when they carry none. */
    public String getmTc() {
        return mTc;
    }

    public void setmTc(String mTc) {
        this.mTc = mTc;
    }

    public int getTaobaoId() {
        return taobaoId;
    }

    public void setTaobaoId(int taobaoId) {
        this.taobaoId = taobaoId;
    }

    public DispatcherDataBean getDispatcherDataBean() {
        return dispatcherDataBean;
    }

    public void setDispatcherDataBean(DispatcherDataBean dispatcherDataBean) {
        this.dispatcherDataBean = dispatcherDataBean;
    }
}
