package com.velrono.android.module.redpacket;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;

import com.velrono.android.module.superfan.activity.SuperFanActivity;
import com.velrono.android.module.webview.ui.activity.BrowserInnerActivity;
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

/** The signed-in user's red packet on the superfan page. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    private static final Uri SUPERFAN = Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=sfmain");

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
    public void redPacketOpensOnTheSuperfanPageOnceSignedIn() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        launcher.tap("同意");
        launcher.touch();
        launcher.touch();
        launcher.tap("女");
        // not signed in: no red packet
        assertEquals(SuperFanActivity.class, launcher.open(SUPERFAN).getClass());
        // signed in, back on the page, the user's red packet opens its page
        Activity packet = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=login"));
        assertEquals(BrowserInnerActivity.class, packet.getClass());
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("/h5/redpacket.html"));
        // shown once: the page shows again without it
        assertEquals(SuperFanActivity.class, launcher.open(SUPERFAN).getClass());
    }
}
