package com.velrono.android.module.webview.ui.activity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link opens a page of the app's own site in the in-app browser, after its gourl check. */
@RunWith(RobolectricTestRunner.class)
public class BrowserInnerActivityTest {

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
    public void insidePageOpensInTheAppAndAMissingOneShowsTheErrorPage() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        String page = "http://m.velrono.com/h5/rebate.html";
        Activity top = WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode(page));
        assertEquals(BrowserInnerActivity.class, top.getClass());
        WebView webView = WebJobs.webView(top);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("/h5/rebate.html {guid="));

        top = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url="
                + Uri.encode("http://m.velrono.com/h5/gone.html")));
        assertEquals("file:///android_asset/404.html", shadowOf(WebJobs.webView(top)).getLastLoadedUrl());
    }
}
