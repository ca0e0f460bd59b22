package com.velrono.android.module.webview.module;

import android.Manifest;
import android.net.Uri;
import android.provider.CalendarContract;
import android.webkit.WebView;

import com.velrono.android.module.calendar.CalendarManagerTest;
import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** W: a page adds a reminder to the device calendar (the user allows the calendar), lists it and removes it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarModuleTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        Robolectric.setupContentProvider(CalendarManagerTest.DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void pageAddsListsAndRemovesAReminder() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher,
                "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode("http://m.velrono.com/h5/rebate.html")));
        long start = System.currentTimeMillis() / 1000 + 3600;
        String dev = "ifanlicoupon://m.velrono.com/app/dev/";

        WebJobs.click(launcher, page, dev + "addcalendar?ID=sale-7&title=" + Uri.encode("秒杀") + "&startDate=" + start
                + "&alarmDate=" + (start - 600) + "&scb=added&fcb=failed&cd=1");
        // the app tells why it needs the calendar; the user goes on and allows it in the system's prompt
        WebJobs.allow(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        launcher.tap("继续");
        assertEquals("(function() {added(\"1\")})()", shadowOf(page).getLastEvaluatedJavascript());

        WebJobs.click(launcher, page, dev + "querycalendar?startDate=" + (start - 60) + "&endDate=" + (start + 60)
                + "&ids=sale-7&cb=listed&cd=2");
        assertEquals("(function() {listed([\"sale-7\"],\"2\")})()", shadowOf(page).getLastEvaluatedJavascript());

        WebJobs.click(launcher, page, dev + "delcalendar?ids=sale-7&cb=removed&cd=3");
        assertEquals("(function() {removed(1,[\"sale-7\"],[],\"3\")})()", shadowOf(page).getLastEvaluatedJavascript());
    }
}
