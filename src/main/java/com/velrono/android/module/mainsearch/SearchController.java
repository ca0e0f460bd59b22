/*
 * Keeps per-source search suggestions built from the recommend config and picks them for the home
 * and main search screens, then routes a search tap either to a configured scheme url or to the
 * search input page. The singleton reads the config on construction and again each time the
 * ResourceUtils listener reports a finished task. It rebuilds the source-to-suggestions map only
 * when the raw list differs from the last one. obtainRandomSearchSuggestion draws from that map
 * and remembers the last index per source to avoid immediate repeats, and both make methods call
 * it for each platform or tab they fill.
 */
package com.velrono.android.module.mainsearch;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch.SourceElement;
import com.velrono.android.basicarc.model.bean.ConfigSearchRecommend;
import com.velrono.android.basicarc.model.bean.ConfigTaobaoSearch.MallSearchBean;
import com.velrono.android.basicarc.model.bean.SearchRecommendBean;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.search.SearchSuggestion;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.mainsearch.input.MainSearchInputActivity;
import com.velrono.android.module.resource.general.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class SearchController {

    public static final String TAG = "SearchController";

    public static final String SOURCE_ID_MAIN = "99";
    public static final String SOURCE_ID_TB = "1";
    public static final String SOURCE_ID_JD = "2";
    public static final String SOURCE_ID_SF = "20";
    public static final String SOURCE_ID_NINE = "21";

    /**
     * Shop ids from the shop config that shopIdToSourceId turns into SOURCE_ID_TB and
     * SOURCE_ID_JD.
     */
    public static final String SHOP_ID_TB = "712";
    public static final String SHOP_ID_JD = "544";

    private static SearchController sInstance;

    /**
     * Maps a source id to the suggestions that list it; one SearchSuggestion object sits in
     * several lists when its bean names several sources.
     */
    private final ArrayMap<String, List<SearchSuggestion>> mSuggestionMap = new ArrayMap<>(5);
    /**
     * Maps a source id to the index last returned for it; cleared together with the suggestion map
     * because old indexes refer to the old lists.
     */
    private final ArrayMap<String, Integer> mLastIndexMap = new ArrayMap<>(5);
    /**
     * The last raw list seen, compared with equals to decide whether a rebuild is needed.
     */
    private List<SearchRecommendBean> mSavedRawData;
    private final Random mRandom = new Random();

    private SearchController() {

        // Built once here, and again on every onFinish from the resource listener below; the
        // success and exception callbacks ignore the event.
        updateData();

        ResourceUtils.registerListener(new ITaskListener() {
            @Override
            public void onFinish() {

                updateData();
            }

            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onException(int status, String exception) {
            }
        });
    }

    private void updateData() {

        ConfigSearchRecommend system = VelronoApplication.configResource.getConfigSearchRecommend();
        if (system != null) {

            updateSearchSuggestion(system.getSearchRecommendBeanList());
        }
    }

    private void updateSearchSuggestion(List<SearchRecommendBean> search) {

        // An equal list returns early, which also keeps the last-index memory, so picks made after
        // an unchanged refresh still avoid repeats.
        if (mSavedRawData != null && mSavedRawData.equals(search)) {
            return;
        }

        mSavedRawData = search;
        mSuggestionMap.clear();
        mLastIndexMap.clear();

        // A null config list leaves both maps empty, so every later lookup returns null.
        if (mSavedRawData == null) {
            return;
        }

        // Used only as an initial capacity; it does not cap how many sources or suggestions are
        // stored.
        final int maxSourceCount = 5;
        Set<String> set = new HashSet<>(maxSourceCount);
        for (int i = 0; i < mSavedRawData.size(); i++) {
            SearchRecommendBean bean = mSavedRawData.get(i);
            if (bean == null) {
                continue;
            }

            final String placeholder = bean.getPlaceholder();
            final String searchWord = bean.getSearchWord();
            List<String> sources = bean.getSourceIdList();
            if (sources == null || sources.isEmpty()) {
                continue;
            }

            // The set drops duplicate ids within one bean; for example, sources ["1","1","2"] add
            // the suggestion once under "1" and once under "2".
            set.clear();
            for (String name : sources) {
                set.add(name);
            }

            SearchSuggestion suggestion = new SearchSuggestion(placeholder, searchWord);
            Iterator<String> iter = set.iterator();
            while (iter.hasNext()) {
                String source = iter.next();
                // Null ids are skipped, so no suggestion is stored under a null key.
                if (source == null) {
                    continue;
                }
                List<SearchSuggestion> list = mSuggestionMap.get(source);
                if (list == null) {
                    list = new ArrayList<>(maxSourceCount);
                    mSuggestionMap.put(source, list);
                }
                list.add(suggestion);
            }
        }
    }

    /**
     * 随机获取指定来源的搜索建议，有多条时不与上次重复
     */
    public SearchSuggestion obtainRandomSearchSuggestion(String sourceId) {

        if (sourceId == null) {
            return null;
        }
        List<SearchSuggestion> list = mSuggestionMap.get(sourceId);
        if (list == null || list.isEmpty()) {
            return null;
        }
        int index = 0;
        int size = list.size();
        // With one entry the index stays 0. Otherwise the first pick is uniform over all entries,
        // and later picks are uniform over every index except the last one. For example, size 3
        // with last 1 chooses from [0, 2].
        if (size != 1) {
            Integer last = mLastIndexMap.get(sourceId);
            if (last == null) {
                index = mRandom.nextInt(list.size());
            } else {
                List<Integer> restIndexes = new ArrayList<>(list.size());
                for (int i = 0; i < list.size(); i++) {
                    if (i != last.intValue()) {
                        restIndexes.add(i);
                    }
                }
                index = restIndexes.get(mRandom.nextInt(restIndexes.size()));
            }
        }
        // Stored even for single-entry lists and read back on the next call for the same source.
        mLastIndexMap.put(sourceId, index);
        return list.get(index);
    }

    public SearchSuggestion getDefaultMainSuggestion() {

        // The hint string becomes the placeholder, with a null search word.
        String keyword = VelronoApplication.instance.getResources().getString(R.string.main_search_hint);
        SearchSuggestion suggestion = new SearchSuggestion(keyword, null);

        return suggestion;
    }

    /**
     * 构造搜索建议列表
     *
     * @param firstSuggestion 界面展示搜索框的关键词，优先塞入第一个平台的item
     */
    public ArrayMap<String, SearchSuggestion> makeHomeSearchSuggestionList(SearchSuggestion firstSuggestion) {

        List<MallSearchBean> list = VelronoApplication.configResource.getGeneral().getTaobaoSearch()
                .getShopsAndCheckTaobaoShop();
        // An empty shop list yields null rather than an empty map.
        if (list.isEmpty()) {
            return null;
        }

        ArrayMap<String, SearchSuggestion> suggestions = new ArrayMap<>(5);
        for (int i = 0; i < list.size(); i++) {
            MallSearchBean bean = list.get(i);
            if (bean == null) {
                continue;
            }

            // Shops other than the two known ids map to null and are skipped.
            String sourceId = shopIdToSourceId(bean.getShopid());
            if (sourceId == null) {
                continue;
            }

            // Only list position 0 can take firstSuggestion. If that entry is null or an unknown
            // shop, firstSuggestion is not used at all. When firstSuggestion is null, position 0
            // gets a random pick like the others.
            if (i == 0 && firstSuggestion != null) {
                suggestions.put(sourceId, firstSuggestion);
            } else {
                SearchSuggestion suggestion = obtainRandomSearchSuggestion(sourceId);
                if (suggestion != null) {
                    suggestions.put(sourceId, suggestion);
                }
            }
        }
        return suggestions;
    }

    /**
     * 构造搜索建议列表，按主搜索界面的viewpager类型构造
     *
     * @param sourceId        firstSuggestion放入的平台, 为空则放入第一个平台
     * @param firstSuggestion 第一页搜索框的关键词
     */
    public ArrayMap<String, SearchSuggestion> makeMainSearchSuggestionList(String sourceId, SearchSuggestion firstSuggestion) {

        List<SourceElement> list = MainSearchCategoryModel.getData();
        if (list == null || list.isEmpty()) {
            return null;
        }

        ArrayMap<String, SearchSuggestion> suggestions = new ArrayMap<>(5);
        boolean firsted = false;
        for (int i = 0; i < list.size(); i++) {
            SourceElement element = list.get(i);
            if (element == null) {
                continue;
            }
            String type = element.getId();
            // firstSuggestion goes to the first non-null element whose id equals sourceId, or to
            // the first non-null element when sourceId is null or blank. For example, sourceId "2"
            // with tabs [99, 1, 2] gives 99 and 1 random picks and puts firstSuggestion at 2; if
            // no id matches, it is never placed.
            if (firsted == false && firstSuggestion != null) {
                if (sourceId == null || TextUtils.isEmpty(sourceId.trim()) || TextUtils.equals(type, sourceId)) {
                    suggestions.put(type, firstSuggestion);
                    firsted = true;
                    continue;
                }
            }
            SearchSuggestion suggestion = obtainRandomSearchSuggestion(type);
            // Sources without stored suggestions are left out of the returned map.
            if (suggestion != null) {
                suggestions.put(type, suggestion);
            }
        }
        return suggestions;
    }

    public void goSearch(Activity activity, SearchSuggestion suggestion) {

        if (activity == null) {
            return;
        }

        // The event is logged before navigation and after the null-activity check.
        UserActLogCenter.onEvent(VelronoApplication.instance, "fl52");

        goNewSearch(activity, suggestion);

    }

    /**
     * 跳转新搜索页面
     */
    private void goNewSearch(Activity activity, SearchSuggestion suggestion) {

        // 跳转搜索页面
        String url = "";
        String type = "";
        // Without a search config, both url and type stay empty strings, which sends the user to
        // the input page.
        ConfigCommonSearch search = VelronoApplication.configResource.getGeneral().getConfigSearch();
        if (search != null) {
            url = search.url;
            type = search.type;
        }
        // The config URL is opened directly only when the type is "tbfanli" and the URL is a
        // non-empty velrono scheme. Every other case opens the input page.
        if ("tbfanli".equals(type) && !TextUtils.isEmpty(url) && IfanliUtils.isVelronoScheme(url)) {
            // 淘宝搜索
            Utils.openVelronoScheme(activity, url);
        } else {
            // CLEAR_TOP, the helper start and the push-left animation apply only to the input-page
            // branch.
            Intent intent = MainSearchInputActivity.makeIntent(activity, null, suggestion);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityHelper.startActivity(activity, intent);
            activity.overridePendingTransition(R.anim.push_left_in_search, R.anim.push_left_out_search);
        }
    }

    public static SearchController getInstance() {
        // Created on the first call; construction reads the config and registers the resource
        // listener.
        if (sInstance == null) {
            sInstance = new SearchController();
        }
        return sInstance;
    }

    @Nullable
    public static String shopIdToSourceId(@Nullable String shopId) {

        // TextUtils.equals accepts null, so a null shopId falls through both checks and returns
        // null.
        if (TextUtils.equals(SHOP_ID_TB, shopId)) {
            return SearchController.SOURCE_ID_TB;
        }
        if (TextUtils.equals(SHOP_ID_JD, shopId)) {
            return SearchController.SOURCE_ID_JD;
        }
        return null;
    }

    /**
     * 判断是否新版主搜索样式
     */
    public static boolean isNewMainSearchStyle() {

        // True only when the switch config's search_ui value is exactly 2.
        return VelronoApplication.configResource.getSwitchs().getSearch_ui() == 2;
    }

}
