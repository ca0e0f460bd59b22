/*
 * Shows search results for one keyword as a pager with one page per source element, under a tab
 * bar and a title bar of removable keyword chips. Launch data (source id, URL-encoded keyword, an
 * optional source list and a preloaded-result handle) comes from makeIntent or from saved state,
 * and initIntentData must succeed before initViews builds the title bar, pager and tabs in that
 * order. Each page index lazily gets a presenter cached in mPresenters. Page changes, tab taps,
 * chip removal and new intents all end in search, which asks that page's presenter to run
 * mKeyword. Presenters report keyword changes back through mOnKeywordChangeListener and are
 * destroyed with the activity.
 */
package com.velrono.android.module.mainsearch.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch.SourceElement;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.ui.activity.widget.VelronoViewPager;
import com.velrono.android.basicarc.ui.view.AdapterLayout;
import com.velrono.android.basicarc.ui.view.customPagerIndicator.BaseFlexibleTabIndicator;
import com.velrono.android.basicarc.ui.view.searchview.SearchNavigationBar;
import com.velrono.android.basicarc.ui.view.searchview.SearchScrollContentView;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.mainsearch.BaseMainSearchActivity;
import com.velrono.android.module.mainsearch.MainSearchCategoryModel;
import com.velrono.android.module.mainsearch.MainSearchStrategyHelper;
import com.velrono.android.module.mainsearch.input.ui.view.MainSearchCategoryBar;
import com.velrono.android.module.mainsearch.result.bean.MainSearchPreloadResultBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultBean;
import com.velrono.android.module.mainsearch.result.presenter.MainSearchResultPresenter;
import com.velrono.android.module.mainsearch.result.presenter.TaobaoSearchResultPresenter;
import com.velrono.android.module.mainsearch.result.ui.fragment.MainSearchResultFragment;
import com.velrono.android.module.mainsearch.result.ui.fragment.TaobaoSearchResultFragment;
import com.velrono.android.module.coupon.search.ui.adapter.MainSearchResultKeywordListAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainSearchResultActivity extends BaseMainSearchActivity implements IPresenterProvider {

    /**
     * Source ids "1" and "3" are routed to the Taobao fragment and presenter in getItem and
     * providePresenter; every other id gets the generic ones.
     */
    public static final String TAOBAO_SOURCE_ID = "1";

    public static final String TIANMAO_SOURCE_ID = "3";

    public static final String INTENT_EXTRA_PRODUCTS_KEY = "intent_extra_products";

    public static final String INTENT_EXTRA_SOURCES_KEY = "intent_extra_sources";


    public static final String TAG = MainSearchResultActivity.class.getSimpleName();

    /**
     * Prefix for per-element saved-state keys: element i is stored under this prefix followed by
     * i, so "source_elements_0", "source_elements_1" and so on, with the total kept under
     * TAG_SOURCE_ELEMENT_COUNT.
     */
    private static final String TAG_SOURCE_ELEMENT = "source_elements_";

    private static final String TAG_SOURCE_ELEMENT_COUNT = "source_elements_count";

    public static final String FILTER_STRING_SOURCE = "filter_source";
    public static final String FILTER_STRING_PRICE = "filter_price";
    public static final String FILTER_STRING_BRAND = "filter_brand";
    public static final String FILTER_STRING_VENDOR = "filter_vendor";
    public static final String FILTER_STRING_LOCALE = "filter_locale";


    public static final String UTF_8 = "UTF-8";

    /**
     * Passes null sources, so initIntentData falls back to MainSearchCategoryModel.getData() for
     * the page list.
     */
    public static Intent makeIntent(Context context, MainSearchResultBean result, String sourceId,
            String keyword) {
        return makeIntent(context, result, sourceId, keyword, null);
    }

    /**
     * The keyword is URL-encoded here and decoded again in initIntentData or onNewIntent. The
     * result bean itself is not put in the intent: only the string returned by
     * MainSearchResultHelper.put travels, and the reader hands it back to
     * MainSearchResultHelper.remove.
     */
    public static Intent makeIntent(Context context, MainSearchResultBean result, String sourceId,
            String keyword, ArrayList<SourceElement> sources) {
        Intent intent = new Intent(context, MainSearchResultActivity.class);
        intent.putExtra("sourceid", sourceId);
        if (sources != null) {
            intent.putParcelableArrayListExtra(INTENT_EXTRA_SOURCES_KEY, sources);
        }
        if (result != null) {
            intent.putExtra(INTENT_EXTRA_PRODUCTS_KEY, MainSearchResultHelper.put(result));
        }
        intent.putExtra("keyword", encodeText(keyword));
        return intent;
    }

    private VelronoViewPager mViewPager;

    private String mSourceId;

    private MainSearchCategoryBar mBar;

    private List<SourceElement> mSourceElements;

    /**
     * Presenters keyed by pager index, created on demand by providePresenter and destroyed in
     * destroyPresenters.
     */
    private final SparseArrayCompat<MainSearchResultContract.Presenter> mPresenters = new SparseArrayCompat<>(4);

    /**
     * Decoded keyword as typed, spaces kept; mKeywordList holds the same text split into words.
     */
    private String mKeyword; // includeSpace

    /**
     * Backs the chip row: the adapter in initTitleBar is given this exact list object, so it is
     * only ever changed in place (clear, add, remove) followed by notifyDataSetChanged, and never
     * reassigned.
     */
    private List<String> mKeywordList = new ArrayList<>(5);

    private ConfigCommonSearch mSearchConfig;

    /**
     * Only handed to a presenter that is being created for the page whose id equals mSourceId;
     * presenters that already exist never see a later value.
     */
    private MainSearchPreloadResultBean mPreLoadResult;

    private SearchNavigationBar mSearchTitleBar;
    private MainSearchResultKeywordListAdapter mKeywordListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_main_search_result, 2);
        // initIntentData returns false when there are no source elements, and the activity
        // finishes without building any views.
        if (initIntentData(savedInstanceState)) {
            initViews();
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id of the page on screen rather than mSourceId, because swiping pages does not
        // update mSourceId while tab taps do.
        String currentSourceId = mSourceElements.get(mViewPager.getCurrentItem()).getId();
        String kw = encodeText(mKeyword);
        outState.putString("sourceid", currentSourceId);
        outState.putString("keyword", kw);
        // Elements are saved one by one with indexed keys plus a count, and initIntentData reads
        // them back the same way.
        int size = mSourceElements.size();
        outState.putInt(TAG_SOURCE_ELEMENT_COUNT, size);
        for (int i = 0; i < size; i++) {
            outState.putParcelable(TAG_SOURCE_ELEMENT + i, mSourceElements.get(i));
        }
    }

    public boolean initIntentData(Bundle savedInstanceState) {
        MainSearchResultBean result = null;
        String keyword;
        // Restoring from saved state rebuilds the source list but no preloaded result, so
        // presenters there start without one.
        if (savedInstanceState != null) {
            mSourceId = savedInstanceState.getString("sourceid");
            keyword = savedInstanceState.getString("keyword");
            int size = savedInstanceState.getInt(TAG_SOURCE_ELEMENT_COUNT, 0);
            mSourceElements = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                SourceElement element = savedInstanceState.getParcelable(TAG_SOURCE_ELEMENT + i);
                if (element != null) {
                    mSourceElements.add(element);
                }
            }
        } else {
            Intent intent = getIntent();
            mSourceId = intent.getStringExtra("sourceid");
            String resultString = intent.getStringExtra(INTENT_EXTRA_PRODUCTS_KEY);
            if (resultString != null) {
                result = MainSearchResultHelper.remove(resultString);
            }
            keyword = intent.getStringExtra("keyword");
            List<SourceElement> sources = intent.getParcelableArrayListExtra(INTENT_EXTRA_SOURCES_KEY);
            // A missing source list falls back to the shared category data; an empty list is still
            // taken as given and rejected below.
            mSourceElements = sources == null ? MainSearchCategoryModel.getData() : sources;
        }
        mSearchConfig = VelronoApplication.configResource.getGeneral().getConfigSearch();
        // Both launch paths can end with no elements, for example a saved count of 0 or every
        // saved element coming back null; returning false makes onCreate finish.
        if (mSourceElements == null || mSourceElements.isEmpty()) {
            return false;
        }
        keyword = decodeText(keyword);
        setKeyword(keyword);
        if (result != null) {
            mPreLoadResult = new MainSearchPreloadResultBean(mKeyword, result);
        }
        Map<String, String> pro = new HashMap<>();
        // The event logs the decoded keyword, spaces included.
        pro.put("wd", keyword);
        UserActLogCenter.onEvent(this, "search_result_open", pro);
        return true;
    }

    /**
     * Rebuilds the chip words from the keyword: "red  shoes" splits on single spaces into "red",
     * "" and "shoes", and the empty piece is dropped, giving two chips.
     */
    private void setKeyword(String keyword) {
        mKeyword = Utils.nullToBlank(keyword);
        // Cleared in place so the adapter, which holds this same list, sees the new words.
        mKeywordList.clear();
        String[] words = keyword.split(" ");
        if (words != null && words.length > 0) {
            for (int i = 0; i < words.length; i++) {
                if (!TextUtils.isEmpty(words[i])) {
                    mKeywordList.add(words[i]);
                }
            }
        }
    }

    public void initViews() {
        initTitleBar();
        initViewPager();
        initTabBar();
    }

    private void initTitleBar() {
        mSearchTitleBar = findViewById(R.id.search_title_bar);
        SearchScrollContentView mSearchKeywordView = new SearchScrollContentView(this);
        mSearchTitleBar.setContentView(mSearchKeywordView);
        mSearchTitleBar.showBottomLine(false);
        mKeywordListAdapter = new MainSearchResultKeywordListAdapter(this, mKeywordList);
        mSearchKeywordView.setScrollViewAdapter(mKeywordListAdapter);
        mSearchTitleBar.setSearchBarClickListener(new SearchNavigationBar.SearchBarClickListener() {
            @Override
            public void onLeftImageClick() {
                MainSearchResultActivity.this.finish();
            }

            @Override
            public void onContentLayoutClick() {
                Intent data = new Intent();
                data.putExtra("keyword", mKeyword);
                data.putExtra("sourceid", mSourceId);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        mSearchKeywordView.setSearchScrollClickListener(new SearchScrollContentView.OnSearchScrollClickListener() {

            @Override
            public void onWhiteSpaceClick() {
                Intent data = new Intent();
                data.putExtra("keyword", mKeyword);
                data.putExtra("sourceid", mSourceId);
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onItemClick(AdapterLayout parent, View view, int position) {
                // Removes the tapped chip, then logs the words that remain, joined by
                // onKeySearchEvent.
                if (position < mKeywordList.size()) {
                    mKeywordList.remove(position);
                }
                mKeywordListAdapter.notifyDataSetChanged();
                onKeySearchEvent("app_search_del_hot_word");

                // With no words left there is nothing to search, so an empty RESULT_OK intent is
                // returned and the screen closes.
                if (mKeywordList.isEmpty()) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                } else {
                    // Rebuilds the keyword from the remaining chips and re-searches only the page
                    // on screen. Other cached presenters keep their old results until their page
                    // is selected again.
                    mKeyword = buildKeyword(mKeywordList);
                    int currentItem = mViewPager.getCurrentItem();
                    search(mKeyword, currentItem);
                }
            }
        });
    }

    /**
     * Joins the words with single spaces and no trailing space: "red" and "shoes" give "red
     * shoes"; an empty list gives "".
     */
    private String buildKeyword(List<String> keywordList) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < keywordList.size(); i++) {
            result.append(keywordList.get(i));
            if (i < keywordList.size() - 1) {
                result.append(" ");
            }
        }
        return result.toString();
    }


    private void initViewPager() {
        mViewPager = (VelronoViewPager) findViewById(R.id.content);
        mViewPager.setNeedAnimation(false);
        final FragmentManager fm = getSupportFragmentManager();
        mViewPager.setAdapter(new FragmentPagerAdapter(fm) {

            @Override
            public Fragment getItem(int position) {
                // Pages are created per source element; the position passed to the fragment is the
                // same index that keys mPresenters in providePresenter.
                SourceElement element = mSourceElements.get(position);
                String id = element.getId();
                final Fragment fragment;
                if (TextUtils.equals(id, TAOBAO_SOURCE_ID)
                        || TextUtils.equals(id, TIANMAO_SOURCE_ID)) {
                    // Tags are copied into a new ArrayList before being passed to the fragment.
                    fragment = TaobaoSearchResultFragment.newInstance(id, position, new ArrayList<>(element.getTags()));
                } else {
                    fragment = MainSearchResultFragment
                            .newInstance(id, position, new ArrayList<>(element.getTags()));
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mSourceElements.size();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Every page change, from a swipe or from setCurrentItem, re-runs the current keyword
            // on that page's presenter.
            @Override
            public void onPageSelected(int position) {
                search(mKeyword, position);
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


        // The listener is attached before this call, so moving to a nonzero index fires
        // onPageSelected and searches. Index 0 is already the current page, so no callback
        // arrives, and the search is started explicitly below.
        int index = getPositionBySourceId(mSourceId, mSourceElements);
        mViewPager.setCurrentItem(index);
        if (index == 0) {
            // 第一次需要加载
            search(mKeyword, index);
        }

    }


    /**
     * Logs a tab tap with the source title and id and the current keyword under the page's uuid.
     */
    private void recordSearchResultEvent(int index) {
        if (mSourceElements != null && mSourceElements.get(index) != null) {
            BtnEventParam btnEventParam = new BtnEventParam();
            btnEventParam.setUuid(this.pageProperty.getUuid());
            btnEventParam.setBtnName("searchresult_shop");
            btnEventParam.put("shop", mSourceElements.get(index).getTitle());
            btnEventParam.put("id", mSourceElements.get(index).getId());
            btnEventParam.put("kw", mKeyword);
            UserActLogCenter.onEvent(this, btnEventParam);
        }
    }

    /**
     * Looks up or creates the page's presenter and asks it to search; the second argument is
     * always false here.
     */
    private void search(String keyword, int index) {
        MainSearchResultPresenter presenter = providePresenter(index);
        presenter.searchWithKeyword(keyword, false);
    }

    private void initTabBar() {
        mBar = findViewById(R.id.category_bar);
        mBar.setTextSize(getResources().getDimension(R.dimen.text_size_pager_indicator_normal));
        mBar.setHighLightColor(getResources().getColor(R.color.main_search_bar_select_text_color));
        mBar.setNormalColor(getResources().getColor(R.color.main_search_bar_normal_text_color));
        mBar.setLineDrawableId(R.drawable.main_search_tab_line_bg_selector);
        mBar.setLineHeight(Utils.dip2px(2.5f));

        int tabPadding = (int) getResources().getDimension(R.dimen.main_search_tab_padding_horizontal);
        mBar.setTabPadding(tabPadding, 0, tabPadding, 0);
        mBar.setLineDeltaWidth(Utils.dip2px(20.1f));

        // Tab titles follow the order of mSourceElements, skipping null elements.
        ArrayList<String> names = getNames(mSourceElements);
        mBar.setTitleList(names);
        mBar.setOnTabSelectedListener(new BaseFlexibleTabIndicator.OnTabSelectedListener() {

            @Override
            public boolean onTabSelected(int index) {
                // The tap is logged even when the tab ends up not being switched.
                recordSearchResultEvent(index);
                Log.d(TAG, "onTabSelected: index = " + index);
                SourceElement sourceElement = mSourceElements.get(index);
                if (sourceElement == null) {
                    return false;
                }
                // When doS8Search returns true, the tap is handled there and the method returns
                // false without moving the pager or changing mSourceId.
                if (MainSearchStrategyHelper.doS8Search(MainSearchResultActivity.this, mKeyword, sourceElement.getUrl(),
                        sourceElement.getType())) {
                    return false;
                }

                mViewPager.setCurrentItem(index);
                // Unlike a swipe, a tab tap updates mSourceId, which providePresenter compares
                // against to decide which new presenter gets the preloaded result.
                mSourceId = mSourceElements.get(index).getId();
                return true;
            }

        });
        int index = getPositionBySourceId(mSourceId, mSourceElements);
        mBar.setCurrentItem(index);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Intents without a keyword are ignored apart from the super call; the current pages and
        // keyword stay as they are.
        String kwString = intent.getStringExtra("keyword");
        if (!TextUtils.isEmpty(kwString)) {
            String keyword = Utils.nullToBlank(decodeText(kwString));
            Map<String, String> pro = new HashMap<>();
            pro.put("wd", keyword);
            UserActLogCenter.onEvent(this, "search_result_open", pro);
            // An unknown or missing source id falls back to page 0, and mSourceId is then taken
            // from that element, so it always names an existing page.
            int index = getPositionBySourceId(intent.getStringExtra("sourceid"), mSourceElements);
            mSourceId = mSourceElements.get(index).getId();

            setKeyword(keyword);
            MainSearchResultBean result = null;
            String resultString = intent.getStringExtra(INTENT_EXTRA_PRODUCTS_KEY);
            if (!TextUtils.isEmpty(resultString)) {
                result = MainSearchResultHelper.remove(resultString);
            }

            // The new preload is kept only for a presenter that has not been created yet; a cached
            // presenter for this page does not receive it.
            if (result != null) {
                mPreLoadResult = new MainSearchPreloadResultBean(mKeyword, result);
            }
            if (mKeywordListAdapter != null) {
                mKeywordListAdapter.notifyDataSetChanged();
            }
            // Shows the page at the intent's source index and searches with its presenter.
            mBar.setCurrentItem(index);
            // Changing pages already triggers a search through onPageSelected, so search is called
            // directly only when the page stays the same, and the keyword runs once either way.
            if (index != mViewPager.getCurrentItem()) {
                mViewPager.setCurrentItem(index);
            } else {
                search(mKeyword, index);
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the empty catch is not expected to
     * run; if it did, null would be returned.
     */
    private static String encodeText(String text) {
        String encodeText = null;
        try {
            encodeText = URLEncoder.encode(text, UTF_8);
        } catch (UnsupportedEncodingException e) {
        }
        return encodeText;
    }

    /**
     * Reverses encodeText, for example "red+shoes" decodes to "red shoes"; as with encoding, null
     * is returned only if the catch runs.
     */
    private static String decodeText(String text) {
        String decodeText = null;
        try {
            decodeText = URLDecoder.decode(text, UTF_8);
        } catch (UnsupportedEncodingException e) {
        }
        return decodeText;
    }

    /**
     * Returns null for an index outside the source list. Otherwise it returns the cached
     * presenter, or builds one for that element, wires it to mOnKeywordChangeListener and caches
     * it. The result is cast to whatever type the caller expects.
     */
    @Override
    public <T> T providePresenter(int index) {
        if (index < 0 || index >= mSourceElements.size()) {
            return null;
        }
        MainSearchResultContract.Presenter presenter = mPresenters.get(index);
        if (presenter == null) {
            SourceElement element = mSourceElements.get(index);
            String id = element.getId();
            MainSearchPreloadResultBean result = null;
            // Only a presenter built for the page whose id equals mSourceId gets the preloaded
            // result; all others start with null.
            if (TextUtils.equals(mSourceId, id)) {
                result = mPreLoadResult;
            }
            if (TextUtils.equals(id, TAOBAO_SOURCE_ID) || TextUtils.equals(id, TIANMAO_SOURCE_ID)) {
                TaobaoSearchResultPresenter taobaoPresenter = new TaobaoSearchResultPresenter(this, result, id, element.getTitle(), element.getUrl(), element.getTags());
                taobaoPresenter.setOnKeywordChangeListener(mOnKeywordChangeListener);
                presenter = taobaoPresenter;
            } else {
                MainSearchResultPresenter mainSearchPresenter = new MainSearchResultPresenter(this, result, id, element.getTitle(), element.getUrl(), element.getTags());
                mainSearchPresenter.setOnKeywordChangeListener(mOnKeywordChangeListener);
                presenter = mainSearchPresenter;
            }
            mPresenters.put(index, presenter);
        }
        return (T) presenter;
    }

    @Override
    protected void handleTitleBarEvent(int id) {
        switch (id) {
            case 0:
                onBackBtnClick();
                break;
        }
    }

    /**
     * Returns the index of the first non-null element whose id matches, otherwise 0. With ids "2",
     * "1", "3", the id "3" gives 2, while "9" or null gives 0.
     */
    private int getPositionBySourceId(String sourceId, @NonNull List<SourceElement> elements) {
        if (sourceId == null) {
            return 0;
        }
        for (int i = 0; i < elements.size(); i++) {
            SourceElement element = elements.get(i);
            if (element != null && TextUtils.equals(sourceId, element.getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Null elements are skipped, so the returned list can be shorter than elements.
     */
    private ArrayList<String> getNames(@NonNull List<SourceElement> elements) {
        ArrayList<String> titles = new ArrayList<>();
        for (SourceElement element : elements) {
            if (element != null) {
                titles.add(element.getTitle());
            }
        }
        return titles;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are destroyed after the superclass teardown, and the cache is emptied so none
        // is reused.
        destroyPresenters();
    }

    private void destroyPresenters() {
        // Walks the cache by storage slot with valueAt, so gaps in the page indices do not matter.
        for (int i = 0; i < mPresenters.size(); i++) {
            MainSearchResultContract.Presenter presenter = mPresenters.valueAt(i);
            if (presenter != null) {
                presenter.destroy();
            }
        }
        mPresenters.clear();
    }

    /**
     * Logs the remaining chip words joined by commas, so "red" and "shoes" become "red,shoes";
     * nothing is logged for an empty event name or an empty list.
     */
    private void onKeySearchEvent(String event) {
        if (!TextUtils.isEmpty(event) && mKeywordList != null && !mKeywordList.isEmpty()) {
            StringBuilder allSearchKeyWord = new StringBuilder();
            for (int i = 0; i < mKeywordList.size(); i++) {
                allSearchKeyWord.append(mKeywordList.get(i));
                if (i < mKeywordList.size() - 1) {
                    allSearchKeyWord.append(",");
                }
            }
            Map<String, String> pro = new HashMap<>();
            pro.put("wd", allSearchKeyWord.toString());
            UserActLogCenter.onEvent(this, event, pro);
        }
    }

    /**
     * Created with the activity instance, so it exists before providePresenter hands it to any
     * presenter. A keyword reported by a presenter replaces mKeyword and the chip words, but does
     * not start a new search here.
     */
    private MainSearchResultPresenter.OnKeywordChangeListener mOnKeywordChangeListener = new MainSearchResultPresenter.OnKeywordChangeListener() {
        @Override
        public void onKeywordChanged(String keyword) {
            setKeyword(keyword);
            if (mKeywordListAdapter != null){
                mKeywordListAdapter.notifyDataSetChanged();
            }
        }
    };
}
