/*
 * Extends the main search presenter so that, when the server result's list state is catch or
 * merge, it also loads a configured Taobao search page in the view's web view and collects
 * products from it through TbSearchSpiderDataProvider. Collected products take the server result's
 * style, are kept in mH5CatchResults, are appended through showMoreResult, and can receive the
 * association tag view at the server's suggested position. In merge mode, server products come
 * first, followed by page products that are not already in the server list. A fetch started by the
 * user shows the page products alone, with a count that adds the server count. mbFetchingData,
 * mH5CatchResults and the saved load state let attachView rebuild the screen when a view is
 * reattached.
 */
package com.velrono.android.module.mainsearch.result.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.module.coupon.search.result.presenter.ITbSearchSpider;
import com.velrono.android.module.mainsearch.result.MainSearchResultContract;
import com.velrono.android.module.mainsearch.result.TaobaoMainSearchResultContract;
import com.velrono.android.module.mainsearch.result.bean.MainSearchAssociationBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchParam;
import com.velrono.android.module.mainsearch.result.bean.MainSearchPreloadResultBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductStyle;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultBean;
import com.velrono.browsercore.CompactWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝搜索：在常规搜索结果之外，还可从h5网页抓取搜索结果
 */
public class TaobaoSearchResultPresenter extends MainSearchResultPresenter implements TaobaoMainSearchResultContract.Presenter {

    /**
     * Label passed to recordResultCount for counts that come from the web page fetch.
     */
    public static final String USER_ACTION_TYPE_H5 = "h5";
    private Context mContext;

    private TaobaoMainSearchResultContract.View mTaobaoView;
    private TbSearchSpiderDataProvider mModel;
    /**
     * Set when a page fetch starts and cleared in both spider callbacks; attachView reads it so
     * the empty view is not shown while a fetch is still running.
     */
    private boolean mbFetchingData;

    /**
     * 从webview中抓取的淘宝搜索结果
     */
    private List<MainSearchProductBean> mH5CatchResults;

    public TaobaoSearchResultPresenter(Context context, MainSearchPreloadResultBean preloadResultBean, String hintText, String accessRoute, String originUrl, List<ConfigCommonSearch.TagsElement> hotElems) {
        super(context, preloadResultBean, hintText, accessRoute, originUrl, hotElems);

        mContext = context;
    }

    /**
     * Puts the view into a loading state with load-more ended and the sort bar disabled, destroys
     * any earlier provider, then either finishes at once with no results or starts a new page
     * fetch; both spider callbacks clear the flag, process the results, hide loading and record a
     * count.
     */
    private void startToFetchH5Data(CompactWebView webView, String keyword, final boolean needMerge, final boolean triggerByUser) {
        if (mTaobaoView != null) {
            mTaobaoView.showLoading();

            mTaobaoView.onLoadMoreEnd();

            mTaobaoView.setSortBarClickable(false);

            mTaobaoView.hideStartH5SearchTip();
        }
        if (mModel != null) {
            mModel.destroy();
        }
        String taobaoSearchUrl = VelronoApplication.configResource.getTaobao().getSearch_url();
        if (TextUtils.isEmpty(taobaoSearchUrl)) {
            // With no search URL configured, this is handled like a fetch that returned nothing,
            // so the merge, recommendation and empty-view paths still run.
            processJSSearchResult(null, needMerge, triggerByUser);
            if (mTaobaoView != null) {
                mTaobaoView.hideLoading();
            }
            return;
        }

        // "{?}" in the configured url is the keyword placeholder
        String finalUrl = taobaoSearchUrl.replace("{?}", Uri.encode(keyword));
        mbFetchingData = true;
        mModel = new TbSearchSpiderDataProvider(mContext, webView);
        mModel.startFetchingData(finalUrl, new ITbSearchSpider<MainSearchProductBean>() {
            @Override
            public void onSuccess(List<MainSearchProductBean> results) {
                mbFetchingData = false;
                processJSSearchResult(results, needMerge, triggerByUser);
                if (mTaobaoView != null) {
                    mTaobaoView.hideLoading();
                }
                recordResultCount(results.size(), USER_ACTION_TYPE_H5);
            }

            @Override
            public void onFail(int errType, String errMsg) {
                mbFetchingData = false;
                processJSSearchResult(null, needMerge, triggerByUser);
                if (mTaobaoView != null) {
                    mTaobaoView.hideLoading();
                }
                recordResultCount(0, USER_ACTION_TYPE_H5);
            }
        });
    }

    @Override
    protected void search(MainSearchParam searchParam) {
        // A new search stops any page fetch still running and discards earlier page products, so
        // they cannot be restored by attachView for the wrong query.
        if (mModel != null) {
            mModel.stopFetching();
        }
        mH5CatchResults = null;

        //仅在新搜索时隐藏此提示文字
        if (isNewSearch(mSearchFactor)) {
            if (mTaobaoView != null) {
                mTaobaoView.hideStartH5SearchTip();
            }
        }
        super.search(searchParam);
    }


    @Override
    public void attachView(MainSearchResultContract.View view) {
        // Read before super.attachView so that the check below sees the load state the presenter
        // had when the view arrived.
        LoadState preLoadState = mLoadState;

        // The cast requires every attached view to implement the Taobao contract view.
        mTaobaoView = (TaobaoMainSearchResultContract.View) view;
        super.attachView(view);
        if (!needShowTipImage() && mTaobaoView != null) {
            // Cached page products are shown again with the same view setup processJSSearchResult
            // uses, including the association tag view.
            if (mH5CatchResults != null && !mH5CatchResults.isEmpty()) {
                mTaobaoView.showMoreResult(mH5CatchResults);
                mTaobaoView.onLoadMoreEnd();
                mTaobaoView.setSortBarClickable(false);

                insertAssociationBeanIntoList(mH5CatchResults, mResult, mAssociationBean);
            } else if (isAutoTrigerFetchH5State()
                    && !isRecommendSearch()
                    && !mbFetchingData
                    && preLoadState == LoadState.STATE_IDLE
                    && (mResult == null
                    || (mResult.getProduct_list() == null
                    || mResult.getProduct_list().isEmpty()))) {
                // When the state would trigger a page fetch but no fetch is running, the load was
                // idle and the server list is empty, the empty view is shown instead of a blank
                // list.
                mTaobaoView.showEmptyView();
                mTaobaoView.setSortBarClickable(false);
            }
        }
    }

    /**
     * In the tip-image search state, page products and the association tag view inside them are
     * skipped.
     */
    private boolean needShowTipImage() {
        return mResult != null && MainSearchResultBean.SEARCH_STATE_TIP_IMAGE.equals(mResult.getSearch_state());
    }

    /**
     * Catch and merge are the two list states that make onResultReady start a page fetch
     * automatically.
     */
    private boolean isAutoTrigerFetchH5State() {
        return mResult != null && (MainSearchResultBean.LIST_STATE_MERGE == mResult.getList_state() || MainSearchResultBean.LIST_STATE_CATCH == mResult.getList_state());
    }


    @Override
    protected void onResultReady(MainSearchResultBean result, int pageNo) {
        super.onResultReady(result, pageNo);

        if (result != null && !MainSearchResultBean.SEARCH_STATE_TIP_IMAGE.equals(result.getSearch_state())) {
            //first page: show the result count prompt and enable the sort bar
            if ((pageNo & 1) > 0 && mTaobaoView != null) {
                // Reached for odd pageNo values, because pageNo & 1 is nonzero for 1, 3 and 5; the
                // count prompt is shown only for normal or tip lists that have products and are
                // not a recommendation search.
                if (!isRecommendSearch()
                        && (result.getProduct_list() != null
                        && !result.getProduct_list().isEmpty())
                        && (result.getList_state() == MainSearchResultBean.LIST_STATE_NORMAL || MainSearchResultBean.LIST_STATE_TIP == result.getList_state())) {
                    //show result count for the first page of search results
                    mTaobaoView.showSearchResultPrompt(generateJsTipText(result.getCount()));
                }
                // The sort bar is enabled even when the prompt is skipped; any page fetch started
                // below disables it again.
                mTaobaoView.setSortBarClickable(true);
            }

            //search accurately
            if (MainSearchResultBean.LIST_STATE_CATCH == result.getList_state()) {
                // Catch state fetches page products without merging, but isNeedMerge still merges
                // when the page returns nothing; merge state puts the server products first.
                doAccurateSearch(false, false);
            } else if (MainSearchResultBean.LIST_STATE_MERGE == result.getList_state()) {
                doAccurateSearch(true, false);
            }
        }
    }

    @Override
    public void doAccurateSearch(boolean needMerge, boolean triggerByUser) {
        // Needs both a server result and a view, and it uses the keyword from the current search
        // parameters.
        if (mResult != null && mTaobaoView != null) {
            startToFetchH5Data(mTaobaoView.getUIWebView(), mSearchParam.getKeyword(), needMerge, triggerByUser);
        }
    }

    @Override
    protected void insertAssociationBeanIntoList(MainSearchResultBean searchResultBean, MainSearchAssociationBean associationBean) {
        if (searchResultBean == null) {
            return;
        }
        //仅在需要显示服务器结果的状态下插入联想搜索组件
        if (needShowResult(searchResultBean.getList_state())) {
            // For other list states, the tag view goes into the page product list through the
            // private overload instead.
            super.insertAssociationBeanIntoList(searchResultBean, associationBean);
        }
    }

    /**
     * sug_pos_index is 1-based: a value of 3 with 10 products inserts at 2, a value of 3 with 2
     * products is clamped to 2 (the end), and a value of 0 gives -1, so nothing is inserted.
     */
    private void insertAssociationBeanIntoList(List<MainSearchProductBean> productList, MainSearchResultBean searchResultBean, MainSearchAssociationBean associationBean) {

        if (searchResultBean == null || associationBean == null || associationBean.tagList == null || associationBean.tagList.isEmpty()) {
            return;
        }
        if (!needShowResult(searchResultBean.getList_state())) {
            //把联想搜索组件插入到抓取结果列表中
            if (MainSearchResultBean.SEARCH_STATE_TIP_IMAGE.equals(searchResultBean.getSearch_state())) {
                return;
            }

            int insertPos = searchResultBean.getSug_pos_index() - 1;
            if (productList == null || productList.isEmpty() || insertPos < 0) {
                return;
            }

            if(insertPos >= productList.size()) {
                //插入位置越界时，把联想搜索组件放在末尾
                insertPos = productList.size();
            }

            // The isTagInserted check stops a second tag view being added at the same position
            // when attachView shows the cached products again.
            if (mView != null && !mView.isTagInserted(insertPos)) {
                mView.insertTagView(insertPos, associationBean);
            }
        }
    }

    /**
     * Copies the server result's product style and UI style onto each non-null page product;
     * nothing changes when there is no server result.
     */
    private void setJSProductStyle(List<MainSearchProductBean> productList) {
        if (mResult != null) {
            MainSearchProductStyle productStyle = mResult.getProduct_style();
            for (MainSearchProductBean productBean : productList) {
                if (productBean == null) {
                    continue;
                }
                productBean.setProductStyle(productStyle);
                productBean.setUi_style(mResult.getUi_style());
            }
        }
    }

    /**
     * process the search results fetched from html page
     */
    private void processJSSearchResult(List<MainSearchProductBean> results, boolean needMerge, boolean triggerByUser) {
        // A user-triggered fetch never merges: the page products are shown by themselves, and the
        // prompt counts page plus server products, for example 12 + 30 gives "42件淘宝商品". Empty page
        // results show the empty view only when the server list is also empty.
        String tipText;
        if (triggerByUser) {
            if (results != null && !results.isEmpty()) {
                setJSProductStyle(results);

                mH5CatchResults = results;
                if (mTaobaoView != null) {
                    int resultCount = mResult != null ? mResult.getCount() : 0;
                    tipText = generateJsTipText(mH5CatchResults.size() + resultCount);

                    mTaobaoView.showSearchResultPrompt(tipText);
                    mTaobaoView.showMoreResult(results);
                    mTaobaoView.onLoadMoreEnd();
                    mTaobaoView.setSortBarClickable(false);

                    insertAssociationBeanIntoList(mH5CatchResults, mResult, mAssociationBean);
                }
            } else if (mResult == null || mResult.getProduct_list() == null || mResult.getProduct_list().isEmpty()) {
                if (mTaobaoView != null) {
                    mTaobaoView.showEmptyView();
                    mTaobaoView.setSortBarClickable(false);
                    recordNoResult();
                }
            }
        } else {
            // Automatic fetches from onResultReady take this path, so merging and the
            // recommendation fallback apply only to them.
            processJSSearchResult(results, needMerge);
        }
    }

    /**
     * @param results
     * @param needMerge need merge the 2 search results from taobao webpage and fantaobao server
     */
    private void processJSSearchResult(List<MainSearchProductBean> results, boolean needMerge) {
        // Merging happens when it is requested or when the page returned nothing, so an empty
        // catch-state fetch still shows the server products.
        if (isNeedMerge(results, needMerge)) {
            results = mergeProducts(results);
        }
        if (results != null && results.size() > 0) {
            setJSProductStyle(results);
            mH5CatchResults = results;
            if (mTaobaoView != null) {
                String tipText = generateJsTipText(results.size());
                mTaobaoView.showSearchResultPrompt(tipText);
                mTaobaoView.showMoreResult(results);
                mTaobaoView.onLoadMoreEnd();
                mTaobaoView.setSortBarClickable(false);

                insertAssociationBeanIntoList(mH5CatchResults, mResult, mAssociationBean);
            }
        } else {
            // When both lists are empty and the server asks for recommendations with an API given,
            // a recommendation search from that URL replaces the empty view.
            if (MainSearchResultBean.REQUEST_RECOMMEND_IF_EMPTY.equals(mResult.getRec()) && !TextUtils.isEmpty(mResult.getRec_api())) {
                searchRecommendationFromUrl(mResult.getRec_api());
            } else {
                if (mTaobaoView != null) {
                    mTaobaoView.showEmptyView();
                    mTaobaoView.setSortBarClickable(false);
                    recordNoResult();
                }
            }
        }
    }

    private boolean isNeedMerge(List<MainSearchProductBean> results, boolean needMerge) {
        // Evaluates to true when needMerge is set or when results are null or empty.
        return needMerge || (!needMerge && (results == null || results.isEmpty()));
    }

    /**
     * Builds a new list with the server products first and the page products that are not
     * duplicates after them; an empty list is returned when both are empty.
     */
    private List<MainSearchProductBean> mergeProducts(List<MainSearchProductBean> jsResults) {
        List<MainSearchProductBean> merge = new ArrayList<>();
        List<MainSearchProductBean> filteredJSResults = removeDuplicateProducts(jsResults);
        if (mResult.getProduct_list() != null && !mResult.getProduct_list().isEmpty()) {
            merge.addAll(mResult.getProduct_list());
        }

        //the JS results go behind the server results
        if (filteredJSResults != null && !filteredJSResults.isEmpty()) {
            merge.addAll(filteredJSResults);
        }
        return merge;
    }

    private List<MainSearchProductBean> removeDuplicateProducts(List<MainSearchProductBean> jsResults) {
        if (jsResults == null) {
            return null;
        }
        if (mResult != null) {
            List<MainSearchProductBean> velronoResults = mResult.getProduct_list();
            if (velronoResults != null) {
                //process jsResult
                List<MainSearchProductBean> filteredJSResult = new ArrayList<MainSearchProductBean>();
                for (MainSearchProductBean productBean : jsResults) {
                    // contains relies on MainSearchProductBean's equals to decide which page
                    // products count as duplicates.
                    if (velronoResults.contains(productBean)) {
                        continue;
                    }
                    filteredJSResult.add(productBean);
                }
                return filteredJSResult;
            }
        }
        // With no server result or no server product list, the page products are returned
        // unchanged.
        return jsResults;
    }

    @Override
    public void destroy() {
        super.destroy();

        // Also destroys the page-fetch provider, which the superclass does not know about.
        if (mModel != null) {
            mModel.destroy();
        }
    }

    /**
     * Returns null for a count of zero or less, so 0 gives null and 5 gives "5件淘宝商品".
     */
    private String generateJsTipText(int endCount) {
        String tipText = null;
        if (endCount > 0) {
            tipText = endCount + "件淘宝商品";
        } else {
            tipText = null;
        }//end if-else

        return tipText;
    }

    @Override
    protected boolean needShowResult(int listState) {
        // Only list state values 0 and 1 count as showing server results; any other value sends
        // the association tag view into the page products instead.
        return listState == 0 || 1 == listState;
    }
}
