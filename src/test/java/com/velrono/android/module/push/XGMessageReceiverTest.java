package com.velrono.android.module.push;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velrono.android.module.coupon.search.input.CouponSearchInputActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message becomes a notification (or pops up in the shown app), tapping it opens its link, a
 * timed push waits for its alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class XGMessageReceiverTest {

    private static final String SEARCH = "ifanlicoupon://m.velrono.com/app/show/native?name=search";

    private StubServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void pushShowsANotificationWhoseTapOpensItsLink() throws Exception {
        push("[{\"id\":\"42\",\"title\":\"今日特价\",\"content\":\"连衣裙五折\",\"link\":\"" + SEARCH + "\"}]");
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("今日特价", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(mServer.getRequests().toString().contains("/app/s/log.htm {type=1002, id=42"));

        // the tap
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        AppStart.Launcher launcher = new AppStart.Launcher();
        assertEquals(CouponSearchInputActivity.class, launcher.send(tap).getClass());
        assertTrue(mServer.getRequests().toString().contains("/app/s/log.htm {type=1000, id=42"));
    }

    @Test
    public void timedPushWaitsForItsAlarmAndBadPushesShowNothing() throws Exception {
        push("");
        push("[{");
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());

        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String inAnHour = format.format(new Date(System.currentTimeMillis() + 3600 * 1000L));
        push("[{\"id\":\"7\",\"title\":\"开抢提醒\",\"content\":\"秒杀开始\",\"link\":\"" + SEARCH
                + "\",\"time\":\"" + inAnHour + "\"}]");
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertNotNull(alarm);

        // the alarm goes off
        mApp.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("开抢提醒", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void pushWhileTheAppIsShownPopsUpInTheApp() throws Exception {
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        launcher.tap("同意");
        launcher.touch();
        launcher.touch();
        launcher.tap("女");
        push("[{\"id\":\"43\",\"push_type\":1,\"title\":\"限时秒杀\",\"content\":\"手机壳一元\",\"link\":\"" + SEARCH + "\"}]");
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        List<String> shown = new ArrayList<>();
        for (View window : AppStart.windows()) {
            shown.addAll(AppStart.texts(window));
        }
        assertTrue(shown.toString(), shown.contains("限时秒杀") && shown.contains("手机壳一元"));
    }

    private void push(String content) throws Exception {
        Intent intent = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(mApp.getPackageName());
        mApp.sendBroadcast(intent.putExtra("content", content));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushOfTwoItemsWithShortLinksShowsBoth() throws Exception {
        push("[{\"id\":\"51\",\"sid\":\"s51\",\"title\":\"今日特价\",\"content\":\"连衣裙五折\",\"link\":\"" + SEARCH
                + "\"},{\"id\":\"52\",\"sid\":\"s52\",\"title\":\"限时秒杀\",\"content\":\"手机壳一元\",\"link\":\"" + SEARCH + "\"}]");
        assertEquals(2, shadowOf(notifications()).getAllNotifications().size());
    }
}
