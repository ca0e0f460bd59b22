package com.velrono.android.basicarc.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;

import com.velrono.android.basicarc.util.Utils;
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

/** Forced registration (link name=mreg): a new number registers with the texted code and is signed in. */
@RunWith(RobolectricTestRunner.class)
public class ForceRegisterMainActivityTest {

    private static final String MREG = "ifanlicoupon://m.velrono.com/app/show/native?name=mreg";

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
    public void newNumberRegistersAndIsSignedIn() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // the first start: the agreement, the phone-state permission and the gender prompt
        launcher.open(Uri.parse(MREG));
        launcher.tap("同意");
        launcher.tap("去开启");
        launcher.tap("拒绝");
        launcher.tap("女");
        Activity main = launcher.open(Uri.parse(MREG));
        assertEquals(ForceRegisterMainActivity.class, main.getClass());

        type(main, R.id.force_register_phone, "13900002222");
        Activity submit = launcher.tap("下一步");
        assertEquals(ForceRegisterSubmitActivity.class, submit.getClass());
        String code = mServer.getSmsCode("13900002222");
        type(submit, R.id.edv_phone, code.equals("000000") ? "111111" : "000000");
        type(submit, R.id.ev_input_password_first_time, "secret99");
        type(submit, R.id.ev_input_password_second_time, "secret99");
        launcher.tap("注册");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.isUserOAuthValid());

        type(submit, R.id.edv_phone, code);
        launcher.tap("注册");
        assertTrue(submit.isFinishing() && main.isFinishing());
        assertTrue(Utils.isUserOAuthValid());
        String requests = mServer.getRequests().toString();
        assertTrue(requests, requests.contains("/passport/mobileapi/i/user/checkMobileAccount"));
        assertTrue(requests, requests.contains("/passport/mobileapi/i/user/mobileFastReg"));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
