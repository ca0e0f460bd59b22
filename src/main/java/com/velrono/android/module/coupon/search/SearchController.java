/*
 * Keeps, per search source id, the hint suggestions read from the recommend config, hands out one
 * at random for search boxes, and starts the search screen. The single instance from getInstance
 * fills mSuggestionMap when created and again after each resource-loading finish.
 * obtainRandomSearchSuggestion reads that map and records in mLastIndexMap the last index given
 * per source, so the next pick differs. The two make...List methods walk a source list, putting a
 * caller-given default on one entry and random suggestions on the rest. goSearch logs an event,
 * then opens either a configured scheme or the input activity.
 */
package com.velrono.android.module.coupon.search;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.ConfigSearchRecommend;
import com.velrono.android.basicarc.model.bean.ConfigTaobaoSearch;
import com.velrono.android.basicarc.model.bean.SearchRecommendBean;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.coupon.search.input.CouponSearchInputActivity;
import com.velrono.android.module.resource.general.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class SearchController {
    public static final String TAG = "SearchController";

    // 用于搜索源
    public static final String SOURCE_ID_TB = "1";
    public static final String SOURCE_ID_MAIN = "99";
    public static final String SOURCE_ID_JD = "2";
    public static final String SOURCE_ID_SF = "20";
    public static final String SOURCE_ID_NINE = "21";

    /**
     * Maps a home layout shop id to its source id: "712" gives "1", "544" gives "2", and any other
     * value, including null, gives null.
     */
    @Nullable
    public static String shopIdToSourceId(String shopId) {
        if (TextUtils.equals(SHOP_ID_TB, shopId)) {
            return SOURCE_ID_TB;
        } else if (TextUtils.equals(SHOP_ID_JD, shopId)) {
            return SOURCE_ID_JD;
        }
        return null;
    }

    // 用于首页布局的shopId
    public static final String SHOP_ID_TB = "712";
    public static final String SHOP_ID_JD = "544";

    /**
     * Source id to its configured suggestions; one SearchSuggestion object is shared by every
     * source id its bean lists.
     */
    private final ArrayMap<String, List<SearchSuggestion>> mSuggestionMap = new ArrayMap<>(5);
    /**
     * Source id to the index last returned for it; cleared whenever the lists are rebuilt, so a
     * stale index never refers to a new list.
     */
    private final ArrayMap<String, Integer> mLastIndexMap = new ArrayMap<>(5);
    private final Random mRandom = new Random();
    private static SearchController sInstance;
    /**
     * Last list given to updateSearchSuggestion, compared with equals to skip rebuilding when the
     * config is unchanged.
     */
    private List<SearchRecommendBean> mSavedRawData;

    private SearchController() {
        updateData();
        // Only onFinish acts: after each resource load the config is read again, and the equality
        // check in updateSearchSuggestion makes an unchanged reload cheap.
        ResourceUtils.registerListener(new ITaskListener() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFinish() {
                updateData();
            }

            @Override
            public void onException(int errorCode, String errorMsg) {

            }
        });
    }

    private void updateData() {
        ConfigSearchRecommend configSearchRecommend = VelronoApplication.configResource.getConfigSearchRecommend();
        // With no recommend config, the maps keep whatever was built before.
        if (configSearchRecommend != null) {
            updateSearchSuggestion(configSearchRecommend.getSearchRecommendBeanList());
        }
    }


    /**
     * 将搜索提示及跳转链接用sourceId做映射<br/>
     * 会缓存原始数据，防止重复解析
     *
     * @param data 原始推荐数据 sourceIdList, placeholder, searchWord
     */
    private void updateSearchSuggestion(List<SearchRecommendBean> data) {
        if (mSavedRawData != null) {
            if (mSavedRawData.equals(data)) {
                return;
            }
        }
        mSavedRawData = data;
        // Both maps are rebuilt from scratch, so a new list also resets the no-repeat history; a
        // null list leaves them empty.
        mSuggestionMap.clear();
        mLastIndexMap.clear();
        if (mSavedRawData == null) {
            return;
        }

        final Set<String> sourceIdList = new HashSet<>(5);

        for (int i = 0; i < mSavedRawData.size(); i++) {
            SearchRecommendBean bean = mSavedRawData.get(i);

            if (bean == null) {
                continue;
            }

            String keyword = bean.getPlaceholder();
            String implicitKeyword = bean.getSearchWord();

            List<String> rawSourceIdList = bean.getSourceIdList();
            if (rawSourceIdList == null || rawSourceIdList.isEmpty()) {
                continue;
            }

            // Copying into a set drops repeated ids, so a bean listing "1" twice adds its
            // suggestion to source "1" only once.
            sourceIdList.clear();
            for (String sourceId : rawSourceIdList) {
                sourceIdList.add(sourceId);
            }

            SearchSuggestion suggestion = new SearchSuggestion(keyword, implicitKeyword);

            for (String sourceId : sourceIdList) {
                if (sourceId == null) {
                    continue;
                }
                List<SearchSuggestion> suggestions = mSuggestionMap.get(sourceId);
                if (suggestions == null) {
                    suggestions = new ArrayList<>(5);
                    mSuggestionMap.put(sourceId, suggestions);
                }
                suggestions.add(suggestion);
            }
        }
    }

    public SearchSuggestion obtainRandomSearchSuggestion(String sourceId) {
        if (sourceId == null) {
            return null;
        }
        List<SearchSuggestion> suggestions = mSuggestionMap.get(sourceId);
        if (suggestions == null || suggestions.isEmpty()) {
            return null;
        }

        int newIndex;
        int size = suggestions.size();
        // With one suggestion there is nothing to avoid, so index 0 is returned every time.
        if (size == 1) {
            newIndex = 0;
        } else {
            Integer lastIndex = mLastIndexMap.get(sourceId);
            if (lastIndex == null) {
                // 第一次取值
                newIndex = mRandom.nextInt(suggestions.size());
            } else {
                // 不能重复
                List<Integer> indexList = new ArrayList<>(suggestions.size());
                // Collects every index except the last one, and one of these is picked uniformly;
                // for example, size 3 with last index 1 gives [0, 2].
                for (int i = 0; i < suggestions.size(); i++) {
                    if (i != lastIndex) {
                        indexList.add(i);
                    }
                }

                newIndex = indexList.get(mRandom.nextInt(indexList.size()));
            }
        }

        // Recorded after every pick, the single-item case included, so the next call for this
        // source avoids it.
        mLastIndexMap.put(sourceId, newIndex);

        return suggestions.get(newIndex);
    }

    public SearchSuggestion getDefaultMainSuggestion() {
        final String placeholder = VelronoApplication.instance.getResources().getString(R.string.coupon_search_hint);
        return new SearchSuggestion(placeholder, null);
    }

    public ArrayMap<String, SearchSuggestion> makeHomeSearchSuggestionList(SearchSuggestion defaultSuggestion) {
        List<ConfigTaobaoSearch.MallSearchBean> searchList =
                VelronoApplication.configResource.getGeneral().getTaobaoSearch().getShopsAndCheckTaobaoShop();

        // An empty shop list returns null rather than an empty map.
        if (searchList.isEmpty()) {
            return null;
        }

        // 用于替换默认提示词
        ArrayMap<String, SearchSuggestion> suggestionList = new ArrayMap<>(5);

        for (int i = 0; i < searchList.size(); i++) {
            final ConfigTaobaoSearch.MallSearchBean bean = searchList.get(i);

            if (bean == null) {
                continue;
            }

            final String key = SearchController.shopIdToSourceId(bean.getShopid());

            if (key == null) {
                continue;
            }

            // The default goes only to position 0; if that entry is null or its shop id maps to no
            // source, the default is placed nowhere.
            if (i == 0 && defaultSuggestion != null) {
                suggestionList.put(key, defaultSuggestion);
            } else {
                SearchSuggestion newValue = obtainRandomSearchSuggestion(key);
                if (newValue != null) {
                    suggestionList.put(key, newValue);
                }
            }
        }

        return suggestionList;
    }

    public ArrayMap<String, SearchSuggestion> makeMainSearchSuggestionList(String tab, SearchSuggestion defaultSuggestion) {
        List<ConfigCommonSearch.SourceElement> sourceList = CouponSearchCategoryModel.getData();
        if (sourceList == null || sourceList.isEmpty()) {
            return null;
        }

        // 用于替换默认提示词
        ArrayMap<String, SearchSuggestion> suggestionList = new ArrayMap<>(5);

        boolean isPlaced = false;

        for (int i = 0; i < sourceList.size(); i++) {
            final ConfigCommonSearch.SourceElement bean = sourceList.get(i);

            if (bean == null) {
                continue;
            }

            final String key = bean.getId();

            // The default is placed once: on the first non-null entry when tab is null or blank,
            // otherwise on the entry whose id equals tab. For example, tab "2" over ids "99", "2",
            // "1" gives "2" the default and the others random picks; a tab that matches no id
            // places no default.
            if (!isPlaced && defaultSuggestion != null && (tab == null || TextUtils.isEmpty(tab.trim()) || TextUtils.equals(key, tab))) {
                suggestionList.put(key, defaultSuggestion);
                isPlaced = true;
            } else {
                // Sources with no configured suggestions get no entry, so SearchHintData returns
                // null for them.
                SearchSuggestion newValue = obtainRandomSearchSuggestion(key);
                if (newValue != null) {
                    suggestionList.put(key, newValue);
                }
            }
        }

        return suggestionList;
    }

    public void goSearch(Activity activity, SearchSuggestion defaultSuggestion) {
        if(activity == null) {
            return;
        }

        // Logged before navigation, and only when the activity is non-null.
        UserActLogCenter.onEvent(VelronoApplication.instance, "fl52");

        goNewSearch(activity, defaultSuggestion);
    }

    private void goNewSearch(Activity activity, SearchSuggestion defaultSuggestion) {
        String url = "";
        String type = "";
        ConfigCommonSearch configCommonSearch = VelronoApplication.configResource.getGeneral().getConfigSearch();
        if (configCommonSearch != null) {
            url = configCommonSearch.url;
            type = configCommonSearch.type;
        }

        // The configured scheme is used only when the type is "tbfanli" and the url is a velrono
        // scheme. Missing config leaves both strings empty and falls through to the input screen.
        if ("tbfanli".equals(type) && !TextUtils.isEmpty(url) && IfanliUtils.isVelronoScheme(url)) {
            Utils.openVelronoScheme(activity, url);
        } else {
            Intent intent = CouponSearchInputActivity.makeIntent(activity, null, null, defaultSuggestion);
            // CLEAR_TOP finishes activities above an existing input screen in the task instead of
            // stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityHelper.startActivity(activity, intent);
            // Called right after starting the activity, so the custom animation applies to this
            // launch.
            activity.overridePendingTransition(R.anim.push_left_in_search, R.anim.push_left_out_search);
        }
    }


    /**
     * Created lazily; the first call therefore reads the config and registers the resource
     * listener.
     */
    public static SearchController getInstance() {
        if (sInstance == null) {
            sInstance = new SearchController();
        }
        return sInstance;
    }

    public static boolean isNewMainSearchStyle() {
        // True only when the search_ui switch equals 2; any other value returns false.
        return VelronoApplication.configResource.getSwitchs().getSearch_ui() == 2;
    }
}
