/*
 * Drives the coupon search input screen by feeding a view three kinds of data and turning a
 * submitted query into a search. The three kinds are saved search history, hot words fetched over
 * the network and then cached, and an optional quick-search tip. The constructor registers this
 * presenter with the view, which later calls loadData and destroy. A query is trimmed and stored
 * in history, and it is either taken over by the strategy helper or sent through a background
 * result task. That task's callbacks run a server-provided action or open the result screen. The
 * current source element, supplied by a callback, supplies the URL, id and tags of each search.
 */
package com.velrono.android.module.coupon.search.input.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch.SourceElement;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.GetCouponSearchHotWordParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.coupon.search.CouponSearchResultTask;
import com.velrono.android.module.coupon.search.CouponSearchStrategyHelper;
import com.velrono.android.module.coupon.search.input.CouponSearchInputActivity;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchHotWordBean;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchPreResultBean;
import com.velrono.android.module.coupon.search.input.interfaces.CouponSearchPreContract;
import com.velrono.android.module.coupon.search.input.interfaces.GetSourceCallBack;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.coupon.search.result.CouponSearchResultUtil;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchParam;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponSearchPrePresenter implements CouponSearchPreContract.Presenter {

    public static final String TAG = "CouponSearchPrePresenter";
    private CouponSearchPreContract.View mView;
    private BaseSherlockActivity mActivity;
    /**
     * May be null; doSearch then returns without searching, and gotoResultActivity passes a null
     * source list.
     */
    private GetSourceCallBack mGetSourceCallback;
    /**
     * Kept so featchHotWords can skip starting a second fetch while one runs, and so destroy can
     * cancel it.
     */
    private SearchCouponHotWordTask mSearchHotWordTask;
    /**
     * Once non-null, loadHotwords shows it without a new request; it stays null after a response
     * with no hot words, so each load fetches again.
     */
    private SearchResultBean mHotWordsBean;
    /**
     * Set by setQuickSearchTipAndShow and cleared there on empty text; loadQuickTip shows it again
     * on later loads.
     */
    private SearchResultBean mQuickTipBean;
    private String mMtcParam;

    /**
     * The activity supplies context, system services and the progress bar for every later call.
     * The view must be non-null, since setPresenter is called on it right away.
     */
    public CouponSearchPrePresenter(CouponSearchPreContract.View view, @NonNull BaseSherlockActivity activity, GetSourceCallBack getSourceCallback, String mtcParam) {
        mView = view;
        mActivity = activity;
        mGetSourceCallback = getSourceCallback;
        mMtcParam = mtcParam;
        mView.setPresenter(this);
    }

    @Override
    public void loadData() {
        // History is read synchronously from preferences, hot words come from the cache or an
        // async fetch, and the tip appears only if one was set earlier.
        loadHistory();
        loadHotwords();
        loadQuickTip();
    }

    private void loadHistory() {
        VelronoLog.d(TAG, "loadHistory()");
        List<SearchResultBean> localHistories = VelronoPerference.getSearchHistory(mActivity);
        mView.showHistories(localHistories);
    }

    private void loadHotwords() {
        VelronoLog.d(TAG, "loadHotwords()");
        if (mHotWordsBean != null) {
            mView.showHotWords(mHotWordsBean);
        } else {
            featchHotWords();
        }
    }

    private void loadQuickTip() {
        if (mQuickTipBean != null) {
            mView.showQuickSearchTip(mQuickTipBean);
        }
    }

    @Override
    public void doSearch(String query) {
        // The keyboard is hidden even when the query is then rejected.
        handleSoftInput();
        SourceElement ele = mGetSourceCallback != null ? mGetSourceCallback.getCurrentSource() : null;

        // A null or empty query, or no current source, aborts silently and adds no history entry.
        if (TextUtils.isEmpty(query) || ele == null) {
            return;
        }

        // Trimming after the first check catches whitespace-only input, e.g. "   " passes the
        // check above but trims to "" and returns here.
        query = query.trim();
        if (TextUtils.isEmpty(query)) {
            return;
        }

        // When the helper returns true it has handled the query, source URL and type itself, and
        // the native request is skipped.
        final boolean doS8 = CouponSearchStrategyHelper.doS8Search(mActivity.getApplicationContext(), query, ele.getUrl(),
                ele.getType());

        if (!doS8) {
            searchKwdNative(query, ele);
        }

        // History is appended on both branches, with the trimmed query under a fixed category
        // label.
        VelronoPerference.appendSearchHistory(mActivity, "宝贝", query);
    }

    @Override
    public void setQuickSearchTipAndShow(String text) {
        // Null or empty text clears the cached tip but leaves whatever the view already shows.
        if (!TextUtils.isEmpty(text)) {
            mQuickTipBean = new SearchResultBean();
            mQuickTipBean.setQuickSearchTipMsg(text);
            // Without a view the tip is still cached and shown by a later loadQuickTip, but its
            // display event is only logged here.
            if (mView != null) {
                mView.showQuickSearchTip(mQuickTipBean);
                recordQuickSearchTipShow(text);
            }
        } else {
            mQuickTipBean = null;
        }
    }

    @Override
    public void destroy() {
        // Dropping the reference after cancel lets a later featchHotWords start a new task.
        if (mSearchHotWordTask != null) {
            mSearchHotWordTask.cancel(true);
            mSearchHotWordTask = null;
        }
    }

    private void recordQuickSearchTipShow(String text) {
        HashMap<String, String> dataMap = new HashMap<>();
        // The logged id is the tip text with ":a" appended, e.g. "shoes" becomes "shoes:a".
        dataMap.put("ids", text + ":a");
        UserActLogCenter.onEvent(VelronoApplication.instance, "display", "searchedit_guess", dataMap);
    }

    @Override
    public boolean doRecHotWordsAction(SuperfanActionBean action) {
        // Returns false without acting when there is no activity; otherwise returns the result of
        // Utils.doAction.
        return mActivity != null ? Utils.doAction(mActivity, action, "") : false;
    }

    /**
     * Builds the request from the chosen source, always at page 1 with origin "input", and runs it
     * as a background task whose callbacks wrap the request in the activity's progress bar.
     */
    private void searchKwdNative(final String keyword, final SourceElement elem) {
        CouponSearchParam searchParam = new CouponSearchParam(mActivity);
        searchParam.setUrl(elem.getUrl());
        searchParam.setKeyword(keyword);
        searchParam.setMtc(mMtcParam);
        searchParam.setSourceId(elem.getId());
        searchParam.setTitle(elem.getTitle());
        searchParam.setPage(1);
        searchParam.setPredatakey(elem.getPredatakey());
        searchParam.setOrigin("input");

        // The order is set only for a positive value; zero or less leaves the parameter's own
        // default.
        final int defaultOrderBy = CouponSearchResultUtil.getDefaultSelectedOrderBy(elem.getTags());
        if (defaultOrderBy > 0) {
            searchParam.setOrderBy(defaultOrderBy);
        }

        CouponSearchResultTask resultTask = new CouponSearchResultTask(mActivity, searchParam, new AbstractController.IAdapter<CouponSearchResultBean>() {

            @Override
            public void requestStart() {
                mActivity.showProgressBar();
            }

            @Override
            public void requestSuccess(CouponSearchResultBean searchResultBean) {
                VelronoLog.d(TAG, "requestSuccess()___");

                // A callback can arrive after the activity has changed state; for states 0, 1 or 2
                // the result is dropped and no screen opens.
                final int ctxState = mActivity.getActivityState();
                if (ctxState == 1 || ctxState == 2 || ctxState == 0) {
                    return;
                }

                if (searchResultBean != null) {
                    // The action is tried only for type 2; if it yields false (no action or an
                    // empty link), the normal result screen opens instead. A null bean does
                    // nothing.
                    final boolean actioned = searchResultBean.getType() == 2 && doResultAction(searchResultBean);
                    if (!actioned) {
                        gotoResultActivity(searchResultBean, keyword, elem.getId());
                        recordResultCount(searchResultBean, keyword);
                    }
                }
            }

            @Override
            public void requestError(int errorCode, String errorMessage) {
                VelronoLog.d(TAG, "requestError()___");

                final int ctxState = mActivity.getActivityState();
                if (ctxState == 1 || ctxState == 2 || ctxState == 0) {
                    return;
                }

                // On error the result screen still opens, with a null result bean.
                gotoResultActivity(null, keyword, elem.getId());
            }

            @Override
            public void requestEnd() {
                mActivity.hideProgressBar();
            }
        });
        resultTask.execute2();
    }

    private void recordResultCount(CouponSearchResultBean searchResultBean, String searchedProduct) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("wd", searchedProduct);
        dataMap.put("type", "api");
        dataMap.put("rscout", String.valueOf(searchResultBean.getCount()));

        UserActLogCenter.onEvent(this.mActivity, "search_result_count", dataMap);

        // Only the normal and tip list states are checked; a null or empty product list is logged
        // as no-result unless rec equals REQUEST_RECOMMEND_IF_EMPTY.
        if (searchResultBean.getList_state() == CouponSearchResultBean.LIST_STATE_NORMAL
                || searchResultBean.getList_state() == CouponSearchResultBean.LIST_STATE_TIP) {
            List<CouponSearchProductBean> searchList = searchResultBean.getProduct_list();
            boolean isNoData = searchList == null || searchList.isEmpty();

            if (isNoData && !CouponSearchResultBean.REQUEST_RECOMMEND_IF_EMPTY.equals(searchResultBean.getRec())) {
                HashMap<String, String> noResultDataMap = new HashMap<String, String>();
                noResultDataMap.put("wd", searchedProduct);
                UserActLogCenter.onEvent(this.mActivity, "app_search_noresult", noResultDataMap);
            }
        }
    }

    private void gotoResultActivity(CouponSearchResultBean searchResultBean, String inputedKeyword, String sourceId) {
        // Passes all source elements on to the result screen, or null when there is no callback.
        ArrayList<SourceElement> sourceEles = this.mGetSourceCallback != null ? this.mGetSourceCallback.getSourceElements() : null;

        Intent intent = CouponSearchResultActivity.makeIntent(this.mActivity, searchResultBean, sourceId, inputedKeyword, mMtcParam, sourceEles);
        // With CLEAR_TOP, an existing result activity in the task is brought forward with the
        // activities above it cleared, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started for a result with REQUEST_CODE_GOTO_RESULT so the input activity can react when
        // the result screen returns.
        ActivityHelper.startActivityForResult(this.mActivity, intent, CouponSearchInputActivity.REQUEST_CODE_GOTO_RESULT);
    }

    /**
     * Returns true only when an action with a non-empty link exists; the action then runs and
     * Utils.doAction's own return value is ignored.
     */
    private boolean doResultAction(CouponSearchResultBean searchResultBean) {
        SuperfanActionBean action = searchResultBean.getAction();
        if (action != null) {
            if (TextUtils.isEmpty(action.getLink())) {
                return false;
            }
        } else {
            return false;
        }
        Utils.doAction(this.mActivity, action, null);
        return true;
    }

    private void featchHotWords() {
        // Only a running task blocks a new fetch; a finished or cancelled one is replaced.
        if (mSearchHotWordTask != null && mSearchHotWordTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        mSearchHotWordTask = new SearchCouponHotWordTask(mActivity);
        mSearchHotWordTask.execute2();
    }

    /**
     * An inner class, so its callbacks write the presenter's hot-word cache and talk to its view
     * directly.
     */
    private class SearchCouponHotWordTask extends FLGenericTask<CouponSearchHotWordBean> {

        public SearchCouponHotWordTask(Context ctx) {
            super(ctx);
        }

        /**
         * Builds the request against a fixed endpoint and returns the bean from VelronoBusiness;
         * an HttpException is thrown on to the task.
         */
        @Override protected CouponSearchHotWordBean getContent() throws HttpException {
            GetCouponSearchHotWordParam param = new GetCouponSearchHotWordParam(this.ctx);
            param.setApi("http://api.example/gateway/api/v1/search/hw.htm");
            return VelronoBusiness.getInstance(this.ctx).getCouponSearchHotWord(param);
        }

        @Override protected void onTaskBegin() {
        }

        @Override protected void onSuccess(CouponSearchHotWordBean result) {
            // An empty response caches null, so the view gets null and the next load fetches
            // again.
            mHotWordsBean = generateCouponHotWordsItem(result);
            mView.showHotWords(mHotWordsBean);
        }

        @Override protected void onTaskFinished() {

        }

        @Override protected void onAnyError(int errCode, String errMsg) {
            // Any error shows no hot words but leaves an earlier cache untouched.
            mView.showHotWords(null);
        }
    }

    private SearchResultBean generateCouponHotWordsItem(CouponSearchHotWordBean hotWordsBean) {
        // Wraps the response only when its hot-word list is non-empty; otherwise null.
        if (hotWordsBean != null && hotWordsBean.getHotwords() != null && !hotWordsBean.getHotwords().isEmpty()) {
            return new CouponSearchPreResultBean(hotWordsBean);
        }
        return null;
    }

    /**
     * Hides the keyboard from the focused view when the input method is active; the return value
     * is always false.
     */
    protected boolean handleSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return false;
    }
}
