package com.velrono.android.module.flt.activity;

import android.app.Activity;
import android.net.Uri;

import com.velrono.android.basicarc.util.Utils;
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

/** L8 the union-shop list (link name=flt): signs in first, then shows the list for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class FltActivityTest {

    private static final String FLT = "ifanlicoupon://m.velrono.com/app/show/native?name=flt";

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
    public void signsInThenShowsTheShopList() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // the first start: the agreement, the phone-state permission and the gender prompt
        launcher.open(Uri.parse(FLT));
        launcher.tap("同意");
        launcher.tap("去开启");
        launcher.tap("拒绝");
        launcher.tap("女");
        Activity flt = launcher.open(Uri.parse(FLT));
        assertEquals(FltActivity.class, flt.getClass());
        assertTrue(Utils.isUserOAuthValid());
        List<String> texts = AppStart.texts(flt.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("返利追踪"));
        String requests = mServer.getRequests().toString();
        assertTrue(requests, requests.indexOf("/passport/mobileapi/v4/user/getUserInfo")
                > requests.indexOf("/passport/mobileapi/v1/union/bind"));
    }
}
