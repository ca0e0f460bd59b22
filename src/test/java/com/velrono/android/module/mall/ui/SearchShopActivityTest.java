package com.velrono.android.module.mall.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.ui.activity.BrowserThridActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop search, opened by its link: no match, matching shops with their best coupon, a shop opened. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopActivityTest {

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

    @Test
    public void shopSearchListsMatchingShopsAndOpensOne() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity search = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=searchshop"));
        assertEquals(SearchShopActivity.class, search.getClass());
        EditText input = (EditText) search.findViewById(R.id.search_shop_input);
        input.setText("没有这家店");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        launcher.settle();
        assertTrue(AppStart.texts(search.getWindow().getDecorView()).contains("没有找到相关商城"));

        input.setText("小铺");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        launcher.settle();
        List<String> texts = AppStart.texts(search.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("优衣小铺", "最高40.00元券", "夏日小铺", "最高34.00元券")));
        assertFalse(texts.contains("没有找到相关商城") || texts.contains("饰品小屋"));

        ListView list = (ListView) search.findViewById(R.id.search_shop_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity shop = launcher.settle();
        assertEquals(BrowserThridActivity.class, shop.getClass());
        assertTrue(String.valueOf(shop.getIntent().getExtras()), String.valueOf(shop.getIntent().getExtras()).contains("shop.example"));
    }
}
