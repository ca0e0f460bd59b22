package com.velrono.android.module.webview.module;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.webkit.WebView;

import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page asks for the device's location: the app asks the user, and the page gets it (or the failure) in its callback. */
@RunWith(RobolectricTestRunner.class)
public class GeoLocationModuleTest {

    private static final String ASK = "ifanlicoupon://m.velrono.com/app/dev/geolocation?cb=onLocation&cd=9";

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
    public void pageGetsTheLocationOnceAllowedAndTheDeviceHasAFix() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher,
                "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode("http://m.velrono.com/h5/rebate.html")));

        // the user is asked and doesn't allow it
        assertTrue(WebJobs.click(launcher, page, ASK));
        assertEquals("(function() {onLocation(\"{\\\"lat\\\":0,\\\"lng\\\":0,\\\"code\\\":1,\\\"msg\\\":\\\"no permission\\\"}\",\"9\")})()",
                shadowOf(page).getLastEvaluatedJavascript());

        WebJobs.allow(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WebJobs.click(launcher, page, ASK);
        assertEquals("(function() {onLocation(\"{\\\"lat\\\":0,\\\"lng\\\":0,\\\"code\\\":3,\\\"msg\\\":\\\"failed\\\"}\",\"9\")})()",
                shadowOf(page).getLastEvaluatedJavascript());

        LocationManager manager = (LocationManager) page.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        WebJobs.click(launcher, page, ASK);
        assertEquals("(function() {onLocation(\"{\\\"lat\\\":30.25,\\\"lng\\\":120.5,\\\"code\\\":0,\\\"msg\\\":\\\"success\\\"}\",\"9\")})()",
                shadowOf(page).getLastEvaluatedJavascript());

        // the web engine's own location prompt: the app's site gets the location, a shop's page doesn't
        boolean[] allowed = new boolean[2];
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://m.velrono.com/", (o, allow, retain) -> allowed[0] = allow);
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://h5.m.taobao.example/", (o, allow, retain) -> allowed[1] = allow);
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
    }
}
