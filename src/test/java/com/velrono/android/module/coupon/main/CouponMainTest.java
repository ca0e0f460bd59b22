package com.velrono.android.module.coupon.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.SplashPopActivity;
import com.velrono.android.basicarc.ui.view.PagerTabView;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProduct;
import com.velrono.android.module.coupon.category.viewmodel.ViewItem;
import com.velrono.android.module.coupon.search.input.CouponSearchInputActivity;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The coupon home feed, opened by the main link. */
@RunWith(RobolectricTestRunner.class)
public class CouponMainTest {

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
        // the in-app broadcasts of the next test's app reach none of the screens that this one left open
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /** Hot words, category tabs and the product list with its paging, a category's tab sorted by sales. */
    @Test
    public void homeFeedPagesSwitchesCategoryAndSorts() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity main = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=main"));
        assertEquals(CouponMainActivity.class, main.getClass());
        List<String> texts = AppStart.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("热搜", "垃圾袋", "魔芋", "精选", "女装", "食品")));
        List<CouponCategoryProduct> products = products(main);
        assertEquals(40, products.size());
        assertEquals("春季新款碎花连衣裙", products.get(0).getName());

        RecyclerView list = visible(main.getWindow().getDecorView(), RecyclerView.class, null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        launcher.settle();
        HashSet<String> ids = new HashSet<>();
        for (CouponCategoryProduct product : products(main)) {
            assertTrue(product.getId(), ids.add(product.getId()));
        }
        assertTrue(ids.size() > 40);

        tap(launcher, main, "食品");
        products = products(main);
        assertEquals("每日坚果混合装30包", products.get(0).getName());
        tap(launcher, main, "销量");
        products = products(main);
        for (int i = 1; i < products.size(); i++) {
            assertTrue(sales(products.get(i - 1)) >= sales(products.get(i)));
            assertFalse("春季新款碎花连衣裙".equals(products.get(i).getName()));
        }
        assertEquals("麻辣魔芋爽素毛肚", products.get(0).getName());
    }

    /** A hot word searches for itself; the search box opens the search input. */
    @Test
    public void hotWordAndSearchBoxOpenSearch() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity main = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=main"));
        Activity result = launcher.tap("魔芋");
        assertEquals(CouponSearchResultActivity.class, result.getClass());
        assertTrue(AppStart.texts(result.getWindow().getDecorView()).contains("麻辣魔芋爽素毛肚"));
        result.finish();
        launcher.settle();

        String hint = String.valueOf(((TextView) main.findViewById(R.id.tv_search_hint)).getText());
        main.findViewById(R.id.search_bg).performClick();
        Activity input = launcher.settle();
        assertEquals(CouponSearchInputActivity.class, input.getClass());
        assertEquals(hint, String.valueOf(visible(input.getWindow().getDecorView(), android.widget.EditText.class, null).getHint()));
    }

    /**
     * The entry group's guide overlay shows on the coupon home when the user comes back to it, below the
     * search box, until it is tapped; then never again.
     */
    @Test
    public void homeGuideShowsUntilTapped() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity main = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=main"));
        launcher.tap("魔芋").finish();
        launcher.settle();
        View guide = main.findViewById(R.id.main_page_guide_img);
        assertTrue(guide != null && guide.isShown() && ((ImageView) guide).getDrawable() != null);
        assertEquals(main.getResources().getDimensionPixelSize(R.dimen.coupon_search_title_high)
                - main.getResources().getDimensionPixelSize(R.dimen.coupon_search_view_top_start),
                ((ViewGroup.MarginLayoutParams) guide.getLayoutParams()).topMargin);
        guide.performClick();
        assertFalse(guide.isShown());

        launcher.tap("魔芋").finish();
        launcher.settle();
        assertFalse(guide.isShown());
    }

    /** The pop-up splash on each return after the interval (5 s), the guide on a return before it. */
    @Test
    public void popSplashOnEachReturnAfterTheIntervalThenTheGuide() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // a start from the launcher (through the guide pages) brings in the splash poster
        launcher.launch();
        launcher.touch();
        Activity main = launcher.touch();
        for (int i = 0; i < 2; i++) {
            launcher.home();
            Thread.sleep(5500);
            assertEquals(SplashPopActivity.class, launcher.back().getClass());
            assertSame(main, launcher.tap("跳过"));
        }
        launcher.home();
        launcher.back();
        assertTrue(main.findViewById(R.id.main_page_guide_img).isShown());
    }

    /** The server's bar on a later start: after a tab switch each tab shows the fetched icon of its state. */
    @Test
    public void tabIconsFollowTheSelectedTab() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.launch();
        launcher.touch();
        launcher.touch();
        launcher.launch();
        Activity main = launcher.tap("跳过");
        launcher.tap("分类");
        // the stand-in's icons: the normal one grey, the selected one red
        assertEquals(0xff999999, iconColor(main.getWindow().getDecorView(), "首页"));
        assertEquals(0xffe53935, iconColor(main.getWindow().getDecorView(), "分类"));
    }

    /** The coin animation that another app's link asks for shows on the main screen, once the guide is gone. */
    @Test
    public void coinAnimationLinkShowsOnMainScreen() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity main = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=main"));
        launcher.tap("魔芋").finish();
        launcher.settle();
        main.findViewById(R.id.main_page_guide_img).performClick();
        assertSame(main, launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/action/show/coinanimation?toast="
                + Uri.encode("金币+10") + "&duration=60000")));
        assertNotNull(((CouponMainActivity) main).mIconAnimationManager);
        assertEquals("金币+10", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }

    /** The middle pixel of the icon that the bar's tab of the name shows (0 for no such tab). */
    private static int iconColor(View view, String tab) {
        if (view instanceof PagerTabView && tab.equals(((PagerTabView) view).getTabBean().getName())) {
            Drawable icon = ((ImageView) view.findViewById(R.id.iv_icon)).getDrawable().getCurrent();
            return ((BitmapDrawable) icon).getBitmap().getPixel(12, 12);
        }
        int color = 0;
        for (int i = 0; color == 0 && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            color = iconColor(((ViewGroup) view).getChildAt(i), tab);
        }
        return color;
    }

    private static int sales(CouponCategoryProduct product) {
        return Integer.parseInt(product.getSaleInfo().replaceAll("\\D", ""));
    }

    /** Taps the text on screen (not on a page beside it). */
    public static void tap(AppStart.Launcher launcher, Activity activity, String text) throws Exception {
        View view = visible(activity.getWindow().getDecorView(), TextView.class, text);
        // a touch on the text goes to the clickable view that holds it
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text, view != null && view.performClick());
        launcher.settle();
        // the host draws no frames: one drawing ends the pager's page-turn scroll that a tab starts
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        launcher.settle();
    }

    /** The products of the list on screen. */
    public static List<CouponCategoryProduct> products(Activity activity) {
        List<CouponCategoryProduct> products = new ArrayList<>();
        RecyclerView list = visible(activity.getWindow().getDecorView(), RecyclerView.class, null);
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof ViewItem && ((ViewItem<?>) item).getValue() instanceof CouponCategoryProduct) {
                products.add((CouponCategoryProduct) ((ViewItem<?>) item).getValue());
            }
        }
        return products;
    }

    /** The first view of the type (with the text, if one is given) that is on screen. */
    public static <T extends View> T visible(View view, Class<T> type, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (type.isInstance(view) && (text == null || text.equals(String.valueOf(((TextView) view).getText())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = visible(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
