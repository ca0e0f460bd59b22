package com.velrono.android.module.mainsearch;

import android.app.Activity;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.mainsearch.input.MainSearchInputActivity;
import com.velrono.android.module.mainsearch.result.MainSearchResultActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.velrono.android.module.coupon.main.CouponMainTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainSearchTest {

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

    /** The device's search key on the main tab opens the old main search, which searches and sorts. */
    @Test
    public void searchKeyOnMainTabSearchesAndSorts() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity main = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=main"));
        main.onSearchRequested();
        Activity input = launcher.settle();
        assertEquals(MainSearchInputActivity.class, input.getClass());
        EditText edit = visible(input.getWindow().getDecorView(), EditText.class, null);
        edit.setText("耳机");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = launcher.settle();
        assertEquals(MainSearchResultActivity.class, result.getClass());
        List<String> texts = AppStart.texts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("蓝牙无线耳机降噪") >= 0
                && texts.indexOf("蓝牙无线耳机降噪") < texts.indexOf("耳机收纳包硬壳"));
        assertFalse(texts.contains("每日坚果混合装30包"));

        launcher.tap("价格");
        texts = AppStart.texts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("耳机收纳包硬壳") >= 0
                && texts.indexOf("耳机收纳包硬壳") < texts.indexOf("蓝牙无线耳机降噪"));
    }
}
