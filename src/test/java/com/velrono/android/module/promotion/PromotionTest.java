package com.velrono.android.module.promotion;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.nine.activity.NineActivity;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The nine channel's promotion: asked for when the page opens, shown once as a picture over it. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void ninePromotionShowsOnceAndOpensItsPage() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        launcher.tap("同意");
        launcher.touch();
        launcher.touch();
        launcher.tap("女");
        assertEquals(NineActivity.class, launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=ths")).getClass());
        ImageView picture = uppermost().findViewById(R.id.content);
        assertNotNull(picture.getDrawable());
        picture.performClick();
        assertEquals(CouponSearchResultActivity.class, launcher.settle().getClass());
        // once shown, it stays away
        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=ths"));
        assertNull(uppermost().findViewById(R.id.content));
    }

    private static View uppermost() {
        List<View> windows = AppStart.windows();
        return windows.get(windows.size() - 1);
    }
}
