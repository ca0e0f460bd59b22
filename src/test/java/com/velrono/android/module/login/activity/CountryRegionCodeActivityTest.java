package com.velrono.android.module.login.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.lib.R;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The country or region code of the phone form: picked from the passport's list, then sent with the number. */
@RunWith(RobolectricTestRunner.class)
public class CountryRegionCodeActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        // a user who went through the first start already
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "user_has_allowed_privacy_agreement", true);
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "has_requested_phone_state_permission", true);
        GenderManager.getInstance().setGender(GenderManager.TypeGender.FEMALE);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void pickedCodeGoesWithTheNumber() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity reg = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=reg"));
        assertEquals(RegActivity.class, reg.getClass());

        Activity picker = launcher.tap("+86");
        assertEquals(CountryRegionCodeActivity.class, picker.getClass());
        List<String> texts = AppStart.texts(picker.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("中国香港 +852") && texts.contains("新加坡 +65"));

        // a finger on the row
        ListView list = list(picker.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains("中国香港 +852")) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
        assertEquals(reg, launcher.settle());
        assertTrue(AppStart.texts(reg.getWindow().getDecorView()).contains("+852"));
        ((EditText) reg.findViewById(R.id.login_phone)).setText("61234567");
        launcher.tap("获取验证码");
        String requests = mServer.getRequests().toString();
        assertTrue(requests, requests.contains("/passport/mobileapi/v1/account/getConfig"));
        assertTrue(requests, requests.contains("country_code=852"));
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
