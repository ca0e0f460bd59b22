package com.velrono.android.module.weex;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.provider.CalendarContract;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.calendar.CalendarManagerTest;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A weex link opens its module's page from the bundles that the server delivered, and the page's
 * calls into WeexModule reach their results.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexModuleTest {

    private static final String APP = "ifanlicoupon://m.velrono.com";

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

    /** Opens the tools page, which calls the app for each of the links, one after the other. */
    private static Activity openTools(AppStart.Launcher launcher, String... calls) throws Exception {
        return launcher.open(Uri.parse(APP + "/app/show/weex?module=tools&call=" + Uri.encode(String.join("\n", calls))));
    }

    @Test
    public void pageSetsAndReadsCookiesAndAddsReminders() throws Exception {
        Robolectric.setupContentProvider(CalendarManagerTest.DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        Activity page = openTools(launcher,
                APP + "/app/dev/addcalendar?ID=sale-1&title=sale&startDate=4102444800&alarmDate=4102444200&scb=added&cd=x",
                APP + "/app/setcookie?cookieName=tk&value=42&domain=" + Uri.encode("http://m.velrono.com"),
                APP + "/app/getcookie?cookieName=tk&domain=" + Uri.encode("http://m.velrono.com"),
                APP + "/app/dev/addnotification?ts=4102444800&cd=x");
        assertEquals(VelronoWeexActivity.class, page.getClass());
        assertEquals("42", WeexStorageManager.getWeexStorage("/app/getcookie"));
        assertTrue(WeexStorageManager.getWeexStorage("/app/dev/addnotification"),
                WeexStorageManager.getWeexStorage("/app/dev/addnotification").contains("\"result\":\"1\""));
        assertTrue(WeexStorageManager.getWeexStorage("/app/dev/addcalendar"),
                WeexStorageManager.getWeexStorage("/app/dev/addcalendar").contains("added"));
    }

    @Test
    public void pageSignsInAndOut() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        // signed out, the login page signs the user in
        openTools(launcher, APP + "/app/login?cb=done");
        assertTrue(Utils.isUserOAuthValid());
        // signed in, the page is told who
        openTools(launcher, APP + "/app/login?cb=done");
        assertTrue(WeexStorageManager.getWeexStorage("/app/login"), WeexStorageManager.getWeexStorage("/app/login")
                .contains("\"result\":\"1\",\"uid\":\"" + VelronoApplication.userAuthdata.id + "\""));
        openTools(launcher, APP + "/app/logout");
        assertFalse(Utils.isUserOAuthValid());
        assertEquals(0, VelronoApplication.userAuthdata.id);
        // union login through WeChat, which this device hasn't
        openTools(launcher, APP + "/app/action/unionauth?target=wechat&cb=done");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageHandsItsSessionToTheApp() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // the user signed in on the page's site
        JSONObject user;
        try (InputStream in = new URL(mServer.getBaseUrl() + "/passport/mobileapi/v1/applogin/register?mobile=13700001234").openStream()) {
            user = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
        openTools(launcher, APP + "/app/action/transession?uid=" + user.getString("userid") + "&vc=" + user.getString("verify_code"));
        assertTrue(Utils.isUserOAuthValid());
        assertEquals(user.getString("userid"), VelronoApplication.userAuthdata.id + "");
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("/passport/mobileapi/v1/sync/userData {userid="
                + user.getString("userid") + ", verify_code=" + user.getString("verify_code")));
    }
}
