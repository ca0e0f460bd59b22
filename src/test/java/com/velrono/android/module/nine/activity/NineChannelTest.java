package com.velrono.android.module.nine.activity;

import android.app.Activity;
import android.net.Uri;
import android.widget.GridView;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.nine.model.bean.ItemTHSBean;
import com.velrono.android.module.nine.ui.fragment.NewTHSListFragment;
import com.velrono.android.module.nine.ui.fragment.NineMainFragment;
import com.velrono.android.module.nine.ui.view.NineEntryView;
import com.velrono.android.module.webview.ui.activity.BrowserThridActivity;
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

/** The 9.9 channel home from its link, its two styles, and a 9.9 special from an entry of the home. */
@RunWith(RobolectricTestRunner.class)
public class NineChannelTest {

    private static final String LINK = "ifanlicoupon://m.velrono.com/app/show/native?name=";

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
    public void channelHomeShowsCatalogueAndPages() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity nine = launcher.open(Uri.parse(LINK + "ths"));
        assertEquals(NineActivity.class, nine.getClass());
        List<String> texts = AppStart.texts(nine.getWindow().getDecorView());
        // the catalogue over the channel's products only (source "nine"), with the price the grid writes
        assertTrue(texts.toString(), texts.contains("9块9") && texts.contains("全部") && texts.contains("食品")
                && texts.contains("纯棉短袖T恤女夏季") && texts.contains("29.9"));
        assertFalse(texts.toString(), texts.contains("春季新款碎花连衣裙"));

        // 41 products in pages of 40: the end of the grid loads the next page
        GridView grid = NineSearchTest.find(nine.getWindow().getDecorView(), GridView.class);
        assertEquals(40, grid.getAdapter().getCount());
        grid.setSelection(39);
        NineSearchTest.waitFor(() -> grid.getAdapter().getCount() == 41);

        // a category of the catalogue: its products only
        NineSearchTest.tap(nine, "食品");
        NineSearchTest.waitFor(() -> grid.getAdapter().getCount() == 9);
        assertEquals("手撕面包早餐整箱", ((ItemTHSBean) grid.getAdapter().getItem(0)).getTitle());

        // a tap on a product opens its page
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity page = launcher.settle();
        assertEquals(BrowserThridActivity.class, page.getClass());
        assertTrue(page.getIntent().toUri(0), page.getIntent().toUri(0).contains("item.example%2F1015"));
    }

    @Test
    public void entryOfTheHomeOpensItsSpecial() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity nine = launcher.open(Uri.parse(LINK + "ths"));
        // an entry for each category: the fourth is 食品
        List<NineEntryView> entries = NineSearchTest.all(nine.getWindow().getDecorView(), NineEntryView.class);
        assertEquals(6, entries.size());
        entries.get(3).performClick();
        Activity special = launcher.settle();
        assertEquals(ZhuanChangActivity.class, special.getClass());
        List<String> texts = AppStart.texts(special.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("食品专场") && texts.contains("手撕面包早餐整箱"));
        assertFalse(texts.toString(), texts.contains("纯棉短袖T恤女夏季"));
    }

    @Test
    public void newStyleHeaderOpensSearchAndMenKeepOldStyle() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // the app starts and gets the switches for this user (she chose 女): the new style
        launcher.launch();
        Activity nine = launcher.open(Uri.parse(LINK + "ths"));
        assertEquals(NineMainFragment.class, ((NineActivity) nine).getSupportFragmentManager()
                .findFragmentByTag("single_pane").getClass());
        assertEquals(NineSearchActivity.class, launcher.tap("搜索9块9商品").getClass());

        // a user who chose 男: the old style, with no search box
        GenderManager.getInstance().setGender(GenderManager.TypeGender.MALE);
        launcher.launch();
        launcher.tap("跳过");
        nine = launcher.open(Uri.parse(LINK + "ths"));
        assertEquals(NewTHSListFragment.class, ((NineActivity) nine).getSupportFragmentManager()
                .findFragmentByTag("single_pane").getClass());
        assertFalse(AppStart.texts(nine.getWindow().getDecorView()).contains("搜索9块9商品"));
    }
}
