package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrono.android.lib.R;
import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** W: on an item page of a shop with favourites, the fav button adds the item to the favourites on the server, and again removes it. */
@RunWith(RobolectricTestRunner.class)
public class FavModuleTest {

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
    public void favButtonAddsThenRemovesTheItem() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/native?name=login");
        Activity browser = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/web?url="
                + Uri.encode("http://fun.velrono.com/goshop/go?id=613&go=" + Uri.encode("http://shop.example/item/1"))));
        WebView page = WebJobs.webView(browser);
        WebJobs.loaded(launcher, page);

        TextView fav = browser.findViewById(R.id.browser_fav);
        assertTrue(fav.isShown());
        assertEquals("收藏", fav.getText().toString());
        fav.performClick();
        launcher.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", fav.getText().toString());
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("/fav/add.htm {pid=1, shopid=613, action=1"));
        fav.performClick();
        launcher.settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", fav.getText().toString());
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("/fav/add.htm {pid=1, shopid=613, action=0"));

        // the user favs the item and goes on to the next one before the request leaves: the server gets the faved item
        List<Runnable> waiting = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        fav.performClick();
        page.loadUrl("http://shop.example/item/2");
        WebJobs.loaded(launcher, page);
        while (!waiting.isEmpty()) {
            waiting.remove(0).run();
        }
        launcher.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(mServer.getRequests().toString(), mServer.getRequests().toString().contains("/fav/add.htm {pid=2"));
    }
}
