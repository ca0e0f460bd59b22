/*
 * Shows coupon search results for one keyword as a pager with one page per configured search
 * source, a tab bar above it and a read-only title bar holding the keyword. The keyword, the
 * starting source id, an optional preloaded result and the source list arrive in the intent, or in
 * saved state after recreation. initIntentData must succeed before initViews builds the title bar,
 * pager and tabs in that order. Each page's presenter is built lazily by providePresenter, cached
 * by page index in mPresenters and destroyed in onDestroy. Selecting a page or receiving a new
 * intent with a keyword runs search, which notifies CouponKeywordSearch and has that page's
 * presenter search.
 */
package com.velrono.android.module.coupon.search.result;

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

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.ui.activity.widget.VelronoViewPager;
import com.velrono.android.basicarc.ui.view.customPagerIndicator.BaseFlexibleTabIndicator;
import com.velrono.android.basicarc.ui.view.searchview.CouponSearchNavigationBar;
import com.velrono.android.basicarc.ui.view.searchview.SearchEditContentView;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.search.CouponBaseSearchActivity;
import com.velrono.android.module.coupon.search.CouponSearchCategoryModel;
import com.velrono.android.module.coupon.search.CouponSearchStrategyHelper;
import com.velrono.android.module.coupon.search.input.ui.view.CouponSearchCategoryBar;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchPreloadResultBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultBean;
import com.velrono.android.module.coupon.search.result.presenter.CouponSearchResultPresenter;
import com.velrono.android.module.coupon.search.result.presenter.TaobaoSearchResultPresenter;
import com.velrono.android.module.coupon.search.result.ui.fragment.CouponSearchResultFragment;
import com.velrono.android.module.coupon.search.result.ui.fragment.CouponTaobaoSearchResultFragment;
import com.velrono.android.module.jsbridge.bean.KeywordSearchBean;
import com.velrono.android.module.jsbridge.operationobserver.CouponKeywordSearch;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponSearchResultActivity extends CouponBaseSearchActivity implements
        IPresenterProvider {
    public static final String TAG = "CouponSearchResultActivity";

    /**
     * Pages whose source id equals either of these two ids get CouponTaobaoSearchResultFragment
     * and TaobaoSearchResultPresenter. Every other id gets the plain coupon fragment and
     * presenter.
     */
    public final static String TAOBAO_SOURCE_ID = "1";
    public final static String TIANMAO_SOURCE_ID = "3";
    /**
     * Charset name used by encodeText and decodeText.
     */
    public final static String UTF_8 = "UTF-8";
    /**
     * Intent extras read by initIntentData. The mtc key is also reused as a saved-state key.
     */
    public static final String INTENT_EXTRA_SOURCES_KEY = "intent_extra_sources";
    public static final String INTENT_EXTRA_PRODUCTS_KEY = "intent_extra_products";
    public static final String INTENT_EXTRA_MTC_KEY = "intent_extra_mtc";

    public static final String FILTER_STRING_LOCALE = "filter_locale";
    public static final String FILTER_STRING_BRAND = "filter_brand";
    public static final String FILTER_STRING_VENDOR = "filter_vendor";
    public static final String FILTER_STRING_SOURCE = "filter_source";
    public static final String FILTER_STRING_PRICE = "filter_price";

    /**
     * Saved-state keys: one holds the element count, and each element's key is formed by appending
     * its index, so element 2 is stored under TAG_SOURCE_ELEMENT + 2.
     */
    private static final String TAG_SOURCE_ELEMENT = "source_elements_";
    private static final String TAG_SOURCE_ELEMENT_COUNT = "source_elements_count";


    /**
     * 用于保存当前页面的id
     *
     */
    private String mSourceId;

    /**
     * Only assigned through setKeyword, which passes the value through Utils.nullToBlank. It is
     * held decoded and encoded again only when written to an intent or to saved state.
     */
    private String mKeyword;

    /**
     * Ordered list of sources. A page's index in the pager, the tab index and the presenter cache
     * key all refer to the same position in this list. initIntentData refuses a null or empty
     * list, so later code indexes it without a size check.
     */
    private List<ConfigCommonSearch.SourceElement> mSourceElements;

    private CouponSearchCategoryBar mBar;

    private SearchEditContentView mSearchEditContentView;

    private CouponSearchNavigationBar mSearchTitleBar;

    private VelronoViewPager mViewPager;
    /**
     * Result handed in by the caller together with its keyword. Only the presenter whose source
     * matches mSourceId when it is created receives it. It is not written to saved state, so after
     * recreation it stays null.
     */
    private CouponSearchPreloadResultBean mPreLoadResult;

    private String mMtcParam;

    /**
     * Overload that leaves the source list out, so initIntentData falls back to
     * CouponSearchCategoryModel.getData().
     */
    public static Intent makeIntent(Context context,
                                    CouponSearchResultBean resultBean,
                                    String sourceId,
                                    String keyword,
                                    String mtcParam) {
        return makeIntent(context, resultBean, sourceId, keyword, mtcParam, null);
    }

    public static Intent makeIntent(Context context,
                                    CouponSearchResultBean resultBean,
                                    String sourceId,
                                    String keyword,
                                    String mtcParam,
                                    ArrayList<ConfigCommonSearch.SourceElement> sourceElements) {
        Intent intent = new Intent(context, CouponSearchResultActivity.class);
        intent.putExtra("sourceid", sourceId);
        if (sourceElements != null) {
            intent.putParcelableArrayListExtra(INTENT_EXTRA_SOURCES_KEY, sourceElements);
        }
        // The bean itself is not put in the intent. It goes through CouponSearchResultHelper.put,
        // and only the returned string travels; initIntentData and onNewIntent hand that string to
        // CouponSearchResultHelper.remove.
        if (resultBean != null) {
            String search = CouponSearchResultHelper.put(resultBean);
            intent.putExtra(INTENT_EXTRA_PRODUCTS_KEY, search);
        }
        if (!TextUtils.isEmpty(mtcParam)) {
            intent.putExtra(INTENT_EXTRA_MTC_KEY, mtcParam);
        }
        // The keyword is URL-encoded with UTF-8, e.g. "red shoes" becomes "red+shoes", and is
        // decoded again in initIntentData and onNewIntent.
        intent.putExtra("keyword", encodeText(keyword));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_coupon_search_result, 2);

        // Without a usable source list the activity finishes before any view is set up, because
        // the pager, tabs and presenters all index mSourceElements.
        if (initIntentData(savedInstanceState)) {
            initViews();
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The id of the page currently shown is saved, not mSourceId, so a page reached by swiping
        // is the one restored on recreation.
        String sourceId = mSourceElements.get(mViewPager.getCurrentItem()).getId();
        String keyword = encodeText(mKeyword);

        outState.putString("sourceid", sourceId);
        outState.putString("keyword", keyword);
        outState.putString(INTENT_EXTRA_MTC_KEY, mMtcParam);

        // Elements are stored one by one under indexed keys plus a count, and initIntentData reads
        // them back in the same order.
        int sourceElementCount = mSourceElements.size();
        outState.putInt(TAG_SOURCE_ELEMENT_COUNT, sourceElementCount);
        for (int i = 0; i < sourceElementCount; i++) {
            outState.putParcelable(TAG_SOURCE_ELEMENT + i, mSourceElements.get(i));
        }
    }

    /**
     * Fills mSourceId, mMtcParam, mSourceElements, mKeyword and possibly mPreLoadResult, from
     * saved state when recreating and from the launching intent otherwise. It returns false when
     * no source elements are available. Both paths hold the keyword encoded, so it is decoded once
     * after the branch for either source.
     */
    public boolean initIntentData(Bundle savedInstanceState) {
        String keyword;
        CouponSearchResultBean resultBean = null;
        if (savedInstanceState != null) {
            mSourceId = savedInstanceState.getString("sourceid");
            mMtcParam = savedInstanceState.getString(INTENT_EXTRA_MTC_KEY);
            keyword = savedInstanceState.getString("keyword");
            int elementCount = savedInstanceState.getInt(TAG_SOURCE_ELEMENT_COUNT, 0);
            mSourceElements = new ArrayList<>(elementCount);
            for (int i = 0; i < elementCount; i++) {
                ConfigCommonSearch.SourceElement element =
                        savedInstanceState.getParcelable(TAG_SOURCE_ELEMENT + i);
                // Missing entries are dropped, so the restored list can be shorter than the saved
                // count.
                if (element != null) {
                    mSourceElements.add(element);
                }
            }
        } else {
            Intent intent = getIntent();
            mSourceId = intent.getStringExtra("sourceid");
            mMtcParam = intent.getStringExtra(INTENT_EXTRA_MTC_KEY);
            String search = intent.getStringExtra(INTENT_EXTRA_PRODUCTS_KEY);
            if (search != null) {
                resultBean = CouponSearchResultHelper.remove(search);
            }
            keyword = intent.getStringExtra("keyword");

            List<ConfigCommonSearch.SourceElement> elements =
                    intent.getParcelableArrayListExtra(INTENT_EXTRA_SOURCES_KEY);
            // Without explicit sources in the intent, the list comes from
            // CouponSearchCategoryModel.getData().
            mSourceElements = elements != null ? elements : CouponSearchCategoryModel.getData();
        }

        if (mSourceElements == null || mSourceElements.isEmpty()) {
            return false;
        }

        keyword = decodeText(keyword);
        setKeyword(keyword);
        if (resultBean != null) {
            mPreLoadResult = new CouponSearchPreloadResultBean(mKeyword, resultBean);
        }
        // Each successful open logs a search_result_open event whose wd value is the decoded
        // keyword.
        Map<String, String> map = new HashMap<>(1);
        map.put("wd", keyword);
        UserActLogCenter.onEvent(this, "search_result_open", map);
        return true;
    }

    private void setKeyword(String keyword) {
        mKeyword = Utils.nullToBlank(keyword);
    }

    /**
     * initViewPager sets the adapter and the starting page. initTabBar runs last and moves the tab
     * to the same index.
     */
    public void initViews() {
        initTitleBar();
        initViewPager();
        initTabBar();
    }

    private void initTitleBar() {
        mSearchTitleBar = (CouponSearchNavigationBar) findViewById(R.id.search_title_bar);

        mSearchEditContentView = new SearchEditContentView(this);
        // The keyword is shown as a non-editable title. Tapping it or clearing it leaves this
        // screen instead of editing in place.
        mSearchEditContentView.setCanEditable(false);
        mSearchEditContentView.showClearBtn();
        mSearchEditContentView.setTitle(mKeyword);
        mSearchTitleBar.setContentView(mSearchEditContentView);
        mSearchTitleBar.showBottomLine(false);

        mSearchTitleBar.setSearchBarClickListener(new CouponSearchNavigationBar.SearchBarClickListener() {

            @Override
            public void onLeftImageClick() {
                // Back, tapping the text and clearing it all end with RESULT_OK and the current
                // mSourceId. Only the text tap also returns the keyword.
                Intent intentResult = new Intent();
                intentResult.putExtra("sourceid", mSourceId);
                setResult(RESULT_OK, intentResult);
                finish();
            }
        });

        mSearchEditContentView.getSearchEditText().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentResult = new Intent();
                intentResult.putExtra("keyword", mKeyword);
                intentResult.putExtra("sourceid", mSourceId);
                setResult(RESULT_OK, intentResult);
                finish();
            }
        });

        mSearchEditContentView.setSearchEditClickListener(new SearchEditContentView.OnSearchEditClickListener() {

            @Override
            public void onTextClear() {
                Intent intentResult = new Intent();
                intentResult.putExtra("sourceid", mSourceId);
                setResult(RESULT_OK, intentResult);
                finish();
            }

            @Override
            public void onSearchTextChange(CharSequence s) {

            }

            @Override
            public void onFocusChange(boolean hasFocus) {

            }

            @Override
            public void onClickSearch(String keyword) {

            }
        });
    }

    private void initViewPager() {
        mViewPager = (VelronoViewPager) findViewById(R.id.content);
        mViewPager.setNeedAnimation(false);
        FragmentManager fragmentManager = getSupportFragmentManager();

        mViewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // The fragment type follows the source id, matching the presenter type that
                // providePresenter builds for the same index. Each fragment receives its position,
                // a copy of the element's tags and mMtcParam.
                ConfigCommonSearch.SourceElement elements = mSourceElements.get(position);
                String sourceId = elements.getId();
                if (TextUtils.equals(sourceId, TAOBAO_SOURCE_ID) ||
                        TextUtils.equals(sourceId, TIANMAO_SOURCE_ID)) {
                    return CouponTaobaoSearchResultFragment.newInstance(sourceId, position,
                            new ArrayList<>(elements.getTags()), mMtcParam);
                }
                return CouponSearchResultFragment.newInstance(sourceId, position,
                        new ArrayList<>(elements.getTags()), mMtcParam);
            }

            @Override
            public int getCount() {
                return mSourceElements.size();
            }
        });

        // Every page change, whether from swiping, tab selection or setCurrentItem, starts a new
        // search for mKeyword on the selected page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                search(mKeyword, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Example: with source ids "2", "1", "5" and mSourceId "5", the pager opens on index 2 and
        // onPageSelected runs the search. An unknown id leaves it on index 0.
        int currentIndex = getPositionBySourceId(mSourceId, mSourceElements);
        mViewPager.setCurrentItem(currentIndex);
        // page 0 does not fire onPageSelected, so search directly
        if (currentIndex == 0) {
            search(mKeyword, 0);
        }
    }

    /**
     * Logs a searchresult_shop button event with the tapped source's title, its id and the
     * keyword. It runs before the tab listener decides whether to switch pages, so taps handled by
     * doS8Search are logged too.
     */
    private void recordSearchResultEvent(int clickPosition) {
        if (mSourceElements != null && mSourceElements.get(clickPosition) != null) {
            BtnEventParam eventParam = new BtnEventParam();
            eventParam.setUuid(pageProperty.getUuid());
            eventParam.setBtnName("searchresult_shop");
            eventParam.put("shop", mSourceElements.get(clickPosition).getTitle());
            eventParam.put("id", mSourceElements.get(clickPosition).getId());
            eventParam.put("kw", mKeyword);
            UserActLogCenter.onEvent(this, eventParam);
        }
    }

    /**
     * The source id sent to CouponKeywordSearch is the mSourceId field, not the id of the page at
     * index. The presenter for index is created on first use through providePresenter.
     */
    private void search(String keyword, int index) {
        KeywordSearchBean keywordSearchBean = new KeywordSearchBean();
        keywordSearchBean.setKeyword(keyword);
        keywordSearchBean.setSourId(mSourceId);
        CouponKeywordSearch.getInstance().onTrigger(keywordSearchBean);
        CouponSearchResultPresenter presenter = providePresenter(index);
        presenter.searchWithKeyword(keyword, false);
    }

    private void initTabBar() {
        mBar = (CouponSearchCategoryBar) findViewById(R.id.category_bar);
        mBar.setTextSize(getResources().getDimension(R.dimen.text_size_pager_indicator_normal));
        mBar.setHighLightColor(getResources().getColor(R.color.main_search_bar_select_text_color));
        mBar.setNormalColor(getResources().getColor(R.color.main_search_bar_normal_text_color));
        mBar.setLineDrawableId(R.drawable.main_search_tab_line_bg_selector);
        mBar.setLineHeight(Utils.dip2px(2.5f));
        int tabPadding = (int) (getResources().getDimension(R.dimen.main_search_tab_padding_horizontal));
        mBar.setTabPadding(tabPadding, 0, tabPadding, 0);
        mBar.setLineDeltaWidth(Utils.dip2px(20.1f));
        ArrayList<String> names = getNames(mSourceElements);
        // With fewer than two titles the tab bar is hidden rather than showing a single tab.
        if (names != null && names.size() > 1) {
            mBar.setTitleList(names);
        } else {
            mBar.setVisibility(View.GONE);
        }
        mBar.setOnTabSelectedListener(new BaseFlexibleTabIndicator.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int index) {
                // Returns false without moving the pager when the element is null or
                // CouponSearchStrategyHelper.doS8Search returns true. Otherwise it moves the
                // pager, which fires onPageSelected and a search, and makes the element's id the
                // current mSourceId.
                recordSearchResultEvent(index);

                Log.d(TAG, "onTabSelected: index = " + index);
                ConfigCommonSearch.SourceElement element = mSourceElements.get(index);
                if (element == null) {
                    return false;
                }
                if (CouponSearchStrategyHelper.doS8Search(CouponSearchResultActivity.this,
                        mKeyword, element.getUrl(), element.getType())) {
                    return false;
                }
                mViewPager.setCurrentItem(index);
                mSourceId = mSourceElements.get(index).getId();
                return true;
            }
        });
        // Keeps the tab in step with the pager's starting page, using the same lookup.
        int currentIndex = getPositionBySourceId(mSourceId, mSourceElements);
        mBar.setCurrentItem(currentIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String keyword = intent.getStringExtra("keyword");
        // An intent without a keyword changes nothing here and only reaches super.
        if (!TextUtils.isEmpty(keyword)) {
            keyword = decodeText(keyword);
            keyword = Utils.nullToBlank(keyword);
            Map<String, String> map = new HashMap<>(1);
            map.put("wd", keyword);
            UserActLogCenter.onEvent(this, "search_result_open", map);
            // A missing or unknown source id maps to position 0.
            int position = getPositionBySourceId(intent.getStringExtra("sourceid"), mSourceElements);
            mSourceId = mSourceElements.get(position).getId();
            setKeyword(keyword);
            CouponSearchResultBean resultBean = null;
            String search = intent.getStringExtra(INTENT_EXTRA_PRODUCTS_KEY);
            if (!TextUtils.isEmpty(search)) {
                resultBean = CouponSearchResultHelper.remove(search);
            }
            // A new preloaded result only reaches a presenter created after this point. Presenters
            // already in mPresenters keep the bean they were built with.
            if (resultBean != null) {
                mPreLoadResult = new CouponSearchPreloadResultBean(mKeyword, resultBean);
            }
            mSearchEditContentView.setTitle(mKeyword);
            // Shows the page at the intent's source position and searches with its presenter.
            mBar.setCurrentItem(position);
            // When the target page is already shown, setCurrentItem would not fire onPageSelected,
            // so the search is started directly.
            if (position != mViewPager.getCurrentItem()) {
                mViewPager.setCurrentItem(position);
            } else {
                search(mKeyword, position);
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * If the charset were refused, the exception is swallowed and null is returned.
     */
    private static String encodeText(String text) {
        String encode = null;
        try {
            encode = URLEncoder.encode(text, UTF_8);
        } catch (UnsupportedEncodingException e) {
        }
        return encode;
    }

    /**
     * Reverses encodeText, turning "+" back into a space and %XX sequences back into characters.
     */
    private static String decodeText(String text) {
        String decode = null;
        try {
            decode = URLDecoder.decode(text, UTF_8);
        } catch (UnsupportedEncodingException e) {
        }
        return decode;
    }

    /**
     * Presenters cached by page index, filled lazily by providePresenter and emptied by
     * destroyPresenters. The 4 is only the initial capacity.
     */
    private final SparseArrayCompat<CouponSearchResultContract.Presenter> mPresenters =
            new SparseArrayCompat<>(4);

    /**
     * Returns the presenter for a page index, or null when the index is outside mSourceElements.
     * It builds and caches the presenter on first request, so later calls for the same index share
     * one instance. The result is cast unchecked to whatever type the caller expects.
     */
    @Override
    public <T> T providePresenter(int index) {
        if (index < 0 || index >= mSourceElements.size()) return null;

        CouponSearchResultContract.Presenter presenter = mPresenters.get(index);
        if (presenter == null) {
            ConfigCommonSearch.SourceElement element = mSourceElements.get(index);
            String sourceId = element.getId();
            // only the presenter of the originally requested source gets the preloaded result
            CouponSearchPreloadResultBean resultBean = TextUtils.equals(mSourceId,
                    sourceId) ? mPreLoadResult : null;
            // This is the same id test as the pager adapter, so a page and its presenter are
            // always the matching kind.
            if (TextUtils.equals(sourceId, TAOBAO_SOURCE_ID) ||
                    TextUtils.equals(sourceId, TIANMAO_SOURCE_ID)) {
                TaobaoSearchResultPresenter taobaoPresenter = new TaobaoSearchResultPresenter(this, resultBean, sourceId,
                        element.getTitle(), element.getUrl(),
                        element.getTags(), element.getPredatakey(), mMtcParam);
                // Both kinds report keyword changes to mOnKeywordChangeListener.
                taobaoPresenter.setOnKeywordChangeListener(mOnKeywordChangeListener);
                presenter = taobaoPresenter;
            } else {
                CouponSearchResultPresenter couponPresenter = new CouponSearchResultPresenter(this, resultBean, sourceId,
                        element.getTitle(), element.getUrl(),
                        element.getTags(), element.getPredatakey(), mMtcParam);
                couponPresenter.setOnKeywordChangeListener(mOnKeywordChangeListener);
                presenter = couponPresenter;
            }
            mPresenters.put(index, presenter);
        }
        return (T) presenter;
    }

    /**
     * Updates mKeyword and the title when a presenter changes the keyword. Later searches from
     * page changes then use the new value, because search reads mKeyword.
     */
    private CouponSearchResultPresenter.OnKeywordChangeListener mOnKeywordChangeListener =
            new CouponSearchResultPresenter.OnKeywordChangeListener() {
                @Override
                public void onKeywordChanged(String keyword) {
                    setKeyword(keyword);
                    mSearchEditContentView.setTitle(mKeyword);
                }
            };

    /**
     * Only event type 0 is handled, as a back press. Other values are ignored.
     */
    @Override
    protected void handleTitleBarEvent(int eventType) {
        if (eventType == 0) {
            this.onBackBtnClick();
        }
    }

    /**
     * Returns the index of the first non-null element whose id equals sourceId, or 0 for a null or
     * unmatched id; e.g. ids "2", "5" with "5" gives 1. Callers treat 0 as a valid page, which
     * holds because the list is non-empty.
     */
    private int getPositionBySourceId(String sourceId, @NonNull List<ConfigCommonSearch.SourceElement> elements) {
        if (sourceId == null) return 0;

        for (int i = 0; i < elements.size(); i++) {
            ConfigCommonSearch.SourceElement element = elements.get(i);
            if (element != null && TextUtils.equals(sourceId, element.getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Collects titles in list order and skips null elements, so the tab titles can be fewer than
     * the pages, which number one per element.
     */
    private ArrayList<String> getNames(@NonNull List<ConfigCommonSearch.SourceElement> elements) {
        ArrayList<String> names = new ArrayList<>();
        for (ConfigCommonSearch.SourceElement element : elements) {
            if (element != null) {
                names.add(element.getTitle());
            }
        }
        return names;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyPresenters();
    }

    /**
     * Destroys each cached presenter, then empties the cache, so this activity destroys a
     * presenter at most once.
     */
    private void destroyPresenters() {
        for (int i = 0; i < mPresenters.size(); i++) {
            CouponSearchResultContract.Presenter presenter = mPresenters.valueAt(i);
            if (presenter != null) {
                presenter.destroy();
            }
        }
        mPresenters.clear();
    }

    /**
     * Current source id, updated by tab selection and onNewIntent and returned in the result
     * intents.
     */
    public String getSourceId() {
        return mSourceId;
    }
}
