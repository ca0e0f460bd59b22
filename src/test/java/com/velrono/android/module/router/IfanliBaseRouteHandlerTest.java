package com.velrono.android.module.router;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.base.router.RouteError;
import com.velrono.android.base.router.RouteResponse;
import com.velrono.android.base.router.Router;
import com.velrono.android.module.coupon.main.CouponMainActivity;

import org.junit.After;
import org.mozilla.javascript.Scriptable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R2: the handlers that the app registers with the Router at its start, and the Router's failures. */
@RunWith(RobolectricTestRunner.class)
public class IfanliBaseRouteHandlerTest {

    private final Activity mActivity = Robolectric.setupActivity(Activity.class);
    private RouteResponse mResponse;
    private RouteError mError;

    @After
    public void tearDown() {
        IfanliBaseRouteHandler.sHandleRequest = true;
    }

    @Test
    public void queryAccessAnswersEachPermissionStateToThePage() {
        route("ifanlicoupon://m.velrono.com/app/action/queryAccess?target=location,fingerprint&cb=onAccess&cd=7");
        assertEquals("location:0,fingerprint:-100 7", runInPage(IfanliResponseHelper.getJS(mResponse)));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        route("ifanlicoupon://m.velrono.com/app/action/queryAccess?target=location&cb=onAccess&cd=8");
        assertEquals("location:1 8", runInPage(IfanliResponseHelper.getJS(mResponse)));
    }

    /** Runs the answer in a page whose onAccess lists the states it gets. */
    private static String runInPage(String js) {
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

    @Test
    public void coinAnimationIsBroadcastAndABadDurationFails() {
        route("ifanlicoupon://m.velrono.com/app/action/show/coinanimation?toast=%E9%87%91%E5%B8%81%2B10&duration=2000");
        assertNotNull(mResponse);
        Intent sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertTrue(sent.getAction(), sent.getAction().endsWith("show_coinanimation"));

        route("ifanlicoupon://m.velrono.com/app/action/show/coinanimation?duration=soon");
        assertEquals(RouteError.CODE_HANDLER_FAILED, mError.getCode());
    }

    @Test
    public void webPageBeforeTheMainScreenGoesThroughIt() {
        String link = "ifanlicoupon://m.velrono.com/app/show/web?url=http%3A%2F%2Fm.velrono.com%2Fh5%2Frebate.html";
        route(link);
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(CouponMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse(link), started.getData());
    }

    @Test
    public void unknownPathsAndTheSwitchedOffRouterFail() {
        route("ifanlicoupon://m.velrono.com/app/no/such/page");
        assertEquals(RouteError.CODE_NO_HANDLER, mError.getCode());

        IfanliBaseRouteHandler.sHandleRequest = false;
        route("ifanlicoupon://m.velrono.com/app/action/queryAccess?target=location&cb=onAccess");
        assertNull(mResponse);
        assertEquals(RouteError.CODE_HANDLER_FAILED, mError.getCode());
    }

    private void route(String link) {
        mResponse = null;
        mError = null;
        Router.getInstance().route(mActivity, link, new IfanliRouteParam(), new RouteCallback() {
            @Override
            public void onResponse(RouteResponse response) {
                mResponse = response;
            }

            @Override
            public void onFailure(RouteError error) {
                mError = error;
            }
        });
    }
}
