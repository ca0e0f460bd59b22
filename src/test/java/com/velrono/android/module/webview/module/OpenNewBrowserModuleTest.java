package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebView;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.module.webview.ui.activity.BrowserInnerActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link from a page of the app's site to a shop opens in a new browser above it, after the user signs in. */
@RunWith(RobolectricTestRunner.class)
public class OpenNewBrowserModuleTest {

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
    public void shopLinkOfAnInsidePageAsksToSignInFirst() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher,
                "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode("http://m.velrono.com/h5/rebate.html")));

        // another page of the site loads in the same web view
        assertFalse(WebJobs.click(launcher, page, "http://m.velrono.com/h5/help.html"));
        assertEquals(BrowserInnerActivity.class, launcher.top().getClass());

        String shop = "http://shop.example/item/1";
        assertTrue(WebJobs.click(launcher, page, shop));
        // the sign-in (Taobao's, through its stand-in) comes back, and the shop opens above the page
        assertTrue(Utils.isUserOAuthValid());
        Activity browser = launcher.top();
        assertEquals(BrowserInnerActivity.class, browser.getClass());
        WebView shopPage = WebJobs.webView(browser);
        assertNotSame(page, shopPage);
        assertEquals(shop, shadowOf(shopPage).getLastLoadedUrl());
    }

    @Test
    public void shopPageAboveStaysInFrontThroughRecreations() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/native?name=login");
        WebView page = WebJobs.webView(launcher.open(Uri.parse(
                "ifanlicoupon://m.velrono.com/app/show/web?url=" + Uri.encode("http://m.velrono.com/h5/rebate.html"))));
        WebJobs.loaded(launcher, page);
        assertTrue(WebJobs.click(launcher, page, "http://shop.example/item/1"));

        // the system recreates the browser twice (a rotation): the shop page stays in front and pans for the keyboard
        recreate(launcher);
        recreate(launcher);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, keyboardMode(launcher.top()));
        // back closes the shop page; after one more recreation the inside page is in front and resizes
        launcher.top().onBackPressed();
        launcher.settle();
        recreate(launcher);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, keyboardMode(launcher.top()));
    }

    private static void recreate(AppStart.Launcher launcher) throws Exception {
        launcher.top().recreate();
        launcher.settle();
    }

    private static int keyboardMode(Activity activity) {
        return activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
    }
}
