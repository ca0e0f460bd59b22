package com.velrono.android.module.coupon.categorylist;

import android.Manifest;
import android.app.Activity;

import com.velrono.android.lib.R;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab's banner: the shown category's best-selling products. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBannerTest {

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
    public void categoryTabShowsTheBannerOfItsCategory() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        launcher.tap("同意");
        launcher.touch();
        launcher.touch();
        Activity main = launcher.tap("女");
        launcher.tap("分类");
        // the shown category (精选, id 0) asks for its position's banner, which shows
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("/app/v2/banner.htm {pos=qcrs_cat_0,"));
        assertTrue(main.findViewById(R.id.bannerView).isShown());
    }
}
