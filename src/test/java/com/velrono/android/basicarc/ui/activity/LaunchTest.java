package com.velrono.android.basicarc.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;

import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.module.coupon.search.input.CouponSearchInputActivity;
import com.velrono.android.module.privacyagreement.activity.PrivacyAgreementActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch job from the program's start; then a link that another app sends. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        // a device where the phone state permission is granted: no permission dialogs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void firstStartAgreesThenGuideThenMainTabWithProductsThenLinks() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        assertEquals(PrivacyAgreementActivity.class, launcher.launch().getClass());
        launcher.tap("同意");
        launcher.touch();
        Activity main = launcher.touch();
        // a new user chooses a gender on the main tab (unless an earlier test in this process set one)
        if (main instanceof GenderSelectedActivity) {
            main = launcher.tap("女");
        }
        assertEquals(CouponMainActivity.class, main.getClass());
        List<String> texts = AppStart.texts(main.getWindow().getDecorView());
        // the bottom tabs, the hot words, the categories and the products from the server
        assertTrue(texts.toString(), texts.contains("首页") && texts.contains("分类") && texts.contains("热搜")
                && texts.contains("女装") && texts.contains("春季新款碎花连衣裙"));

        // a second start shows the splash poster that the first one brought in; skipped, the main tab
        assertEquals(SplashActivity.class, launcher.launch().getClass());
        assertEquals(CouponMainActivity.class, launcher.tap("跳过").getClass());

        Activity search = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=search"));
        assertEquals(CouponSearchInputActivity.class, search.getClass());
    }
}
