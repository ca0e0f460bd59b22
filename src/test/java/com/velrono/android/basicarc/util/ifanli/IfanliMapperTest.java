package com.velrono.android.basicarc.util.ifanli;

import android.app.Activity;
import android.net.Uri;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.model.bean.MappingRuleList;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.coupon.category.CouponCategoryActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Links rewritten by the server's mapping rules (native page to web page and back). */
@RunWith(RobolectricTestRunner.class)
public class IfanliMapperTest {

    private static final String RULES = "{\"rules\":["
            + "{\"name\":\"about\",\"strategy\":1,\"nativetoh5fromat\":"
            + "\"ifanlicoupon://m.velrono.com/app/show/web?url=http%3A%2F%2Fm.velrono.com%2Fh5%2Fabout.html&nologin=1\"},"
            + "{\"name\":\"item\",\"strategy\":2,\"h5tonregular\":\"item/(\\\\d+)\\\\.html\","
            + "\"h5tonfromat\":\"ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=${p1}\"}]}";

    /** The app takes the server's rules as it starts; a category's web page sent by another app opens natively. */
    @Test
    public void serverRulesRewriteAnIncomingLink() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("velrono.server", server.getBaseUrl());
        try {
            VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "user_has_allowed_privacy_agreement", true);
            VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "has_requested_phone_state_permission", true);
            GenderManager.getInstance().setGender(GenderManager.TypeGender.FEMALE);
            AppStart.Launcher launcher = new AppStart.Launcher();
            launcher.launch();
            Activity page = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/web?nn=qcr&url="
                    + Uri.encode("http://m.velrono.com/qcr/3.html")));
            assertEquals(CouponCategoryActivity.class, page.getClass());
            assertTrue(AppStart.texts(page.getWindow().getDecorView()).contains("补水保湿面膜20片"));
        } finally {
            server.stop();
        }
    }

    private static void useRules() {
        VelronoApplication.ifanliMappings = MappingRuleList.streamParse(RULES).getRules();
        VelronoPerference.saveInt(VelronoApplication.instance, "ifanli_open", 1);
    }

    @Test
    public void rulesRewriteNativeAndWebLinksKeepingTheirSource() {
        useRules();
        assertEquals("ifanlicoupon://m.velrono.com/app/show/web?url=http%3A%2F%2Fm.velrono.com%2Fh5%2Fabout.html&nologin=1&rf=push",
                map("ifanlicoupon://m.velrono.com/app/show/native?name=about&rf=push"));
        assertEquals("ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=42",
                map("ifanlicoupon://m.velrono.com/app/show/web?nn=item&url=http%3A%2F%2Fm.velrono.com%2Fitem%2F42.html"));
    }

    @Test
    public void linksWithoutARuleOptedOutOrWithMappingOffStay() {
        useRules();
        String search = "ifanlicoupon://m.velrono.com/app/show/native?name=search";
        assertEquals(search, map(search));
        String optedOut = "ifanlicoupon://m.velrono.com/app/show/native?name=about&nomapping=1";
        assertEquals(optedOut, map(optedOut));
        VelronoPerference.saveInt(VelronoApplication.instance, "ifanli_open", 0);
        String about = "ifanlicoupon://m.velrono.com/app/show/native?name=about";
        assertEquals(about, map(about));
    }

    private static String map(String link) {
        return new IfanliMapper(link).mapping();
    }
}
