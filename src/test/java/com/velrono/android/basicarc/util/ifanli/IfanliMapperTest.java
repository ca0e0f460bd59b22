package com.velrono.android.basicarc.util.ifanli;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.MappingRuleList;
import com.velrono.android.basicarc.network.io.VelronoPerference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** R6: links rewritten by the server's mapping rules (native page to web page and back). */
@RunWith(RobolectricTestRunner.class)
public class IfanliMapperTest {

    private static final String RULES = "{\"rules\":["
            + "{\"name\":\"about\",\"strategy\":1,\"nativetoh5fromat\":"
            + "\"ifanlicoupon://m.velrono.com/app/show/web?url=http%3A%2F%2Fm.velrono.com%2Fh5%2Fabout.html&nologin=1\"},"
            + "{\"name\":\"item\",\"strategy\":2,\"h5tonregular\":\"item/(\\\\d+)\\\\.html\","
            + "\"h5tonfromat\":\"ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=${p1}\"}]}";

    @Before
    public void setUp() {
        VelronoApplication.ifanliMappings = MappingRuleList.streamParse(RULES).getRules();
        VelronoPerference.saveInt(VelronoApplication.instance, "ifanli_open", 1);
    }

    @Test
    public void rulesRewriteNativeAndWebLinksKeepingTheirSource() {
        assertEquals("ifanlicoupon://m.velrono.com/app/show/web?url=http%3A%2F%2Fm.velrono.com%2Fh5%2Fabout.html&nologin=1&rf=push",
                map("ifanlicoupon://m.velrono.com/app/show/native?name=about&rf=push"));
        assertEquals("ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=42",
                map("ifanlicoupon://m.velrono.com/app/show/web?nn=item&url=http%3A%2F%2Fm.velrono.com%2Fitem%2F42.html"));
    }

    @Test
    public void linksWithoutARuleOptedOutOrWithMappingOffStay() {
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
