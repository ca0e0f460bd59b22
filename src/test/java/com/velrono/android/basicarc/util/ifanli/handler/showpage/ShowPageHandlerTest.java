package com.velrono.android.basicarc.util.ifanli.handler.showpage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.module.webview.util.OuterJumpLayerManager;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W: a page sends the user to JD, whose app is installed: the jump layer shows JD's cashback rule, then the app takes over. */
@RunWith(RobolectricTestRunner.class)
public class ShowPageHandlerTest {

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
    public void goshopToAShopWithItsAppShowsTheJumpLayer() throws Exception {
        PackageInfo jd = new PackageInfo();
        jd.packageName = "com.jingdong.app.mall";
        jd.versionCode = 20450;
        jd.applicationInfo = new ApplicationInfo();
        jd.applicationInfo.packageName = jd.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(jd);
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/native?name=login");
        Activity browser = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/web?url="
                + Uri.encode("http://m.velrono.com/h5/rebate.html")));
        WebView page = WebJobs.webView(browser);
        WebJobs.loaded(launcher, page);

        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "ifanlicoupon://m.velrono.com/app/bc/showPage?shopId=544&pri=1,0&url=" + Uri.encode("http://item.jd.example/100.html")));
        boolean shown = false;
        for (int i = 0; i < 40 && !shown; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View window : AppStart.windows()) {
                shown |= String.join("|", AppStart.texts(window)).contains("京东 最高返8%");
            }
        }
        assertTrue(mServer.getRequests().toString(), shown);
        assertTrue(mServer.getRequests().toString().contains("/goshop/go {id=544"));
        assertTrue(mServer.getRequests().toString().contains("/getRebateRule {shopid=544"));
        // the layer counts down and goes; the page is handed to JD's app, not shown in the web view
        launcher.settle();
        assertFalse(OuterJumpLayerManager.isShowPop);
        assertSame(browser, launcher.top());
        Intent toJd = launcher.outside().get(launcher.outside().size() - 1);
        assertEquals("com.jingdong.app.mall", toJd.getPackage());
        assertTrue(toJd.getDataString(), toJd.getDataString().startsWith("openapp.jdmobile://virtual?params="
                + Uri.encode("http://item.jd.example/100.html")));
    }
}
