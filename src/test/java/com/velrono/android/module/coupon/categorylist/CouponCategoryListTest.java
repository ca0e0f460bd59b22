package com.velrono.android.module.coupon.categorylist;

import android.app.Activity;
import android.net.Uri;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProduct;
import com.velrono.android.module.coupon.category.CouponCategoryActivity;
import com.velrono.android.module.coupon.search.input.CouponSearchInputActivity;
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

import static com.velrono.android.module.coupon.main.CouponMainTest.products;
import static com.velrono.android.module.coupon.main.CouponMainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The category tab of the main screen, one category's product page, and its search icon. */
@RunWith(RobolectricTestRunner.class)
public class CouponCategoryListTest {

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
    public void categoryTabOpensCategorySortedByPrice() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity main = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=main"));
        launcher.tap("分类");
        List<String> texts = AppStart.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("热门分类", "女装", "美妆", "生活精选", "食品", "家居")));

        tap(launcher, main, "美妆");
        Activity category = launcher.top();
        assertEquals(CouponCategoryActivity.class, category.getClass());
        assertTrue(AppStart.texts(category.getWindow().getDecorView()).contains("美妆"));
        List<CouponCategoryProduct> products = products(category);
        assertEquals("补水保湿面膜20片", products.get(0).getName());
        tap(launcher, category, "价格");
        products = products(category);
        assertEquals("化妆棉双面加厚", products.get(0).getName());
        for (int i = 1; i < products.size(); i++) {
            assertTrue(Double.parseDouble(products.get(i - 1).getRealPrice()) <= Double.parseDouble(products.get(i).getRealPrice()));
        }

        category.findViewById(R.id.iv_right).performClick();
        assertEquals(CouponSearchInputActivity.class, launcher.settle().getClass());
    }
}
