package com.velrono.android.module.webview;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velrono.android.basicarc.ui.activity.GenderSelectedActivity;
import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.start.AppStart;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The in-app browser as the user and the page see it: the app started once, links, the page's clicks and JS calls. */
public class WebJobs {

    /** The app's first start from the launcher (agreement, guide, gender) to the main screen, then a link from another app. */
    public static Activity open(AppStart.Launcher launcher, String link) throws Exception {
        launcher.launch();
        launcher.tap("同意");
        // the phone-state permission is asked for (and may be refused), the guide's pages go on
        // with a touch, and the main screen first asks for the gender
        for (int i = 0; i < 8 && !(launcher.top() instanceof CouponMainActivity); i++) {
            if (launcher.top() instanceof GenderSelectedActivity) {
                launcher.tap("女");
            } else if (shows("去开启")) {
                launcher.tap("去开启");
            } else if (shows("拒绝")) {
                launcher.tap("拒绝");
            } else if (shows("跳过")) {
                // a splash poster that an earlier start stored (the app database outlives a test in this JVM): skipped
                launcher.tap("跳过");
            } else {
                launcher.touch();
            }
        }
        Activity top = launcher.open(Uri.parse(link));
        WebView webView = webView(top);
        if (webView != null) {
            loaded(launcher, webView);
        }
        return launcher.top();
    }

    /** The web engine's part, which Robolectric's web view doesn't do: it tells the app that the page it asked for loaded. */
    public static void loaded(AppStart.Launcher launcher, WebView webView) throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        launcher.settle();
    }

    /** The page follows a link (a click or location change): the app takes it, or the web view loads it. */
    public static boolean click(AppStart.Launcher launcher, WebView webView, String url) throws Exception {
        if (shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url)) {
            launcher.settle();
            return true;
        }
        webView.loadUrl(url);
        loaded(launcher, webView);
        return false;
    }

    /** The page calls window.FLJSBridgeHandler.send(json). */
    public static void send(AppStart.Launcher launcher, WebView webView, String json) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("FLJSBridgeHandler");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, json);
        launcher.settle();
    }

    /** The user allows the permissions in the system's prompt: the system grants those that the app declares. */
    public static void allow(String... permissions) throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        List<String> declared = Arrays.asList(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(name, PackageManager.GET_PERMISSIONS).requestedPermissions);
        List<String> granted = new ArrayList<>(Arrays.asList(permissions));
        granted.retainAll(declared);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted.toArray(new String[0]));
    }

    private static boolean shows(String text) {
        for (View window : AppStart.windows()) {
            if (AppStart.texts(window).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The uppermost web view that the activity shows. */
    public static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        WebView found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView inChild = find(((ViewGroup) view).getChildAt(i));
                found = inChild != null ? inChild : found;
            }
        }
        return found;
    }
}
