package com.velrono.android.module.jsbridge;

import android.net.Uri;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The JS core that the server delivers runs in the runtime and hears the user's searches. */
@RunWith(RobolectricTestRunner.class)
public class JSRuntimeManagerTest {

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
    public void deliveredCoreHearsTheSearch() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=" + Uri.encode("连衣裙")));
        assertEquals("连衣裙", VelronoLocalEngine.getInstance(RuntimeEnvironment.getApplication())
                .getJSStorageItem("last_keyword").value);
    }
}
