package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.velrono.android.lib.R;
import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.module.webview.ui.view.HaitaoBarView;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The page of an overseas shop shows the overseas bottom bar and the cart side bar; another shop's page doesn't. */
@RunWith(RobolectricTestRunner.class)
public class HaitaoModuleTest {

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
    public void overseasShopPageShowsTheBars() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/native?name=login");

        Activity shop = shopPage(launcher, "8003");
        HaitaoBarView bar = (HaitaoBarView) shop.findViewById(R.id.haitao_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.isDataReady());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.haitao_sidebar).getVisibility());

        shop = shopPage(launcher, "613");
        assertEquals(View.GONE, shop.findViewById(R.id.haitao_bar).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.haitao_sidebar).getVisibility());
    }

    private static Activity shopPage(AppStart.Launcher launcher, String shopId) throws Exception {
        Activity browser = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/web?url="
                + Uri.encode("http://fun.velrono.com/goshop/go?id=" + shopId + "&go=" + Uri.encode("http://shop.example/item/1"))));
        WebJobs.loaded(launcher, WebJobs.webView(browser));
        return browser;
    }
}
