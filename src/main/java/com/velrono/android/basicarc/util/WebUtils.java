package com.velrono.android.basicarc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.velrono.browsercore.CompactWebSettings;
import com.velrono.browsercore.CompactWebView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web page helpers: the app's web views, link kinds, item ids in shop links.
 */
public class WebUtils {
    private static final String TAG = "WebUtils";

    public static CompactWebView getCommonWebView(Context context) {
        return getCommonWebView(context, 0);
    }

    /**
     * A web view set up as the app's pages need it (the core type picks the engine; android's is the only one here).
     */
    public static CompactWebView getCommonWebView(Context context, int coreType) {
        CompactWebView webView = new CompactWebView(context);
        initWebViewPropety(context, webView);
        return webView;
    }

    public static void initWebViewPropety(Context context, CompactWebView webView) {
        if (webView == null) {
            return;
        }
        CompactWebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String ua = settings.getUserAgentString();
        if (ua != null && !ua.contains(" Velrono")) {
            settings.setUserAgentString(ua + " Velrono/" + VelronoConfig.APP_VERSION_CODE);
        }
    }

    /**
     * Runs a script ("javascript:..." or plain) in the page.
     */
    public static void loadJs(CompactWebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        try {
            webView.evaluateJavascript(script, null);
        } catch (Throwable t) {
            webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * Only dotted identifiers such as "app.onShare" match. A cb containing parentheses, quotes or
     * spaces is never inserted into a script that calls it.
     */
    private static final Pattern JS_FUNCTION_NAME_PATTERN =
            Pattern.compile("^[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*$");

    public static boolean isJsFunctionName(String name) {
        return name != null && JS_FUNCTION_NAME_PATTERN.matcher(name).matches();
    }

    public static void openOutSideBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            VelronoLog.w(TAG, "no browser for " + url);
        }
    }

    public static URL buildGetUrl(String baseUrl, Map<String, String> params, String charset) throws IOException {
        String enc = TextUtils.isEmpty(charset) ? "UTF-8" : charset;
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(e.getKey(), enc)).append('=').append(URLEncoder.encode(e.getValue(), enc));
            }
        }
        if (query.length() == 0) {
            return new URL(baseUrl);
        }
        String sep = baseUrl.contains("?") ? (baseUrl.endsWith("?") || baseUrl.endsWith("&") ? "" : "&") : "?";
        return new URL(baseUrl + sep + query);
    }

    private static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A goshop link: the app's redirect to a shop, which tracks the order.
     */
    public static boolean isGoshop(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return isInsidePage(url) && (lower.contains("/goshop") || lower.contains("go_shop") || lower.contains("goshop.php"));
    }

    /**
     * A page of the app's own site.
     */
    public static boolean isInsidePage(String url) {
        String host = getHost(url);
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals(VelronoConfig.VELRONO_HOST) || host.endsWith(".velrono.com") || host.equals("velrono.com");
    }

    public static boolean isRedirectUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.contains("/redirect") || lower.contains("redirect_url=") || lower.contains("redirecturl=");
    }

    public static boolean isTaobaoUrl(String url) {
        String host = getHost(url);
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.endsWith("taobao.com") || host.endsWith("tmall.com") || host.endsWith("tb.cn");
    }

    /**
     * The item id of a taobao/tmall link by the given rules (each list a set of expressions whose first group
     * is the id); 0 when none matches.
     */
    public static long getTaobaoItemId(String url, Map<String, List<String>> regexs) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        if (regexs != null) {
            for (List<String> list : regexs.values()) {
                String id = getB2CItemId(url, list);
                if (!TextUtils.isEmpty(id)) {
                    try {
                        return Long.parseLong(id);
                    } catch (NumberFormatException e) {
                        // try the next rule
                    }
                }
            }
        }
        try {
            String id = Uri.parse(url).getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                return Long.parseLong(id);
            }
        } catch (Exception e) {
            // not an id
        }
        return 0;
    }

    /**
     * The item id of a shop link by the shop's expressions (the first group of the first match).
     */
    public static String getB2CItemId(String url, List<String> regexs) {
        if (TextUtils.isEmpty(url) || regexs == null) {
            return null;
        }
        String decoded = url;
        try {
            decoded = java.net.URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // keep it as it is
        }
        for (String regex : regexs) {
            if (TextUtils.isEmpty(regex)) {
                continue;
            }
            try {
                Matcher m = Pattern.compile(regex).matcher(decoded);
                if (m.find()) {
                    return m.groupCount() >= 1 ? m.group(1) : m.group();
                }
            } catch (Exception e) {
                VelronoLog.w(TAG, "bad rule " + regex);
            }
        }
        return null;
    }

    /**
     * Runs a script in a plain android web view (the trade SDK's pages).
     */
    public static void loadJs(android.webkit.WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        try {
            webView.evaluateJavascript(script, null);
        } catch (Throwable t) {
            webView.loadUrl("javascript:" + script);
        }
    }
}
