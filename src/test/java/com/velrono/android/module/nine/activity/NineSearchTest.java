package com.velrono.android.module.nine.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.nine.model.bean.ItemTHSBean;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 9.9 search from its link: hot word, keyword, sort, paging and the empty result with its recommendations. */
@RunWith(RobolectricTestRunner.class)
public class NineSearchTest {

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
    public void searchFromHotWordThenSortAndPage() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // the app starts (and gets its configuration: the sort tags), then the link comes
        launcher.launch();
        Activity input = launcher.open(Uri.parse(LINK + "sasearch"));
        assertEquals(NineSearchActivity.class, input.getClass());
        // the best-selling 9.9 product's keyword is the first hot word
        Activity result = launcher.tap("垃圾袋");
        assertEquals(NineSearchResultActivity.class, result.getClass());
        List<String> texts = AppStart.texts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("一次性垃圾袋加厚"));
        assertFalse(texts.toString(), texts.contains("加厚收纳箱三件套"));

        // every 9.9 product: 41, in pages of 40; the end of the grid loads page 2
        result = launcher.open(Uri.parse(LINK + "sasearchresult&keyword=&showtxt=" + Uri.encode("全部")));
        GridView grid = find(result.getWindow().getDecorView(), GridView.class);
        assertEquals(40, grid.getAdapter().getCount());
        // price, low to high
        tap(result, "价格");
        waitFor(() -> grid.getAdapter().getCount() > 0
                && "数据线保护套绕线器".equals(((ItemTHSBean) grid.getAdapter().getItem(0)).getTitle()));
        grid.setSelection(grid.getAdapter().getCount() - 1);
        waitFor(() -> grid.getAdapter().getCount() == 41);
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("pidx=2"));

        // nothing found: the no-result header over the best-selling 9.9 products, and the sort bar goes
        result = launcher.open(Uri.parse(LINK + "sasearchresult&keyword=" + Uri.encode("钢琴")));
        texts = AppStart.texts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("没有找到相关商品，为你推荐以下商品") && texts.contains("一次性垃圾袋加厚"));
        assertFalse(texts.toString(), texts.contains("价格"));

        // the searches are in the input page's history, the latest first
        input = launcher.open(Uri.parse(LINK + "sasearch"));
        texts = AppStart.texts(input.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("历史搜索") >= 0
                && texts.indexOf("钢琴") < texts.indexOf("全部") && texts.indexOf("全部") < texts.indexOf("热门搜索"));
    }

    /** Taps the shown view with the text on the activity's own window. */
    static void tap(Activity activity, String text) {
        for (TextView view : all(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Runs the looper, with real time for the requests, until the condition holds (or fails). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    static <T extends View> T find(View view, Class<T> type) {
        for (T found : all(view, type)) {
            if (found.isShown()) {
                return found;
            }
        }
        return null;
    }

    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
