package com.velrono.android.basicarc.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrono.android.basicarc.ui.view.PagerTabView;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.ui.activity.BrowserThridActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server's splash poster on a start, the pop-up splash on return; the bar's bundled icons. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void posterShowsOnTheNextStartAndOnReturnAndOpensItsAction() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        Activity main;
        try {
            launcher.launch();
            launcher.tap("同意");
            launcher.touch();
            launcher.touch();
            main = launcher.tap("女");
        } finally {
            System.setErr(err);
        }
        // the default bar (before the server's) loads its bundled icons, fetching none
        assertFalse(log.toString(), log.toString().contains("Host name may not be null"));
        assertEquals(2, icons(main.getWindow().getDecorView()));

        // the next start shows the poster that the first one brought in, with its skip button
        Activity splash = launcher.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        assertNotNull(((ImageView) splash.findViewById(R.id.splash_img)).getDrawable());
        assertTrue(AppStart.texts(splash.getWindow().getDecorView()).contains("跳过"));
        // a tap opens its action (the product's page) and is counted
        assertEquals(BrowserThridActivity.class, launcher.touch().getClass());
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("ev=splash_click"));

        // coming back after the server's interval (5 s) pops the poster up; skip returns to the page
        launcher.home();
        Thread.sleep(5500);
        Activity pop = launcher.back();
        assertEquals(SplashPopActivity.class, pop.getClass());
        assertEquals(BrowserThridActivity.class, launcher.tap("跳过").getClass());
    }

    /** The tabs of the bar that show an icon. */
    private static int icons(View view) {
        if (view instanceof PagerTabView) {
            return ((ImageView) view.findViewById(R.id.iv_icon)).getDrawable() != null ? 1 : 0;
        }
        int count = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += icons(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
