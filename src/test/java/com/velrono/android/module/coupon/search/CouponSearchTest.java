package com.velrono.android.module.coupon.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrono.android.application.BackgroundService;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.PromotionBean;
import com.velrono.android.basicarc.model.bean.PromotionFrame;
import com.velrono.android.basicarc.model.bean.PromotionStruct;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.view.RoundTagGroup;
import com.velrono.android.lib.R;
import com.velrono.android.module.actionscene.bean.InterstitialBean;
import com.velrono.android.module.coupon.category.CouponCategoryActivity;
import com.velrono.android.module.coupon.main.CouponMainTest;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.ui.fragment.CouponTaobaoSearchResultFragment;
import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coupon searches from the search link's input page and from the result
 * link, through the app's own search, answered by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponSearchTest {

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

    /** A typed keyword, sorted by price both ways, the second page as the list scrolls down, a price filter. */
    @Test
    public void typedSearchSortsPagesAndFilters() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity input = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=search"));
        EditText edit = find(input.getWindow().getDecorView(), EditText.class);
        edit.setText("裙子");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = launcher.settle();
        assertEquals(CouponSearchResultActivity.class, result.getClass());
        List<CouponSearchProductBean> products = products(result);
        assertEquals(20, products.size());
        assertEquals("春季新款碎花连衣裙", products.get(0).getTitle());
        for (CouponSearchProductBean product : products) {
            assertTrue(product.getTitle() + " " + product.getSub_title(), product.getSub_title().contains("裙子"));
        }

        launcher.tap("价格");
        assertEquals("高腰A字牛仔裙", products(result).get(0).getTitle());
        assertSorted(prices(products(result)), true);
        launcher.tap("价格");
        products = products(result);
        assertEquals("真丝印花长裙", products.get(0).getTitle());
        assertSorted(prices(products), false);

        RecyclerView list = find(result.getWindow().getDecorView(), RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        launcher.settle();
        List<Double> all = prices(products(result));
        assertEquals(22, all.size());
        assertSorted(all, false);
        // the last page is in: scrolling on asks for no third one
        list.scrollToPosition(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        launcher.settle();
        assertEquals(22, products(result).size());
        for (String request : mServer.getRequests()) {
            assertTrue(request, !request.startsWith("/gateway/api/v1/search.htm") || !request.contains("p=3"));
        }

        // the filter page's price range, kept with the sort order
        filterByPrice(launcher, "60", "100");
        assertEquals(result, launcher.settle());
        List<Double> filtered = prices(products(result));
        assertEquals(11, filtered.size());
        assertSorted(filtered, false);
        assertTrue(filtered.toString(), filtered.get(0) <= 100 && filtered.get(filtered.size() - 1) >= 60);

        // a maximum past the int range leaves the range open above the minimum
        filterByPrice(launcher, "100", "10000000000");
        assertEquals(result, launcher.settle());
        long expensive = all.stream().filter(price -> price >= 100).count();
        assertTrue(expensive > 0);
        assertEquals(expensive, prices(products(result)).size());
    }

    private static void filterByPrice(AppStart.Launcher launcher, String min, String max) throws Exception {
        Activity filter = launcher.tap("筛选");
        ((EditText) filter.findViewById(R.id.filter_min_price)).setText(min);
        ((EditText) filter.findViewById(R.id.filter_max_price)).setText(max);
        filter.findViewById(R.id.filter_confirm).performClick();
    }

    /** The search page's hot words show under their title, and a tap searches the word. */
    @Test
    public void hotWordsShowUnderTitleAndSearch() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity input = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=search"));
        View title = CouponMainTest.visible(input.getWindow().getDecorView(), TextView.class, "热门搜索");
        RoundTagGroup tags = find(input.getWindow().getDecorView(), RoundTagGroup.class);
        TextView word = (TextView) tags.getChildAt(0);
        Rect titleRect = new Rect();
        Rect wordRect = new Rect();
        assertTrue(title.getGlobalVisibleRect(titleRect) && word.getGlobalVisibleRect(wordRect));
        assertTrue(wordRect.width() > 0 && wordRect.top >= titleRect.bottom);
        String keyword = word.getText().toString().trim();
        Activity result = launcher.tap(word.getText().toString());
        assertEquals(CouponSearchResultActivity.class, result.getClass());
        assertTrue(products(result).get(0).getTitle() + " " + products(result).get(0).getSub_title(),
                (products(result).get(0).getTitle() + products(result).get(0).getSub_title()).contains(keyword));
    }

    /** While typing, the categories with matching products show as promotion rows; a tap opens the category. */
    @Test
    public void promotionRowsShowWhileTyping() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity input = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=search"));
        find(input.getWindow().getDecorView(), EditText.class).setText("裙");
        launcher.settle();
        ListView rows = CouponMainTest.visible(input.getWindow().getDecorView(), ListView.class, null);
        int row = -1;
        for (int i = rows.getChildCount() - 1; i >= 0; i--) {
            row = AppStart.texts(rows.getChildAt(i)).get(0).startsWith("去女装频道看") ? i : row;
        }
        assertTrue(AppStart.texts(rows).toString(), row >= 0);
        rows.performItemClick(rows.getChildAt(row), row, row);
        assertEquals(CouponCategoryActivity.class, launcher.settle().getClass());
    }

    /** The search page's promotion and its pop-up come from the app alone: the same broadcasts from outside it show nothing. */
    @Test
    public void promotionBroadcastFromOutsideShowsNothing() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=search"));
        // a promotion of the page that holds it until it is shown
        ImageBean image = new ImageBean();
        image.setUrl(mServer.getBaseUrl() + "/img/category.png");
        SuperfanActionBean action = new SuperfanActionBean();
        action.setType(2);
        action.setLink("ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=%E9%9B%B6%E9%A3%9F");
        PromotionFrame frame = new PromotionFrame();
        frame.setId(1);
        frame.setImages(Collections.singletonList(image));
        frame.setAction(action);
        PromotionBean bean = new PromotionBean("mainsearch", 1);
        bean.setPromotionType(1);
        bean.setFrames(Collections.singletonList(frame));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Const.ACTION_PROMOTION_MAINSEARCH).putExtra("data", bean));
        launcher.settle();
        assertNull(AppStart.windows().get(AppStart.windows().size() - 1).findViewById(R.id.content));
        InterstitialBean popup = new InterstitialBean();
        popup.setImgUrl(image.getUrl());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.velrono.android.apps.interstitial_pop")
                .putExtra("extra_interstitial_data", popup));
        launcher.settle();
        assertNull(AppStart.windows().get(AppStart.windows().size() - 1).findViewById(R.id.content));

        // the app's own request for it shows it
        PromotionStruct promotions = new PromotionStruct();
        promotions.setPromotions(Collections.singletonList(bean));
        PromotionStruct.updateGlobalCache(promotions, "mainsearch");
        PromotionStruct.requestUpdateGlobalCache(bean);
        launcher.settle();
        ImageView picture = AppStart.windows().get(AppStart.windows().size() - 1).findViewById(R.id.content);
        assertNotNull(picture.getDrawable());
    }

    /**
     * The result link with another keyword gives other products; the sort bar's sales order; a keyword that
     * matches nothing shows the no-result page.
     */
    @Test
    public void resultLinkSortsBySalesAndShowsNoResult() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity result = launcher.open(Uri.parse(
                "ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=%E9%9B%B6%E9%A3%9F"));
        assertEquals(CouponSearchResultActivity.class, result.getClass());
        assertEquals(8, products(result).size());
        launcher.tap("销量");
        List<String> titles = new ArrayList<>();
        for (CouponSearchProductBean product : products(result)) {
            titles.add(product.getTitle());
        }
        assertEquals(Arrays.asList("麻辣魔芋爽素毛肚", "原味鹌鹑蛋卤蛋", "手撕面包早餐整箱", "海苔脆片儿童零食",
                "每日坚果混合装30包", "香辣牛肉干小包装", "冻干草莓脆水果干", "奶香小馒头溶豆"), titles);

        result = new AppStart.Launcher().open(Uri.parse(
                "ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=nothing-like-this"));
        assertTrue(products(result).isEmpty());
        assertTrue(AppStart.texts(result.getWindow().getDecorView()).contains("没有找到相关商品"));
    }

    /** The second source's tab opens its page (the Taobao one) with its results, sorted by the bar's coupon tag. */
    @Test
    public void secondSourceTabShowsItsResults() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity result = launcher.open(Uri.parse(
                "ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=%E9%9B%B6%E9%A3%9F"));
        launcher.tap("淘宝");
        Fragment page = null;
        for (Fragment fragment : ((FragmentActivity) result).getSupportFragmentManager().getFragments()) {
            page = fragment.isVisible() && fragment.getUserVisibleHint() ? fragment : page;
        }
        assertEquals(CouponTaobaoSearchResultFragment.class, page.getClass());
        CouponMainTest.visible(page.getView(), TextView.class, "券额").performClick();
        launcher.settle();
        List<CouponSearchProductBean> products = products(page.getView());
        assertEquals(8, products.size());
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().stream().anyMatch(
                request -> request.startsWith("/gateway/api/v1/search.htm") && request.contains("sourceid=1")
                        && request.contains("orderby=6")));
    }

    /**
     * An empty Taobao list offers 开始搜索: the Taobao search page is loaded out of sight and the products that the
     * configured script reads from it are listed (here a shop's, whose name the catalogue's search doesn't take).
     */
    @Test
    public void startSearchListsTheProductsReadFromTheTaobaoPage() throws Exception {
        List<CouponSearchProductBean> products = startSearch("优衣小铺");
        assertEquals(7, products.size());
        assertEquals("春季新款碎花连衣裙", products.get(0).getTitle());
        assertTrue(startSearch("nothing-like-this").isEmpty());
    }

    /** The keyword's Taobao tab and its 开始搜索; then the web engine's part: the page loads and runs its scripts and the app's. */
    private List<CouponSearchProductBean> startSearch(String keyword) throws Exception {
        // as in a new process, the app comes to the foreground and fetches its resources (the Taobao page's configuration)
        BackgroundService.mBeForGround = false;
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity result = launcher.open(Uri.parse(
                "ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=" + Uri.encode(keyword)));
        launcher.tap("淘宝");
        assertTrue(products(result).isEmpty());
        launcher.tap("开始搜索");
        WebView web = WebJobs.webView(result);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://s.m.taobao.example/search.htm?q=" + Uri.encode(keyword), url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        URI page = URI.create(url);
        String html;
        try (InputStream in = new URL(new URI("http", null, "127.0.0.1", mServer.getPort(), page.getPath(),
                page.getQuery(), null).toASCIIString()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Object inst = shadowOf(web).getJavascriptInterface("androidInst");
        Method send = inst.getClass().getMethod("sendToAndroid", String.class);
        send.setAccessible(true);
        Context cx = Context.enter();
        try {
            Scriptable scope = cx.initStandardObjects();
            Scriptable androidInst = cx.newObject(scope);
            androidInst.put("sendToAndroid", androidInst, new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    try {
                        return send.invoke(inst, Context.toString(args[0]));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            scope.put("androidInst", scope, androidInst);
            Matcher script = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL).matcher(html);
            while (script.find()) {
                cx.evaluateString(scope, script.group(1), url, 1, null);
            }
            cx.evaluateString(scope, shadowOf(web).getLastEvaluatedJavascript(), "app", 1, null);
        } finally {
            Context.exit();
        }
        launcher.settle();
        return products(result);
    }

    /** With the server out of reach the result page says so, and its refresh button searches again once it is back. */
    @Test
    public void unreachableServerShowsRefreshThatSearchesAgain() throws Exception {
        int port = mServer.getPort();
        mServer.stop();
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity result = launcher.open(Uri.parse(
                "ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword=%E9%9D%A2%E8%86%9C"));
        List<String> texts = AppStart.texts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("网络不给力，请检查网络后重试"));
        assertTrue(products(result).isEmpty());

        mServer = StubServer.start(port);
        launcher.tap("刷新");
        assertEquals("补水保湿面膜20片", products(result).get(0).getTitle());
        assertFalse(AppStart.texts(result.getWindow().getDecorView()).contains("网络不给力，请检查网络后重试"));
    }

    private static List<CouponSearchProductBean> products(Activity activity) {
        return products(activity.getWindow().getDecorView());
    }

    private static List<CouponSearchProductBean> products(View page) {
        RecyclerView list = CouponMainTest.visible(page, RecyclerView.class, null);
        List<CouponSearchProductBean> products = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof CouponSearchProductBean) {
                products.add((CouponSearchProductBean) item);
            }
        }
        return products;
    }

    private static List<Double> prices(List<CouponSearchProductBean> products) {
        List<Double> prices = new ArrayList<>();
        for (CouponSearchProductBean product : products) {
            prices.add(Double.valueOf(product.getCoupon_price()));
        }
        return prices;
    }

    private static void assertSorted(List<Double> values, boolean ascending) {
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.toString(), ascending ? values.get(i - 1) <= values.get(i) : values.get(i - 1) >= values.get(i));
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
