package com.velrono.android.module.superfan.msf;

import android.app.Activity;
import android.net.Uri;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.superfan.activity.SuperfanSearchActivity;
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

/** The superfan sub-pages of the server's lists: a mixed page (msf) and the brands tab of sfallcats. */
@RunWith(RobolectricTestRunner.class)
public class SFMixedActivityTest {

    private static final String LINK = "ifanlicoupon://m.velrono.com/app/show/native?name=";

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "user_has_allowed_privacy_agreement", true);
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "has_requested_phone_state_permission", true);
        GenderManager.getInstance().setGender(GenderManager.TypeGender.FEMALE);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void mixedPageShowsTheBrandsAndProductsOfItsMagic() throws Exception {
        Activity page = new AppStart.Launcher().open(Uri.parse(LINK + "msf&magic=5"));
        assertEquals(SFMixedActivity.class, page.getClass());
        List<String> texts = AppStart.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("电能小站") && texts.contains("蓝牙无线耳机降噪"));
        assertFalse(texts.toString(), texts.contains("优衣小铺"));
    }

    @Test
    public void allCatsBrandsTabListsEveryBrand() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity page = launcher.open(Uri.parse(LINK + "sfallcats"));
        assertEquals(SuperfanSearchActivity.class, page.getClass());
        launcher.tap("品牌");
        List<String> texts = AppStart.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("居家好物") && texts.contains("麦香坊"));
    }
}
