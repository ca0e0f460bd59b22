package com.velrono.android.module.login.activity;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.PageLoginController;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.login.auth.AuthLoginController;
import com.velrono.android.module.login.callback.LoginCallback;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in through Taobao and binding to an app account; logging out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
    public void loginLinkBindsTheTaobaoAccountAndLogoutEndsTheSession() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // the first start: the agreement, the phone-state permission and the gender prompt
        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=login"));
        launcher.tap("同意");
        launcher.tap("去开启");
        launcher.tap("拒绝");
        launcher.tap("女");
        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=login"));

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Utils.isUserOAuthValid());
        long id = VelronoApplication.userAuthdata.id;
        assertEquals(id, VelronoPerference.getAuthToken(app).id);
        String openId = AlibcLogin.getInstance().getSession().openId;
        assertTrue(mServer.getRequests().toString(),
                requests("/passport/mobileapi/v1/union/bind").get(0).contains("openid=" + openId));

        // the log-out that pages ask for (/app/logout)
        PageLoginController.onLogout(app);
        launcher.settle();
        assertFalse(Utils.isUserOAuthValid());
        assertFalse(Utils.isUserOAuthValid(VelronoPerference.getAuthToken(app)));
        assertTrue(requests("/passport/mobileapi/i/user/logout").get(0).contains("userid=" + id));
    }

    @Test
    public void failedBindSignsOutOfTaobaoAgain() throws Exception {
        VelronoApplication.getVelronoApplication().doOnCreate();
        System.setProperty("velrono.server", "http://127.0.0.1:1");
        final List<String> result = new ArrayList<>();
        AuthLoginController.getInstance().authorizeTaoBao(new LoginCallback() {
            @Override
            public void onSuccess() {
                result.add("success");
            }

            @Override
            public void onFailure(int errorType, String msg) {
                result.add("failure");
            }
        });
        for (int i = 0; i < 50 && result.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[failure]", result.toString());
        assertFalse(AuthLoginController.isTaoBaoLoggedIn());
        assertFalse(Utils.isUserOAuthValid());
    }

    private List<String> requests(String path) {
        List<String> found = new ArrayList<>();
        for (String request : mServer.getRequests()) {
            if (request.startsWith(path + " ")) {
                found.add(request);
            }
        }
        return found;
    }
}
