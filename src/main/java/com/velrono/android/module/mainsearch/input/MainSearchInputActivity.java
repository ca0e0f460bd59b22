/*
 * Runs a search input screen. A title bar holds an edit box, and a category bar lists search
 * sources. Two fragments take turns in one container: a preview fragment while the text is empty,
 * and an edit fragment that shows associations while there is text. Each fragment has a presenter
 * created with it. Both presenters read the selected source and the source list through one shared
 * callback. The source list is written into the saved instance state and rebuilt from it. A word
 * handed to showQuickSearchView appears as a tappable tip, but only over the preview fragment. A
 * keyword returned from a result screen reopens the edit fragment on that keyword's source.
 */
package com.velrono.android.module.mainsearch.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.ui.view.customPagerIndicator.BaseFlexibleTabIndicator;
import com.velrono.android.basicarc.ui.view.searchview.SearchEditContentView;
import com.velrono.android.basicarc.ui.view.searchview.SearchNavigationBar;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.mainsearch.BaseMainSearchActivity;
import com.velrono.android.module.mainsearch.MainSearchCategoryModel;
import com.velrono.android.module.mainsearch.SearchController;
import com.velrono.android.module.coupon.search.SearchHintData;
import com.velrono.android.module.coupon.search.SearchSuggestion;
import com.velrono.android.module.mainsearch.input.interfaces.GetSourceCallBack;
import com.velrono.android.module.mainsearch.input.presenter.MainSearchEditPresenter;
import com.velrono.android.module.mainsearch.input.presenter.MainSearchPrePresenter;
import com.velrono.android.module.mainsearch.input.ui.fragment.BaseMainSearchPreFragment;
import com.velrono.android.module.mainsearch.input.ui.fragment.MainSearchEditFragment;
import com.velrono.android.module.mainsearch.input.ui.fragment.MainSearchPreFragment;
import com.velrono.android.module.mainsearch.input.ui.fragment.NewMainSearchPreFragment;
import com.velrono.android.module.mainsearch.input.ui.view.MainSearchCategoryBar;
import com.velrono.android.module.warden.interfaces.ShowQuickSearchViewBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainSearchInputActivity extends BaseMainSearchActivity implements ShowQuickSearchViewBehavior {
    /**
     * Selected source, always taken from mSources at the category bar's current index. It stays
     * null when no valid categories were loaded, and then doClickSearch skips the implicit-keyword
     * fallback.
     */
    private ConfigCommonSearch.SourceElement mCurrentSource;
    private SearchNavigationBar mSearchTitleBar;
    private SearchEditContentView mSearchEditContentView;
    private RelativeLayout mQuickSearchTip;
    private TextView mTipContent;
    private View mTipArrow;
    private View mTipCloseView;
    /**
     * onActivityResult acts only on results that carry this request code.
     */
    public static final int REQUEST_CODE_GOTO_RESULT = 0x11;
    private BaseMainSearchPreFragment mMainSearchPreFragment;
    private MainSearchEditFragment mMainSearchEditFragment;
    /**
     * Starts at 0, which matches neither constant, so the first switch to either fragment always
     * commits a transaction. After that it stops a fragment that is already showing from being
     * replaced again.
     */
    private int mVisibleFragment;
    private final static int FRAGMENT_PREVIEW = 1;
    private final static int FRAGMENT_EDIT = 2;
    private MainSearchCategoryBar mCategoryBar;
    /**
     * Runs parallel to the category bar titles: getCategoryTitles adds each element and its title
     * in the same step, so index i here is tab i.
     */
    private ArrayList<ConfigCommonSearch.SourceElement> mSources = new ArrayList<>();
    /**
     * Holds per-source hints and implicit keywords, built from the launch intent in
     * initSearchHintData.
     */
    private SearchHintData mSearchHintData = new SearchHintData();
    /**
     * This tag is used for whichever preview variant switchToPreviewFragment creates.
     */
    private static final String MAIN_SEARCH_PRE_FRAGMENT_TAG = NewMainSearchPreFragment.class.getSimpleName();
    private static final String MAIN_SEARCH_EDIT_FRAGMENT_TAG = MainSearchEditFragment.class.
            getSimpleName();
    private MainSearchPrePresenter mMainSearchPrePresenter;
    private MainSearchEditPresenter mMainSearchEditPresenter;
    /**
     * Hands out the live fields rather than copies, so presenters and the edit fragment see tab
     * changes without being wired again.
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

    /**
     * Saved state stores the count under this key and each element under TAG_SOURCE_ELEMENT plus
     * its index, for example source_elements_0 and source_elements_1.
     */
    private static final String TAG_SOURCE_ELEMENT_COUNT = "source_elements_count";

    private static final String TAG_SOURCE_ELEMENT = "source_elements_";

    /**
     * The extras set here are read back under the same keys. sourceid picks the starting tab in
     * initCategoryBar, and both extras feed the hint data.
     */
    public static Intent makeIntent(Context context, String sourceId,
            SearchSuggestion searchSuggestion) {
        Intent intent = new Intent(context, MainSearchInputActivity.class);
        intent.putExtra("sourceid", sourceId);
        intent.putExtra("search_suggestion", searchSuggestion);
        return intent;
    }

    @Override
    protected void handleTitleBarEvent(int eventId) {
        // Only event 0 is handled, and other event ids do nothing.
        switch (eventId) {
            // left navigation button
            case 0:
                onBackBtnClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hint data must exist before initViews, because initCategoryBar calls setInputHint, which
        // reads mSearchHintData. initViews must run before the preview switch, which reads
        // mTipContent.
        initSearchHintData();
        UserActLogCenter.onEvent(this, "fl10");
        setView(R.layout.activity_main_input_search, 2);
        initViews(savedInstanceState);
        setOnGestureEnable(true);
        switchToPreviewFragment(savedInstanceState);

    }

    private void initSearchHintData() {
        Intent intent = getIntent();
        String sourceId = null;
        SearchSuggestion searchSuggestion = null;
        if (intent != null) {
            sourceId = intent.getStringExtra("sourceid");
            searchSuggestion = intent.getParcelableExtra("search_suggestion");
        }
        // A null intent or missing extras pass nulls to the controller, which builds the
        // suggestion map that initSuggestionMap loads.
        ArrayMap<String, SearchSuggestion> dataArray = SearchController.getInstance()
                .makeMainSearchSuggestionList(sourceId, searchSuggestion);
        mSearchHintData.initSuggestionMap(dataArray);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and results without data are ignored.
        if (requestCode == REQUEST_CODE_GOTO_RESULT && resultCode == RESULT_OK &&
                data != null) {
            String keyword = data.getStringExtra("keyword");
            String sourceId = data.getStringExtra("sourceid");
            // An empty keyword returns to the preview fragment and clears the edit box.
            if (TextUtils.isEmpty(keyword)) {
                switchToPreviewFragment(null);
                mSearchEditContentView.setTitle("");
            } else {
                // Without this guard, mSources.get would fail when no categories were loaded.
                if (mSources == null || mSources.isEmpty()) {
                    return;
                }
                // A null or unknown source id falls back to tab 0.
                int position = getCategoryPosition(sourceId);
                mCategoryBar.setCurrentItem(position);
                mCurrentSource = mSources.get(position);
                setInputHint(position);
                switchToEditFragment();
                mSearchEditContentView.setTitle(keyword);
            }
        }
    }

    private void initViews(Bundle savedInstanceState) {
        mSearchTitleBar = (SearchNavigationBar)findViewById(R.id.search_title_bar);
        mCategoryBar = (MainSearchCategoryBar)findViewById(R.id.category_bar);
        // The category bar is styled before initCategoryBar fills in its titles.
        mCategoryBar.setTextSize(getResources().getDimension(R.dimen
                .text_size_pager_indicator_normal));
        mCategoryBar.setHighLightColor(getResources().getColor(R.color.main_search_bar_select_text_color));
        mCategoryBar.setNormalColor(getResources().getColor(R.color.main_search_bar_normal_text_color));
        mCategoryBar.setLineDrawableId(R.drawable.main_search_tab_line_bg_selector);
        mCategoryBar.setLineHeight(Utils.dip2px(2.5f));
        int padding = (int)getResources().getDimension(R.dimen.main_search_tab_padding_horizontal);
        mCategoryBar.setTabPadding(padding, 0, padding, 0);
        mCategoryBar.setLineDeltaWidth(Utils.dip2px(20.1f));

        mTipArrow = findViewById(R.id.tip_arrow);
        mTipCloseView = findViewById(R.id.quick_search_close);
        mQuickSearchTip = (RelativeLayout)findViewById(R.id.quick_search_tip);
        mTipContent = (TextView)mQuickSearchTip.findViewById(R.id.quick_search_content);
        initSearchTitleBar();
        initCategoryBar(savedInstanceState);
        // The word is read before the tip is hidden, because setQuickSearchTipVisible(false)
        // clears mTipContent.
        mQuickSearchTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wd = mTipContent.getText().toString();
                setQuickSearchTipVisible(false);
                if(mMainSearchPrePresenter != null){
                    mMainSearchPrePresenter.doSearch(wd);
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "clipboard_click");
                params.put("wd", wd);
                UserActLogCenter.onEvent(VelronoApplication.instance, "quicksearch", params);
            }
        });
        // Closing reads the word first for the same reason, then logs it without searching.
        mTipCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wd = mTipContent.getText().toString();
                setQuickSearchTipVisible(false);
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "clipboard_close");
                params.put("wd", wd);
                UserActLogCenter.onEvent(VelronoApplication.instance, "quicksearch", params);
            }
        });
    }

    private void initSearchTitleBar() {
        // The edit view is built in code and placed into the title bar, and it takes focus at
        // once.
        mSearchEditContentView = new SearchEditContentView(this);
        mSearchTitleBar.setContentView(mSearchEditContentView);
        mSearchEditContentView.requestEditFocus();
        mSearchTitleBar.showBottomLine(false);
        // The right view and the keyboard search action both end in doClickSearch, so they behave
        // the same.
        mSearchTitleBar.setSearchBarClickListener(new SearchNavigationBar.SearchBarClickListener() {
            @Override
            public void onLeftImageClick() {
                UserActLogCenter.onEvent(MainSearchInputActivity.this, "search_cancel");
                finish();
            }

            @Override
            public void onRightViewClick() {
                doClickSearch(mSearchEditContentView.getSearchWord());

            }
        });
        mSearchEditContentView.setSearchEditClickListener(new SearchEditContentView
                .OnSearchEditClickListener() {
            @Override
            public void onTextClear() {
                UserActLogCenter.onEvent(MainSearchInputActivity.this, "search_clear_his");
            }

            @Override
            public void onSearchTextChange(CharSequence text) {
                // Each text change is sent to doSearchTextChange, which chooses the fragment.
                doSearchTextChange(text);
            }

            @Override
            public void onClickSearch(String search) {
                doClickSearch(search);
            }

            @Override
            public void onFocusChange(boolean hasFocus) {
                if (hasFocus) {
                    UserActLogCenter.onEvent(MainSearchInputActivity.this, "app_search_input_click");
                }
            }
        });
    }

    private void initCategoryBar(Bundle savedInstanceState) {
        ArrayList<String> categoryList = getCategoryTitles(savedInstanceState);
        // With no valid categories the bar gets no titles and mCurrentSource stays null.
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }
        mCategoryBar.setTitleList(categoryList);
        Intent intent = getIntent();
        String sourceId = intent != null ? intent.getStringExtra("sourceid") : null;
        int position = getCategoryPosition(sourceId);
        mCategoryBar.setCurrentItem(position);
        // The tab index is also the index into mSources, because the two lists were filled
        // together.
        mCurrentSource = mSources.get(position);
        setInputHint(position);


        mCategoryBar.setOnTabSelectedListener(new BaseFlexibleTabIndicator.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position) {
                // On a tab change the source and hint are updated first. If text is present, the
                // association is run again so it reflects the new source.
                mCurrentSource = mSources.get(position);
                setInputHint(position);
                recordShopTabEvent();
                String keyword = mSearchEditContentView.getTitle();
                if (!TextUtils.isEmpty(keyword) && mMainSearchEditPresenter != null) {
                    mMainSearchEditPresenter.doSearchAssociation(keyword, true);
                }
                return true;
            }
        });
    }

    private void setInputHint(int position) {
        ConfigCommonSearch.SourceElement currentSourceElement = null;
        String currentId = null;
        String hint = null;
        // The bounds check keeps an out-of-range position from throwing. The code then falls back
        // to the default hint string.
        if (mSources != null && position < mSources.size()) {
            currentSourceElement = mSources.get(position);
            if (currentSourceElement != null) {
                currentId = currentSourceElement.getId();
                hint = mSearchHintData.getHint(currentId);
            }
        }
        // A hint of only spaces trims to empty, so for example "  " becomes the default hint.
        if (hint != null) {
            hint = hint.trim();
        }
        if (TextUtils.isEmpty(hint)) {
            hint = getString(R.string.main_search_hint);
        }
        mSearchEditContentView.setHint(hint);
    }

    private void recordShopTabEvent() {
        if (mCurrentSource != null) {
            BtnEventParam btnEventParam = new BtnEventParam();
            btnEventParam.setUuid(pageProperty.getUuid());
            btnEventParam.setBtnName("searchtab_shopselect");
            btnEventParam.put("shop", mCurrentSource.getTitle());
            btnEventParam.put("id", mCurrentSource.getId());
            UserActLogCenter.onEvent(this, btnEventParam);
        }
    }

    @Override
    public boolean showQuickSearchView(String wd) {
        // The word is trimmed before it is shown. Null, empty or blank input hides the tip
        // instead. Both branches return true.
        if(!TextUtils.isEmpty(wd)){
            wd = wd.trim();
            if(!TextUtils.isEmpty(wd)) {
                showQuickSearchTip(wd);
                Log.i("clipboard", "show quick search tip");
                return true;
            }
        }
        setQuickSearchTipVisible(false);
        Log.i("clipboard", "hide quick search tip");
        return true;
    }

    private void showQuickSearchTip(String wd) {
        // The text is stored even while the edit fragment is visible. switchToPreviewFragment
        // shows the tip later if this text is still set.
        mTipContent.setText(wd);
        if(mVisibleFragment == FRAGMENT_PREVIEW){
            setQuickSearchTipVisible(true);
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "clipboard_show");
            UserActLogCenter.onEvent(VelronoApplication.instance, "quicksearch", map);
        }
    }

    private void setQuickSearchTipVisible(boolean visible){
        if(visible){
            mQuickSearchTip.setVisibility(View.VISIBLE);
            mTipArrow.setVisibility(View.VISIBLE);
        }else {
            // Hiding clears the text, so a later switch to the preview fragment does not bring a
            // dismissed tip back.
            mTipContent.setText(null);
            mQuickSearchTip.setVisibility(View.GONE);
            mTipArrow.setVisibility(View.GONE);
        }
    }

    private ArrayList<String> getCategoryTitles(Bundle savedInstanceState) {
        ArrayList<String> categoryTitles = new ArrayList<>();
        List<ConfigCommonSearch.SourceElement> sourceElements = null;
        // The restore path reads the saved count and each indexed element, and skips any that are
        // missing. Otherwise the list comes from MainSearchCategoryModel.
        if (savedInstanceState != null) {
            int size = savedInstanceState.getInt(TAG_SOURCE_ELEMENT_COUNT, 0);
            sourceElements = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ConfigCommonSearch.SourceElement element = savedInstanceState.
                        getParcelable(TAG_SOURCE_ELEMENT + i);
                if (element != null) {
                    sourceElements.add(element);
                }
            }
        } else {
            sourceElements = MainSearchCategoryModel.getData();
        }
        if (sourceElements == null || sourceElements.isEmpty()) {
            return categoryTitles;
        }
        // Elements that are null, or have an empty title or id, are skipped from both lists at
        // once. For example, with A, B lacking an id, and C, the titles become [A, C] and C sits
        // at index 1 in mSources.
        for (ConfigCommonSearch.SourceElement element : sourceElements) {
            if (element == null) {
                continue;
            }
            String title = element.getTitle();
            String id = element.getId();
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(id)) {
                continue;
            }
            categoryTitles.add(title);
            mSources.add(element);
        }
        return categoryTitles;
    }

    /**
     * Linear scan that returns the first matching index. A null id or no match returns 0, so
     * callers can index mSources whenever it is non-empty.
     */
    public int getCategoryPosition(String sourceId) {
        int position = 0;
        if (sourceId != null) {
            int size = mSources.size();
            for (int i = 0; i < size; i++) {
                if (sourceId.equals(mSources.get(i).getId())) {
                    return i;
                }
            }
        }
        return position;
    }

    private void switchToPreviewFragment(Bundle savedInstanceState) {
        // The fragment and its presenter are created only once. The style comes from
        // SearchController at that moment. Only the call from onCreate passes a saved state.
        if(mMainSearchPreFragment == null) {
            if(SearchController.isNewMainSearchStyle()){
                mMainSearchPreFragment = NewMainSearchPreFragment.newInstance(savedInstanceState);
            }else {
                mMainSearchPreFragment = MainSearchPreFragment.newInstance(savedInstanceState);
            }
            mMainSearchPrePresenter = new MainSearchPrePresenter(mMainSearchPreFragment,
                    MainSearchInputActivity.this,mGetSourceCallBack);
        }
        // The tip is shown again here if text set while the edit fragment was visible has not been
        // cleared.
        if(mVisibleFragment != FRAGMENT_PREVIEW){
            if(!TextUtils.isEmpty(mTipContent.getText())) {
                setQuickSearchTipVisible(true);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if(transaction != null){
                // commitAllowingStateLoss lets this run even after the state was saved, as it can
                // when called from onActivityResult.
                mVisibleFragment = FRAGMENT_PREVIEW;
                transaction.replace(R.id.activity_superfan_search_content, mMainSearchPreFragment,
                        MAIN_SEARCH_PRE_FRAGMENT_TAG).commitAllowingStateLoss();
            }
        }
    }

    private void switchToEditFragment(){
        if(mMainSearchEditFragment == null){
            // The edit fragment gets the launch intent's extras as arguments. Its presenter is
            // created here, so mMainSearchEditPresenter stays null until the first non-empty text
            // or returned keyword.
            mMainSearchEditFragment = MainSearchEditFragment.newInstance(intentToFragmentArguments(getIntent()));
            mMainSearchEditFragment.setGetSourceCallback(mGetSourceCallBack);
            mMainSearchEditPresenter = new MainSearchEditPresenter(mMainSearchEditFragment,
                    MainSearchInputActivity.this, mGetSourceCallBack);
        }
        if(mVisibleFragment != FRAGMENT_EDIT) {
            // The tip is hidden whenever the edit fragment takes the container.
            setQuickSearchTipVisible(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if(transaction != null) {
                mVisibleFragment = FRAGMENT_EDIT;
                transaction.replace(R.id.activity_superfan_search_content, mMainSearchEditFragment,
                        MAIN_SEARCH_EDIT_FRAGMENT_TAG).commitAllowingStateLoss();
            }
        }
    }

    private boolean handleSoftInput() {
        // The keyboard is hidden only if the input method is active and some view has focus. The
        // return value is always false, and callers ignore it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // if softInput is rise up, close the softInput
        View focusView = getCurrentFocus();
        if (imm.isActive() && focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    public void doSearchTextChange(CharSequence text) {
        // Empty text goes back to the preview fragment and clears any association list left in the
        // edit fragment.
        if (TextUtils.isEmpty(text)) {
            switchToPreviewFragment(null);
            if (mMainSearchEditFragment != null) {
                mMainSearchEditFragment.clearAssociation();
            }
        } else {
            // The switch comes first because it creates mMainSearchEditPresenter, which the next
            // line uses.
            switchToEditFragment();
            mMainSearchEditPresenter.doSearchAssociation(String.valueOf(text), false);

        }
    }

    public void doClickSearch(String keyword) {
        // Input is trimmed first. Empty input then falls back to the current source's implicit
        // keyword, which is trimmed too. For example, "  shoes " searches "shoes".
        keyword = keyword != null ? keyword.trim() : null;
        if (TextUtils.isEmpty(keyword) && mCurrentSource != null) {
            keyword = mSearchHintData.getImplicitKeyword(mCurrentSource.getId());
        }
        keyword = keyword != null ? keyword.trim() : null;
        // If no keyword is left after the fallback, a toast asks for one and nothing is searched
        // or logged.
        if (TextUtils.isEmpty(keyword)) {
            VelronoToast.makeText(MainSearchInputActivity.this, getString(R.string.main_search_input_keyword),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("wd", keyword);
        UserActLogCenter.onEvent(MainSearchInputActivity.this, "fl13", params);
        // The edit presenter is preferred whenever it exists, which is once the edit fragment has
        // been shown at least once, even if the preview is now visible.
        if (mMainSearchEditPresenter != null) {
            mMainSearchEditPresenter.doSearch(keyword, false);
            handleSoftInput();
        } else if (mMainSearchPrePresenter != null) {
            mMainSearchPrePresenter.doSearch(keyword);
            handleSoftInput();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The count and each element are saved so that getCategoryTitles can rebuild the same tabs
        // on recreation without reloading from the model.
        if (mSources != null) {
            int size = mSources.size();
            outState.putInt(TAG_SOURCE_ELEMENT_COUNT, size);
            for (int i = 0; i < size; i++) {
                outState.putParcelable(TAG_SOURCE_ELEMENT + i, mSources.get(i));
            }
        }

    }

}
