package com.velrono.android.module.superfan.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrono.android.basicarc.manager.ClockManager;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.ad.view.AdFrameView;
import com.velrono.android.module.superfan.search.result.SFSearchResultActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The superfan screen with its server-defined tabs, a brand's page from it, and the
 * category and search links. */
@RunWith(RobolectricTestRunner.class)
public class SuperFanActivityTest {

    private static final String LINK = "ifanlicoupon://m.velrono.com/app/show/native?name=";

    /** The limited sale's recommendation: its best-selling product. */
    private static final String LIMIT_REC = "限时抢：每日坚果混合装30包 ¥89.00";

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
    public void tabsThenBrandPage() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity superfan = launcher.open(Uri.parse(LINK + "sfmain"));
        assertEquals(SuperFanActivity.class, superfan.getClass());
        // the first tab: today's brands, the best-selling first
        List<String> texts = AppStart.texts(superfan.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("今日品牌") && texts.contains("限时抢"));
        assertEquals("居家好物", texts.get(texts.indexOf(LIMIT_REC) + 1));

        launcher.tap("限时抢");
        texts = AppStart.texts(superfan.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("春季新款碎花连衣裙") && texts.contains("¥99.00"));
        assertFalse(texts.toString(), texts.contains("居家好物"));

        launcher.tap("今日品牌");
        Activity brand = tapRow(launcher, superfan, "水漾美妆");
        assertEquals(SuperfanBrandDetailActivity.class, brand.getClass());
        texts = AppStart.texts(brand.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("补水保湿面膜20片") && texts.contains("¥59.00"));
        assertFalse(texts.toString(), texts.contains("春季新款碎花连衣裙"));
    }

    @Test
    public void linkKeyOpensItsTabAndCidItsCategory() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity superfan = launcher.open(Uri.parse(LINK + "sfmain&key=sflimit"));
        List<String> texts = AppStart.texts(superfan.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("春季新款碎花连衣裙"));
        assertFalse(texts.toString(), texts.contains("居家好物"));
        // the product of a session that ended shows its price and takes no reminder
        assertFalse(texts.toString(), "提醒我".equals(texts.get(texts.indexOf("春季新款碎花连衣裙") + 2)));

        superfan = launcher.open(Uri.parse(LINK + "sfmain&cid=5"));
        texts = AppStart.texts(superfan.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("声动数码"));
        assertFalse(texts.toString(), texts.contains("优衣小铺"));
    }

    @Test
    public void indexShowsItsAdsAndTheLimitedSaleRecommendation() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity superfan = launcher.open(Uri.parse(LINK + "sfmain"));
        List<String> frames = new ArrayList<>();
        collectFrames(superfan.getWindow().getDecorView(), frames);
        // the best-selling brands, and the limited sale's best-selling product
        assertEquals("[居家好物, 水漾美妆, 果仁世家]", frames.toString());
        Activity limit = launcher.tap(LIMIT_REC);
        assertEquals(SfLimitActivity.class, limit.getClass());
    }

    @Test
    public void touchedIndexAdOpensItsAction() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity superfan = launcher.open(Uri.parse(LINK + "sfmain"));
        // a finger on the middle of the first ad (居家好物's)
        View ad = shown(superfan.getWindow().getDecorView(), AdFrameView.class);
        int[] at = new int[2];
        ad.getLocationInWindow(at);
        float x = at[0] + ad.getWidth() / 2f;
        float y = at[1] + ad.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        superfan.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        superfan.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Activity brand = launcher.settle();
        assertEquals(SuperfanBrandDetailActivity.class, brand.getClass());
        assertTrue(AppStart.texts(brand.getWindow().getDecorView()).contains("加厚收纳箱三件套"));
    }

    @Test
    public void popMessageShowsOverTheSignedInUsersIndex() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.open(Uri.parse(LINK + "login"));
        assertTrue(Utils.isUserOAuthValid());
        launcher.open(Uri.parse(LINK + "sfmain"));
        List<String> shown = new ArrayList<>();
        for (View window : AppStart.windows()) {
            shown.addAll(AppStart.texts(window));
        }
        assertTrue(shown.toString(), shown.contains("限时抢正在进行") && shown.contains("每日坚果混合装30包 ¥89.00"));
    }

    @Test
    public void popMessageShowsOnASecondOpeningWithTheCachedTabs() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.open(Uri.parse(LINK + "login"));
        launcher.open(Uri.parse(LINK + "sfmain"));
        launcher.launch();
        int before = mServer.getRequests().size();
        launcher.open(Uri.parse(LINK + "sfmain"));
        List<String> shown = new ArrayList<>();
        for (View window : AppStart.windows()) {
            shown.addAll(AppStart.texts(window));
        }
        assertTrue(shown.toString(), shown.contains("限时抢正在进行"));
        // the categories' answer, as the cached ones, keeps the tabs: the index asks for its brands once
        List<String> asked = mServer.getRequests();
        assertEquals(1, asked.subList(before, asked.size()).stream().filter(r -> r.startsWith("/app/v3/sf/brands.htm ")).count());
        // the user leaves: the index gives up the red packet's focus (kept in the process, as the categories)
        launcher.home();
    }

    @Test
    public void lastAndNextPeriodsShowTheirOwnSessions() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        List<String> last = AppStart.texts(launcher.open(Uri.parse(LINK + "sflast")).getWindow().getDecorView());
        List<String> next = AppStart.texts(launcher.open(Uri.parse(LINK + "sfnext")).getWindow().getDecorView());
        assertTrue(last.toString(), last.contains("春季新款碎花连衣裙") && !last.contains("提醒我"));
        assertFalse(last.toString(), last.contains("蓝牙无线耳机降噪"));
        assertTrue(next.toString(), next.contains("蓝牙无线耳机降噪") && next.contains("提醒我"));
        assertFalse(next.toString(), next.contains("春季新款碎花连衣裙"));
    }

    @Test
    public void productReminderIsSetListedAndRemoved() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.open(Uri.parse(LINK + "login"));
        launcher.open(Uri.parse(LINK + "sfnext"));
        launcher.tap("提醒我");
        assertTrue(AppStart.texts(launcher.top().getWindow().getDecorView()).contains("取消提醒"));

        Activity reminders = launcher.open(Uri.parse(LINK + "reminder"));
        assertEquals(SuperfanRemindActivity.class, reminders.getClass());
        List<String> texts = AppStart.texts(reminders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("提醒的商品：1") && texts.contains("蓝牙无线耳机降噪"));

        launcher.tap("取消提醒");
        texts = AppStart.texts(reminders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("提醒的商品：0"));
        assertFalse(texts.toString(), texts.contains("蓝牙无线耳机降噪"));
    }

    @Test
    public void brandReminderIsSetListedAndRemoved() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.open(Uri.parse(LINK + "login"));
        launcher.open(Uri.parse(LINK + "sfmain"));
        // the signed-in user's red packet page opens once over the index: back to the index
        Activity superfan = launcher.tap("返回");
        assertEquals(SuperFanActivity.class, superfan.getClass());
        List<String> texts = AppStart.texts(superfan.getWindow().getDecorView());
        assertEquals("提醒我", texts.get(texts.indexOf(LIMIT_REC) + 3));
        // the first brand's (居家好物)
        launcher.tap("提醒我");
        // its sale clock: the alarm 3 minutes before the session that the key names ("unixTime_bid")
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) superfan.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        String key = shadowOf(alarm.operation).getSavedIntent().getStringExtra("extra_alarm_sf_key");
        assertEquals(alarm.getTriggerAtMs() / 1000 + 180 + "_1", key);

        Activity reminders = launcher.open(Uri.parse(LINK + "reminder"));
        texts = AppStart.texts(reminders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("提醒的品牌：1") && texts.contains("居家好物"));
        launcher.tap("取消提醒");
        // the index below tells the removal
        assertEquals("提醒已取消", ShadowToast.getTextOfLatestToast());
        texts = AppStart.texts(reminders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("提醒的品牌：0") && !texts.contains("居家好物"));
        assertTrue(ClockManager.VelronoClock.queryClock(key).isEmpty());
    }

    @Test
    public void reminderOfAGuestSignsInFirstAndSetsNothing() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.open(Uri.parse(LINK + "sfnext"));
        assertFalse(Utils.isUserOAuthValid());
        launcher.tap("提醒我");
        assertTrue(Utils.isUserOAuthValid());
        assertFalse(mServer.getRequests().toString(), mServer.getRequests().toString().contains("/app/v1/sub.htm"));
    }

    @Test
    public void searchLinkShowsTheFoundProducts() throws Exception {
        Activity result = new AppStart.Launcher().open(Uri.parse(LINK + "sfsearch&keyword=" + Uri.encode("收纳")));
        assertEquals(SFSearchResultActivity.class, result.getClass());
        List<String> texts = AppStart.texts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("收纳") && texts.contains("加厚收纳箱三件套"));
        assertFalse(texts.toString(), texts.contains("春季新款碎花连衣裙"));
    }

    @Test
    public void categoryLinkShowsItsBrandsOnly() throws Exception {
        Activity category = new AppStart.Launcher().open(Uri.parse(LINK + "sfcat&cid=5"));
        assertEquals(SuperfanCategoryActivity.class, category.getClass());
        List<String> texts = AppStart.texts(category.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("电能小站"));
        assertFalse(texts.toString(), texts.contains("居家好物"));
    }

    @Test
    public void unknownBrandShowsTheError() throws Exception {
        Activity brand = new AppStart.Launcher().open(Uri.parse(LINK + "sfbrand&bid=999"));
        assertEquals(SuperfanBrandDetailActivity.class, brand.getClass());
        assertTrue(AppStart.texts(brand.getWindow().getDecorView()).contains("加载失败，请稍后再试"));
    }

    /** Taps the shown list row that holds the text, as a finger on the row does. */
    private static Activity tapRow(AppStart.Launcher launcher, Activity activity, String text) throws Exception {
        ListView list = shown(activity.getWindow().getDecorView(), ListView.class);
        // the rows below the list's header (the ads)
        for (int i = Math.max(0, list.getHeaderViewsCount() - list.getFirstVisiblePosition());
                i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppStart.texts(row).contains(text)) {
                list.performItemClick(row, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(i));
                return launcher.settle();
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of the shown ad frames. */
    private static void collectFrames(View view, List<String> texts) {
        if (view instanceof AdFrameView && view.isShown()) {
            texts.addAll(AppStart.texts(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFrames(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first shown view of the type in the tree under the view. */
    private static <T extends View> T shown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
