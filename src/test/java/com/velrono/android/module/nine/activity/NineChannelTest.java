package com.velrono.android.module.nine.activity;

import android.app.Activity;
import android.net.Uri;
import android.widget.GridView;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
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

/** N1 and N3: the 9.9 channel home and a 9.9 special, from their links. */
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
    public void channelHomeShowsNineProducts() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity nine = launcher.open(Uri.parse(LINK + "ths"));
        assertEquals(NineActivity.class, nine.getClass());
        List<String> texts = AppStart.texts(nine.getWindow().getDecorView());
        // the channel's products only (source "nine"), with the price the grid writes
        assertTrue(texts.toString(), texts.contains("9块9") && texts.contains("纯棉短袖T恤女夏季")
                && texts.contains("29.9"));
        assertFalse(texts.toString(), texts.contains("春季新款碎花连衣裙"));

        // a tap on a product opens its page
        GridView grid = NineSearchTest.find(nine.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity page = launcher.settle();
        assertEquals(BrowserThridActivity.class, page.getClass());
        assertTrue(page.getIntent().toUri(0), page.getIntent().toUri(0).contains("item.example%2F1004"));
    }

    @Test
    public void specialShowsItsCategoryOnly() throws Exception {
        Activity special = new AppStart.Launcher().open(Uri.parse(LINK + "album99&aid=4&title="
                + Uri.encode("零食专场")));
        assertEquals(ZhuanChangActivity.class, special.getClass());
        List<String> texts = AppStart.texts(special.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("零食专场") && texts.contains("手撕面包早餐整箱"));
        assertFalse(texts.toString(), texts.contains("纯棉短袖T恤女夏季"));
    }
}
