package com.velrono.android.module.warden.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.warden.model.bean.ClipboardResultBean;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The clipboard quick search: its text is filtered, matched to a keyword and searched. */
@RunWith(RobolectricTestRunner.class)
public class QuickSearchManagerTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        // a user who has been through the first start already
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "user_has_allowed_privacy_agreement", true);
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "has_requested_phone_state_permission", true);
        GenderManager.getInstance().setGender(GenderManager.TypeGender.FEMALE);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * A copied text goes to the server unless a rule of the business resource's clipboard filter finds it;
     * back in the app, the keyword that the server finds for the text pops up on the coupon home, and
     * "search now" searches it. The same pop-up sent from outside the app shows nothing.
     */
    @Test
    public void clipboardTextIsFilteredMatchedAndSearched() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity main = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=main"));
        main.sendBroadcast(new Intent(VelronoConfig.VELRONO_PACKAGE_NAME + "app_pop_share_code").putExtra("share_code",
                new ClipboardResultBean("{\"keyword\":\"法式复古雪纺半身裙\",\"type\":2,\"keyword_info\":{\"pos\":[\"main\"]}}")));
        launcher.settle();
        assertFalse(AppStart.texts(AppStart.windows().get(AppStart.windows().size() - 1)).contains("立即搜索"));
        // the business resource's rules are in: a bare link and a code stay on the phone
        int sent = clipRequests().size();
        QuickSearchManager.getInstance().requestClipKeyword("https://item.example/1001");
        QuickSearchManager.getInstance().requestClipKeyword("863521");
        launcher.settle();
        assertEquals(sent, clipRequests().size());

        // the user copies a shared item in another app and comes back
        launcher.home();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "好物分享 https://item.example/1005"));
        launcher.back();
        assertTrue(clipRequests().toString(), clipRequests().get(clipRequests().size() - 1)
                .contains("keyword=好物分享 https://item.example/1005"));
        List<String> shown = AppStart.texts(AppStart.windows().get(AppStart.windows().size() - 1));
        assertTrue(shown.toString(), shown.contains("法式复古雪纺半身裙"));
        Activity result = launcher.tap("立即搜索");
        assertEquals(CouponSearchResultActivity.class, result.getClass());
        assertTrue(AppStart.texts(result.getWindow().getDecorView()).contains("法式复古雪纺半身裙"));
    }

    private List<String> clipRequests() {
        List<String> requests = mServer.getRequests();
        requests.removeIf(request -> !request.startsWith("/gateway/app/v1/cbp.htm"));
        return requests;
    }
}
