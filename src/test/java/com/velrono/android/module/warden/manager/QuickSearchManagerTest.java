package com.velrono.android.module.warden.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.warden.model.bean.ClipboardResultBean;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Q2: the clipboard quick search. */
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
     * the server's answer (a keyword) pops up on the coupon home, and "search now" searches it.
     */
    @Test
    public void clipboardTextIsParsedFilteredAndSearched() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity main = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=main"));
        // the business resource's rules are in: a bare link and a code stay on the phone, other text goes
        int sent = clipRequests().size();
        QuickSearchManager.getInstance().requestClipKeyword("https://item.example/1001");
        QuickSearchManager.getInstance().requestClipKeyword("863521");
        launcher.settle();
        assertEquals(sent, clipRequests().size());
        QuickSearchManager.getInstance().requestClipKeyword("碎花半身裙 https://item.example/1005");
        launcher.settle();
        assertEquals(sent + 1, clipRequests().size());
        assertTrue(clipRequests().get(sent), clipRequests().get(sent).contains("keyword=碎花半身裙 https://item.example/1005"));

        // the server's answer, as the app reads it once decoded: a keyword for the home and the search pages
        ClipboardResultBean answer = new ClipboardResultBean(new JSONObject(
                "{\"keyword\":\"碎花连衣裙\",\"type\":1,\"keyword_info\":{\"pos\":[\"main\",\"search\"]}}"));
        main.sendBroadcast(new Intent(VelronoConfig.VELRONO_PACKAGE_NAME + "app_pop_share_code").putExtra("share_code", answer));
        launcher.settle();
        List<String> shown = AppStart.texts(AppStart.windows().get(AppStart.windows().size() - 1));
        assertTrue(shown.toString(), shown.contains("碎花连衣裙"));
        Activity result = launcher.tap("立即搜索");
        assertEquals(CouponSearchResultActivity.class, result.getClass());
        assertTrue(AppStart.texts(result.getWindow().getDecorView()).contains("春季新款碎花连衣裙"));
    }

    private List<String> clipRequests() {
        List<String> requests = mServer.getRequests();
        requests.removeIf(request -> !request.startsWith("/gateway/app/v1/cbp.htm"));
        return requests;
    }
}
