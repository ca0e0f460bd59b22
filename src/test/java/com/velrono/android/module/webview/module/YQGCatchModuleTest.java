package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.net.Uri;

import com.velrono.android.module.redpacket.RedPacketObserver;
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

/** A group-buy (yiqigou) page, once loaded, keeps the red packet off the browser screen. */
@RunWith(RobolectricTestRunner.class)
public class YQGCatchModuleTest {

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
    public void groupBuyPageKeepsTheRedPacketOff() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity page = WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url="
                + Uri.encode("http://m.velrono.com/h5/rebate.html"));
        assertTrue(((RedPacketObserver) page).shouldRedPacketShow());

        WebJobs.click(launcher, WebJobs.webView(page), "http://m.velrono.com/h5/rebate.html?from=yiqigou");
        assertFalse(((RedPacketObserver) page).shouldRedPacketShow());
    }
}
