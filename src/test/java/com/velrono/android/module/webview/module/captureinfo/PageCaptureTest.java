package com.velrono.android.module.webview.module.captureinfo;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page asks for page info: its own through the bridge, or another page's captured in a hidden page. */
@RunWith(RobolectricTestRunner.class)
public class PageCaptureTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void pageInfoComesBackToThePage() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher,
                "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode("http://m.velrono.com/h5/rebate.html")));
        WebJobs.send(launcher, page, "{\"action\":\"register\",\"data\":{\"modules\":[\"getPageInfo\"]},\"cb\":\"onRegister\",\"cd\":\"1\"}");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("onRegister({\"code\":1"));

        WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/action/getWebPageInfo?key=title&cd=onInfo");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("FLJSBridge.getPageInfo('title','onInfo')"));
        // what the bridge script (getPageInfo.js) sends
        WebJobs.send(launcher, page, "{\"action\":\"getPageInfo\",\"data\":{\"key\":\"title\",\"title\":\"返利说明\"},\"cb\":\"onInfo\",\"cd\":\"title\"}");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("onInfo({\"code\":1"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"title\":\"返利说明\""));

        // a capture in a hidden page: the server names the page and the script that reads it
        int windows = AppStart.windows().size();
        WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/action/getWebPageInfo?type=prtcl&key=rebate&cd=onRebate");
        for (int i = 0; i < 50 && AppStart.windows().size() == windows; i++) {
            Thread.sleep(20);
            launcher.settle();
        }
        WebView hidden = find(AppStart.windows().get(AppStart.windows().size() - 1));
        assertEquals("http://m.velrono.com/h5/rebate.html", shadowOf(hidden).getLastLoadedUrl());
        WebJobs.loaded(launcher, hidden);
        assertTrue(shadowOf(hidden).getLastEvaluatedJavascript().startsWith("androidInst.sendToAndroid("));
        Object inst = shadowOf(hidden).getJavascriptInterface("androidInst");
        Method send = inst.getClass().getMethod("sendToAndroid", String.class);
        send.setAccessible(true);
        send.invoke(inst, "下单后返利将在确认收货后到账。");
        launcher.settle();
        assertEquals("onRebate({\"code\":1,\"key\":\"rebate\",\"data\":\"下单后返利将在确认收货后到账。\"})",
                shadowOf(page).getLastEvaluatedJavascript());

        // a key that the server has no capture for
        WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/action/getWebPageInfo?type=prtcl&key=nosuch&cd=onRebate");
        for (int i = 0; i < 50 && !shadowOf(page).getLastEvaluatedJavascript().contains("nosuch"); i++) {
            Thread.sleep(20);
            launcher.settle();
        }
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("onRebate({\"code\":0,\"key\":\"nosuch\""));
    }

    private static WebView find(View view) {
        return view instanceof WebView ? (WebView) view : view instanceof ViewGroup
                && ((ViewGroup) view).getChildCount() > 0 ? find(((ViewGroup) view).getChildAt(0)) : null;
    }
}
