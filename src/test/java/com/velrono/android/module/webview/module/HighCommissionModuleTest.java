package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W: on a white-listed shop's page, an item link the user follows is rewritten to its high-commission link. */
@RunWith(RobolectricTestRunner.class)
public class HighCommissionModuleTest {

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
    public void itemLinkOfAWhiteListedShopIsRewritten() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/native?name=login");
        Activity browser = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/web?url="
                + Uri.encode("http://fun.velrono.com/goshop/go?id=613&go=" + Uri.encode("http://shop.example/item/1"))));
        WebView page = WebJobs.webView(browser);
        WebJobs.loaded(launcher, page);

        // the entry item is already tracked; another item goes through the high-commission goshop
        assertFalse(WebJobs.click(launcher, page, "http://shop.example/item/1?from=list"));
        assertTrue(WebJobs.click(launcher, page, "http://shop.example/item/2"));
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://shop.example/item/2?fl_track="));
        assertTrue(mServer.getRequests().toString().contains("source=override, pid=2"));
    }
}
