/*
 * Drives the search input screen, turning typed text into suggestion lists and a submitted keyword
 * into a search. doSearchAssociation starts two requests at once, one for plain suggestions and
 * one for promotions, and merges their replies into one shared list shown by the view, with
 * promotions first. doSearch either lets MainSearchStrategyHelper handle the keyword or runs a
 * native result request that ends in a server action or the result screen, and records the keyword
 * in history. The current source comes from the callback given at construction; when it is absent,
 * neither search starts. destroy cancels any pending suggestion requests.
 */
package com.velrono.android.module.mainsearch.input.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.module.mainsearch.GetAssociationTask;
import com.velrono.android.module.mainsearch.GetSearchPromotionTask;
import com.velrono.android.module.mainsearch.MainSearchResultTask;
import com.velrono.android.module.mainsearch.MainSearchStrategyHelper;
import com.velrono.android.module.mainsearch.input.MainSearchInputActivity;
import com.velrono.android.module.mainsearch.input.bean.AssociationBean;
import com.velrono.android.module.mainsearch.input.bean.SearchPromotionBean;
import com.velrono.android.module.mainsearch.input.interfaces.GetSourceCallBack;
import com.velrono.android.module.mainsearch.input.interfaces.MainSearchEditContract;
import com.velrono.android.module.mainsearch.result.MainSearchResultActivity;
import com.velrono.android.module.mainsearch.result.MainSearchResultUtil;
import com.velrono.android.module.mainsearch.result.bean.MainSearchParam;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索联想框Presenter
 */
public class MainSearchEditPresenter implements MainSearchEditContract.Presenter {

    public static final String TAG = "MainSearchEditPresenter";

    private MainSearchEditContract.View mView;
    private GetAssociationTask mAssociationTask;
    /**
     * Shared by both reply callbacks of the latest suggestion round and replaced with a new list
     * at the start of each round.
     */
    private List<SearchResultBean> mAllDatas;
    private GetSearchPromotionTask mSearchPromotionTask;
    /**
     * Set by whichever suggestion reply arrives first in a round, so the second reply shows the
     * merged list even when it adds nothing.
     */
    private boolean mSomeOneFinished;
    private BaseSherlockActivity mActivity;
    private GetSourceCallBack mGetSourceCallback;

    public MainSearchEditPresenter(@NonNull MainSearchEditContract.View view,
                                   @NonNull BaseSherlockActivity activity,GetSourceCallBack getSourceCallBack) {
        mView = view;
        mActivity = activity;
        mGetSourceCallback = getSourceCallBack;
        // Registers itself with the view, so the view holds this presenter from construction on.
        view.setPresenter(this);
    }

    @Override
    public void doSearch(String searchKwd, boolean isDoNativeSearch) {
        ConfigCommonSearch.SourceElement source = mGetSourceCallback != null
                ? mGetSourceCallback.getCurrentSource() : null;
        if (TextUtils.isEmpty(searchKwd))
            return;
        if (source == null)
            return;
        // Trimming happens after the first empty check, so input made only of spaces becomes empty
        // here and returns at the next check.
        searchKwd = searchKwd.trim();
        if (TextUtils.isEmpty(searchKwd))
            return;

        // When the helper returns false the native result request runs; the keyword is appended to
        // history in either case.
        if (!MainSearchStrategyHelper.doS8Search(mActivity.getApplicationContext(), searchKwd,
                source.getUrl(), source.getType())) {
            searchKwdNative(searchKwd, source);
        }
        // 搜索过的关键词加入历史记录
        VelronoPerference.appendSearchHistory(mActivity, "宝贝", searchKwd);
    }

    @Override
    public void doSearchAssociation(String newText, boolean isSearchNow) {
        // Clears the shown suggestions first, even when the checks below then return.
        if (isSearchNow)
            mView.showAssociation(null);
        String keyWord = newText;

        ConfigCommonSearch.SourceElement source = mGetSourceCallback != null
                ? mGetSourceCallback.getCurrentSource() : null;
        if (TextUtils.isEmpty(keyWord) || source == null)
            return;
        mSomeOneFinished = false;
        mAllDatas = new ArrayList<>();
        // Requests from the previous keystroke are cancelled before the new pair starts.
        if (mAssociationTask != null)
            mAssociationTask.cancel();
        if (mSearchPromotionTask != null)
            mSearchPromotionTask.cancel();
        mAssociationTask = new GetAssociationTask(mActivity.getApplication(), keyWord,
                source.getId(), new GetAssociationTask.Listener() {

                    @Override
                    public void onSuccess(AssociationBean result) {
                        List<SearchResultBean> resultBeanList = generateAssociations(result);
                        // The first reply to arrive is shown only if non-empty, while the second
                        // is always merged and shown. For example, if empty promotions arrive
                        // first, nothing is shown but the flag is set; four suggestions then
                        // arriving are appended and shown. A failing request leaves the flag
                        // unset.
                        if (mSomeOneFinished || (resultBeanList != null && !resultBeanList.isEmpty())) {
                            mAllDatas.addAll(resultBeanList);
                            mView.showAssociation(mAllDatas);
                        }
                        mSomeOneFinished = true;
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
        mAssociationTask.execute2();

        mSearchPromotionTask = new GetSearchPromotionTask(mActivity.getApplication(), keyWord,
                source.getId(), new GetSearchPromotionTask.Listener() {

                    @Override
                    public void onSuccess(SearchPromotionBean result) {
                        List<SearchResultBean> resultBeanList = generatePromotions(result);
                        if (mSomeOneFinished || (resultBeanList != null && !resultBeanList.isEmpty())) {
                            // Inserted at index 0 so promotions come before suggestions whichever
                            // reply arrives first.
                            mAllDatas.addAll(0, resultBeanList);
                            mView.showAssociation(mAllDatas);
                        }
                        mSomeOneFinished = true;
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
        mSearchPromotionTask.execute2();

    }

    @Override
    public void destroy() {
        if (mAssociationTask != null) {
            // Both tasks are cancelled and cleared so later calls do not cancel them again.
            mAssociationTask.cancel(true);
            mAssociationTask = null;
        }
        if (mSearchPromotionTask != null) {
            mSearchPromotionTask.cancel();
            mSearchPromotionTask = null;
        }
    }

    /**
     * 进行原生搜索
     * 
     * @param keyword
     * @param source
     */
    private void searchKwdNative(final String keyword, final ConfigCommonSearch.SourceElement source) {
        MainSearchParam mainSearchParam = new MainSearchParam(mActivity);
        mainSearchParam.setUrl(source.getUrl());
        mainSearchParam.setKeyword(keyword);
        mainSearchParam.setSourceId(source.getId());
        mainSearchParam.setTitle(source.getTitle());
        // Always requests the first page and marks the origin as "input".
        mainSearchParam.setPage(1);
        mainSearchParam.setOrigin("input");

        // An order is set only when the source's tags give a positive default; otherwise the
        // request carries none.
        int type = MainSearchResultUtil.getDefaultSelectedOrderBy(source.getTags());
        if (type > 0) {
            mainSearchParam.setOrderBy(type);
        }

        MainSearchResultTask task = new MainSearchResultTask(mActivity, mainSearchParam,
            new AbstractController.IAdapter<MainSearchResultBean>() {

                @Override
                public void requestStart() {
                    mActivity.showProgressBar();
                }

                @Override
                public void requestEnd() {
                    mActivity.hideProgressBar();
                }

                @Override
                public void requestError(int errCode, String errMessage) {
                    VelronoLog.d(TAG, "requestError()___");
                    int activityState = mActivity.getActivityState();
                    // When the activity state is 0, 1 or 2 the callback returns without opening
                    // anything.
                    if (activityState == 1
                        || activityState == 2
                        || activityState == 0) {
                        return;
                    }
                    // On error the result screen is still opened, with no result data.
                    gotoResultActivity(null, keyword, source.getId());
                }

                @Override
                public void requestSuccess(MainSearchResultBean value) {
                    VelronoLog.d(TAG, "requestSuccess()___");

                    int activityState = mActivity.getActivityState();
                    if (activityState == 1
                        || activityState == 2
                        || activityState == 0) {
                        return;
                    }

                    if (value != null) {

                        // A result of type 2 runs its action instead of opening the result screen;
                        // if no action runs, it falls through to the normal path.
                        if (2 == value.getType()) {
                            if (doResultAction(value, keyword)) {
                                return;
                            }
                        }

                        // The result screen opens before the counts are logged.
                        gotoResultActivity(value, keyword, source.getId());
                        recordResultCount(value, keyword);
                    }

                }
            });
        task.execute2();
    }

    /**
     * 统计结果数
     * 
     * @param value
     */
    private void recordResultCount(MainSearchResultBean value, String keyword) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("wd", keyword);
        map.put("type", "api");
        map.put("rscout", String.valueOf(value.getCount()));
        UserActLogCenter.onEvent(mActivity, "search_result_count", map);
        // The no-result event is logged only for a normal or tip list state with no products, and
        // only when rec is not the recommend-if-empty marker.
        if (MainSearchResultBean.LIST_STATE_NORMAL == value.getList_state()
            || MainSearchResultBean.LIST_STATE_TIP == value.getList_state()) {

            List<MainSearchProductBean> products = value.getProduct_list();

            if ((products == null || products.isEmpty()) && !MainSearchResultBean.REQUEST_RECOMMEND_IF_EMPTY.equals(value.getRec())) {
                // 统计无搜索结果
                map = new HashMap<String, String>();
                map.put("wd", keyword);
                UserActLogCenter.onEvent(mActivity, "app_search_noresult", map);
            }
        }

    }

    /**
     * 跳转到搜索结果页面
     * 
     * @param result
     */
    private void gotoResultActivity(MainSearchResultBean result, String keyword, String sourceId) {
        ArrayList<ConfigCommonSearch.SourceElement> sources =
                mGetSourceCallback != null ? mGetSourceCallback.getSourceElements() : null;
        Intent intent = MainSearchResultActivity.makeIntent(mActivity, result, sourceId, keyword,sources);
        // CLEAR_TOP brings an existing result screen back to the top instead of stacking another
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityHelper.startActivityForResult(mActivity, intent, MainSearchInputActivity.REQUEST_CODE_GOTO_RESULT);
    }

    /**
     * 执行 服务端返回的 Action
     * 
     * @param value
     * @param keyword
     * @return 执行了 action，返回true；没执行 ，返回 false
     */
    private boolean doResultAction(MainSearchResultBean value, String keyword) {
        SuperfanActionBean action = value.getAction();
        // Returns false when there is no action or the substituted link is empty, letting the
        // caller fall back to the result screen.
        if (action != null) {
            String link = action.getLink();
            // Only whether the substituted link is empty decides; the bean's own action is handed
            // to Utils.doAction carrying the substituted link.
            String tempLink = IfanliUtils.replacePlaceHolder(link, keyword, "{?}");
            if (!TextUtils.isEmpty(tempLink)) {
                action.setLink(tempLink);
                Utils.doAction(mActivity, action, null);
                return true;
            }
        }
        return false;
    }

    /**
     * 处理联想对象
     * 
     * @param result
     * @return
     */
    private List<SearchResultBean> generateAssociations(AssociationBean result) {
        List<SearchResultBean> dataList = new ArrayList<>();
        if (result == null || result.getResult() == null) {
            return dataList;
        }
        // Each non-empty item becomes one entry whose content is its first string; null, empty or
        // blank-first items are skipped.
        for (List<String> dataItem : result.getResult()) {
            SearchResultBean resultDataBean = new SearchResultBean();
            if (dataItem == null || dataItem.size() <= 0)
                continue;
            String data = dataItem.get(0);
            if (!TextUtils.isEmpty(data)) {
                resultDataBean.setContent(data);
                dataList.add(resultDataBean);
            }
        }
        List<AssociationBean.MagicBean> magicDatas = result.getMagic();
        if (magicDatas == null) {
            return dataList;
        }

        // Magic indexes are 1-based positions in the kept list. With three kept items, index 3
        // attaches to the third, and index 0 or 4 is dropped. Skipped items above do not count
        // toward positions.
        for (AssociationBean.MagicBean magicData : magicDatas) {
            int origin_index = magicData.getIndex();
            origin_index -= 1;
            if (origin_index < dataList.size() && origin_index > -1)
                dataList.get(origin_index).setMagicData(magicData.getData());
        }
        return dataList;
    }

    private List<SearchResultBean> generatePromotions(SearchPromotionBean result) {
        List<SearchResultBean> dataList = new ArrayList<>();
        if (result == null || result.getData() == null) {
            return dataList;
        }
        for (SearchPromotionBean.DataBean dataItem : result.getData()) {
            if (dataItem == null) {
                continue;
            }
            SearchResultBean resultDataBean = new SearchResultBean();
            // Content comes from the keyword and title is kept separately; the promotion row shows
            // only the title.
            resultDataBean.setContent(dataItem.getKeyword());
            resultDataBean.setTitle(dataItem.getTitle());
            SearchPromotionBean.DataBean.ActionBean mActionBean = dataItem.getAction();
            // A present action is copied into a new action bean, and its presence is what makes
            // the adapter use the promotion row.
            if (mActionBean != null) {
                SuperfanActionBean mSuperfanActionBean = new SuperfanActionBean();
                mSuperfanActionBean.setType(mActionBean.getType());
                mSuperfanActionBean.setLink(mActionBean.getLink());
                resultDataBean.setAction(mSuperfanActionBean);
            }
            dataList.add(resultDataBean);
        }
        return dataList;
    }

}
