package com.velrono.android.module.router;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrono.android.lib.R;
import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.mozilla.javascript.Scriptable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's calls that the app's Router answers (permissions, the coin animation), through the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class IfanliBaseRouteHandlerTest {

    private StubServer mServer;
    private AppStart.Launcher mLauncher;
    private WebView mWebView;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        mLauncher = new AppStart.Launcher();
        Activity page = WebJobs.open(mLauncher, "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url="
                + Uri.encode("http://m.velrono.com/h5/rebate.html"));
        mWebView = WebJobs.webView(page);
    }

    @After
    public void tearDown() {
        IfanliBaseRouteHandler.sHandleRequest = true;
        mServer.stop();
    }

    @Test
    public void pageQueriesAndRequestsAccessAndGetsEachStateBack() throws Exception {
        assertEquals("location:0,fingerprint:-100 7",
                call("ifanlicoupon://m.velrono.com/app/action/queryAccess?target=location,fingerprint&cb=onAccess&cd=7"));

        // the user allows one of the tag's two permissions and refuses the other: not granted, as the query tells
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals("location:-1 8", call("ifanlicoupon://m.velrono.com/app/action/requestAccess?target=location&cb=onAccess&cd=8"));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("location:1 8", call("ifanlicoupon://m.velrono.com/app/action/requestAccess?target=location&cb=onAccess&cd=8"));
    }

    @Test
    public void coinAnimationShowsItsToastAndTheSwitchedOffRouterAnswersNothing() throws Exception {
        WebJobs.click(mLauncher, mWebView, "ifanlicoupon://m.velrono.com/app/action/show/coinanimation?toast="
                + Uri.encode("金币+10") + "&duration=2000");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("金币+10", toast.getText().toString());

        IfanliBaseRouteHandler.sHandleRequest = false;
        assertNull(call("ifanlicoupon://m.velrono.com/app/action/queryAccess?target=location&cb=onAccess&cd=9"));
    }

    /** The page follows the link; the script that the app sends back runs in it (its onAccess lists the states it gets). */
    private String call(String link) throws Exception {
        String before = shadowOf(mWebView).getLastEvaluatedJavascript();
        WebJobs.click(mLauncher, mWebView, link);
        String js = shadowOf(mWebView).getLastEvaluatedJavascript();
        if (js == before) {
            return null;
        }
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
        try {
            Scriptable scope = cx.initStandardObjects();
            cx.evaluateString(scope, "var got; function onAccess(states, cd) { got = JSON.parse(states)"
                    + ".map(function (s) { return s.target + ':' + s.state; }).join(',') + ' ' + cd; }", "page", 1, null);
            cx.evaluateString(scope, js, "answer", 1, null);
            return String.valueOf(scope.get("got", scope));
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }
}
