/*
 * Drives a product search results screen: it keeps the current query in one parameter object,
 * starts a search on keyword, sort, filter and paging changes, merges the returned pages into a
 * cached result, and tells the attached view what to draw. A bit mask of search factors records
 * what triggered the pending request, so the result handler can tell a new search (replace the
 * list) from a next page (append). The load state lets attachView rebuild the screen after the
 * view was detached while requests kept running. When a normal search comes back empty and asks
 * for recommendations, the presenter switches to the recommendation search type and keeps a
 * separate cached result for it. Click, result count and no-result events are logged along the
 * way.
 */
package com.velrono.android.module.mainsearch.result.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.velrono.android.module.mainsearch.MainSearchResultTask;
import com.velrono.android.module.mainsearch.result.MainSearchResultActivity;
import com.velrono.android.module.mainsearch.result.MainSearchResultContract;
import com.velrono.android.module.coupon.search.result.bean.FilterParam;
import com.velrono.android.module.mainsearch.result.bean.MainSearchAssociationBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchParam;
import com.velrono.android.module.mainsearch.result.bean.MainSearchPreloadResultBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultBean;
import com.velrono.android.module.mainsearch.result.model.MainSearchDataSource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class MainSearchResultPresenter implements MainSearchResultContract.Presenter {

    /**
     * Held in mLoadState: set to a loading state before each request, to STATE_IDLE by
     * processResult and to a failed state by requestError; attachView switches on it to redraw a
     * reattached view.
     */
    public enum LoadState {
        STATE_INITIAL, STATE_IDLE, STATE_LOADING_FIRST_PAGE, STATE_LOADING_MORE, STATE_LOADING_FIRST_PAGE_FAILED, STATE_LOADING_MORE_PAGE_FAILED
    }

    /**
     * Bit flags OR-ed into mSearchFactor: search() reads SORT and FILTER to pick the origin,
     * isNewSearch reads PAGE, and processResult and requestError reset the mask to 0. Example: a
     * sort click sets 2, and a page load after that result was handled sets 8.
     */
    protected static final int SEARCH_FACTOR_UNINITIALIZED = 0;
    protected static final int SEARCH_FACTOR_KEYWORD = 1;
    protected static final int SEARCH_FACTOR_SORT = 1 << 1;
    protected static final int SEARCH_FACTOR_FILTER = 1 << 2;
    protected static final int SEARCH_FACTOR_PAGE = 1 << 3;

    /**
     * Passed as the type argument of recordResultCount to tell recommendation counts from normal
     * ones.
     */
    public static final String USER_ACTION_TYPE_RECOMMEND = "recommend";
    public static final String USER_ACTION_TYPE_API = "api";

    /**
     * Joined with the source id in doItemClick to form the lc value passed along with the clicked
     * action.
     */
    private static final String DEFAULT_LC_PREFIX = "search_default_";

    /**
     * mSearchType chooses which cache (mResult or mRecResult) is read and updated, and whether
     * doSearch goes to the recommendation endpoint; search() sets NORMAL and
     * searchRecommendationFromUrl sets RECOMMEND.
     */
    public static final int SEARCH_TYPE_NORMAL = 1;
    public static final int SEARCH_TYPE_RECOMMEND = 2;
    /**
     * 默认是一般的搜索请求
     */
    protected int mSearchType = SEARCH_TYPE_NORMAL;

    /**
     * 当前搜索的界面加载状态
     */
    protected LoadState mLoadState = LoadState.STATE_INITIAL;

    /**
     * 标识触发本次搜索的因素（关键词、排序、筛选、翻页）
     */
    protected int mSearchFactor;
    /**
     * Notified by doTagClick and doRecommendTagClick with the new keyword before its search
     * starts, so the owner can show the keyword that is now being searched.
     */
    public interface OnKeywordChangeListener {
        void onKeywordChanged(String keyword);
    }

    /**
     * Null while detached; every view call is either null-checked or reached only from attachView
     * after its own check.
     */
    protected MainSearchResultContract.View mView;
    protected MainSearchDataSource mDataSource;

    /**
     * 当前搜索信息内容
     */
    protected MainSearchParam mSearchParam;
    /**
     * Pages of the normal search are merged here through updateInfo; the first-page resets set it
     * to null so the next response replaces it.
     */
    protected MainSearchResultBean mResult;// 搜索结果数据
    protected MainSearchResultBean mRecResult;// 推荐列表数据
    /**
     * Set when the association request succeeds and inserted into the list again after each normal
     * page and on reattach.
     */
    protected MainSearchAssociationBean mAssociationBean = null;

    /**
     * Kept only so cancelSearchTask can stop the previous normal request before a new one starts.
     */
    private MainSearchResultTask mMainSearchResultTask;
    /**
     * Index matches the sort bar position passed to doSortClick and doSortCheckboxItemClick; entry
     * 0 gives the default order.
     */
    private List<ConfigCommonSearch.TagsElement> mSortRules;
    /**
     * Kept so a view reattached after a failed page load can be shown the same failure.
     */
    private int mErrorCode;
    private String mErrorMsg;

    private Context mContext;
    /**
     * Written back into the parameters by each normal search, because searchRecommendationFromUrl
     * overwrites the URL with the recommendation API.
     */
    private String mOriginalUrl;
    /**
     * 最近的搜索结果是否是action（如果是，相同关键词也需要重新搜索）
     */
    private boolean mIsRecentResultAnAction;
    /**
     * Optional; null means keyword changes from tag clicks are not reported.
     */
    private OnKeywordChangeListener mOnKeywordChangeListener;
    /**
     * Preloaded first page, drawn once on the first attach and then dropped.
     */
    private MainSearchResultBean mPreResult;

    public MainSearchResultPresenter(Context context, MainSearchPreloadResultBean preloadResultBean, String shopId, String shopName, String url, List<ConfigCommonSearch.TagsElement> sortRules) {
        mContext = context;
        mOriginalUrl = url;
        mDataSource = new MainSearchDataSource(mContext);
        mSearchParam = new MainSearchParam(mContext);
        mSearchType = SEARCH_TYPE_NORMAL;
        // The preload keyword is taken only when a result exists; the KEYWORD flag then makes that
        // first result count as a new search.
        if (preloadResultBean != null && preloadResultBean.resultBean != null) {
            mSearchParam.setKeyword(preloadResultBean.keyword);
            mSearchFactor |= SEARCH_FACTOR_KEYWORD;
            mPreResult = preloadResultBean.resultBean;
        }
        setSourceId(shopId);
        setTitle(shopName);
        setUrl(url);

        // Must be assigned before initDefaultParams, which reads the first rule.
        mSortRules = sortRules;
        initDefaultParams();
        // Association words are requested whenever a preload bean is passed, using whatever
        // keyword the parameters hold at this point.
        if (null != preloadResultBean) {
            queryAssociationWords();
        }
    }

    /**
     * Passing null to showResult clears the shown list, and dropping both caches makes the next
     * response replace them instead of being merged through updateInfo.
     */
    private void resetSearchToFirstPage() {
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        mSearchParam.setPage(1);
        if (null != mView) {
            mView.showResult(null, mSearchParam.getKeyword());
        }
        mResult = null;
        mRecResult = null;
    }

    /**
     * Same as resetSearchToFirstPage except that in recommendation mode the normal result is kept,
     * since updateResultButtonConfig copies its button config into each recommendation result and
     * doSearch will query the recommendation endpoint again.
     */
    private void resetSearchForSortClick() {
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        mSearchParam.setPage(1);
        if (null != mView) {
            mView.showResult(null, mSearchParam.getKeyword());
        }
        if (mSearchType != SEARCH_TYPE_RECOMMEND) {
            mResult = null;
        }
        mRecResult = null;
    }

    /**
     * 发起普通搜索请求
     *
     * @param currentParam
     */
    protected void search(MainSearchParam currentParam) {
        // Clears the last error so a stale code is not shown on reattach after this request.
        resetErrorValues();
        currentParam.setUrl(mOriginalUrl);
        // 翻页搜索不修改origin
        if ((mSearchFactor & SEARCH_FACTOR_PAGE) == 0) {
            // 排序,筛选
            if ((mSearchFactor & SEARCH_FACTOR_SORT) > 0 || (mSearchFactor & SEARCH_FACTOR_FILTER) > 0) {
                // A sort or filter change sends no origin; a keyword search sends "input", and a
                // page load keeps whatever origin the parameters already carry.
                currentParam.setOrigin(null);
            } else {
                currentParam.setOrigin("input");
            }
        }
        // Set before the request so its response is merged into mResult and not mRecResult.
        mSearchType = SEARCH_TYPE_NORMAL;
        // 取消上一次的搜索请求，否则出现错乱
        cancelSearchTask();
        // Each request gets its own callback instance, but all of them update the presenter's
        // shared fields.
        mMainSearchResultTask = new MainSearchResultTask(mContext, currentParam, new SearchResultCallback());
        mMainSearchResultTask.execute2();
        // Runs for every normal request, page loads and sort or filter changes included, and
        // stores the keyword under a fixed category label.
        VelronoPerference.appendSearchHistory(mContext, "宝贝", currentParam.getKeyword());
    }

    /**
     * Routes by the current search type, so sorting and paging keep using the recommendation
     * endpoint after the switch, while keyword, checkbox and filter changes call search() directly
     * and return to normal mode.
     */
    protected void doSearch(MainSearchParam currentParam) {
        if (isRecommendSearch()) {
            searchRecommendation(currentParam);
        } else {
            search(currentParam);
        }
    }

    private void resetErrorValues() {
        mErrorCode = 0;
        mErrorMsg = null;
    }

    /**
     * The keyword is stored before the reset and search, and the association query runs last so it
     * asks for the new keyword.
     */
    public void searchWithKeyword(String keyword, boolean force) {
        // 关键词有效且和上次不同（或强制搜索、上次结果为action）才会执行搜索
        if (!isNeedSearch(keyword, force)) {
            return;
        }
        mSearchParam.setKeyword(keyword);
        mSearchFactor |= SEARCH_FACTOR_KEYWORD;
        resetSearchToFirstPage();
        search(mSearchParam);
        queryAssociationWords();
    }

    /**
     * Example: searching "shoes" twice without force returns false the second time, unless the
     * previous result was an action; an empty keyword is always rejected.
     */
    private boolean isNeedSearch(String keyword, boolean force) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        return !keyword.equals(mSearchParam.getKeyword()) || mIsRecentResultAnAction || force;
    }

    /**
     * The old bean is cleared first so tags of the previous keyword are never inserted; if the
     * search has not returned yet, mResult is null and the insert waits for requestSuccess.
     * Failures are ignored.
     */
    private void queryAssociationWords() {
        mAssociationBean = null;
        mDataSource.requestAssociation(mSearchParam.getKeyword(), mSearchParam.getSourceId(), new MainSearchDataSource.AssociationTaskListener() {

            @Override
            public void onSuccess(MainSearchAssociationBean bean) {
                mAssociationBean = bean;
                insertAssociationBeanIntoList(mResult, mAssociationBean);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Example: sug_pos_index 5 on a last page holding 3 products inserts the tag at index 3, the
     * end; with more pages to come it returns and a later call from requestSuccess can place it.
     * An index of 0 or less never inserts, and isTagInserted stops a second insert on repeated
     * calls.
     */
    protected void insertAssociationBeanIntoList(MainSearchResultBean searchResultBean, MainSearchAssociationBean associationBean) {
        if (searchResultBean == null || associationBean == null || associationBean.tagList == null || associationBean.tagList.isEmpty()) {
            return;
        }
        if (MainSearchResultBean.SEARCH_STATE_TIP_IMAGE.equals(searchResultBean.getSearch_state())) {// 判断是否可以显示结果
            return;
        }
        // 联想词的位置从1起始，转换为0起始
        int associationPosition = searchResultBean.getSug_pos_index() - 1;
        List<MainSearchProductBean> productBeanList = searchResultBean.getProduct_list();
        if (productBeanList == null || productBeanList.isEmpty() || associationPosition < 0) {
            return;
        }
        if (!hasNextPage()) {
            if (associationPosition >= productBeanList.size()) {
                associationPosition = productBeanList.size();
            }
        } else {
            if (associationPosition >= productBeanList.size()) {
                return;
            }
        }
        if (mView != null && !mView.isTagInserted(associationPosition)) {
            mView.insertTagView(associationPosition, associationBean);
        }
    }

    /**
     * With no rules the parameters keep their own default order.
     */
    private void initDefaultParams() {
        if (mSortRules == null || mSortRules.isEmpty()) {
            return;
        }
        ConfigCommonSearch.TagsElement tagsElement = mSortRules.get(0);
        if (tagsElement != null) {
            mSearchParam.setOrderBy(tagsElement.getOrderBy());
        }
    }

    // ================================= presenter 生命周期 ================================= //

    @Override
    public void attachView(MainSearchResultContract.View view) {
        mView = view;
        if (mView == null) {
            return;
        }
        // Rebuilds the screen from cached state, since requests may have finished or failed while
        // no view was attached.
        switch (mLoadState) {
            // processResult also moves the state to STATE_IDLE; a null preload goes to
            // showListResult with null, which shows the empty view because the factor has no PAGE
            // bit.
            case STATE_INITIAL:
                // 首次进入，如有预加载数据，显示预加载数据
                processResult(mPreResult);
                mPreResult = null;
                break;
            case STATE_IDLE:
                mView.hideLoading();
                restoreListUI();
                break;
            // Only the spinner is needed; the pending callback will draw the result.
            case STATE_LOADING_FIRST_PAGE:
                mView.showLoading();
                break;
            // The list is redrawn from the cache while the page request is still running.
            case STATE_LOADING_MORE:
                restoreListUI();
                break;
            case STATE_LOADING_FIRST_PAGE_FAILED:
                mView.hideLoading();
                mView.showNetworkError();
                break;
            // Shows the stored error and then the rows that did load.
            case STATE_LOADING_MORE_PAGE_FAILED:
                mView.hideLoading();
                mView.onLoadMoreFail(mErrorCode, mErrorMsg);
                restoreListUI();
                break;
        }
    }

    /**
     * showHeader is true so the header is added again even when the cached result's page is not 1.
     * mSearchFactor is 0 once a result or error has been handled, so the cached list is redrawn as
     * a new list.
     */
    private void restoreListUI() {
        MainSearchResultBean bean;
        if (isRecommendSearch()) {
            bean = mRecResult;
        } else {
            bean = mResult;
        }
        // mView is not checked in this method because it is only called from attachView after its
        // null check.
        showResult(bean, mSearchFactor, true);
        if (isRecommendSearch()) {
            // 如果是推荐结果，恢复推荐标签
            if (bean != null && bean.getProduct_list() != null && !bean.getProduct_list().isEmpty()) {
                mView.insertRecView(0, bean.getRec_tags());
            }
        } else {
            if(mAssociationBean != null) {
                insertAssociationBeanIntoList(bean, mAssociationBean);
            }
        }
        if (bean != null) {
            // 没有下一页时显示加载完成状态
            if (!hasNextPage()) {
                mView.onLoadMoreEnd();
            }
        }
    }

    /**
     * Requests keep running after detach and update the cached state, which attachView shows
     * later.
     */
    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Stops the pending normal search task and releases the data source; the presenter should not
     * start searches after this.
     */
    @Override
    public void destroy() {
        cancelSearchTask();
        mDataSource.destroy();
    }

    // ================================= 排序弹出窗口点击事件 ================================= //
    @Override
    public void doSortClick(int position, CommonSearchSortBar.SortOption sortOption) {
        if (mSortRules == null || mSortRules.isEmpty()) {
            return;
        }
        ConfigCommonSearch.TagsElement tagsElement = mSortRules.get(position);
        if (tagsElement != null) {
            int orderBy = tagsElement.getOrderBy();
            // 升序参数为降序参数加1
            if (sortOption == CommonSearchSortBar.SortOption.ASCEND) {
                orderBy += 1;
            }
            mSearchParam.setOrderBy(orderBy);
        }
        mSearchFactor |= SEARCH_FACTOR_SORT;

        recordSearchResultOrderEvent();
        resetSearchForSortClick();
        doSearch(mSearchParam);
    }

    @Override
    public void doSortCheckboxItemClick(int position, boolean check) {
        if (mSortRules == null || mSortRules.isEmpty()) {
            return;
        }
        FilterParam filterParam = mSearchParam.getFilter();
        if (filterParam == null) {
            filterParam = new FilterParam();
            mSearchParam.setFilter(filterParam);
        }
        ConfigCommonSearch.TagsElement tagsElement = mSortRules.get(position);
        if (tagsElement != null && !TextUtils.isEmpty(tagsElement.getFkey())) {
            filterParam.setCbItems(tagsElement.getFkey(), check);
        }
        mSearchFactor |= SEARCH_FACTOR_FILTER;
        resetSearchToFirstPage();
        search(mSearchParam);
        recordCheckboxClickEvent(tagsElement != null ? tagsElement.getName() : null, check);
    }

    // ================================= 标签点击事件 ================================= //
    @Override
    public void doTagClick(String word) {
        String currentKeyword = mSearchParam.getKeyword();
        String keyword = currentKeyword + " " + word;
        if (mOnKeywordChangeListener != null) {
            mOnKeywordChangeListener.onKeywordChanged(keyword);
        }
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        // 强制重新搜索
        searchWithKeyword(keyword, true);
        recordTagClick(word);
    }

    @Override
    public void doRecommendTagClick(String word) {
        if (mOnKeywordChangeListener != null) {
            mOnKeywordChangeListener.onKeywordChanged(word);
        }
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        clearFilter();
        searchWithKeyword(word, true);
        recordRecommendTagClick(word);
    }

    private void clearFilter() {
        if (mSearchParam != null) {
            mSearchParam.setFilter(null);
        }
    }

    // ================================= 翻页操作 ================================= //
    @Override
    public void reloadFirstPage() {
        if (null != mView) {
            mView.showLoading();
        }
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        doSearch(mSearchParam);
    }

    /**
     * Because only the copy's page is raised, mSearchParam keeps the last loaded page until
     * processResult updates it; after a failure, the next load asks for the same page again.
     * Example: page 1 loaded, the copy asks for page 2.
     */
    @Override
    public void doLoadMore() {
        // 添加副本，避免直接操作刷新时的数据，产生刷新数据错乱
        MainSearchParam searchParam = mSearchParam.clone();
        // 默认情况下请求的是下一页
        searchParam.setPage(mSearchParam.getPage() + 1);
        mSearchFactor |= SEARCH_FACTOR_PAGE;
        mLoadState = LoadState.STATE_LOADING_MORE;
        doSearch(searchParam);
    }

    // ================================= 筛选点击事件 ================================= //

    @Override
    public void doFilter(String colour, String vendor, String price) {
        FilterParam filterParam = new FilterParam();
        filterParam.setLocale(colour);
        filterParam.setVendor(vendor);
        if (!TextUtils.isEmpty(price)) {
            String[] priceParams = price.split("_");
            if (priceParams != null && priceParams.length == 2) {
                int[] intParam = new int[]{Integer.parseInt(priceParams[0]), Integer.parseInt(priceParams[1])};
                filterParam.setPrice(intParam[0], intParam[1]);
            }
        }
        FilterParam oldFilterParam = mSearchParam.getFilter();
        // 跟别的筛选项有关的要保持，比如CheckBox
        if (oldFilterParam != null && oldFilterParam.getCbItems() != null) {
            filterParam.setCbItems(oldFilterParam.getCbItems());
        }
        mSearchParam.setFilter(filterParam);
        mSearchFactor |= SEARCH_FACTOR_FILTER;

        recordSearchResultFilterOKEvent(filterParam);
        resetSearchToFirstPage();
        search(mSearchParam);
    }

    @Override
    public void doFilterClick() {
        goFilter();
    }

    // ================================= 搜索结果页点击事件 ================================= //
    @Override
    public void doItemClick(SuperfanActionBean action) {
        if (mContext instanceof Activity) {
            String lc = DEFAULT_LC_PREFIX + mSearchParam.getSourceId();
            Utils.doAction((Activity) mContext, action, lc);
        }
    }

    @Override
    public void doHeaderClick(SuperfanActionBean action) {
        if (mContext instanceof Activity) {
            if (action != null && action.getLink() != null) {
                Utils.doAction((Activity) mContext, action, null);
            }
        }
    }

    // ================================= 搜索相关操作 ================================= //
    private void cancelSearchTask() {
        if (null != mMainSearchResultTask) {
            mMainSearchResultTask.cancel();
            mMainSearchResultTask = null;
        }
    }

    /**
     * These setters only copy the constructor's shop id, shop name and URL into the search
     * parameters.
     */
    private void setSourceId(String sourceId) {
        mSearchParam.setSourceId(sourceId);
    }

    private void setTitle(String title) {
        mSearchParam.setTitle(title);
    }

    private void setUrl(String url) {
        mSearchParam.setUrl(url);
    }

    /**
     * Passes the current price range as floats, vendor, locale, source id and the UTF-8
     * URL-encoded keyword; the screen is started only while a view is attached, with mView used as
     * the Fragment.
     */
    private void goFilter() {
        Intent intent = new Intent(mContext, FilterActivity.class);
        FilterParam filterParam = mSearchParam.getFilter();
        if (filterParam != null) {
            int[] priceRang = filterParam.getPrice();
            if (priceRang != null && priceRang.length == 2) {
                float minprice = priceRang[0];
                float maxprice = priceRang[1];
                intent.putExtra("maxprice", maxprice);
                intent.putExtra("minprice", minprice);
            }
            intent.putExtra(MainSearchResultActivity.FILTER_STRING_VENDOR, filterParam.getVendor());
            intent.putExtra(MainSearchResultActivity.FILTER_STRING_LOCALE, filterParam.getLocale());
        }
        String originalKeyword = mSearchParam.getKeyword();
        String encodeKeyword = "";
        try {
            encodeKeyword = URLEncoder.encode(originalKeyword, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        intent.putExtra("keyword", encodeKeyword);
        intent.putExtra("typepage", 2);
        intent.putExtra(MainSearchResultActivity.FILTER_STRING_SOURCE, mSearchParam.getSourceId());
        if (null != mView) {
            ActivityHelper.startActivityForResult((Fragment) mView, (Activity) mContext, intent, 2);
        }
    }

    // ================================= 数据处理 ================================= //
    private void processResult(MainSearchResultBean searchResultBean) {
        int searchFactor = mSearchFactor;
        mLoadState = LoadState.STATE_IDLE;
        mSearchFactor = SEARCH_FACTOR_UNINITIALIZED;
        if (null == searchResultBean) {
            onResultReady(null, searchFactor);
            return;
        }
        // An action result has already triggered a jump, so its product list is dropped and the
        // view gets no new data; otherwise the page is merged, any addition action runs and the
        // merged cache is handed to the view.
        if (dealResultAction(searchResultBean)) {
            // 结果是action时不展示列表数据
            searchResultBean.setProduct_list(null);
            updateAllDataInfo(searchResultBean);
        } else {
            updateAllDataInfo(searchResultBean);
            dealAdditionAction(searchResultBean);

            if (mView != null) {
                MainSearchResultBean totalResult;
                if (isRecommendSearch()) {
                    totalResult = mRecResult;
                } else {
                    totalResult = mResult;
                }
                mView.setData(totalResult, isNewSearch(searchFactor));
            }
        }

        // Uses the page number reported by the response when positive, else advances the local
        // count by one; e.g. a request for page 2 answered with p 0 moves the page from 1 to 2.
        int page = searchResultBean.getP();
        if (page > 0)
            mSearchParam.setPage(page);
        else
            // 更新的页码指向接下来的下一页
            mSearchParam.setPage(mSearchParam.getPage() + 1);
        // May start a recommendation request, which switches the search type before the next-page
        // check below.
        onResultReady(searchResultBean, searchFactor);
        if (!hasNextPage()) {
            if (null != mView) {
                mView.onLoadMoreEnd();
            }
        }
    }

    /**
     * Example: count 45, psize 20, page 2 gives 45 > 40, and with 40 cached products 45 > 40 means
     * another page; at page 3, 45 > 60 fails and there is none. A null product list counts as more
     * pages.
     */
    private boolean hasNextPage() {
        MainSearchResultBean totalResultBean;
        if (isRecommendSearch()) {
            totalResultBean = mRecResult;
        } else {
            totalResultBean = mResult;
        }
        if (totalResultBean == null) {
            return false;
        }
        int currentPage = mSearchParam.getPage();
        // 数据的总条数 > （当前页码 * 每页的数据条数）
        if (totalResultBean.getCount() > currentPage * totalResultBean.getPsize()) {
            List<MainSearchProductBean> resultList = totalResultBean.getProduct_list();
            if (resultList == null) {
                return true;
            }
            // 总条数 > 当前展示的条数
            return totalResultBean.getCount() > resultList.size();
        }
        return false;
    }

    /**
     * 显示界面
     */
    protected void onResultReady(MainSearchResultBean searchResultBean, int searchFactor) {
        // 需要请求推荐结果时，从推荐接口搜索
        boolean needShowHeader = showResult(searchResultBean, searchFactor, false);
        if (needShowHeader) {
            String recApi = searchResultBean.getRec_api();
            searchRecommendationFromUrl(recApi);
        }
    }

    /**
     * Returns true only when the caller should request recommendations instead of drawing; a tip
     * image result disables the sort bar, and needShowResult lets a subclass skip drawing for some
     * list states.
     */
    protected boolean showResult(MainSearchResultBean searchResultBean, int searchFactor, boolean showHeader) {
        if (searchResultBean == null) {
            showListResult(null, searchFactor);
            return false;
        }
        // 区分界面显示状态
        if (MainSearchResultBean.SEARCH_STATE_TIP_IMAGE.equals(searchResultBean.getSearch_state())) {// 判断是否可以显示结果
            if (mView != null) {
                mView.hideLoading();
                mView.showTipImage(searchResultBean.getTip_img());
                mView.setSortBarClickable(false);
            }
        } else {
            if (needShowResult(searchResultBean.getList_state())) {// 判断当前的数据是否需要显示

                List<MainSearchProductBean> productBeanList = searchResultBean.getProduct_list();
                if (needRequestRecommendation(searchResultBean)) {
                    // 触发请求推荐
                    return true;
                }
                showListResult(productBeanList, searchFactor);

                // 第一页或恢复界面时显示头部信息
                if (searchResultBean.getP() == 1 || showHeader) {
                    showHeaderInfo(searchResultBean);
                }
            }
        }
        return false;
    }

    /**
     * True only for a null or empty product list whose rec flag asks for recommendations and that
     * carries a non-empty rec_api.
     */
    private boolean needRequestRecommendation(MainSearchResultBean searchResultBean) {
        if (searchResultBean.getProduct_list() != null && 0 != searchResultBean.getProduct_list().size()) {
            return false;
        }
        return MainSearchResultBean.REQUEST_RECOMMEND_IF_EMPTY.equals(searchResultBean.getRec()) && !TextUtils.isEmpty(searchResultBean.getRec_api());
    }

    /**
     * The header is inserted only when it has an image.
     */
    private void showHeaderInfo(MainSearchResultBean searchResultBean) {
        if (mView != null && searchResultBean.getHeader() != null && searchResultBean.getHeader().getImage() != null) {
            mView.insertHeaderView(0, searchResultBean.getHeader());
        }
    }

    /**
     * A new search replaces the list (or shows the empty view) and scrolls to the top; a page load
     * appends only this page's items.
     */
    protected void showListResult(List<MainSearchProductBean> resultList, int searchFactor) {
        if (mView != null) {
            mView.hideLoading();
            mView.setSortBarClickable(true);
            if (isNewSearch(searchFactor)) {
                if (resultList == null || resultList.isEmpty()) {
                    mView.showEmptyView();
                } else {
                    mView.showResult(resultList, mSearchParam.getKeyword());
                    mView.scrollToFirstItem();
                }
            } else {
                mView.showMoreResult(resultList);
            }
        }
    }

    /**
     * 处理后台传过来的action结果
     *
     * @param searchResultBean
     * @return true-表示本次搜索结果是action
     */
    private boolean dealResultAction(MainSearchResultBean searchResultBean) {
        SuperfanActionBean actionBean = searchResultBean.getAction();
        // 如果有跳转链接，执行跳转
        if (actionBean != null && !TextUtils.isEmpty(actionBean.getLink())) {
            Utils.doAction((Activity) mContext, actionBean, null);
            mIsRecentResultAnAction = true;
            return true;
        }
        mIsRecentResultAnAction = false;
        return false;
    }

    /**
     * Runs next to the normal list display, with an empty lc.
     */
    private void dealAdditionAction(MainSearchResultBean searchResultBean) {
        SuperfanActionBean additionBean = searchResultBean.getAddition_action();
        if (additionBean != null) {
            ActionParam actionParam = new ActionParam();
            actionParam.setAction(additionBean);
            actionParam.setContext((Activity) mContext);
            actionParam.setLc("");
            Utils.doAction(actionParam);
        }
    }

    /**
     * Example: a factor of 9 (keyword plus page) has the PAGE bit, so it appends instead of
     * replacing.
     */
    protected boolean isNewSearch(int searchFactor) {
        // 翻页增加了新的搜索结果，并非新搜索
        return (searchFactor & SEARCH_FACTOR_PAGE) == 0;
    }

    // 子类可重写，按列表状态决定是否展示结果
    protected boolean needShowResult(int listState) {
        return true;
    }

    public void setOnKeywordChangeListener(OnKeywordChangeListener listener) {
        mOnKeywordChangeListener = listener;
    }

    /**
     * Keeps keyword and filter but points the parameters at the recommendation API from page 1;
     * the next normal search() writes the original URL back.
     */
    protected void searchRecommendationFromUrl(String recommendApi) {
        mSearchType = SEARCH_TYPE_RECOMMEND;
        mLoadState = LoadState.STATE_LOADING_FIRST_PAGE;
        mSearchParam.setPage(1);
        mSearchParam.setUrl(recommendApi);
        searchRecommendation(mSearchParam);
    }

    /**
     * Goes through the data source, not mMainSearchResultTask, but shares the same callback
     * handling.
     */
    protected void searchRecommendation(MainSearchParam searchParam) {
        mDataSource.searchRecommendation(searchParam, new SearchResultCallback());
    }

    /**
     * Recommendation tags go at the top only for a first page that has products.
     */
    private boolean shouldInsertRecView(MainSearchResultBean searchResultBean) {
        return searchResultBean.getP() == 1 && searchResultBean.getProduct_list() != null && !searchResultBean.getProduct_list().isEmpty();
    }

    protected boolean isRecommendSearch() {
        return mSearchType == SEARCH_TYPE_RECOMMEND;
    }

    /**
     * The first response becomes the cache and later pages are merged into it with updateInfo;
     * each recommendation update also copies the button config from the normal result.
     */
    private void updateAllDataInfo(MainSearchResultBean newResultBean) {
        if (isRecommendSearch()) {
            if (mRecResult == null) {
                mRecResult = newResultBean;
            } else {
                mRecResult.updateInfo(newResultBean);
            }
            updateResultButtonConfig();
        } else {
            if (mResult == null) {
                mResult = newResultBean;
            } else {
                mResult.updateInfo(newResultBean);
            }
        }
    }

    /**
     * Sets null when no normal result is cached.
     */
    private void updateResultButtonConfig() {
        mRecResult.setRb(mResult != null ? mResult.getRb() : null);
    }

    // ================================= 数据搜索结果回调 ================================= //
    public class SearchResultCallback implements AbstractController.IAdapter<MainSearchResultBean> {

        @Override
        public void requestStart() {
            // The spinner is shown only for first-page loads.
            if (null != mView) {
                if (mLoadState == LoadState.STATE_LOADING_FIRST_PAGE) {
                    mView.showLoading();
                }
            }
        }

        @Override
        public void requestEnd() {
            if (null != mView) {
                mView.hideLoading();
            }
        }

        @Override
        public void requestError(int errorCode, String errorMsg) {
            // The factor is cleared so the next request starts from a clean mask; a state other
            // than the two loading states is left unchanged and no error view is shown.
            mSearchFactor = SEARCH_FACTOR_UNINITIALIZED;
            if (mLoadState == LoadState.STATE_LOADING_MORE) {
                mLoadState = LoadState.STATE_LOADING_MORE_PAGE_FAILED;
            } else if (mLoadState == LoadState.STATE_LOADING_FIRST_PAGE) {
                mLoadState = LoadState.STATE_LOADING_FIRST_PAGE_FAILED;
            }
            mErrorCode = errorCode;
            mErrorMsg = errorMsg;
            if (mView != null) {
                mView.hideLoading();
                if (mLoadState == LoadState.STATE_LOADING_FIRST_PAGE_FAILED) {
                    mView.showNetworkError();
                } else if (mLoadState == LoadState.STATE_LOADING_MORE_PAGE_FAILED) {
                    mView.onLoadMoreFail(errorCode, errorMsg);
                }
            }
        }

        @Override
        public void requestSuccess(MainSearchResultBean resultBean) {
            // Captured before processResult, because processResult can switch to recommendation
            // mode and this response must be handled as the kind it was requested as.
            boolean isRecommend = isRecommendSearch();
            MainSearchResultPresenter.this.processResult(resultBean);
            if (isRecommend) {
                if (mView != null && shouldInsertRecView(resultBean)) {
                    mView.insertRecView(0, resultBean.getRec_tags());
                }
                if (resultBean.getP() == 1)
                    recordResultCount(resultBean.getCount(), USER_ACTION_TYPE_RECOMMEND);
            } else {
                // Association tags are inserted again after each normal page, since a later page
                // may reach the tag position.
                if(mAssociationBean != null) {
                    insertAssociationBeanIntoList(mResult, mAssociationBean);
                }
                // Counts are logged for the first page only, so paging does not repeat the event.
                if (resultBean.getP() == 1) {
                    recordResultCount(resultBean.getCount(), USER_ACTION_TYPE_API);
                }
            }
            tryToRecordNoResult(resultBean, isRecommend);
        }
    }

    /**
     * Logs keyword, search type and total count under a fixed event name.
     */
    protected void recordResultCount(int resultCount, String type) {
        HashMap<String, String> argus = new HashMap<>();
        argus.put("wd", mSearchParam.getKeyword());
        argus.put("type", type);
        argus.put("rscout", String.valueOf(resultCount));
        UserActLogCenter.onEvent(mContext, "search_result_count", argus);
    }

    private void recordTagClick(String keyword) {
        HashMap<String, String> argus = new HashMap<>();
        argus.put("wd", keyword);
        UserActLogCenter.onEvent(mContext, "search_result_hot_word", argus);
    }

    private void recordRecommendTagClick(String keyword) {
        HashMap<String, String> argus = new HashMap<>();
        argus.put("wd", keyword);
        UserActLogCenter.onEvent(mContext, "search_fenci_click", argus);
    }

    /**
     * The Activity's UUID is added when the context is a BaseSherlockActivity; "shop" holds the
     * title here, unlike the filter event.
     */
    private void recordSearchResultOrderEvent() {
        if (null == mSearchParam) {
            return;
        } else {
            BtnEventParam data = new BtnEventParam();// 埋点日志
            Context ctx = mContext;
            if (null != ctx && ctx instanceof BaseSherlockActivity) {
                data.setUuid(((BaseSherlockActivity) ctx).getUUID());
            }
            data.setBtnName("searchresult_order");
            data.put("shop", mSearchParam.getTitle());
            data.put("id", mSearchParam.getSourceId());
            data.put("tag_orderby", mSearchParam.getOrderBy() + "");
            data.put("kw", mSearchParam.getKeyword());
            UserActLogCenter.onEvent(this.mContext, data);
        }
    }

    /**
     * The filter is logged through its toString, with the source id as "shop".
     */
    private void recordSearchResultFilterOKEvent(FilterParam pFilterParam) {
        if (null == pFilterParam) {
            return;
        } else {

            BtnEventParam data = new BtnEventParam();// 埋点日志
            Context ctx = mContext;
            if (null != ctx && ctx instanceof BaseSherlockActivity) {
                data.setUuid(((BaseSherlockActivity) ctx).getUUID());
            }
            data.setBtnName("searchresult_filter_ok");
            data.put("name", pFilterParam.toString());
            if (null != mSearchParam) {
                data.put("shop", mSearchParam.getSourceId());
            }
            UserActLogCenter.onEvent(this.mContext, data);
        }
    }

    protected void recordNoResult() {
        HashMap<String, String> argus = new HashMap<String, String>();
        argus.put("wd", mSearchParam.getKeyword());
        UserActLogCenter.onEvent(mContext, "app_search_noresult", argus);
    }

    /**
     * Only normal and tip list states are checked; an empty normal result is logged only when it
     * will not ask for recommendations, so a recommended follow-up is not counted twice.
     */
    private void tryToRecordNoResult(MainSearchResultBean result, boolean isRecommend) {
        if (result.getList_state() == MainSearchResultBean.LIST_STATE_NORMAL || MainSearchResultBean.LIST_STATE_TIP == result.getList_state()) {
            List<MainSearchProductBean> productBeanList = result.getProduct_list();
            // 无结果
            if (productBeanList == null || productBeanList.isEmpty()) {
                // 推荐搜索无结果，或普通搜索无结果且不会请求推荐时，记录无结果
                if ((isRecommend || (!isRecommend && !MainSearchResultBean.REQUEST_RECOMMEND_IF_EMPTY.equals(result.getRec())))) {
                    recordNoResult();
                }
            }
        }
    }

    /**
     * selected is sent as "1" or "0"; name is null when the rule entry was null.
     */
    private void recordCheckboxClickEvent(String name, boolean selected) {
        HashMap<String, String> argus = new HashMap<String, String>();
        argus.put("btn_name", "searchresult_checkbox");
        argus.put("id", mSearchParam.getSourceId());
        argus.put("name", name);
        argus.put("selected", selected ? "1" : "0");
        UserActLogCenter.onEvent(mContext, "btn_click", argus);
    }
}
