/*
 * Runs the search-preview screen: loadData shows the saved search history, then shows hot words
 * from a cache or fetches them. Hot words are fetched by SearchHotWordTask while a separate thread
 * reads the locally stored list. The task joins that thread before returning, so
 * generateHotWordsItem can fall back to the local list when the network list is empty. doSearch
 * hides the keyboard and trims the keyword. It either hands the keyword to
 * MainSearchStrategyHelper or runs a native MainSearchResultTask, which opens the result page or
 * runs the result's action. destroy cancels only the hot-word task.
 */
package com.velrono.android.module.mainsearch.input.presenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TaobaoHotwordBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.GetSearchHotWordParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.mainsearch.MainSearchResultTask;
import com.velrono.android.module.mainsearch.MainSearchStrategyHelper;
import com.velrono.android.module.mainsearch.input.MainSearchInputActivity;
import com.velrono.android.module.mainsearch.input.interfaces.GetSourceCallBack;
import com.velrono.android.module.mainsearch.input.interfaces.MainSearchPreContract;
import com.velrono.android.module.mainsearch.result.MainSearchResultActivity;
import com.velrono.android.module.mainsearch.result.MainSearchResultUtil;
import com.velrono.android.module.mainsearch.result.bean.MainSearchParam;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索预览界面Presenter
 *
 */
public class MainSearchPrePresenter implements MainSearchPreContract.Presenter {

    public static final String TAG = "MainSearchPrePresenter";

    private BaseSherlockActivity mActivity;

    private MainSearchPreContract.View mView;

    /**
     * Filled by the background thread started in initHotWordsFromLocal; only read after
     * SearchHotWordTask has joined that thread.
     */
    private List<String> mHotWordsFromLocal;

    /**
     * Cache of the last non-empty hot-word list; once set, loadHotwords shows it without reading
     * the file or the network again.
     */
    private SearchResultBean mHotWordsBean;

    /**
     * Kept so featchHotWords can skip starting a second fetch while one is running, and so destroy
     * can cancel it.
     */
    private SearchHotWordTask mSearchHotWordTask;

    /**
     * Read by SearchHotWordTask.getContent so it can wait for the local read to finish.
     */
    private Thread mLocalHotWordsThread;

    /**
     * May be null; doSearch then never searches, and gotoResultActivity passes null sources.
     */
    private GetSourceCallBack mGetSourceCallback;

    public MainSearchPrePresenter(MainSearchPreContract.View view, @NonNull BaseSherlockActivity activity,
                                  GetSourceCallBack getSourceCallBack) {
        mView = view;
        mActivity = activity;
        mGetSourceCallback = getSourceCallBack;
        // Registers itself with the view so the view can call loadData, doSearch and destroy.
        mView.setPresenter(this);
    }

    @Override
    public void loadData() {
        // History is shown first and synchronously; hot words may arrive later from the async
        // task. The view calls this on every resume.
        loadHistory();

        loadHotwords();
    }

    @Override
    public void destroy() {
        if (mSearchHotWordTask != null) {
            mSearchHotWordTask.cancel(true);
            mSearchHotWordTask = null;
        }
    }

    private void loadHistory() {
        VelronoLog.d(TAG, "loadHistory()");

        List<SearchResultBean> history = VelronoPerference.getSearchHistory(mActivity);

        mView.showHistories(history);
    }

    private void loadHotwords() {
        VelronoLog.d(TAG, "loadHotwords()");

        if (mHotWordsBean != null) {
            mView.showHotWords(mHotWordsBean);
            return;
        }

        // Starts the local read before the network fetch so the fetch can join it instead of
        // racing it.
        initHotWordsFromLocal();

        featchHotWords();
    }

    @Override
    public void doSearch(String kdw) {
        // Runs before any validation, so the keyboard is hidden even when the search is then
        // skipped.
        handleSoftInput();
        ConfigCommonSearch.SourceElement currentSearchSource = null;
        if (mGetSourceCallback != null) {
            currentSearchSource = mGetSourceCallback.getCurrentSource();
        }

        if (TextUtils.isEmpty(kdw) || currentSearchSource == null) return;

        // A keyword of only spaces passes the first check but is empty after trimming, so it is
        // checked twice.
        kdw = kdw.trim();
        if (TextUtils.isEmpty(kdw)) return;

        final boolean isS8Search = MainSearchStrategyHelper.doS8Search(
                mActivity.getApplicationContext(), kdw,
                currentSearchSource.getUrl(), currentSearchSource.getType());

        // When the strategy helper reports it handled the keyword, the native search is skipped,
        // but the history below is still written.
        if (!isS8Search) {
            searchKwdNative(kdw, currentSearchSource);
        }

        // The trimmed keyword is saved right after the native request is started, before its
        // result arrives.
        VelronoPerference.appendSearchHistory(mActivity,
                "宝贝", kdw);

    }

    private void searchKwdNative(final String keyword, final ConfigCommonSearch.SourceElement currentSearchSource) {
        MainSearchParam param = new MainSearchParam(mActivity);
        param.setUrl(currentSearchSource.getUrl());
        param.setKeyword(keyword);
        param.setSourceId(currentSearchSource.getId());
        param.setTitle(currentSearchSource.getTitle());
        param.setPage(1);
        param.setOrigin("input");
        //根据业务，特别处理排序规则
        int orderBy = MainSearchResultUtil.getDefaultSelectedOrderBy(currentSearchSource.getTags());
        // A non-positive value from getDefaultSelectedOrderBy leaves the param's own default
        // order.
        if (orderBy > 0) {
            param.setOrderBy(orderBy);
        }
        MainSearchResultTask searchKwdTask = new MainSearchResultTask(mActivity, param, new AbstractController.IAdapter<MainSearchResultBean>() {
            @Override
            public void requestStart() {
                mActivity.showProgressBar();
            }

            @Override
            public void requestEnd() {
                mActivity.hideProgressBar();
            }

            @Override
            public void requestError(int errorCode, String message) {
                VelronoLog.d(TAG, "requestError()___");
                int activityState = mActivity.getActivityState();
                // States 0, 1 and 2 make both callbacks return without navigating or logging.
                if (activityState == 1
                        || activityState == 2
                        || activityState == 0) {
                    return;
                }
                //搜索有误时，依然跳转过去，由结果页进行错误处理
                gotoResultActivity(null, keyword, currentSearchSource.getId());
            }

            @Override
            public void requestSuccess(MainSearchResultBean result) {
                VelronoLog.d(TAG, "requestSuccess()___");
                int activityState = mActivity.getActivityState();
                if (activityState == 1
                        || activityState == 2
                        || activityState == 0) {
                    return;
                }
                if (result == null) return;

                boolean haveAction = false;
                // Only type 2 results are checked for an action; if doResultAction runs one, no
                // result page is opened and no count is logged.
                if (2 == result.getType()) {
                    haveAction = doResultAction(result);
                    if (haveAction) return;
                }

                gotoResultActivity(result, keyword, currentSearchSource.getId());

                // Logged after navigation is started, so the statistics do not delay opening the
                // result page.
                recordResultCount(result, keyword);
            }
        });

        searchKwdTask.execute2();
    }

    /**
     * Always logs the result count. It also logs a no-result event when the list state is normal
     * or tip, the product list is null or empty, and the rec field is not
     * REQUEST_RECOMMEND_IF_EMPTY. For example, a normal result with zero products and a different
     * rec value logs both events.
     */
    private void recordResultCount(MainSearchResultBean result, String keyword) {
        HashMap<String, String> args = new HashMap<>();
        args.put("wd", keyword);
        args.put("type", "api");
        args.put("rscout", String.valueOf(result.getCount()));
        UserActLogCenter.onEvent(mActivity, "search_result_count", args);

        if (result.getList_state() == MainSearchResultBean.LIST_STATE_NORMAL
                || MainSearchResultBean.LIST_STATE_TIP == result.getList_state()) {
            List<MainSearchProductBean> productList = result.getProduct_list();
            if ((productList == null || productList.isEmpty())
                    && !MainSearchResultBean.REQUEST_RECOMMEND_IF_EMPTY.equals(result.getRec())) {
                HashMap<String, String> map = new HashMap<>();
                map.put("wd", keyword);
                UserActLogCenter.onEvent(mActivity, "app_search_noresult", map);
            }

        }
    }

    /**
     * Opens the result page with all known sources. CLEAR_TOP reuses an existing result activity
     * in the stack, and the request code lets the input activity handle what the page returns.
     */
    private void gotoResultActivity(MainSearchResultBean result, String keyword, String sourceId) {
        ArrayList<ConfigCommonSearch.SourceElement> sources = null;
        if (mGetSourceCallback != null) {
            sources = mGetSourceCallback.getSourceElements();
        }

        Intent intent = MainSearchResultActivity.makeIntent(mActivity, result, sourceId, keyword, sources);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityHelper.startActivityForResult(mActivity, intent, MainSearchInputActivity.REQUEST_CODE_GOTO_RESULT);
    }

    /**
     * 处理搜索结果有action的情况
     * 有action直接跳转action,不进入结果列表
     *
     * @param result
     * @return true ：result中有action并已执行
     * false ：result中无action
     */
    private boolean doResultAction(MainSearchResultBean result) {
        SuperfanActionBean resultAction = result.getAction();
        if (resultAction != null) {
            // An action without a link counts as no action, so the caller falls through to the
            // normal result page.
            if (TextUtils.isEmpty(resultAction.getLink())) {
                return false;
            }

            Utils.doAction(mActivity, resultAction, null);
            return true;
        }

        return false;
    }

    /**
     * On HttpException the field keeps its earlier value, which is null on the first load, so no
     * local fallback is used.
     */
    private void initHotWordsFromLocal() {
        mLocalHotWordsThread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mHotWordsFromLocal = TaobaoHotwordBean.readFromFile(mActivity);
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }

                    }
                }
        );
        mLocalHotWordsThread.start();
    }

    private void featchHotWords() {
        // A finished or cancelled task is replaced; only a RUNNING one blocks a new fetch.
        if (mSearchHotWordTask != null &&
                mSearchHotWordTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        mSearchHotWordTask = new SearchHotWordTask();
        mSearchHotWordTask.execute2();
    }

    private class SearchHotWordTask extends FLGenericTask<List<String>> {

        public SearchHotWordTask() {
            super(mActivity);
        }

        @Override
        protected void onTaskBegin() {
        }

        @Override
        protected List<String> getContent() throws HttpException {
            GetSearchHotWordParam param = new GetSearchHotWordParam(mActivity);
            param.setApi("http://search.example/fun/mobileapi/v1/tb/hw");
            List<String> words = VelronoBusiness.getInstance(mActivity).getSearchHotWord(param);
            // Waits for the local read so mHotWordsFromLocal is set when onSuccess builds the
            // bean. If interrupted, it restores the interrupt flag and still returns the network
            // words.
            Thread localThread = mLocalHotWordsThread;
            if (localThread != null) {
                try {
                    localThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return words;
        }

        @Override
        protected void onSuccess(List<String> result) {
            // If generateHotWordsItem returns null, the cache stays null, so the next loadData
            // fetches again.
            mHotWordsBean = generateHotWordsItem(result);
            mView.showHotWords(mHotWordsBean);
        }

        @Override
        protected void onAnyError(int errorCode, String errorMessage) {
            // Passes null so the view can clear or hide the hot-word area.
            mView.showHotWords(null);
        }

        @Override
        protected void onTaskFinished() {
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * The local list is used only when the network list is null or empty. Empty strings are then
     * dropped. For example, network ["", "a", null] gives ["a"], and network [] with local ["x"]
     * gives ["x"]. Network [""] gives null, because the local fallback is not tried for a
     * non-empty list.
     */
    private SearchResultBean generateHotWordsItem(List<String> words) {
        if (words == null || words.isEmpty()) {
            if (mHotWordsFromLocal != null && !mHotWordsFromLocal.isEmpty()) {
                words = mHotWordsFromLocal;
            } else {
                words = null;
            }
        }

        List<String> validWords = new ArrayList<String>();
        if (words != null) {
            for (String word : words) {
                if (!TextUtils.isEmpty(word)) {
                    validWords.add(word);
                }
            }
        }

        if (validWords.isEmpty()) {
            return null;
        }

        SearchResultBean hotWordsBean = new SearchResultBean();
        hotWordsBean.setHotwords(validWords);

        return hotWordsBean;
    }

    protected boolean handleSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(mActivity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and some view has focus,
        // since the window token comes from that focused view.
        if (imm.isActive()) {
            if (mActivity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(mActivity
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // 返回true的话，只有软键盘隐藏一个动作产生，不会响应点击事件了。

        return false;
    }
}
