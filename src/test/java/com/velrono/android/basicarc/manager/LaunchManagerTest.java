package com.velrono.android.basicarc.manager;

import android.Manifest;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up refresh calls (the push token among them), again when the app comes back to the
 * foreground; the gender that the first main screen asks for goes with the later calls.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchManagerTest {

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
    public void startAndComingBackRefreshFromTheServerWithTheChosenGender() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        launcher.tap("同意");
        launcher.touch();
        launcher.touch();
        assertEquals(CouponMainActivity.class, launcher.tap("男").getClass());
        assertEquals(GenderManager.TypeGender.MALE.ordinal(), GenderManager.getInstance().getGender());

        String started = mServer.getRequests().toString();
        for (String path : new String[]{"/passport/client/device/regist", "/fun/api/mobile/getResource {",
                "/gateway/app/v1/qcr/entry.htm", "/passport/Mobileapi/i/device/tokenRegist"}) {
            assertTrue(path + " in " + started, started.contains(path));
        }
        // the server's answer to the device registration (new_device 1) is kept
        assertTrue(VelronoApplication.isNewDevice);
        int resources = count("/fun/api/mobile/getResource");

        // to the home screen and back: refreshed again, and no gender prompt any more
        launcher.home();
        assertEquals(CouponMainActivity.class, launcher.back().getClass());
        assertTrue(count("/fun/api/mobile/getResource") > resources);
        String last = mServer.getRequests().get(mServer.getRequests().size() - 1);
        assertTrue(last, last.contains("gender=2"));
    }

    private int count(String path) {
        int n = 0;
        for (String request : mServer.getRequests()) {
            n += request.startsWith(path + " ") ? 1 : 0;
        }
        return n;
    }
}
