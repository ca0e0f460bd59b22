package com.velrono.android.module.webview.module.refetchorder;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.module.webview.ui.activity.BrowserSimpleActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page asks for the Taobao order page, which hands its orders over; a shop's order page and a silent re-fetch in a hidden page are caught too. */
@RunWith(RobolectricTestRunner.class)
public class OrderRefetchTest {

    private static final String ORDER_PAGE = "http://h5.m.taobao.example/h5/order.html?id=5001&archive=0";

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
    public void orderPageOpensAndItsCapturedOrdersAreUploaded() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url="
                + Uri.encode("http://m.velrono.com/h5/rebate.html")));
        WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/action/getTbOrderInfo?nologin=1&id=5001&archive=0");
        Activity top = launcher.top();
        assertEquals(BrowserSimpleActivity.class, top.getClass());
        WebView order = WebJobs.webView(top);
        assertEquals(ORDER_PAGE, shadowOf(order).getLastLoadedUrl());
        WebJobs.loaded(launcher, order);

        WebJobs.send(launcher, order, "{\"action\":\"register\",\"data\":{\"modules\":[\"captureOrders\"]},\"cb\":\"onRegister\",\"cd\":\"1\"}");
        WebJobs.send(launcher, order, "{\"action\":\"captureOrders\",\"data\":{\"orders\":[\"5001\"]},\"cb\":\"onCaptured\",\"cd\":\"2\"}");
        assertTrue(shadowOf(order).getLastEvaluatedJavascript(), shadowOf(order).getLastEvaluatedJavascript().startsWith("onCaptured({\"code\":1"));
        assertTrue(mServer.getRequests().toString(), uploaded());

        // orders that the server can't take are reported to the page as such
        WebJobs.send(launcher, order, "{\"action\":\"captureOrders\",\"data\":{\"orders\":[]},\"cb\":\"onCaptured\",\"cd\":\"3\"}");
        assertTrue(shadowOf(order).getLastEvaluatedJavascript().startsWith("onCaptured({\"code\":0"));
    }

    @Test
    public void silentRefetchCatchesTheOrdersInAHiddenPage() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url="
                + Uri.encode("http://m.velrono.com/h5/rebate.html")));
        int before = AppStart.windows().size();
        WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/action/getShopOrderInfo?silentmode=1&key=712&qs="
                + Uri.encode(ORDER_PAGE));

        // the main screen received it and loads the order page in a hidden web view of its own
        assertEquals(before + 1, AppStart.windows().size());
        View popup = AppStart.windows().get(AppStart.windows().size() - 1);
        WebView hidden = find(popup);
        assertNotNull(hidden);
        assertEquals(ORDER_PAGE, shadowOf(hidden).getLastLoadedUrl());
        WebJobs.loaded(launcher, hidden);
        assertTrue(shadowOf(hidden).getLastEvaluatedJavascript().contains("androidInst.sendToAndroid"));

        // the catch rule's script hands the orders back
        Object inst = shadowOf(hidden).getJavascriptInterface("androidInst");
        Method send = inst.getClass().getMethod("sendToAndroid", String.class);
        send.setAccessible(true);
        send.invoke(inst, "{\"orders\":[\"5001\"]}");
        launcher.settle();
        assertTrue(mServer.getRequests().toString(), uploaded());
    }

    @Test
    public void shopOrderPageHandsItsOrdersOver() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/native?name=login");
        Activity shop = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/web?url="
                + Uri.encode("http://fun.velrono.com/goshop/go?id=712&go=" + Uri.encode(ORDER_PAGE))));
        WebView page = WebJobs.webView(shop);
        WebJobs.loaded(launcher, page);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("androidInst.sendToAndroid"));
        Object inst = shadowOf(page).getJavascriptInterface("androidInst");
        Method send = inst.getClass().getMethod("sendToAndroid", String.class);
        send.setAccessible(true);
        send.invoke(inst, "{\"orders\":[\"5001\"]}");
        for (int i = 0; i < 50 && !uploaded(); i++) {
            Thread.sleep(20);
            launcher.settle();
        }
        assertTrue(mServer.getRequests().toString(), uploaded());
    }

    /** The server got the order from the page. */
    private boolean uploaded() {
        for (String request : mServer.getRequests()) {
            if (request.startsWith("/app/zd.htm ") && request.contains("body={\"orders\":[\"5001\"]}")) {
                return true;
            }
        }
        return false;
    }

    private static WebView find(View view) {
        return view instanceof WebView ? (WebView) view : view instanceof android.view.ViewGroup
                && ((android.view.ViewGroup) view).getChildCount() > 0 ? find(((android.view.ViewGroup) view).getChildAt(0)) : null;
    }
}
