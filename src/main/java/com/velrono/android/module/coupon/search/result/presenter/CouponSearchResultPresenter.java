/*
 * Runs a coupon search result screen. It holds the current search parameters and results, starts
 * normal searches through a cancellable task and recommendation searches through a data source,
 * and turns each response into calls on an attached view. Each user action (keyword, sort,
 * checkbox, filter, tag, paging) sets bits in a search-factor mask, resets paging where needed and
 * calls search or doSearch. The shared SearchResultCallback then passes each response to
 * processResult, which stores the bean, moves the page number on and hands off to showResult. A
 * LoadState field records progress, so that a view attached later can rebuild the loading, error
 * or list UI, and most actions also log an analytics event.
 */
package com.velrono.android.module.coupon.search.result.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.FilterActivity;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.view.sortbar.CommonSearchSortBar;
import com.velrono.android.basicarc.util.ActionParam;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.coupon.search.CouponSearchResultTask;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.coupon.search.result.CouponSearchResultContract;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchAssociationBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchParam;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchPreloadResultBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultItemEntity;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultRecExpandBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultRecTipBean;
import com.velrono.android.module.coupon.search.result.bean.FilterParam;
import com.velrono.android.module.coupon.search.result.model.MainSearchDataSource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CouponSearchResultPresenter implements CouponSearchResultContract.Presenter {

    /**
     * Prefixed to the source id to build the lc value passed with a product click action; for
     * example, source id "12" gives "search_default_12".
     */
    private static final String DEFAULT_LC_PREFIX = "search_default_";

    /**
     * Every UI call goes to this view. It is null between detachView and attachView, so each use
     * is guarded, and the state kept in the other fields lets attachView rebuild the screen.
     */
    protected CouponSearchResultContract.View mView;

    /**
     * Serves the association-word requests and the recommendation searches, and is released in
     * destroy.
     */
    protected MainSearchDataSource mDataSource;

    private Context mContext;
    /**
     * One mutable parameter object shared by all first-page searches. doLoadMore sends a clone
     * with the next page, and processResult later writes the confirmed page back here.
     */
    protected CouponSearchParam mSearchParam;
    /**
     * Sort configuration from the constructor. Entry 0 supplies the default order, and sort bar
     * positions and checkbox positions index into this list.
     */
    private List<ConfigCommonSearch.TagsElement> mSortRules;

    /**
     * Preloaded result from the constructor. attachView uses it once while the state is
     * STATE_INITIAL and then clears it.
     */
    private CouponSearchResultBean mPreResult;
    /**
     * mResult holds normal-search pages and mRecResult holds recommendation pages.
     * updateAllDataInfo merges each response into the one that matches the current search type,
     * and the reset methods null them so that the next response is stored fresh.
     */
    protected CouponSearchResultBean mResult, mRecResult;
    /**
     * Association words for the current keyword. It is nulled at the start of each query, so words
     * for an older keyword are not inserted into a newer result.
     */
    protected CouponSearchAssociationBean mAssociationBean = null;

    /**
     * Starts at STATE_INITIAL so that the first attachView shows the preloaded result instead of a
     * spinner or an empty list.
     */
    protected LoadState mLoadState = LoadState.STATE_INITIAL;

    // 最近一次结果为跳转action时，相同关键词也需要重新搜索
    private boolean mIsRecentResultAnAction;

    /**
     * URL given to the constructor. search always writes it back onto the param, because
     * searchRecommendationFromUrl replaces the param URL with the recommendation API.
     */
    private String mOriginalUrl;

    private OnKeywordChangeListener mOnKeywordChangeListener;

    public static final String USER_ACTION_TYPE_API = "api";
    public static final String USER_ACTION_TYPE_RECOMMEND = "recommend";

    private String mMtc;
    /**
     * Together with mErrorMsg, this keeps the last load-more failure so that attachView in
     * STATE_LOADING_MORE_PAGE_FAILED can replay it to a new view. resetErrorValues clears both at
     * each normal search.
     */
    private int mErrorCode;
    private String mErrorMsg;

    // searchtask变量 用于控制搜索任务
    private CouponSearchResultTask mCouponSearchResultTask;

    // callback of the recommend search in progress
    private SearchResultCallback mRecCallback;

    /**
     * The order of steps matters. The param object exists before the setters fill it, the
     * preloaded keyword is set before queryAssociationWords reads it, and initDefaultParams runs
     * only after mSortRules is assigned. The keyword bit and the stored preload result both need a
     * non-null resultBean. Association words are requested whenever a preload bean exists, even if
     * it holds no result.
     */
    public CouponSearchResultPresenter(Context context, CouponSearchPreloadResultBean preloadResultBean,
            String sourceId, String shopTitle, String url, List<ConfigCommonSearch.TagsElement> rules, String predatakey, String mtc) {
        mContext = context;
        mOriginalUrl = url;
        mDataSource = new MainSearchDataSource(context);
        mSearchParam = new CouponSearchParam(context);
        // 提前获取到搜索结果时，使用预加载的关键词和结果
        mSearchType = SEARCH_TYPE_NORMAL;
        if (preloadResultBean != null) {
            if (preloadResultBean.resultBean != null) {
                mSearchParam.setKeyword(preloadResultBean.keyword);
                mSearchFactor |= SEARCH_FACTOR_KEYWORD;
                mPreResult = preloadResultBean.resultBean;
            }
        }
        mMtc = mtc;
        setSourceId(sourceId);
        setTitle(shopTitle);
        setUrl(url);
        setMtc(mtc);
        setPredatakey(predatakey);
        mSortRules = rules;
        initDefaultParams();
        if (preloadResultBean != null) {
            queryAssociationWords();
        }
    }

    /**
     * Receives the new keyword when a tag click changes the query, before that search starts.
     */
    public interface OnKeywordChangeListener {
        void onKeywordChanged(String keyword);
    }

    // 搜索类型
    protected int mSearchType;
    /**
     * mSearchType holds one of these two values. search sets NORMAL and
     * searchRecommendationFromUrl sets RECOMMEND; that choice decides which result field, which
     * request path and which analytics type are used.
     */
    public static final int SEARCH_TYPE_NORMAL = 1;
    public static final int SEARCH_TYPE_RECOMMEND = 2;

    /**
     * These are bits of a mask that records what triggered the pending request. Actions OR them
     * into mSearchFactor, and processResult and requestError reset the mask to 0. The PAGE bit
     * alone decides an append: KEYWORD|PAGE (1|8 = 9) is still not a new search.
     */
    protected static final int SEARCH_FACTOR_UNINITIALIZED = 0;
    protected static final int SEARCH_FACTOR_KEYWORD = 1;
    protected static final int SEARCH_FACTOR_SORT = 1 << 1;
    protected static final int SEARCH_FACTOR_FILTER = 1 << 2;
    protected static final int SEARCH_FACTOR_PAGE = 1 << 3;
    protected int mSearchFactor;

    /**
     * Prepares a first-page query. It clears the list on screen, forgets the recommended ids used
     * for de-duplication, and drops both stored results so that updateAllDataInfo stores the next
     * response instead of merging it into old pages.
     */
    private void resetSearchToFirstPage() {
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        mRecProductsIdSet.clear();
        mSearchParam.setPage(1);
        if (mView != null) {
            mView.showResult(null, mSearchParam.getKeyword());
        }
        // 后台搜索和recommend搜索共用同一个搜索
        mResult = null;
        mRecResult = null;
    }

    /**
     * Same as resetSearchToFirstPage, except that a recommendation search keeps mResult.
     * doSortClick then re-runs that recommendation search through doSearch, and
     * updateResultButtonConfig still copies the button config from the kept main result.
     */
    private void resetSearchForSortClick() {
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        mRecProductsIdSet.clear();
        mSearchParam.setPage(1);
        if (mView != null) {
            mView.showResult(null, mSearchParam.getKeyword());
        }
        // 后台搜索和recommend搜索共用同一个搜索
        if (mSearchType != SEARCH_TYPE_RECOMMEND) {
            mResult = null;
        }
        mRecResult = null;
    }

    /**
     * A new instance is made for each request. mCancelled lets search silence a recommendation
     * callback it has replaced; normal-search callbacks rely on the task being cancelled instead.
     */
    public class SearchResultCallback implements AbstractController.IAdapter<CouponSearchResultBean> {

        private boolean mCancelled;

        @Override
        public void requestStart() {
            // The spinner is shown only for a first-page load, so loading more pages leaves the
            // current list visible.
            if (mView != null && mLoadState == LoadState.STATE_LOADING_FIRST_PAGE) {
                mView.showLoading();
            }
        }

        @Override
        public void requestEnd() {
            if (mCancelled) {
                return;
            }
            if (mView != null) {
                mView.hideLoading();
            }
        }

        @Override
        public void requestError(int errorCode, String msg) {
            if (mCancelled) {
                return;
            }
            // A failure clears the factor mask, so the next action builds a fresh one. It also
            // moves to the matching failed state, which both picks the error UI below and lets
            // attachView show it again later.
            mSearchFactor = SEARCH_FACTOR_UNINITIALIZED;
            if (mLoadState == LoadState.STATE_LOADING_MORE) {
                mLoadState = LoadState.STATE_LOADING_MORE_PAGE_FAILED;
            } else if (mLoadState == LoadState.STATE_LOADING_FIRST_PAGE) {
                mLoadState = LoadState.STATE_LOADING_FIRST_PAGE_FAILED;
            }
            mErrorCode = errorCode;
            mErrorMsg = msg;
            if (mView != null) {
                // show error ui
                mView.hideLoading();
                if (mLoadState == LoadState.STATE_LOADING_FIRST_PAGE_FAILED) {
                    mView.showNetworkError();
                } else if (mLoadState == LoadState.STATE_LOADING_MORE_PAGE_FAILED) {
                    mView.onLoadMoreFail(errorCode,msg);
                }
            }
        }

        @Override
        public void requestSuccess(CouponSearchResultBean o) {
            if (mCancelled) {
                return;
            }
            // The search type is read before processResult, because processResult can reach
            // searchRecommendationFromUrl and switch the type to recommend. Reading it first ties
            // the view insertions and the logged counts to the search that produced o.
            boolean isRecommendSearch = isRecommendSearch();
            processResult(o);
            if (isRecommendSearch) {
                // 推荐搜索 特殊处理
                if (mView != null && shouldInsertRecView(o)) {
                    mView.insertRecView(0, o.getRec_tags());
                }
                if (o.getP() == 1) {
                    recordResultCount(o.getCount(), USER_ACTION_TYPE_RECOMMEND);
                }
            } else {
                // The main list has just been replaced, so the association words that arrived
                // earlier are placed again. isTagInserted in the insert method stops a duplicate
                // if they are already shown.
                if (mAssociationBean != null) {
                    insertAssociationBeanIntoList(mResult, mAssociationBean);
                }
                // The count is logged only for page 1, so that loading more pages does not log the
                // total again.
                if (o.getP() == 1) {
                    recordResultCount(o.getCount(), USER_ACTION_TYPE_API);
                }
            }
            // 记录无结果事件
            tryToRecordNoResult(o, isRecommendSearch);
        }
    }

    /**
     * Only non-paging requests update the origin, so a page request keeps the origin of the search
     * it continues. Any pending recommendation callback is marked cancelled so that its late
     * response is ignored. The previous task is cancelled before the new one starts, which leaves
     * at most one normal task running. The keyword is appended to the stored search history on
     * every call, including page requests.
     */
    protected void search(final CouponSearchParam param) {
        if (mView != null) {
            mView.showFooterView(false);
        }
        resetErrorValues();
        param.setUrl(mOriginalUrl);
        // 非翻页搜索：排序或筛选触发时不带来源，否则来源为 input
        if ((mSearchFactor & SEARCH_FACTOR_PAGE) == 0) {
            if ((mSearchFactor & SEARCH_FACTOR_SORT) > 0 || (mSearchFactor & SEARCH_FACTOR_FILTER) > 0) {
                param.setOrigin(null);
            } else {
                param.setOrigin("input");
            }
        }
        mSearchType = SEARCH_TYPE_NORMAL;
        if (mRecCallback != null) {
            mRecCallback.mCancelled = true;
            mRecCallback = null;
        }
        cancelSearchTask();
        mCouponSearchResultTask = new CouponSearchResultTask(mContext, param, new SearchResultCallback());
        mCouponSearchResultTask.execute2();
        VelronoPerference.appendSearchHistory(mContext, "\u5b9d\u8d1d", param.getKeyword());
    }

    /**
     * Sends reloads, sorts and load-more to the path of the current search type, so paging through
     * a recommendation search keeps issuing recommendation requests.
     */
    protected void doSearch(final CouponSearchParam param) {
        if (isRecommendSearch()) {
            searchRecommendation(param);
        } else {
            search(param);
        }
    }

    private void resetErrorValues() {
        mErrorCode = 0;
        mErrorMsg = null;
    }

    /**
     * When isNeedSearch allows it, this stores the keyword, resets to page 1 and starts a normal
     * search. The association request comes last so that it reads the keyword just stored.
     */
    public void searchWithKeyword(String keyword, boolean isByClickOtherEntries) {
        if (!isNeedSearch(keyword, isByClickOtherEntries)) {
            return;
        }
        mSearchParam.setKeyword(keyword);
        mSearchFactor |= SEARCH_FACTOR_KEYWORD;
        resetSearchToFirstPage();
        search(mSearchParam);
        queryAssociationWords();
    }

    /**
     * A search runs only for a non-empty keyword, and only when it differs from the current one,
     * or the last result was an action jump, or the caller forces it. For example, typing the
     * current keyword again after an ordinary result does nothing.
     */
    private boolean isNeedSearch(String keyword, boolean isByClickOtherEntries) {
        return !TextUtils.isEmpty(keyword)
                && (!keyword.equals(mSearchParam.getKeyword()) || mIsRecentResultAnAction || isByClickOtherEntries);
    }

    /**
     * The previous words are cleared first. On success the words are stored and placed into the
     * current mResult if it has arrived; otherwise requestSuccess places them once the result
     * comes. A failure leaves the words null.
     */
    private void queryAssociationWords() {
        mAssociationBean = null;
        mDataSource.requestAssociation(mSearchParam.getKeyword(), mSearchParam.getSourceId(),
                mSearchParam.getMtc(), new MainSearchDataSource.AssociationTaskListener() {
                    @Override
                    public void onSuccess(CouponSearchAssociationBean bean) {
                        mAssociationBean = bean;
                        insertAssociationBeanIntoList(mResult, mAssociationBean);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }

    /**
     * Places the association tag view at a 1-based position taken from the result. For example,
     * sug_pos_index 5 gives index 4. With a list of 3 items and no next page, the index is clamped
     * to 3, the end of the list. With more pages pending, the method returns without inserting. A
     * configured position of 0 or less is ignored, and so is a tip-image result.
     */
    protected void insertAssociationBeanIntoList(CouponSearchResultBean result, CouponSearchAssociationBean
            associationBean) {
        if (result == null || associationBean == null || associationBean.tagBeanList == null || associationBean
                .tagBeanList.isEmpty()) {
            return;
        }
        if (CouponSearchResultBean.SEARCH_STATE_TIP_IMAGE.equals(result.getSearch_state())) {
            return;
        }
        int sugPosIndex = result.getSug_pos_index() - 1;// 配置为第几个 app里面为下标，所以要减1
        List<CouponSearchProductBean> beans = result.getProduct_list();
        if (beans == null || beans.isEmpty() || sugPosIndex < 0) {
            return;
        }
        if (!hasNextPage()) {
            // 无下一页时，超过列表最大下标时插到列表末尾
            if (sugPosIndex >= beans.size()) {
                sugPosIndex = beans.size();
            }
        } else if (sugPosIndex >= beans.size()) {
            return;
        }
        // Both the association callback and each successful search response call this method, so
        // the isTagInserted check keeps a single tag view at that index.
        if (mView != null && !mView.isTagInserted(sugPosIndex)) {
            mView.insertTagView(sugPosIndex, associationBean);
        }
    }

    /**
     * The first sort rule supplies the default order, so a missing rule or a null first entry
     * leaves the param's own order unchanged.
     */
    private void initDefaultParams() {
        if (mSortRules != null && !mSortRules.isEmpty()) {
            ConfigCommonSearch.TagsElement element = mSortRules.get(0);
            if (element != null) {
                mSearchParam.setOrderBy(element.getOrderBy());
            }
        }
    }

    /**
     * Rebuilds a newly attached view from the load state. In STATE_INITIAL the preloaded result is
     * processed; if there was none, processResult(null) ends in showListResult(null), which shows
     * the empty view. Idle and load-more states redraw the stored list. A first-page load shows
     * the spinner again, and each failure state replays its error UI.
     */
    @Override
    public void attachView(CouponSearchResultContract.View view) {
        mView = view;
        if (mView == null) {
            return;
        }
        switch (mLoadState) {
        case STATE_INITIAL:
            processResult(mPreResult);
            mPreResult = null;
            break;
        case STATE_IDLE:
            mView.hideLoading();
            restoreListUI();
            break;
        case STATE_LOADING_FIRST_PAGE:
            mView.showLoading();
            break;
        case STATE_LOADING_MORE:
            restoreListUI();
            break;
        case STATE_LOADING_FIRST_PAGE_FAILED:
            mView.hideLoading();
            mView.showNetworkError();
            break;
        case STATE_LOADING_MORE_PAGE_FAILED:
            mView.hideLoading();
            mView.onLoadMoreFail(mErrorCode,mErrorMsg);
            restoreListUI();
            break;
        }
    }

    /**
     * Redraws the stored result of the current search type with the header forced, because the
     * stored bean may come from a page after the first. It then puts back the recommendation view
     * or the association tags and marks load-more as ended when no page is left. The return value
     * of showResult is ignored here, so a restore never starts a recommendation request.
     */
    private void restoreListUI() {
        CouponSearchResultBean bean;
        if (isRecommendSearch()) {
            bean = mRecResult;
        } else {
            bean = mResult;
        }
        // show product list recycled last time..
        showResult(bean, mSearchFactor, true);
        // insert tag view or rec view
        if (isRecommendSearch()) {
            // insert rec view
            if (bean != null && bean.getProduct_list() != null && !bean.getProduct_list().isEmpty()) {
                mView.insertRecView(0, bean.getRec_tags());
            }
        } else {
            // insert association tag view
            if (mAssociationBean != null) {
                insertAssociationBeanIntoList(bean, mAssociationBean);
            }
        }
        if (bean != null && !hasNextPage()) {
            mView.onLoadMoreEnd();
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * The ASCEND option uses the rule's order plus one. For example, a rule with orderBy 4 sends 5
     * when ascending and 4 otherwise. The event is logged before the reset so that it records the
     * new order, and doSearch keeps a recommendation search on its own path.
     */
    @Override
    public void doSortClick(int pos, CommonSearchSortBar.SortOption sortOption) {
        if (mSortRules == null || mSortRules.isEmpty()) {
            return;
        }
        ConfigCommonSearch.TagsElement element = mSortRules.get(pos);
        if (element != null) {
            int orderBy = sortOption == CommonSearchSortBar.SortOption.ASCEND ? element.getOrderBy() + 1 : element.getOrderBy();
            mSearchParam.setOrderBy(orderBy);
        }
        mSearchFactor |= SEARCH_FACTOR_SORT;
        recordSearchResultOrderEvent();
        resetSearchForSortClick();
        doSearch(mSearchParam);
    }

    /**
     * The filter is created on first use and the rule's fkey item is toggled. A rule with an empty
     * fkey still triggers a search. This path always calls search, which switches the type back to
     * normal.
     */
    @Override
    public void doSortCheckboxItemClick(int pos, boolean isChecked) {
        if (mSortRules == null || mSortRules.isEmpty()) {
            return;
        }
        FilterParam filter = mSearchParam.getFilter();
        if (filter == null) {
            filter = new FilterParam();
            mSearchParam.setFilter(filter);
        }
        ConfigCommonSearch.TagsElement element = mSortRules.get(pos);
        if (element != null && !TextUtils.isEmpty(element.getFkey())) {
            filter.setCbItems(element.getFkey(), isChecked);
        }
        mSearchFactor |= SEARCH_FACTOR_FILTER;
        resetSearchToFirstPage();
        search(mSearchParam);
        recordCheckboxClickEvent(element != null ? element.getName() : null, isChecked);
    }

    /**
     * Type 3 runs the tag's action. Type 1 appends the tag to the keyword with a space, so "shoes"
     * plus "red" gives "shoes red". Type 2 replaces the keyword. Searches started here are forced,
     * so they run even when the keyword is unchanged, and each valid click is logged.
     */
    @Override
    public void doTagClick(String tag, int tagType, SuperfanActionBean action) {
        if (!checkTagDataValidity(tag, tagType, action)) {
            return;
        }
        if (tagType == 3 && mContext instanceof Activity && action != null) {
            Utils.doAction((Activity) mContext, action, "");
        } else {
            // tag can be relate tag(joined with pre search keyword) or extra word.
            // Here we dispatch search mode based on the tagType.
            String keyword = mSearchParam.getKeyword() + " " + tag;
            if (tagType == 2) {
                keyword = tag;
            }
            if (mOnKeywordChangeListener != null) {
                mOnKeywordChangeListener.onKeywordChanged(keyword);
            }
            mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
            searchWithKeyword(keyword, true);
        }
        recordTagClick(tag);
    }

    /**
     * Accepts only a non-empty tag with type 1, 2 or 3, and type 3 also needs an action.
     */
    private boolean checkTagDataValidity(String tag, int tagType, SuperfanActionBean action) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        if (tagType != 3 &&
                tagType != 2 &&
                tagType != 1) {
            return false;
        }
        if (tagType == 3 && action == null) {
            return false;
        }
        return true;
    }

    /**
     * The previous filter is dropped, so the recommended keyword is searched without the user's
     * earlier filters. The keyword replaces the query rather than being appended to it.
     */
    @Override
    public void doRecommendTagClick(String tag) {
        if (mOnKeywordChangeListener != null) {
            mOnKeywordChangeListener.onKeywordChanged(tag);
        }
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        clearFilter();
        searchWithKeyword(tag, true);
        recordRecommendTagClick(tag);
    }

    private void clearFilter() {
        if (mSearchParam != null) {
            mSearchParam.setFilter(null);
        }
    }

    /**
     * Reuses the shared param as it stands. After a first-page failure it still holds page 1,
     * which the reset set earlier, so the same page is requested again.
     */
    @Override
    public void reloadFirstPage() {
        if (mView != null) {
            mView.showLoading();
        }
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        doSearch(mSearchParam);
    }

    /**
     * A clone is used so that the shared param keeps the last confirmed page. If the request
     * fails, the next load-more asks for the same page again; on success processResult stores the
     * returned page. For example, with page 2 shown, the clone requests page 3.
     */
    @Override
    public void doLoadMore() {
        CouponSearchParam param = mSearchParam.clone();
        param.setPage(mSearchParam.getPage() + 1);
        mSearchFactor |= SEARCH_FACTOR_PAGE;
        mLoadState = LoadState.STATE_LOADING_MORE;
        doSearch(param);
    }

    /**
     * The price range has the form "min_max", so "10_50" sets the price to 10 and 50, and any
     * other number of parts is ignored. Locale, vendor and price are replaced, while the checkbox
     * items of the previous filter are carried over.
     */
    @Override
    public void doFilter(String lc, String vendor, String priceRange) {
        FilterParam filter = new FilterParam();
        filter.setLocale(lc);
        filter.setVendor(vendor);
        if (!TextUtils.isEmpty(priceRange)) {
            String[] priceParts = priceRange.split("_");
            if (priceParts != null && priceParts.length == 2) {
                int[] prices = new int[]{Integer.parseInt(priceParts[0]), Integer.parseInt(priceParts[1])};
                filter.setPrice(prices[0], prices[1]);
            }
        }
        FilterParam originFilter = mSearchParam.getFilter();
        if (originFilter != null) {
            if (originFilter.getCbItems() != null) {
                filter.setCbItems(originFilter.getCbItems());
            }
        }
        mSearchParam.setFilter(filter);
        mSearchFactor |= SEARCH_FACTOR_FILTER;
        recordSearchResultFilterOKEvent(filter);
        resetSearchToFirstPage();
        search(mSearchParam);
    }

    @Override
    public void doFilterClick() {
        goFilter();
    }

    /**
     * Runs the product's action only when the context is an Activity, with lc built from the
     * prefix and the source id. The click is then logged with a 1-based position.
     */
    @Override
    public void doItemClick(CouponSearchProductBean bean, int pos) {
        if (bean == null || !(mContext instanceof Activity)) {
            return;
        }
        String lc = DEFAULT_LC_PREFIX + mSearchParam.getSourceId();
        Utils.doAction((Activity) mContext, bean.getAction(), lc);
        recordProductClick(bean, pos);
    }

    /**
     * Runs the header action only when it has a link and the context is an Activity.
     */
    @Override
    public void doHeaderClick(SuperfanActionBean action) {
        if (mContext instanceof Activity && action != null && action.getLink() != null) {
            Utils.doAction((Activity) mContext, action, null);
        }
    }

    /**
     * Cancels any running normal task and releases the data source.
     */
    @Override
    public void destroy() {
        cancelSearchTask();
        mDataSource.destroy();
    }

    // 取消搜索任务
    private void cancelSearchTask() {
        if (mCouponSearchResultTask != null) {
            mCouponSearchResultTask.cancel();
            mCouponSearchResultTask = null;

        }
    }

    private void setSourceId(String sourceId) {
        mSearchParam.setSourceId(sourceId);
    }

    private void setTitle(String shopTitle) {
        mSearchParam.setTitle(shopTitle);
    }

    private void setUrl(String url) {
        mSearchParam.setUrl(url);
    }

    private void setMtc(String mtc) {
        mSearchParam.setMtc(mtc);
    }

    private void setPredatakey(String predatakey) {
        mSearchParam.setPredatakey(predatakey);
    }

    /**
     * Sends the current price as floats under "maxprice" and "minprice", along with vendor, locale
     * and source. The keyword is URL-encoded as UTF-8 and stays empty if encoding fails. The
     * screen is started with request code 2 through the attached view cast to Fragment, and only
     * while a view is attached.
     */
    private void goFilter() {
        Intent filterIntent = new Intent(mContext, FilterActivity.class);
        FilterParam filter = mSearchParam.getFilter();
        if (filter != null) {
            int[] price = filter.getPrice();
            if (price != null && price.length == 2) {
                float minPrice = price[0];
                float maxPrice = price[1];
                filterIntent.putExtra("maxprice", maxPrice);
                filterIntent.putExtra("minprice", minPrice);
            }
            filterIntent.putExtra(CouponSearchResultActivity.FILTER_STRING_VENDOR, filter.getVendor());
            filterIntent.putExtra(CouponSearchResultActivity.FILTER_STRING_LOCALE, filter.getLocale());
        }
        String keyword = "";
        try {
            keyword = URLEncoder.encode(mSearchParam.getKeyword(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        filterIntent.putExtra("keyword", keyword);
        // 跳转参数 用来表示筛选页跳转层级：搜索结果页
        filterIntent.putExtra("typepage", 2);
        filterIntent.putExtra(CouponSearchResultActivity.FILTER_STRING_SOURCE, mSearchParam.getSourceId());
        if (null != mView) {
            ActivityHelper.startActivityForResult((Fragment) mView, (Activity) mContext, filterIntent, 2);
        }
    }

    /**
     * Central step for every response. It saves and clears the factor mask and sets the state to
     * idle. If the result carries an action link, the action runs and the product list is dropped
     * before storing. Otherwise the result is stored, any addition action runs, and the merged
     * result goes to the view. showResult then receives the saved mask, so it can tell a new
     * search from an appended page.
     */
    private void processResult(CouponSearchResultBean bean) {
        int searchFactor = mSearchFactor;
        mLoadState = LoadState.STATE_IDLE;
        mSearchFactor = SEARCH_FACTOR_UNINITIALIZED;
        if (bean == null) {
            onResultReady(null, searchFactor);
            return;
        }
        // 处理action跳转
        if (dealResultAction(bean)) {
            // 执行了跳转的话要清除list项的数据
            bean.setProduct_list(null);
            updateAllDataInfo(bean);
        } else {
            updateAllDataInfo(bean);
            // 处理二次跳转
            dealAdditionAction(bean);
            // 处理商品列表
            if (mView != null) {
                boolean isRecommendSearch = isRecommendSearch();
                mView.setData(isRecommendSearch ? mRecResult : mResult, isNewSearch(searchFactor), isRecommendSearch);
            }
        }
        // The page reported by the response wins; a value of 0 or less just advances the param
        // instead. For example, p=0 with param page 2 gives 3.
        int resultPage = bean.getP();
        // 以返回的结果中page为准
        if (resultPage > 0) {
            mSearchParam.setPage(resultPage);
        } else {
            mSearchParam.setPage(mSearchParam.getPage() + 1);
        }
        onResultReady(bean, searchFactor);
        if (!hasNextPage() && mView != null) {
            mView.onLoadMoreEnd();
        }
    }

    /**
     * Reads the stored result of the current type. For example, with page 2, psize 20 and count
     * 45, 45 > 40, so there is more unless the stored list already holds 45 or more items. A count
     * of 40 stops at once. A stored result with a null list counts as having more pages.
     */
    private boolean hasNextPage() {
        CouponSearchResultBean bean;
        if (isRecommendSearch()) {
            bean = mRecResult;
        } else {
            bean = mResult;
        }
        if (bean == null) {
            return false;
        }
        int page = mSearchParam.getPage();
        int pageSize = bean.getPsize();
        int count = bean.getCount();
        if (count <= page * pageSize) {
            return false;
        }

        List<CouponSearchProductBean> list = bean.getProduct_list();
        if (list == null) {
            return true;
        }
        return count > list.size();
    }

    /**
     * When showResult reports an empty main result that asks for recommendations, the
     * recommendation search starts from that result's rec_api.
     */
    protected void onResultReady(CouponSearchResultBean bean, int searchFactor) {
        if (showResult(bean, searchFactor, false)) {
            // 需要跳转进推荐搜索
            searchRecommendationFromUrl(bean.getRec_api());
        }
    }

    /**
     * Returns true only when a recommendation request is needed, and in that case nothing is
     * drawn. A tip-image state replaces the list with the image and disables the sort bar. The
     * header is shown on page 1, or on a forced restore.
     */
    protected boolean showResult(CouponSearchResultBean bean, int searchFactor, boolean isForceShowHeader) {
        if (bean == null) {
            showListResult(null, searchFactor);
            return false;
        }
        if (CouponSearchResultBean.SEARCH_STATE_TIP_IMAGE.equals(bean.getSearch_state())) {
            // show tip image instead of list
            if (mView != null) {
                mView.hideLoading();
                mView.showTipImage(bean.getTip_img());
                mView.setSortBarClickable(false);
            }
            return false;
        }

        if (needShowResult(bean.getList_state())) {
            List<CouponSearchProductBean> list = bean.getProduct_list();
            if (needRequestRecommendation(bean)) {
                return true;
            }
            showListResult(generateShowItemBeans(list, bean.getRec_product_list(), bean), searchFactor);
            if (bean.getP() == 1 || isForceShowHeader) {
                // 第一页或恢复界面时显示头部
                showHeaderInfo(bean);
            }
        }
        return false;
    }

    /**
     * For ui_style 5 with related products, each main product is followed by its recommendations.
     * With fold_show_num 2 and 5 matches, the order is: product, tip, rec0, rec1, then an expand
     * item whose parent rec1 holds rec2 to rec4 as sub-items (hidden count 3). With fold_show_num
     * 0 and 3 matches, the product itself holds the tip and all three, the hidden count is 4, and
     * the expand item follows. Any other style copies the list unchanged.
     */
    private List<CouponSearchResultItemEntity> generateShowItemBeans(List<CouponSearchProductBean> beans,
            List<CouponSearchProductBean> relateSearchBeans, @NonNull CouponSearchResultBean resultBean) {
        if (beans == null) {
            return null;
        }
        List<CouponSearchResultItemEntity> itemEntities = new ArrayList<>();
        // 主商品+相关搜索商品
        if (relateSearchBeans != null && resultBean.getUi_style() == 5) {
            CouponSearchProductBean productBean;
            for (int i = 0; i < beans.size(); i++) {
                productBean = beans.get(i);
                productBean.setBeanType(0);
                itemEntities.add(productBean);
                if (productBean != null && productBean.getRec_product_info() != null && productBean.getRec_product_info
                        ().getIds() != null) {
                    CouponSearchProductBean.RecProductInfoBean recProductInfo = productBean.getRec_product_info();
                    List<CouponSearchProductBean> recProductList = findRecProducts(productBean, relateSearchBeans,
                            resultBean);
                    int relateSearchCount = recProductList.size();
                    if (relateSearchCount != 0) {
                        productBean.setBeanType(1);
                        int foldShowNumber = recProductInfo.getFold_show_num() > 0 ? recProductInfo.getFold_show_num
                                () : 0;
                        int expandCount = Math.min(relateSearchCount, foldShowNumber);
                        int hiddenProductsCount = 0;
                        CouponSearchProductBean expandParentProduct;
                        if (expandCount > 0) {
                            // 配置项大于0，父项item是最后一个展示的推荐商品
                            expandParentProduct = recProductList.get(expandCount - 1);
                            itemEntities.add(new CouponSearchResultRecTipBean(recProductInfo.getTitle_tip()));
                        } else {
                            // 配置项小于等于0，父项item是header
                            expandParentProduct = productBean;
                            productBean.addSubItem(new CouponSearchResultRecTipBean(recProductInfo.getTitle_tip()));
                            hiddenProductsCount++;
                        }
                        for (int j = 0; j < recProductList.size(); j++) {
                            if (j < expandCount) {
                                itemEntities.add(recProductList.get(j));
                            } else {
                                expandParentProduct.addSubItem(recProductList.get(j));
                                hiddenProductsCount++;
                            }
                        }
                        CouponSearchResultRecExpandBean expandItem = new CouponSearchResultRecExpandBean
                                (expandParentProduct, hiddenProductsCount, recProductInfo.getOpen_tip(),
                                        recProductInfo.getColse_tip(), recProductInfo.getIs_show() == 1);
                        itemEntities.add(expandItem);
                    }
                }
            }
            return removeRepetitiveItemBeans(itemEntities);
        } else {
            itemEntities.addAll(beans);
            return itemEntities;
        }
    }

    /**
     * For each id in order, this takes the first related product with that pid, skipping the main
     * product's own pid, empty ids and ids with no match. The match takes the main result's styles
     * and type 2. A clone is added, so the same related product can appear under several main
     * products, and its pid is remembered for de-duplication.
     */
    private ArrayList<CouponSearchProductBean> findRecProducts(CouponSearchProductBean productBean, List<CouponSearchProductBean>
            relateSearchBeans, CouponSearchResultBean resultBean) {
        ArrayList<CouponSearchProductBean> recProductList = new ArrayList<>();
        for (String pid : productBean.getRec_product_info().getIds()) {
            if (TextUtils.isEmpty(pid)) {
                continue;
            }
            // 查找商品
            for (CouponSearchProductBean relateSearchBean : relateSearchBeans) {
                if (relateSearchBean == null) {
                    continue;
                }
                if (!pid.equals(productBean.getPid()) && pid.equals(relateSearchBean.getPid())) {
                    // use the style of main search
                    relateSearchBean.setUi_style(resultBean.getUi_style());
                    relateSearchBean.setProductStyle(resultBean.getProduct_style());
                    relateSearchBean.setBeanType(2);
                    // 都复制一份注入到列表中
                    CouponSearchProductBean clonedProductBean = CouponSearchProductBean.cloneProductBean
                            (relateSearchBean);
                    if (clonedProductBean != null) {
                        recProductList.add(clonedProductBean);
                        mRecProductsIdSet.add(relateSearchBean.getPid());
                    }
                    break;
                }
            }
        }
        return recProductList;
    }

    /**
     * Holds the ids of every recommended product placed so far. It is cleared when a search
     * restarts from the first page, so ids from earlier pages of the same search still filter
     * main products.
     */
    private HashSet<String> mRecProductsIdSet = new HashSet<>();

    /**
     * 因为主商品里有rec_product，在primary_list里有冗余
     */
    private List<CouponSearchResultItemEntity> removeRepetitiveItemBeans(List<CouponSearchResultItemEntity>
            originalBeans) {
        // Drops plain main products (type 0) whose pid has already been placed as a recommendation
        // on this or an earlier page. Products of type 1 that carry recommendations are kept, and
        // so are tip and expand entries.
        List<CouponSearchResultItemEntity> filteredBeans = new ArrayList<>();
        if (originalBeans != null) {
            for (CouponSearchResultItemEntity entity : originalBeans) {
                if (entity instanceof CouponSearchProductBean) {
                    CouponSearchProductBean bean = (CouponSearchProductBean) entity;
                    if (bean.getBeanType() == 0 && mRecProductsIdSet
                            .contains(bean.getPid())) {
                        continue;
                    }
                }
                filteredBeans.add(entity);
            }
        }
        return filteredBeans;
    }

    /**
     * Always returns the main-search result, even while a recommendation search is active.
     */
    @Override
    public CouponSearchResultBean getResult() {
        return mResult;
    }

    /**
     * Requests recommendations only when three things hold: the list is missing or empty, the rec
     * flag asks for recommendations on an empty result, and a rec_api URL is present.
     */
    private boolean needRequestRecommendation(CouponSearchResultBean resultBean) {
        return (resultBean.getProduct_list() == null || resultBean.getProduct_list().isEmpty())
                && CouponSearchResultBean.REQUEST_RECOMMEND_IF_EMPTY.equals(resultBean.getRec()) && !TextUtils.isEmpty(resultBean.getRec_api());
    }

    /**
     * A header is inserted only when it carries an image.
     */
    private void showHeaderInfo(CouponSearchResultBean resultBean) {
        if (mView != null && resultBean.getHeader() != null && resultBean.getHeader().getImage() != null) {
            mView.insertHeaderView(0, resultBean.getHeader());
        }
    }

    /**
     * For a new search, an empty or null list shows the empty view; otherwise the list is replaced
     * and scrolled to the top. A page request appends, and the null check does not apply to it.
     */
    protected void showListResult(List<CouponSearchResultItemEntity> items, int searchFactor) {
        if (mView != null) {
            mView.hideLoading();
            mView.setSortBarClickable(true);
            if (isNewSearch(searchFactor)) {
                if (items == null || items.isEmpty()) {
                    mView.showEmptyView();
                } else {
                    mView.showResult(items, mSearchParam.getKeyword());
                    mView.scrollToFirstItem();
                }
            } else {
                mView.showMoreResult(items);
            }
        }
    }

    /**
     * The flag set here is read by isNeedSearch. After a result that jumped to an action, the same
     * keyword can be searched again; after a normal result it cannot.
     */
    private boolean dealResultAction(CouponSearchResultBean bean) {
        SuperfanActionBean action = bean.getAction();
        if (action != null && !TextUtils.isEmpty(action.getLink())) {
            Utils.doAction((Activity) mContext, action, null);
            mIsRecentResultAnAction = true;
            return true;
        }
        mIsRecentResultAnAction = false;
        return false;
    }

    /**
     * Runs after the result is stored and shown, with an empty lc. It assumes the context is an
     * Activity.
     */
    private void dealAdditionAction(CouponSearchResultBean resultBean) {
        SuperfanActionBean action = resultBean.getAddition_action();
        if (action != null) {
            ActionParam param = new ActionParam();
            param.setAction(action);
            param.setContext((Activity) mContext);
            param.setLc("");
            Utils.doAction(param);
        }
    }

    public void setOnKeywordChangeListener(OnKeywordChangeListener listener) {
        mOnKeywordChangeListener = listener;
    }

    /**
     * Switches to the recommend type, restarts at page 1 and points the shared param at the
     * recommendation API. The next normal search restores the original URL.
     */
    protected void searchRecommendationFromUrl(String url) {
        mSearchType = SEARCH_TYPE_RECOMMEND;
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        mSearchParam.setPage(1);
        mSearchParam.setUrl(url);
        searchRecommendation(mSearchParam);
    }

    /**
     * The new callback is kept so that a later normal search can mark it cancelled.
     */
    protected void searchRecommendation(CouponSearchParam param) {
        if (mView != null) {
            mView.showFooterView(false);
        }
        mRecCallback = new SearchResultCallback();
        mDataSource.searchRecommendation(param, mRecCallback);
    }

    /**
     * The recommendation view is inserted only for page 1 with at least one product.
     */
    private boolean shouldInsertRecView(CouponSearchResultBean bean) {
        return bean.getP() == 1 && bean.getProduct_list() != null && !bean.getProduct_list().isEmpty();
    }

    protected boolean isRecommendSearch() {
        return mSearchType == SEARCH_TYPE_RECOMMEND;
    }

    /**
     * The first response after a reset is stored directly, and later pages are merged through
     * updateInfo. A recommendation result then takes its button config from the main result.
     */
    private void updateAllDataInfo(CouponSearchResultBean bean) {
        // 推荐搜索的结果 ：只更新推荐搜索自己使用的数据
        // 再从主搜索结果还原按钮配置
        if (isRecommendSearch()) {
            if (mRecResult == null) {
                mRecResult = bean;
            } else {
                mRecResult.updateInfo(bean);
            }
            updateResultButtonConfig();
        } else {
            if (mResult == null) {
                mResult = bean;
            } else {
                mResult.updateInfo(bean);
            }
        }
    }

    /**
     * Copies the main result's rb value, or null when there is no main result yet.
     */
    private void updateResultButtonConfig() {
        mRecResult.setRb((mResult != null) ? mResult.getRb() : null);
    }

    /**
     * The type is "api" for normal searches and "recommend" for recommendation searches.
     */
    protected void recordResultCount(int count, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wd", mSearchParam.getKeyword());
        map.put("type", type);
        map.put("rscout", String.valueOf(count));
        UserActLogCenter.onEvent(mContext, "search_result_count", map);
    }

    private void recordTagClick(String tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wd", tag);
        UserActLogCenter.onEvent(mContext, "search_result_hot_word", map);
    }

    /**
     * The position is logged as a 1-based index over the total count; for example, index 0 with
     * count 120 gives "1/120". The event name depends on whether a recommendation search is
     * active.
     */
    private void recordProductClick(CouponSearchProductBean bean, int postion) {
        if (bean == null) {
            return;
        }
        boolean isRecommendSearch = isRecommendSearch();
        CouponSearchResultBean result = isRecommendSearch ? mRecResult : mResult;
        if (result == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", bean.getPid());
        map.put("sourceid", mSearchParam.getSourceId());
        map.put("dpt", postion + 1 + "/" + result.getCount());
        map.put("cd", bean.getCd());
        map.put("mtc", mMtc);
        UserActLogCenter.onEvent(mContext, isRecommendSearch ? "search_product_recom" : "search_product", map);
    }

    private void recordRecommendTagClick(String keyword) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wd", keyword);
        UserActLogCenter.onEvent(mContext, "search_fenci_click", map);
    }

    /**
     * Logs the order after doSortClick has updated it, along with shop title, source id and
     * keyword.
     */
    private void recordSearchResultOrderEvent() {
        if (mSearchParam != null) {
            BtnEventParam param = new BtnEventParam();
            if(mContext!= null && mContext instanceof BaseSherlockActivity){
            	param.setUuid(((BaseSherlockActivity)mContext).getUUID());
            }
            param.setBtnName("searchresult_order");
            param.put("shop", mSearchParam.getTitle());
            param.put("id", mSearchParam.getSourceId());
            param.put("tag_orderby", mSearchParam.getOrderBy() + "");
            param.put("kw", mSearchParam.getKeyword());
            UserActLogCenter.onEvent(mContext, param);
        }
    }

    /**
     * The filter's string form is logged as the name, and the source id is logged under "shop".
     */
    private void recordSearchResultFilterOKEvent(FilterParam filter) {
        if (filter != null) {
            BtnEventParam param = new BtnEventParam();
            if(mContext!= null && mContext instanceof BaseSherlockActivity){
            	param.setUuid(((BaseSherlockActivity)mContext).getUUID());
            }
            param.setBtnName("searchresult_filter_ok");
            param.put("name", filter.toString());
            if (mSearchParam != null) {
                param.put("shop", mSearchParam.getSourceId());
            }
            UserActLogCenter.onEvent(mContext, param);
        }
    }

    /**
     * Logs the current keyword as a search with no results.
     */
    protected void recordNoResult() {
        HashMap<String, String> map = new HashMap<>();
        map.put("wd", mSearchParam.getKeyword());
        UserActLogCenter.onEvent(mContext, "app_search_noresult", map);
    }

    /**
     * Logs only results in the normal or tip list state that have no products. A normal search
     * whose rec flag asks for recommendations is not logged here, whether or not a rec_api
     * follows. A recommendation search with an empty list is always logged.
     */
    private void tryToRecordNoResult(CouponSearchResultBean bean, boolean isRecommendSearch) {
        if (bean.getList_state() != CouponSearchResultBean.LIST_STATE_NORMAL && CouponSearchResultBean.LIST_STATE_TIP !=
                bean.getList_state()) {
            return;
        }
        List<CouponSearchProductBean> list = bean.getProduct_list();
        if (list != null && !list.isEmpty()) {
            return;
        }

        if (isRecommendSearch || (!isRecommendSearch && !CouponSearchResultBean.REQUEST_RECOMMEND_IF_EMPTY.equals(bean.getRec()))) {
            recordNoResult();
        }
    }

    /**
     * The checkbox state is logged as "1" or "0" with the rule name and source id.
     */
    private void recordCheckboxClickEvent(String name, boolean isChecked) {
        HashMap<String, String> map = new HashMap<>();
        map.put("btn_name", "searchresult_checkbox");
        map.put("id", mSearchParam.getSourceId());
        map.put("name", name);
        map.put("selected", isChecked ? "1" : "0");
        UserActLogCenter.onEvent(mContext, "btn_click", map);
    }

    /**
     * A mask of 0, as passed when restoring after processResult, also counts as new, so the
     * restored list replaces the old one.
     */
    protected boolean isNewSearch(int searchFactor) {
        // paging is not a new search
        return (searchFactor & SEARCH_FACTOR_PAGE) == 0;
    }

    /**
     * Protected hook that lets every list state be shown here.
     */
    protected boolean needShowResult(int listState) {
        return true;
    }

    /**
     * INITIAL moves to IDLE through processResult. The LOADING states become IDLE on success, or
     * their matching FAILED state on error, and attachView reads the current value to rebuild the
     * UI.
     */
    public enum LoadState {
        STATE_INITIAL,
        STATE_IDLE,
        STATE_LOADING_FIRST_PAGE,
        STATE_LOADING_MORE,
        STATE_LOADING_FIRST_PAGE_FAILED,
        STATE_LOADING_MORE_PAGE_FAILED
    }
}
