package com.velrono.android.module.login.activity;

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
import static org.junit.Assert.assertTrue;

/** Registering with a phone number: SMS code, then a password. */
@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {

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
    public void registersWithSmsCodeAndPasswordAndIsSignedIn() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // the first start: the agreement, the phone-state permission and the gender prompt
        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=reg"));
        launcher.tap("同意");
        launcher.tap("去开启");
        launcher.tap("拒绝");
        launcher.tap("女");
        Activity reg = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=reg"));
        assertEquals(RegActivity.class, reg.getClass());

        type(reg, R.id.login_phone, "13800001111");
        launcher.tap("获取验证码");
        String code = mServer.getSmsCode("13800001111");
        type(reg, R.id.sms_verify_code, code.equals("000000") ? "111111" : "000000");
        assertEquals(RegActivity.class, launcher.tap("下一步").getClass());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.sms_verify_code, code);
        Activity password = launcher.tap("下一步");
        assertEquals(SetPasswordActivity.class, password.getClass());

        type(password, R.id.et_password, "123");
        launcher.tap("提交");
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());

        type(password, R.id.et_password, "secret99");
        launcher.tap("提交");
        assertTrue(reg.isFinishing());
        assertTrue(Utils.isUserOAuthValid());
        String requests = mServer.getRequests().toString();
        assertTrue(requests, requests.contains("/passport/mobileapi/v1/applogin/sendVerifyCode"));
        assertTrue(requests, requests.contains("userpassword=" + Utils.getMD5Str("secret99")));
        assertTrue(requests, requests.contains("/passport/mobileapi/v1/applogin/register"));
        assertTrue(requests, requests.contains("mobile=13800001111"));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
