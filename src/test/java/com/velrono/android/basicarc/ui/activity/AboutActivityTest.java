package com.velrono.android.basicarc.ui.activity;

import android.app.Activity;
import android.net.Uri;

import com.velrono.android.basicarc.util.VelronoConfig;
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

/** The about page, drawn by its Lua script. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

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
    public void aboutPageRunsItsScript() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=about"));
        launcher.tap("同意");
        launcher.tap("去开启");
        launcher.tap("拒绝");
        launcher.tap("女");
        Activity about = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=about"));
        assertEquals(AboutActivity.class, about.getClass());
        // the script's page: the app's line above the version (the native page shows the version alone) and the company line
        List<String> texts = AppStart.texts(about.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("购物先上返利\n版本 " + VelronoConfig.APP_VERSION_CODE));
        assertTrue(texts.toString(), texts.toString().contains("返利 版权所有"));
    }
}
