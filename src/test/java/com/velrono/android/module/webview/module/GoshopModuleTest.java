package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.module.webview.ui.activity.BrowserThridActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user goes shopping through the rebate (goshop) redirect and lands on the shop's page. */
@RunWith(RobolectricTestRunner.class)
public class GoshopModuleTest {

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
    public void goshopLinkLandsOnTheShopPageAndAFailedRedirectLoadsTheLinkItself() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/native?name=login");
        assertTrue(Utils.isUserOAuthValid());

        String shop = "http://shop.example/item/1";
        Activity browser = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/web?url="
                + Uri.encode("http://fun.velrono.com/goshop/go?id=613&go=" + Uri.encode(shop))));
        assertEquals(BrowserThridActivity.class, browser.getClass());
        String loaded = shadowOf(WebJobs.webView(browser)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(shop + "?fl_track="));
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("/goshop/go {id=613"));
        // the shop page follows a goshop link without the user's id: the link with it is loaded
        assertTrue(WebJobs.click(launcher, WebJobs.webView(browser), "http://fun.velrono.com/goshop/go?id=613&go=" + Uri.encode(shop)));
        loaded = shadowOf(WebJobs.webView(browser)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("&uid="));

        // the rebate server knows no page to go to: the goshop link itself is shown
        browser = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/web?url="
                + Uri.encode("http://fun.velrono.com/goshop/go?id=613")));
        loaded = shadowOf(WebJobs.webView(browser)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://fun.velrono.com/goshop/go?id=613"));
    }

    @Test
    public void goshopToAShopWithItsAppHandsThePageToTheApp() throws Exception {
        PackageInfo jd = new PackageInfo();
        jd.packageName = "com.jingdong.app.mall";
        jd.versionCode = 20450;
        jd.applicationInfo = new ApplicationInfo();
        jd.applicationInfo.packageName = jd.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(jd);
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/native?name=login");

        // a link that lets shops' apps open (rf) to JD's item
        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/web?rf=16&url="
                + Uri.encode("http://fun.velrono.com/goshop/go?id=544&go=" + Uri.encode("http://item.jd.example/100.html"))));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert != null && alert.isShowing());
        assertEquals("即将打开商家App，在App内下单同样可获得返利", shadowOf(alert).getMessage().toString());
        // the user goes on: JD's app opens the item, and back from it the shop page is gone
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        launcher.settle();
        Intent toJd = launcher.outside().get(launcher.outside().size() - 1);
        assertEquals("com.jingdong.app.mall", toJd.getPackage());
        assertTrue(toJd.getDataString(), toJd.getDataString().startsWith("openapp.jdmobile://virtual?params="
                + Uri.encode("http://item.jd.example/100.html")));
        launcher.home();
        assertFalse(launcher.back() instanceof BrowserThridActivity);
    }
}
