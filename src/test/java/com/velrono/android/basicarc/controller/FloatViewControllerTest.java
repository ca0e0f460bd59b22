package com.velrono.android.basicarc.controller;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.view.FloatView;
import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.module.nine.activity.NineActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's floating promotion (the entry group's "suspended" frame) shows, and a touch runs its action. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewControllerTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        // a user who went through the first start already
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "user_has_allowed_privacy_agreement", true);
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "has_requested_phone_state_permission", true);
        GenderManager.getInstance().setGender(GenderManager.TypeGender.FEMALE);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void floatOnTheHomeOpensTheNineChannel() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        // past the first-run guide's pages
        launcher.touch();
        assertEquals(CouponMainActivity.class, launcher.touch().getClass());
        // the float comes once the entry group and its image are in, above the home
        for (int i = 0; i < 100 && !(uppermost() instanceof FloatView); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(String.valueOf(uppermost()), uppermost() instanceof FloatView);

        assertEquals(NineActivity.class, launcher.touch().getClass());
    }

    private static View uppermost() {
        List<View> windows = AppStart.windows();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }
}
