package com.velrono.android.module.login.activity;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;

import com.velrono.android.lib.R;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Binds a phone number to the signed-in account (link name=bind_phone). */
@RunWith(RobolectricTestRunner.class)
public class BindingPhoneActivityTest {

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
    public void bindsThePhoneOnlyWhenSignedIn() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // the first start: the agreement, the phone-state permission and the gender prompt
        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=bind_phone"));
        launcher.tap("同意");
        launcher.tap("去开启");
        launcher.tap("拒绝");
        launcher.tap("女");
        Activity page = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=bind_phone"));
        assertEquals(BindingPhoneActivity.class, page.getClass());
        ((EditText) page.findViewById(R.id.login_phone)).setText("13900002222");
        launcher.tap("提交");
        assertEquals("not signed in", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=login"));
        page = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=bind_phone"));
        assertEquals(BindingPhoneActivity.class, page.getClass());
        ((EditText) page.findViewById(R.id.login_phone)).setText("13900002222");
        launcher.tap("提交");
        assertEquals("手机绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertTrue(mServer.getRequests().toString().contains("mobile=13900002222"));
    }
}
