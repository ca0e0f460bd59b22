/*
 * Runs the coupon search input screen: a search bar, a category tab bar (hidden when there is only
 * one source) and a content area holding either a preview fragment for empty input or an edit
 * fragment for typed text. Category sources come from saved state or CouponSearchCategoryModel.
 * Only those with a title and id are kept, in tab order, and mCurrentSource tracks the selected
 * tab. Both presenters read these live fields through mGetSourceCallBack. Text changes switch
 * fragments and request associations. A search click trims the keyword, falls back to the source's
 * implicit keyword, logs it and hands it to the edit presenter if one exists, else the preview
 * presenter; a keyword returned from the result screen restores the tab and the edit view.
 */
package com.velrono.android.module.coupon.search.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.ui.view.customPagerIndicator.BaseFlexibleTabIndicator;
import com.velrono.android.basicarc.ui.view.searchview.CouponSearchNavigationBar;
import com.velrono.android.basicarc.ui.view.searchview.SearchEditContentView;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.search.CouponBaseSearchActivity;
import com.velrono.android.module.coupon.search.CouponSearchCategoryModel;
import com.velrono.android.module.coupon.search.SearchController;
import com.velrono.android.module.coupon.search.SearchHintData;
import com.velrono.android.module.coupon.search.SearchSuggestion;
import com.velrono.android.module.coupon.search.input.interfaces.GetSourceCallBack;
import com.velrono.android.module.coupon.search.input.presenter.CouponSearchEditPresenter;
import com.velrono.android.module.coupon.search.input.presenter.CouponSearchPrePresenter;
import com.velrono.android.module.coupon.search.input.ui.fragment.BaseCouponSearchPreFragment;
import com.velrono.android.module.coupon.search.input.ui.fragment.CouponSearchEditFragment;
import com.velrono.android.module.coupon.search.input.ui.fragment.NewCouponSearchPreFragment;
import com.velrono.android.module.coupon.search.input.ui.view.CouponSearchCategoryBar;
import com.velrono.android.module.warden.interfaces.ShowQuickSearchViewBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponSearchInputActivity extends CouponBaseSearchActivity implements ShowQuickSearchViewBehavior {
    private SearchEditContentView mSearchEditContentView;
    private CouponSearchNavigationBar mSearchTitleBar;
    private CouponSearchCategoryBar mCategoryBar;
    private CouponSearchPrePresenter mCouponSearchPrePresenter;
    private CouponSearchEditPresenter mCouponSearchEditPresenter;

    private BaseCouponSearchPreFragment mMainSearchPreFragment;
    private CouponSearchEditFragment mCouponSearchEditFragment;

    /**
     * onActivityResult acts only on this request code, and only with RESULT_OK and non-null data.
     */
    public static final int REQUEST_CODE_GOTO_RESULT = 17;

    private static final String MAIN_SEARCH_PRE_FRAGMENT_TAG = NewCouponSearchPreFragment.class.getSimpleName();
    private static final String MAIN_SEARCH_EDIT_FRAGMENT_TAG = CouponSearchEditFragment.class.getSimpleName();
    private static final String TAG_SOURCE_ELEMENT_COUNT = "source_elements_count";
    private static final String TAG_SOURCE_ELEMENT = "source_elements_";
    private static final int FRAGMENT_PREVIEW = 1;
    private static final int FRAGMENT_EDIT = 2;
    /**
     * Starts at 0, which matches neither FRAGMENT_PREVIEW nor FRAGMENT_EDIT, so the first switch
     * call always commits a transaction.
     */
    private int mVisibleFragment;
    private String mMtcParam;

    /**
     * sources for different category
     */
    private ArrayList<ConfigCommonSearch.SourceElement> mSources = new ArrayList<>();

    /**
     * 当前选中的分类tab
     */
    private ConfigCommonSearch.SourceElement mCurrentSource;

    /**
     * Filled in onCreate before the views are built, so the setInputHint calls made during
     * initCategoryBar can already look up hints by source id.
     */
    private SearchHintData mSearchHintData = new SearchHintData();

    /**
     * The "sourceid", "mtc" and "search_suggestion" extras are read back in onCreate,
     * initSearchHintData and initCategoryBar.
     */
    public static Intent makeIntent(Context context, String defaultSourceId, String mtc, SearchSuggestion couponSearchSuggestion) {
        Intent intent = new Intent(context, CouponSearchInputActivity.class);
        intent.putExtra("sourceid", defaultSourceId);
        intent.putExtra("mtc", mtc);
        intent.putExtra("search_suggestion", couponSearchSuggestion);
        return intent;
    }

    /**
     * Returns the activity's own fields rather than snapshots, so presenters see later tab changes
     * and the same mSources list.
     */
    private GetSourceCallBack mGetSourceCallBack = new GetSourceCallBack() {
        @Override
        public ConfigCommonSearch.SourceElement getCurrentSource() {
            return mCurrentSource;
        }

        @Override
        public ArrayList<ConfigCommonSearch.SourceElement> getSourceElements() {
            return mSources;
        }
    };

    @Override
    protected void handleTitleBarEvent(int tag) {
        // Only tag 0 is handled, as a back press; any other tag is ignored.
        switch (tag) {
            case 0:
                onBackBtnClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        initSearchHintData();
        // With no intent the param is ""; an intent without the extra gives null instead.
        mMtcParam = intent != null ? intent.getStringExtra("mtc") : "";
        UserActLogCenter.onEvent(this, "fl10");
        // Views must exist before switchToPreviewFragment, because initViews fills mSources and
        // mCurrentSource, which the preview presenter reads through the callback.
        setView(R.layout.activity_coupon_input_search, 2);
        initViews(savedInstanceState);
        setOnGestureEnable(true);
        // Passes saved state to the preview fragment; it is used only when the fragment is first
        // created.
        switchToPreviewFragment(savedInstanceState);
    }

    private void initSearchHintData() {
        Intent intent = getIntent();
        String traceSourceId;
        SearchSuggestion originSuggestion = null;
        // A missing intent leaves both the source id and the suggestion null, and both are still
        // passed to the controller.
        if (intent != null) {
            traceSourceId = intent.getStringExtra("sourceid");
            originSuggestion = intent.getParcelableExtra("search_suggestion");
        } else {
            traceSourceId = null;
        }
        ArrayMap<String, SearchSuggestion> map = SearchController.getInstance().makeMainSearchSuggestionList(traceSourceId, originSuggestion);
        mSearchHintData.initSuggestionMap(map);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GOTO_RESULT && resultCode == Activity.RESULT_OK && data != null) {
            String keyword = data.getStringExtra("keyword");
            String sourceId = data.getStringExtra("sourceid");
            // An empty returned keyword goes back to the preview and clears the search text.
            if (TextUtils.isEmpty(keyword)) {
                switchToPreviewFragment(null);
                mSearchEditContentView.setTitle("");
            } else {
                // This guard matters because getCategoryPosition returns 0 even for an empty list,
                // and mSources.get(0) would then throw. Example: a returned sourceId that matches
                // the third source gives index 2; an unknown id gives 0, the first tab.
                if (mSources != null && !mSources.isEmpty()) {
                    int index = getCategoryPosition(sourceId);
                    mCategoryBar.setCurrentItem(index);
                    mCurrentSource = mSources.get(index);
                    setInputHint(index);
                    // The edit fragment is shown first, which also creates
                    // mCouponSearchEditPresenter, and only then is the keyword put back into the
                    // search box.
                    switchToEditFragment();
                    mSearchEditContentView.setTitle(keyword);
                }
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mSources == null) {
            return;
        }
        // Each kept source is written under "source_elements_" + index along with the count, and
        // getCategoryTitles reads them back in the same order.
        int size = mSources.size();
        outState.putInt(TAG_SOURCE_ELEMENT_COUNT, size);
        for (int i = 0; i < size; i++) {
            outState.putParcelable(TAG_SOURCE_ELEMENT + i, mSources.get(i));
        }

    }

    private void initViews(Bundle savedInstanceState) {
        mSearchTitleBar = (CouponSearchNavigationBar) findViewById(R.id.search_title_bar);
        mCategoryBar = (CouponSearchCategoryBar) findViewById(R.id.category_bar);
        mCategoryBar.setTextSize(getResources().getDimension(R.dimen.text_size_pager_indicator_normal));
        mCategoryBar.setHighLightColor(getResources().getColor(R.color.main_search_bar_select_text_color));
        mCategoryBar.setNormalColor(getResources().getColor(R.color.main_search_bar_normal_text_color));
        mCategoryBar.setLineDrawableId(R.drawable.main_search_tab_line_bg_selector);
        mCategoryBar.setLineHeight(Utils.dip2px(2.5f));
        int tabPadding = ((int) getResources().getDimension(R.dimen.main_search_tab_padding_horizontal));
        mCategoryBar.setTabPadding(tabPadding, 0, tabPadding, 0);
        mCategoryBar.setLineDeltaWidth(Utils.dip2px(20.1f));
        // The title bar is built before the category bar because setInputHint, called from
        // initCategoryBar, writes to mSearchEditContentView.
        initSearchTitleBar();
        initCategoryBar(savedInstanceState);
    }

    private void initSearchTitleBar() {
        mSearchEditContentView = new SearchEditContentView(this);
        mSearchTitleBar.setContentView(mSearchEditContentView);
        mSearchEditContentView.requestEditFocus();
        mSearchTitleBar.showBottomLine(true);
        mSearchTitleBar.setSearchBarClickListener(new CouponSearchNavigationBar.SearchBarClickListener() {
            @Override
            public void onRightViewClick() {
                // The right-hand view cancels the search: it logs the event and closes the screen.
                UserActLogCenter.onEvent(CouponSearchInputActivity.this, "search_cancel");
                finish();
            }
        });
        mSearchEditContentView.setSearchEditClickListener(new SearchEditContentView.OnSearchEditClickListener() {

            @Override
            public void onSearchTextChange(CharSequence s) {
                doSearchTextChange(s);
            }

            @Override
            public void onFocusChange(boolean hasFocus) {
                if (hasFocus) {
                    UserActLogCenter.onEvent(CouponSearchInputActivity.this, "app_search_input_click");
                }
            }

            @Override
            public void onClickSearch(String keyword) {
                doClickSearch(keyword);
            }

            @Override
            public void onTextClear() {
                UserActLogCenter.onEvent(CouponSearchInputActivity.this, "search_clear_his");
            }
        });
    }

    private void initCategoryBar(Bundle savedInstanceState) {
        ArrayList<String> titles = getCategoryTitles(savedInstanceState);
        // With no usable sources the method returns early: mCurrentSource stays null, no hint is
        // set here, and the tab bar keeps its default visibility.
        if (titles == null || titles.isEmpty()) {
            return;
        }

        // Two or more sources show the tab bar, preselected from the intent's "sourceid". A single
        // source hides the bar and is used directly.
        if (titles.size() > 1) {
            mCategoryBar.setTitleList(titles);
            Intent intent = getIntent();
            String traceSourceId = null;
            if (intent != null) {
                traceSourceId = intent.getStringExtra("sourceid");
            }
            int index = getCategoryPosition(traceSourceId);
            mCategoryBar.setCurrentItem(index);
            mCurrentSource = mSources.get(index);
            setInputHint(index);
            mCategoryBar.setOnTabSelectedListener(new BaseFlexibleTabIndicator.OnTabSelectedListener() {
                @Override
                public boolean onTabSelected(int newIndex) {
                    // Switching tabs updates the source and hint. If text is already typed,
                    // associations are requested again with true; this is skipped until the edit
                    // presenter exists.
                    mCurrentSource = mSources.get(newIndex);
                    setInputHint(newIndex);
                    recordShopTabEvent();
                    String keyword = mSearchEditContentView.getTitle();
                    if (!TextUtils.isEmpty(keyword) && mCouponSearchEditPresenter != null) {
                        mCouponSearchEditPresenter.doSearchAssociation(keyword, true);
                    }
                    return true;
                }
            });
        } else {
            mCategoryBar.setVisibility(View.GONE);
            mCurrentSource = mSources.get(0);
            setInputHint(0);
        }
    }

    /**
     * 设置搜索框为该分类的hint
     */
    private void setInputHint(int pos) {
        // The lookup is skipped when pos is past the end or the element is null. The hint is
        // trimmed, so a hint of "   " becomes "" and falls back to the default coupon_search_hint
        // string.
        ConfigCommonSearch.SourceElement sourceElement;
        String currentHint = null;
        if (mSources != null && pos < mSources.size() && (sourceElement = mSources.get(pos)) != null) {
            String sourceId = sourceElement.getId();
            currentHint = mSearchHintData.getHint(sourceId);
        }
        if (currentHint != null) {
            currentHint = currentHint.trim();
        }
        if (TextUtils.isEmpty(currentHint)) {
            currentHint = getString(R.string.coupon_search_hint);
        }
        mSearchEditContentView.setHint(currentHint);
    }

    private void recordShopTabEvent() {
        // Logs the tab choice with the page uuid and the tab's title and id; nothing is logged
        // without a current source.
        if (mCurrentSource != null) {
            BtnEventParam params = new BtnEventParam();
            params.setUuid(pageProperty.getUuid());
            params.setBtnName("searchtab_shopselect");
            params.put("shop", mCurrentSource.getTitle());
            params.put("id", mCurrentSource.getId());
            UserActLogCenter.onEvent(this, params);
        }
    }

    @Override
    public boolean showQuickSearchView(final String initKeyword) {
        // Leading and trailing whitespace is trimmed, and whitespace-only text shows nothing. The
        // tip needs the preview presenter, which exists once onCreate has run. The method returns
        // true in every case.
        if (!TextUtils.isEmpty(initKeyword)) {
            final String keyword = initKeyword.trim();
            if (!TextUtils.isEmpty(keyword) && mCouponSearchPrePresenter != null) {
                mCouponSearchPrePresenter.setQuickSearchTipAndShow(keyword);
                Log.i("clipboard", "show quick search tip");
            }
        }
        return true;
    }

    /**
     * 获取分类标题
     */
    private ArrayList<String> getCategoryTitles(Bundle savedInstanceState) {
        // Side effect: each kept element is appended to mSources in the same order as its title,
        // so tab index i and mSources.get(i) refer to the same source. Saved state without the
        // count reads 0 and yields no sources, and any parcelable missing from the bundle is
        // skipped.
        ArrayList<String> list = new ArrayList<>();
        List<ConfigCommonSearch.SourceElement> sources;
        if (savedInstanceState != null) {
            int size = savedInstanceState.getInt(TAG_SOURCE_ELEMENT_COUNT, 0);
            sources = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ConfigCommonSearch.SourceElement sourceElement = savedInstanceState.getParcelable(TAG_SOURCE_ELEMENT + i);
                if (sourceElement != null) {
                    sources.add(sourceElement);
                }
            }
        } else {
            sources = CouponSearchCategoryModel.getData();
        }
        if (sources == null || sources.isEmpty()) {
            return list;
        }

        for (ConfigCommonSearch.SourceElement element : sources) {
            if (element != null) {
                String title = element.getTitle();
                String sdId = element.getId();
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(sdId)) {
                    list.add(title);
                    mSources.add(element);
                }
            }
        }
        return list;
    }

    public int getCategoryPosition(String traceSourceId) {
        // A linear scan where the first matching id wins. A null or unmatched id gives 0, so
        // callers must make sure mSources is not empty before indexing with the result.
        int selectPos = 0;
        if (traceSourceId != null) {
            int size = mSources.size();
            for (int i = 0; i < size; i++) {
                String sourceId = mSources.get(i).getId();
                if (traceSourceId.equals(sourceId)) {
                    selectPos = i;
                    break;
                }
            }
        }
        return selectPos;
    }

    private void switchToPreviewFragment(Bundle savedInstanceState) {
        // The fragment and its presenter are created once and reused, so savedInstanceState only
        // matters on the first call.
        if (mMainSearchPreFragment == null) {
            mMainSearchPreFragment = NewCouponSearchPreFragment.newInstance(savedInstanceState);
            mCouponSearchPrePresenter = new CouponSearchPrePresenter(mMainSearchPreFragment, this, mGetSourceCallBack, mMtcParam);
        }
        if (mVisibleFragment != FRAGMENT_PREVIEW) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (ft != null) {
                mVisibleFragment = FRAGMENT_PREVIEW;
                // commitAllowingStateLoss lets this run after onSaveInstanceState, for example
                // from onActivityResult, where a plain commit would throw IllegalStateException.
                ft.replace(R.id.activity_superfan_search_content, mMainSearchPreFragment, MAIN_SEARCH_PRE_FRAGMENT_TAG).commitAllowingStateLoss();
            }
        }
    }

    private void switchToEditFragment() {
        if (mCouponSearchEditFragment == null) {
            // The fragment's arguments are built from the launch intent. The presenter outlives a
            // switch back to the preview, which is why doClickSearch keeps preferring it
            // afterwards.
            mCouponSearchEditFragment = CouponSearchEditFragment.newInstance(intentToFragmentArguments(getIntent()));
            mCouponSearchEditFragment.setGetSourceCallback(mGetSourceCallBack);
            mCouponSearchEditPresenter = new CouponSearchEditPresenter(mCouponSearchEditFragment, this, mGetSourceCallBack, mMtcParam);
        }
        if (mVisibleFragment != FRAGMENT_EDIT) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
                mVisibleFragment = FRAGMENT_EDIT;
                transaction.replace(R.id.activity_superfan_search_content, mCouponSearchEditFragment, MAIN_SEARCH_EDIT_FRAGMENT_TAG).commitAllowingStateLoss();
            }
        }

    }

    private boolean handleSoftInput() {
        // Hides the keyboard only when the input method is active and some view has focus; the
        // return value is always false and callers ignore it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * 搜索文本改变要执行的操作
     *
     * @param s 新的内容
     */
    public void doSearchTextChange(CharSequence s) {
        // Empty text returns to the preview and clears any shown associations. Otherwise the edit
        // fragment is shown, which guarantees its presenter exists, and associations are requested
        // with false.
        if (TextUtils.isEmpty(s)) {
            switchToPreviewFragment(null);
            if (mCouponSearchEditFragment != null) {
                mCouponSearchEditFragment.clearAssociation();
            }
        } else {
            switchToEditFragment();
            mCouponSearchEditPresenter.doSearchAssociation(String.valueOf(s), false);
        }
    }

    /**
     * 执行点击搜索操作
     */
    public void doClickSearch(String keyword) {
        // The keyword is trimmed twice: once before checking emptiness and again after the
        // implicit-keyword fallback. Example: "  " trims to "", so the current source's implicit
        // keyword " shoes " is used and trimmed to "shoes", then logged as "fl13" with wd=shoes.
        // If both are empty, a toast asks for input and nothing is searched.
        if (keyword != null) {
            keyword = keyword.trim();
        }
        if (TextUtils.isEmpty(keyword) && mCurrentSource != null) {
            String sourceId = mCurrentSource.getId();
            keyword = mSearchHintData.getImplicitKeyword(sourceId);
        }
        if (keyword != null) {
            keyword = keyword.trim();
        }
        if (TextUtils.isEmpty(keyword)) {
            VelronoToast.makeText(this, getString(R.string.main_search_input_keyword), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("wd", keyword);
        UserActLogCenter.onEvent(this, "fl13", map);
        // The edit presenter wins whenever it has been created, even while the preview fragment is
        // visible; the preview presenter is used only before the first text entry.
        if (mCouponSearchEditPresenter != null) {
            mCouponSearchEditPresenter.doSearch(keyword, false);
            handleSoftInput();
        } else if (mCouponSearchPrePresenter != null) {
            mCouponSearchPrePresenter.doSearch(keyword);
            handleSoftInput();
        }
    }
}
