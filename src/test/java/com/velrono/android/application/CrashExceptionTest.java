package com.velrono.android.application;

import android.net.Uri;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** A crash of a signed-out user writes its report, and the crash-report link sends it. */
@RunWith(RobolectricTestRunner.class)
public class CrashExceptionTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "user_has_allowed_privacy_agreement", true);
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "has_requested_phone_state_permission", true);
        GenderManager.getInstance().setGender(GenderManager.TypeGender.FEMALE);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void signedOutCrashIsWrittenThenSent() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("broken on purpose");
            }
        });
        crashing.start();
        crashing.join();

        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/rpterror"));
        String sent = null;
        for (String request : mServer.getRequests()) {
            if (request.startsWith("/app/v1/crash.htm")) {
                sent = request;
            }
        }
        assertTrue(String.valueOf(mServer.getRequests()), sent != null
                && sent.contains("uid:0,") && sent.contains("IllegalStateException: broken on purpose"));
    }
}
