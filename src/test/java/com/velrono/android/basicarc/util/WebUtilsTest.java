package com.velrono.android.basicarc.util;

import android.content.Intent;
import android.net.Uri;

import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A link asks the app to open a page in the system's browser. */
@RunWith(RobolectricTestRunner.class)
public class WebUtilsTest {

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
    public void openBrowserLinkGoesToTheSystemBrowser() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        String page = "http://shop.example/item/1";
        WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/action/openbrowser?url=" + Uri.encode(page));
        List<Intent> outside = launcher.outside();
        Intent browser = outside.get(outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(page), browser.getData());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        // the link's bridge page closes: the user is back on the app's main screen
        assertEquals(CouponMainActivity.class, launcher.top().getClass());
    }
}
