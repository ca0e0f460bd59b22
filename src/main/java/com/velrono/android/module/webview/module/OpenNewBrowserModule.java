/*
 * Redirects WebView navigations away from the current page. A URL that matches the shop's
 * configured current/target regex rules is reopened through the app's show-web scheme. A move from
 * an in-site page to an outside http(s) or goshop page is opened in a separate browser screen
 * instead of the current WebView. openOutBrowser picks between two routes: if the WebView has no
 * back/forward history, it passes a Bundle to the hosting fragment; otherwise it launches the URL
 * through the app scheme. Both routes need a valid login unless the bean's ths flag is set.
 * Otherwise the login screen starts with request code 22, and onActivityResult retries with the
 * URL that comes back under "type".
 */
package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.model.bean.ShopRuleBean;
import com.velrono.android.basicarc.model.bean.ShopRules;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.ifanli.IfanliProcessor;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.ui.activity.BrowserInnerActivity;
import com.velrono.android.module.webview.ui.fragment.BrowserInnerFragment;
import com.velrono.browsercore.CompactWebBackForwardList;
import com.velrono.browsercore.CompactWebView;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Pattern;

public class OpenNewBrowserModule extends BaseModule {

    private Context context;
    private IWebViewUI iWebViewUI;

    private UrlBean urlBean;
    private WebViewBean webViewBean;

    public OpenNewBrowserModule(Context context, IWebViewUI iWebViewUI, UrlBean urlBean, WebViewBean webViewBean) {
        this.context = context;
        this.urlBean = urlBean;
        this.webViewBean = webViewBean;
        this.iWebViewUI = iWebViewUI;
    }

    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url) {
        // Checked first, against the WebView's own current URL, so a rule hit takes priority over
        // the in-site and outside logic below.
        if (matchUrl(webViewBean.getShopid(), view.getUrl(), url.getUrl())) {
            // 返利页 转 云交易页
            String ifanliFullUrl = IfanliUtils.buildIfanliShowWeb(url.getUrl(), urlBean.getId(), urlBean.getLc(), webViewBean.getAlt(), false);
            // Opens the page through the app scheme with the shop id, lc and alt, and cancels the
            // WebView load by returning true.
            Utils.openVelronoScheme(context, ifanliFullUrl);
            VelronoLog.d("webview", getClass().getName() + "***1***" + url);
            return true;
        }

        /** 判断下一个url */
        // 判断处于站内时
        if (WebUtils.isInsidePage(urlBean.getCurrentUrl())) {
            String targetUrl = url.getUrl();
            // 保存原始入参url
            String originTarget = url.getUrl();
            // 判断需要跳转的链接是否为show web链接，是则取出其中的http链接
            if (IfanliUtils.isVelronoShowWeb(targetUrl)) {
                String realUrl = IfanliUtils.convertToHttp(targetUrl);
                if (!TextUtils.isEmpty(realUrl)) {
                    targetUrl = realUrl;
                }
            }
            // 若下一个页面是站外页面或goshop页面
            if (!WebUtils.isInsidePage(targetUrl) || WebUtils.isGoshop(targetUrl)) {
                // Only a BrowserInnerFragment host handles the outside open, and it remembers the
                // in-site page being left. Other hosts, and app-scheme targets, let the WebView
                // load.
                if (iWebViewUI instanceof BrowserInnerFragment) {
                   if (IfanliUtils.isVelronoScheme(targetUrl)){
                       // ifanli scheme 不在此处理
                       return false;
                   }
                    ((BrowserInnerFragment) iWebViewUI).lastUriInside = urlBean.getCurrentUrl();
                } else {
                    return false;
                }
                // 判断下一页面是否为外站页面
                if (targetUrl.startsWith("http")
                        || targetUrl.startsWith("https")
                        || targetUrl.startsWith("HTTP")
                        || targetUrl.startsWith("HTTPS")) {
                    // 配置控制开关 决定是否需要调用webview本身的Html跳转
                    if (forbidLoadOuterBrowser(context)) {
                        // A per-page or global setting can make the WebView load the outside page
                        // itself.
                        return false;
                    }
                    // Reached only for targets starting with exactly "http", "https", "HTTP" or
                    // "HTTPS". Other outside targets fall through to return false.
                    VelronoLog.begin("outbrowser");
                    // 打开新的用户浏览器
                    openOutBrowser(originTarget);
                    VelronoLog.d("webview", getClass().getName() + "***2***" + targetUrl);
                    return true;
                }
            }
        }

        // Also reached for outside targets without an http prefix, which the WebView then handles
        // itself.
        return false;
    }

    /**
     * 是否禁止打开外部浏览器
     */
    private boolean forbidLoadOuterBrowser(Context context) {
        // Per-page dispatcher data can forbid opening the outside browser. Without that, the
        // global setting from ComInfoHelper decides.
        if (webViewBean != null && webViewBean.getDispatcherDataBean() !=null){
            if (webViewBean.getDispatcherDataBean().forbidOpenOuterBrowser()){
                return true;
            }
        }
        return ComInfoHelper.isForbidNewBrowser(context);
    }

    /**
     * @desp 需要载入外部浏览器
     */
    private void openOutBrowser(String url) {
        // With no UI host nothing is opened, and that includes a retry after login.
        if (iWebViewUI == null) {
            return;
        }

        if (shouldOpenInsameActivity()) {
            VelronoLog.d("huaice", "open in same activity");
            openOutBrowserInSameActivity(url);
        } else {
            VelronoLog.d("huaice", "open in different activity");
            openOutBrowserInDifferentActivity(url);
        }
    }


    private boolean shouldOpenInsameActivity() {
        // An empty or missing history means the WebView has shown no page yet, so the page is
        // opened from this screen through the fragment.
        CompactWebBackForwardList list = iWebViewUI.copyBackForwardList();
        return list == null || list.getSize() == 0 ? true : false;
    }

    private void openOutBrowserInDifferentActivity(String websPara) {
        if (!TextUtils.isEmpty(websPara)) {
            ComInfoHelper.ComInfo info;
            // Com info comes from the hosting BrowserInnerActivity's cache when there is one. It
            // is filled from the URL only for the app's own scheme.
            if (context instanceof BrowserInnerActivity) {
                info = ((BrowserInnerActivity) context).getComInfoCache();
            } else {
                info = new ComInfoHelper.ComInfo();
            }
            if (info != null) {
                Uri u = Uri.parse(websPara);
                String oprotocol = u.getScheme();
                if (VelronoConfig.VELRONO_SCHEME.equals(oprotocol)) {
                    ComInfoHelper.fillComInfo(context, info, websPara);
                }
            }
            String alt = webViewBean.getAlt();
            boolean loged = Utils.isUserOAuthValid();
            // A user who is not logged in goes to the login screen unless the ths flag is set. The
            // URL is carried along so the open can be retried.
            if (!loged && !webViewBean.isThsFlag()) {
                promoteLoginDialog(websPara);
            } else {
                String lc = "";

                if (IfanliUtils.isVelronoScheme(websPara)) {
                    // 如果是通过push协议进入的
                    if (!TextUtils.isEmpty(alt)) {
                        websPara += "&alt=" + alt;
                    }
                } else {
                    String urlpara = websPara;
                    // 进行链接拼装
                    if (TextUtils.isEmpty(UrlUtils.getLcFromUrl(urlpara))) lc = urlBean.getLc();
                    websPara = "ifanlicoupon://m.app.example/app/show/web?url=" + URLEncoder.encode(urlpara);
                    if (!TextUtils.isEmpty(alt)) {
                        websPara += "&alt=" + alt;
                    }
                }
                websPara += "&launch_mode=standard";
                // The launch happens only for a BrowserInnerFragment host. For other hosts the
                // call does nothing after the login check.
                if (iWebViewUI instanceof BrowserInnerFragment) {
                    Utils.openVelronoScheme(context, websPara, 64, lc);
                }
            }
        } else {
            // An empty URL only shows the unknown-url toast.
            VelronoToast.makeText(context, context.getString(R.string.unknown_url), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the Bundle for the fragment's openOutBrowser. For app-scheme links,
     * WebBrowserProcessor builds it. For other links, url, alt, lc and iswap are filled in
     * directly.
     */
    private void openOutBrowserInSameActivity(String websPara) {
        if (!TextUtils.isEmpty(websPara)) {
            ComInfoHelper.ComInfo info;
            if (context instanceof BrowserInnerActivity) {
                info = ((BrowserInnerActivity) context).getComInfoCache();
            } else {
                info = new ComInfoHelper.ComInfo();
            }
            if (info != null) {
                Uri u = Uri.parse(websPara);
                String oprotocol = u.getScheme();
                if (VelronoConfig.VELRONO_SCHEME.equals(oprotocol)) {
                    ComInfoHelper.fillComInfo(context, info, websPara);
                }
            }
            String alt = webViewBean.getAlt();
            boolean loged = Utils.isUserOAuthValid();
            if (!loged && !webViewBean.isThsFlag()) {
                promoteLoginDialog(websPara);
            } else {
                Bundle args = null;
                if (IfanliUtils.isVelronoScheme(websPara)) {
                    // 如果是通过push协议进入的
                    if (!TextUtils.isEmpty(alt)) {
                        websPara += "&alt=" + alt;
                    }
                    // Appends alt before processing, so the Bundle that WebBrowserProcessor
                    // returns comes from the link with alt included.
                    args = ((WebBrowserProcessor) new WebBrowserProcessor().setContext(context).setLink(websPara)).getBundle();
                } else {
                    args = new Bundle();
                    // iswap falls back to 1 when the query has no iswap or its value is not an
                    // integer, since parseInt's exception is caught. For example, ...?iswap=0
                    // gives 0.
                    String capValue = UrlUtils.splitUrlQuery(websPara).getParameter("iswap");
                    int iswap = 1;
                    try {
                        iswap = Integer.parseInt(capValue);
                    } catch (Exception e) {

                    }
                    if (!TextUtils.isEmpty(alt)) {
                        args.putString("alt", alt);
                    }
                    args.putString("url", websPara);
                    args.putInt("iswap", iswap);
                    String lc = UrlUtils.getLcFromUrl(websPara);
                    // The URL's own lc takes priority, and the bean's lc is the fallback.
                    args.putString("lc", TextUtils.isEmpty(lc) ? urlBean.getLc() : lc);
                }
                if (iWebViewUI instanceof BrowserInnerFragment) {
                    ((BrowserInnerFragment) iWebViewUI).openOutBrowser(args);
                }
            }
        } else {
            VelronoToast.makeText(context, context.getString(R.string.unknown_url), Toast.LENGTH_SHORT).show();
        }
    }

    private void promoteLoginDialog(String websPara) {
        // The target URL travels in the "type" extra. onActivityResult reads the URL back from the
        // result data under the same key.
        Intent it = new Intent(context, LoginActivity.class).putExtra("type", websPara);
        iWebViewUI.startActivityForResult(it, 22);
    }

    /**
     * 云交易配置是否匹配
     *
     * @param shopId        浏览器Shopid
     * @param currentUrl    浏览器url
     * @param targetUrl     即将跳转的url
     * @return true   命中；
     * false  未命中；
     */
    private boolean matchUrl(String shopId, String currentUrl, String targetUrl) {
        if (TextUtils.isEmpty(currentUrl)) {
            return false;
        }
        if (TextUtils.isEmpty(targetUrl)) {
            return false;
        }
        if (TextUtils.isEmpty(shopId)) {
            return false;
        }
        List<ShopRules> tabRules = VelronoApplication.configResource.getShop().getTab_rules();
        if (null == tabRules || tabRules.size() == 0) return false;
        for (ShopRules shopRules : tabRules) {
            // shopId 一致
            if (shopId.equals("" + shopRules.getShopid())) {
                List<ShopRuleBean> rules = shopRules.getRules();
                if (null != rules && rules.size() > 0) {
                    for (ShopRuleBean rule : rules) {
                        java.util.regex.Pattern currentP = Pattern.compile(rule.getCurrent());
                        java.util.regex.Matcher m = currentP.matcher(currentUrl);
                        if (m.find()) {
                            java.util.regex.Pattern targetP = Pattern.compile(rule.getTarget());
                            java.util.regex.Matcher targetM = targetP.matcher(targetUrl);
                            if (targetM.find()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 22 with RESULT_OK and non-null data retries the open. A cancelled login
        // leaves the page as it is.
        switch (requestCode) {
            case 22:
                if (resultCode == Activity.RESULT_OK) {
                    if (null != data) {
                        openOutBrowser(data.getStringExtra("type"));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs IfanliProcessor's preprocess and then process on the link given through setLink. It
     * returns the action's target only when that target is a Bundle, and null otherwise.
     */
    private static class WebBrowserProcessor extends IfanliProcessor {
        public Bundle getBundle() {
            preprocess();
            process();
            if (action != null) {
                Object obj = action.getTarget();
                if (obj != null && obj instanceof Bundle) {
                    return (Bundle) obj;
                }
            }

            return null;
        }
    }
}
