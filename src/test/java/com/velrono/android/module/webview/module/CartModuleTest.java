package com.velrono.android.module.webview.module;

import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page adds an item to the shop's cart: the shop's trade sign-in runs, and the page hears the cart's answer. */
@RunWith(RobolectricTestRunner.class)
public class CartModuleTest {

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
    public void pageChecksTheCartsThenAddsAnItem() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher,
                "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode("http://m.velrono.com/h5/rebate.html")));

        assertTrue(WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/action/addcart?type=check&cb=onCarts&cd=1"));
        assertEquals("(function() {onCarts([\"712\"],\"1\")})()", shadowOf(page).getLastEvaluatedJavascript());

        assertTrue(WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/action/addcart?sId=712&cb=onCart&cd=2&cf="
                + Uri.encode("{\"itemId\":\"1001\"}")));
        // the sign-in runs on a thread of its own; the answer comes back on the main thread
        for (int i = 0; i < 50 && !String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("onCart("); i++) {
            Thread.sleep(20);
            launcher.settle();
        }
        assertTrue(AlibcLogin.getInstance().isLogin());
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("(function() {onCart({\"sId\":\"712\",\"code\":-1,") && answer.contains("\"itemId\":\"1001\""));

        // a shop without a cart of its own
        WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/action/addcart?sId=9&cb=onCart&cd=3&cf="
                + Uri.encode("{\"itemId\":\"1001\"}"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("(function() {onCart({\"code\":-1,"));
    }
}
