/*
 * Adds a web-page scrape to the coupon search presenter: when the server result's list state asks
 * for it, the view's web view loads a configured search page and the scraped products are shown in
 * the result list. onResultReady picks the path. A catch state scrapes without merging, and a
 * merge state puts the server products first and appends the scraped ones the server list lacks.
 * Fetching runs through TbSearchSpiderDataProvider, whose callbacks feed processJSSearchResult.
 * The last scraped list is kept so attachView can show it again on a new view, and search stops
 * any pending load and clears it. mResult, mView, mAssociationBean and the recording helpers come
 * from the superclass.
 */
package com.velrono.android.module.coupon.search.result.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.module.coupon.search.result.CouponSearchResultContract;
import com.velrono.android.module.coupon.search.result.TaobaoMainSearchResultContract;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchAssociationBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchParam;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchPreloadResultBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductStyle;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultBean;
import com.velrono.browsercore.CompactWebView;

import java.util.ArrayList;
import java.util.List;

public class TaobaoSearchResultPresenter extends CouponSearchResultPresenter implements
        TaobaoMainSearchResultContract.Presenter {
    /**
     * Action type passed to recordResultCount for every scrape, whether it succeeds or fails.
     */
    public static final String USER_ACTION_TYPE_H5 = "h5";
    private TaobaoMainSearchResultContract.View mTaobaoView;
    /**
     * Last non-empty list shown from a scrape, merged or not; attachView re-shows it and search
     * clears it.
     */
    private List<CouponSearchProductBean> mH5CatchResults;
    /**
     * Current scraping provider; each fetch destroys the old one before creating a new one, so
     * only one page load is driven at a time.
     */
    private TbSearchSpiderDataProvider mModel;
    /**
     * Set when a page load starts and cleared in its callbacks; attachView checks it so no empty
     * view appears while a fetch is pending.
     */
    private boolean mbFetchingData;
    private Context mContext;

    public TaobaoSearchResultPresenter(Context context, CouponSearchPreloadResultBean presetData, String keyword,
                                       String frompage, String pageInfo,
                                       List<ConfigCommonSearch.TagsElement> tagsElements, String preset, String foresee) {
        super(context, presetData, keyword, frompage, pageInfo, tagsElements, preset, foresee);
        mContext = context;
    }

    /**
     * Starts one scrape for the keyword passed as url. The view is put into loading state with the
     * sort bar disabled first. With no configured search URL, an empty result is processed at
     * once, so the caller still gets the no-result handling. The keyword is URI-encoded into the
     * {?} slot of the configured URL: a template ending in q={?} and the keyword red shoes give
     * q=red%20shoes.
     */
    private void startToFetchH5Data(final CompactWebView webView, String url, final boolean needMerge, final boolean triggerByUser) {
        if (mTaobaoView != null) {
            mTaobaoView.showLoading();
            mTaobaoView.onLoadMoreEnd();
            mTaobaoView.setSortBarClickable(false);
            mTaobaoView.hideStartH5SearchTip();
        }
        if (mModel != null) {
            // Destroying the old provider also drops its listener, so a late reply from an earlier
            // fetch can't reach this presenter.
            mModel.destroy();
        }
        final String fixedUrl = VelronoApplication.configResource.getTaobao().getSearch_url();
        if (TextUtils.isEmpty(fixedUrl)) {
            processJSSearchResult(null, needMerge, triggerByUser);
            if (mTaobaoView != null) {
                mTaobaoView.hideLoading();
            }
            return;
        }
        final String realUrl = fixedUrl.replace("{?}", Uri.encode(url));
        mbFetchingData = true;
        mModel = new TbSearchSpiderDataProvider(mContext, webView);
        mModel.startFetchingData(realUrl, new ITbSearchSpider<CouponSearchProductBean>() {

            @Override
            public void onSuccess(List<CouponSearchProductBean> catchResults) {
                mbFetchingData = false;
                processJSSearchResult(catchResults, needMerge, triggerByUser);
                if (null != mTaobaoView) {
                    mTaobaoView.hideLoading();
                }
                // Counts the scraped list as delivered, before any merge with server products.
                recordResultCount(catchResults.size(), USER_ACTION_TYPE_H5);
            }

            @Override
            public void onFail(int errorType, String info) {
                mbFetchingData = false;
                processJSSearchResult(null, needMerge, triggerByUser);
                if (null != mTaobaoView) {
                    mTaobaoView.hideLoading();
                }
                // A timeout, page error or unparsable reply is recorded as zero results and
                // handled like an empty scrape.
                recordResultCount(0, USER_ACTION_TYPE_H5);
            }
        });
    }

    @Override
    protected void search(CouponSearchParam searchParam) {
        // Stops the pending scrape so that its queued results are dropped instead of being shown
        // against the new query.
        if (mModel != null) {
            mModel.stopFetching();
        }
        mH5CatchResults = null;
        if (isNewSearch(mSearchFactor) && mTaobaoView != null) {
            mTaobaoView.hideStartH5SearchTip();
        }
        super.search(searchParam);
    }

    /**
     * Handles a scrape the user started. An empty scrape shows the empty view only when the server
     * list is empty too, so server products stay on screen. needMerge is not used on this path,
     * and a non-empty scrape is shown on its own. Scrapes started from onResultReady go to the
     * two-argument overload.
     */
    private void processJSSearchResult(List<CouponSearchProductBean> productList, boolean needMerge, boolean triggerByUser) {
        if (triggerByUser) {
            if (productList == null || productList.isEmpty()) {
                if (mResult == null || mResult.getProduct_list() == null || mResult.getProduct_list().isEmpty()) {
                    if (mTaobaoView != null) {
                        mTaobaoView.showEmptyView();
                        mTaobaoView.setSortBarClickable(false);
                        recordNoResult();
                    }
                }
            } else {
                setJSProductStyle(productList);
                mH5CatchResults = productList;
                if (mTaobaoView != null) {
                    if (mResult != null) {
                        mTaobaoView.showSearchResultPrompt(mResult.getTip_text());
                    }
                    mTaobaoView.showMoreResult(productList);
                    mTaobaoView.onLoadMoreEnd();
                    mTaobaoView.setSortBarClickable(false);
                    insertAssociationBeanIntoList(mH5CatchResults, mResult, mAssociationBean);
                }
            }
        } else {
            processJSSearchResult(productList, needMerge);
        }
    }

    /**
     * Gives scraped items the server result's product style and UI style so they render like
     * server items; null entries are skipped, and nothing changes without a server result.
     */
    private void setJSProductStyle(List<CouponSearchProductBean> productList) {
        if (null != mResult) {
            CouponSearchProductStyle style = mResult.getProduct_style();
            for (CouponSearchProductBean couponSearchProductBean : productList) {
                if (couponSearchProductBean == null) {
                    continue;
                }
                couponSearchProductBean.setProductStyle(style);
                couponSearchProductBean.setUi_style(mResult.getUi_style());
            }
        }
    }

    /**
     * Handles an automatic scrape. The list is merged with the server products when merging was
     * asked for or when the scrape came back empty, so an empty catch still falls back to the
     * server list. If the result is still empty, a recommendation request is made when the server
     * result asks for one and gives its API; otherwise the empty view shows. mResult is
     * dereferenced without a check, so this relies on doAccurateSearch having found it non-null.
     */
    private void processJSSearchResult(List<CouponSearchProductBean> catchResults, boolean needMerge) {
        if (isNeedMerge(catchResults, needMerge)) {
            catchResults = mergeProducts(catchResults);
        }
        if (catchResults == null || catchResults.size() <= 0) {
            if (CouponSearchResultBean.REQUEST_RECOMMEND_IF_EMPTY.equals(mResult.getRec()) && !TextUtils.isEmpty(mResult.getRec_api())) {
                searchRecommendationFromUrl(mResult.getRec_api());
            } else if (mTaobaoView != null) {
                mTaobaoView.showEmptyView();
                mTaobaoView.setSortBarClickable(false);
                recordNoResult();
            }
        } else {
            setJSProductStyle(catchResults);
            mH5CatchResults = catchResults;
            if (mTaobaoView != null) {
                if (mResult != null) {
                    mTaobaoView.showSearchResultPrompt(mResult.getTip_text());
                }
                mTaobaoView.showMoreResult(catchResults);
                mTaobaoView.onLoadMoreEnd();
                mTaobaoView.setSortBarClickable(false);
                insertAssociationBeanIntoList(mH5CatchResults, mResult, mAssociationBean);
            }
        }
    }

    /**
     * True when needMerge is set or the list is null or empty: needMerge false with three scraped
     * items gives false, and needMerge false with none gives true.
     */
    private boolean isNeedMerge(List<CouponSearchProductBean> list, boolean needMerge) {
        return needMerge || (!needMerge && (list == null || list.isEmpty()));
    }

    /**
     * Server products come first, then the scraped items the server list doesn't already hold:
     * server [A, B] and scraped [B, C] give [A, B, C]. Always returns a new list, which is empty
     * when both sides are empty.
     */
    private List<CouponSearchProductBean> mergeProducts(List<CouponSearchProductBean> productList) {
        List<CouponSearchProductBean> list = new ArrayList<>();
        List<CouponSearchProductBean> mFilterdProducts = removeDuplicateProducts(productList);
        if (mResult.getProduct_list() != null && !mResult.getProduct_list().isEmpty()) {
            list.addAll(mResult.getProduct_list());
        }
        if (mFilterdProducts != null && !mFilterdProducts.isEmpty()) {
            list.addAll(mFilterdProducts);
        }
        return list;
    }

    /**
     * Keeps the scraped items that List.contains, and so equals, doesn't find in the server list.
     * Returns null for null input and returns the input itself when there is no server result or
     * server list.
     */
    private List<CouponSearchProductBean> removeDuplicateProducts(List<CouponSearchProductBean> productList) {
        if (productList == null) {
            return null;
        }
        if (mResult != null) {
            List<CouponSearchProductBean> productList2 = mResult.getProduct_list();
            if (productList2 != null) {
                List<CouponSearchProductBean> list = new ArrayList<>();
                for (CouponSearchProductBean item : productList) {
                    if (!productList2.contains(item)) {
                        list.add(item);
                    }
                }
                return list;
            }
        }
        return productList;
    }

    @Override
    public void attachView(CouponSearchResultContract.View view) {
        // Read before super.attachView so that the idle check below uses the load state from
        // before this view was attached.
        final CouponSearchResultPresenter.LoadState loadState = mLoadState;
        // The cast requires the attached view to implement the main search result contract's View.
        mTaobaoView = (TaobaoMainSearchResultContract.View) view;
        super.attachView(view);
        if (!needShowTipImage() && mTaobaoView != null) {
            // Restores a scraped list kept from before, such as after the view is recreated,
            // without fetching again.
            if (mH5CatchResults != null && !mH5CatchResults.isEmpty()) {
                mTaobaoView.showMoreResult(mH5CatchResults);
                mTaobaoView.onLoadMoreEnd();
                mTaobaoView.setSortBarClickable(false);
                insertAssociationBeanIntoList(mH5CatchResults, mResult, mAssociationBean);
            } else if (isAutoTrigerFetchH5State() && !isRecommendSearch() && !mbFetchingData &&
                    loadState == LoadState.STATE_IDLE) {
                // A scrape state with nothing to show (no fetch running, load idle, no server
                // products) gets the empty view instead of a blank list.
                if (mResult == null || mResult.getProduct_list() == null || mResult.getProduct_list().isEmpty()) {
                    mTaobaoView.showEmptyView();
                    mTaobaoView.setSortBarClickable(false);
                }
            }
        }
    }

    /**
     * True for a server result in the tip-image search state; attachView then shows neither
     * scraped items nor the empty view.
     */
    private boolean needShowTipImage() {
        return mResult != null && CouponSearchResultBean.SEARCH_STATE_TIP_IMAGE.equals(mResult.getSearch_state());
    }

    /**
     * True for the two list states that start a scrape in onResultReady, merge and catch.
     */
    private boolean isAutoTrigerFetchH5State() {
        return mResult != null && (CouponSearchResultBean.LIST_STATE_MERGE == mResult.getList_state() || CouponSearchResultBean.LIST_STATE_CATCH == mResult.getList_state());
    }

    @Override
    protected void onResultReady(CouponSearchResultBean result, int mode) {
        super.onResultReady(result, mode);
        // Tip-image results never prompt or scrape.
        if (result == null || CouponSearchResultBean.SEARCH_STATE_TIP_IMAGE.equals(result.getSearch_state())) {
            return;
        }
        // Bit 1 of mode gates the prompt and re-enables the sort bar: mode 3 passes and mode 2
        // doesn't.
        if ((mode & 1) > 0) {
            if (mTaobaoView != null) {
                if (!isRecommendSearch()) {
                    if (result.getProduct_list() != null
                            && !result.getProduct_list().isEmpty()
                            && (result.getList_state() == CouponSearchResultBean.LIST_STATE_NORMAL || CouponSearchResultBean.LIST_STATE_TIP == result.getList_state())) {
                        mTaobaoView.showSearchResultPrompt(result.getTip_text());
                    }
                }
                mTaobaoView.setSortBarClickable(true);
            }
        }
        // The catch state scrapes without merging, and the merge state appends the scrape to the
        // server products; other states scrape nothing.
        if (CouponSearchResultBean.LIST_STATE_CATCH == result.getList_state()) {
            doAccurateSearch(false, false);
        } else if (CouponSearchResultBean.LIST_STATE_MERGE == result.getList_state()) {
            doAccurateSearch(true, false);
        }
    }

    @Override
    public void doAccurateSearch(boolean needMerge, boolean triggerByUser) {
        // Nothing is fetched before both a server result and a view exist; the keyword comes from
        // the current search parameters.
        if (mResult != null && mTaobaoView != null) {
            startToFetchH5Data(mTaobaoView.getUIWebView(), mSearchParam.getKeyword(), needMerge, triggerByUser);
        }
    }

    @Override
    protected void insertAssociationBeanIntoList(CouponSearchResultBean list, CouponSearchAssociationBean bean) {
        if (list == null) {
            return;
        }
        // The superclass inserts the association tags only for list states 0 and 1, where the
        // server list is shown; the other states use the scraped-list overload below.
        if (needShowResult(list.getList_state())) {
            super.insertAssociationBeanIntoList(list, bean);
        }
    }

    /**
     * Inserts the association tag view into the scraped list, only for list states other than 0
     * and 1 that aren't tip-image. sug_pos_index is 1-based and clamped to the list end: index 3
     * gives position 2, and index 10 with two scraped items gives position 2, after the last item.
     * An index of 0 or less inserts nothing. A position already holding a tag is skipped, so
     * repeated calls from attachView don't add it twice.
     */
    private void insertAssociationBeanIntoList(List<CouponSearchProductBean> jsList, CouponSearchResultBean list, CouponSearchAssociationBean bean) {
        if (list == null || bean == null || bean.tagBeanList == null || bean.tagBeanList.isEmpty()) {
            return;
        }
        if (!needShowResult(list.getList_state()) && !CouponSearchResultBean.SEARCH_STATE_TIP_IMAGE.equals(list.getSearch_state())) {
            int pos = list.getSug_pos_index() - 1;
            if (jsList == null || jsList.isEmpty() || pos < 0) {
                return;
            }
            if (pos >= jsList.size()) {
                pos = jsList.size();
            }
            if (mView != null && !mView.isTagInserted(pos)) {
                mView.insertTagView(pos, bean);
            }
        }
    }

    @Override
    public void destroy() {
        // Also tears down the scraping provider, so its page load and pending timers stop with the
        // presenter.
        super.destroy();
        if (mModel != null) {
            mModel.destroy();
        }
    }

    @Override
    protected boolean needShowResult(int list_state) {
        // List states 0 and 1 count as showing the server result list.
        return list_state == 0 || 1 == list_state;
    }
}
