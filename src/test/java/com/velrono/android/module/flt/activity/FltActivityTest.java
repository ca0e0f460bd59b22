package com.velrono.android.module.flt.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The union-shop list (link name=flt): signs in first, then shows the shops with the signed-in user's tracking switches. */
@RunWith(RobolectricTestRunner.class)
public class FltActivityTest {

    private static final String FLT = "ifanlicoupon://m.velrono.com/app/show/native?name=flt";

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
    public void signsInThenShowsTheShopList() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // the first start: the agreement, the phone-state permission and the gender prompt
        launcher.open(Uri.parse(FLT));
        launcher.tap("同意");
        launcher.tap("去开启");
        launcher.tap("拒绝");
        launcher.tap("女");
        Activity flt = launcher.open(Uri.parse(FLT));
        assertEquals(FltActivity.class, flt.getClass());
        assertTrue(Utils.isUserOAuthValid());
        List<String> texts = AppStart.texts(flt.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("返利追踪"));
        // the union shops of the business resource, each with its tracking switch on
        assertTrue(texts.toString(), texts.contains("淘宝") && texts.contains("京东商城"));
        assertFalse(texts.toString(), texts.contains("线下门店"));
        String requests = mServer.getRequests().toString();
        assertTrue(requests, requests.indexOf("/passport/mobileapi/v4/user/getUserInfo")
                > requests.indexOf("/passport/mobileapi/v1/union/bind"));

        // tracking off for one shop: the server keeps it, and the list shows it again after a refresh
        Switch tmall = switchOf(flt.getWindow().getDecorView(), "天猫");
        assertTrue(tmall.isChecked());
        tmall.setChecked(false);
        launcher.settle();
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("\"is_union\":0"));
        flt = launcher.open(Uri.parse(FLT));
        assertFalse(switchOf(flt.getWindow().getDecorView(), "天猫").isChecked());
        assertTrue(switchOf(flt.getWindow().getDecorView(), "淘宝").isChecked());
    }

    /** The switch in the shown row that names the shop. */
    private static Switch switchOf(View view, String shop) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (AppStart.texts(group).equals(Collections.singletonList(shop))) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) instanceof Switch) {
                        return (Switch) group.getChildAt(i);
                    }
                }
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                Switch found = switchOf(group.getChildAt(i), shop);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
