package com.velrono.android.module.ad;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.view.AdFrameView;
import com.velrono.android.module.ad.view.AdGroupCoordinateView;
import com.velrono.android.module.coupon.category.CouponCategoryActivity;
import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** AD1: the ad slots of the coupon lists show their frames, and a tapped frame runs its action. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {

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
    public void homeFramesOpenTheirCategoryWithItsOwnSlot() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        // past the first-run guide's pages
        launcher.touch();
        Activity main = launcher.touch();
        assertEquals(CouponMainActivity.class, main.getClass());
        // the home's slot: a frame a category
        assertEquals(frameTitles(main).toString(), "[女装, 男装, 美妆]", frameTitles(main).toString());

        frame(main, "美妆").performClick();
        Activity category = launcher.settle();
        assertEquals(CouponCategoryActivity.class, category.getClass());
        // the category page's slot: its best-selling products
        assertEquals("[一次性洗脸巾棉柔, 化妆棉双面加厚, 保湿润唇膏无色]", frameTitles(category).toString());
    }

    @Test
    public void anImageUpdateReachesTheFramesAfterOneWithoutSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdGroupCoordinateView view = new AdGroupCoordinateView(activity);
        activity.setContentView(view);
        final List<AdFrame> clicked = new ArrayList<>();
        view.setCallback(new AdGroupViewCallback() {
            @Override
            public void onAdFrameDisplay(AdGroup adGroup, AdFrame adFrame) {
            }

            @Override
            public void onAdGroupDisplay(AdGroup adGroup) {
            }

            @Override
            public void onRequestDrawable(AdGroup adGroup, AdFrame adFrame, String url, DrawableRequestCallback callback) {
            }

            @Override
            public void onAdFrameClicked(AdGroup adGroup, AdFrame adFrame) {
                clicked.add(adFrame);
            }
        });
        view.updateAdGroup(group());
        // the area's new data for the same group: only its frames' data is swapped in
        AdGroup update = group();
        view.updateAdGroupImage(update);
        frames(view, new ArrayList<AdFrameView>()).get(0).performClick();
        assertEquals(1, clicked.size());
        assertSame(update.getFrames().get(1), clicked.get(0));
    }

    /** A group whose first frame has no size (it isn't laid out) and whose second one is a plain frame. */
    private static AdGroup group() {
        List<AdFrame> frames = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            AdFrame frame = new AdFrame();
            frame.setId(id);
            frame.setFrame("0,0,375,200");
            frame.setCellWidth(id == 1 ? 0 : 375);
            frame.setCellHeight(200);
            frames.add(frame);
        }
        AdGroup group = new AdGroup();
        group.setId(7);
        group.setFrames(frames);
        return group;
    }

    private static AdFrameView frame(Activity activity, String title) {
        for (AdFrameView frame : frames(activity.getWindow().getDecorView(), new ArrayList<AdFrameView>())) {
            if (AppStart.texts(frame).contains(title)) {
                return frame;
            }
        }
        throw new AssertionError("no ad frame shows " + title);
    }

    private static List<String> frameTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (AdFrameView frame : frames(activity.getWindow().getDecorView(), new ArrayList<AdFrameView>())) {
            titles.addAll(AppStart.texts(frame));
        }
        return titles;
    }

    private static List<AdFrameView> frames(View view, List<AdFrameView> found) {
        if (view instanceof AdFrameView && view.isShown()) {
            found.add((AdFrameView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frames(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
