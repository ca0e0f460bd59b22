/*
 * Runs keyword searches and live suggestions for the coupon search input page. doSearch trims the
 * word, first offers it to the strategy helper, and otherwise sends its own search request. That
 * request's reply decides between running an action from the reply and opening the result page.
 * doSearchAssociation starts two requests at once, one for association words and one for promotion
 * words. Both write into one shared list, with promotions at the top, and a shared flag decides
 * when the list is shown. destroy cancels both suggestion tasks.
 */
package com.velrono.android.module.coupon.search.input.presenter;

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
import com.velrono.android.module.coupon.search.CouponSearchResultTask;
import com.velrono.android.module.coupon.search.CouponSearchStrategyHelper;
import com.velrono.android.module.coupon.search.GetCouponAssociationTask;
import com.velrono.android.module.coupon.search.GetCouponSearchPromotionTask;
import com.velrono.android.module.coupon.search.input.CouponSearchInputActivity;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchPromotionBean;
import com.velrono.android.module.coupon.search.input.interfaces.CouponSearchEditContract;
import com.velrono.android.module.coupon.search.input.interfaces.GetSourceCallBack;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.coupon.search.result.CouponSearchResultUtil;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchParam;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 关键词搜索及联想词的实现
 *
 */

public class CouponSearchEditPresenter implements CouponSearchEditContract.Presenter {

    public static final String TAG = "CouponSearchEditPresenter";
    private CouponSearchEditContract.View mView;
    private BaseSherlockActivity mActivity;
    private GetSourceCallBack mGetSourceCallback;
    private String mMtcParam;
    private GetCouponAssociationTask mAssociationTask;
    /**
     * Set once one of the two suggestion requests for the current keyword has succeeded, so the
     * second one knows it arrived last.
     */
    private boolean mSomeOneFinished;
    /**
     * Merged suggestion list for the current keyword. Both success callbacks add to it, and it is
     * replaced on each new query.
     */
    private List<SearchResultBean> mAllDatas;
    private GetCouponSearchPromotionTask mSearchPromotionTask;

    public CouponSearchEditPresenter(@NonNull CouponSearchEditContract.View view, @NonNull BaseSherlockActivity activity, GetSourceCallBack getSourceCallback, String mtc) {
        this.mView = view;
        this.mActivity = activity;
        this.mGetSourceCallback = getSourceCallback;
        this.mMtcParam = mtc;
        // Registers this presenter with the view as soon as it is built.
        mView.setPresenter(this);
    }

    @Override
    public void doSearch(String searchWord, boolean doLocalSearch) {

        ConfigCommonSearch.SourceElement currentSource = null;
        if (mGetSourceCallback != null) {
            currentSource = mGetSourceCallback.getCurrentSource();
        }

        // Without a current source or a word, nothing is searched and nothing is written to
        // history.
        if (TextUtils.isEmpty(searchWord) || currentSource == null) {
            return;
        }

        // Trimming and then checking again rejects input made only of spaces, such as "   ",
        // before any request or history write.
        searchWord = searchWord.trim();

        if (TextUtils.isEmpty(searchWord)) {
            return;
        }

        // The native request runs only when the strategy helper returns false. In either case the
        // word is then appended to the search history.
        if (!CouponSearchStrategyHelper.doS8Search(mActivity.getApplicationContext(), searchWord, currentSource.getUrl(), currentSource.getType())) {
            searchKwdNative(searchWord, currentSource);
        }

        //do history record
        VelronoPerference.appendSearchHistory(mActivity, "宝贝", searchWord);
    }

    @Override
    public void doSearchAssociation(final String keyWord, boolean clearList) {
        // The list is cleared before the keyword and source are checked, so an empty keyword still
        // empties the shown suggestions.
        if (clearList) {
            mView.showAssociation(null);
        }
        ConfigCommonSearch.SourceElement currentSource = null;
        if (mGetSourceCallback != null) {
            currentSource = mGetSourceCallback.getCurrentSource();
        }
        if (TextUtils.isEmpty(keyWord) || currentSource == null) {
            return;
        }

        {
            // The flag and list are reset and the earlier tasks are cancelled before new ones
            // start, so the new query begins from an empty merge.
            mSomeOneFinished = false;
            mAllDatas = new ArrayList<>();

            if (mAssociationTask != null) {
                mAssociationTask.cancel();
            }
            if (mSearchPromotionTask != null) {
                mSearchPromotionTask.cancel();
            }

            //联想词
            mAssociationTask = new GetCouponAssociationTask(mActivity.getApplication(), keyWord, currentSource.getId(),
                    new GetCouponAssociationTask.Listener() {
                        @Override
                        public void onSuccess(CouponAssociationBean obj) {
                            List<SearchResultBean> couponAssociationBeen = generateAssociations(obj);
                            // The first request to succeed updates the view only if it brought
                            // rows. The second always updates it, because the flag is already set.
                            // Example: association returns 0 rows first, so nothing is shown;
                            // promotion then returns 2 and both are shown.
                            if (mSomeOneFinished || couponAssociationBeen != null && !couponAssociationBeen.isEmpty()) {
                                mAllDatas.addAll(couponAssociationBeen);
                                mView.showAssociation(mAllDatas);
                            }
                            mSomeOneFinished = true;
                        }

                        // A failure leaves the flag unset, so the other request's result is then
                        // shown only if it is non-empty.
                        @Override
                        public void onFail(int errCode, String message) {

                        }
                    }, mMtcParam, "http://qcr.example/gateway/api/v1/search/sug.htm");
            mAssociationTask.execute2();

            //提词
            mSearchPromotionTask = new GetCouponSearchPromotionTask(mActivity.getApplication(), keyWord, currentSource.getId(),
                    new GetCouponSearchPromotionTask.Listener() {
                        @Override
                        public void onSuccess(CouponSearchPromotionBean obj) {
                            List<SearchResultBean> promotionList = generatePromotions(obj);
                            if (mSomeOneFinished || promotionList != null && !promotionList.isEmpty()) {
                                // Promotions are inserted at position 0, so they end up above the
                                // association words whichever request returns first.
                                mAllDatas.addAll(0, promotionList);
                                mView.showAssociation(mAllDatas);
                            }
                            mSomeOneFinished = true;
                        }

                        @Override
                        public void onFail(int errCode, String message) {

                        }
                    }, mMtcParam);
            mSearchPromotionTask.execute2();
        }
    }

    @Override
    public void destroy() {
        if (mAssociationTask != null) {
            mAssociationTask.cancel(true);
            mAssociationTask = null;
        }
        if (mSearchPromotionTask != null) {
            mSearchPromotionTask.cancel();
            mSearchPromotionTask = null;
        }
    }

    private void searchKwdNative(final String keyword, final ConfigCommonSearch.SourceElement currentSource) {

        // Every native search asks for page 1 with origin "input", using the URL, id, title and
        // predatakey of the current source.
        CouponSearchParam param = new CouponSearchParam(mActivity);
        param.setUrl(currentSource.getUrl());
        param.setKeyword(keyword);
        param.setMtc(mMtcParam);
        param.setSourceId(currentSource.getId());
        param.setTitle(currentSource.getTitle());
        param.setPage(1);
        param.setPredatakey(currentSource.getPredatakey());
        param.setOrigin("input");
        int defOrderBy = CouponSearchResultUtil.getDefaultSelectedOrderBy(currentSource.getTags());
        // A default sort order is set only when the source's tags give a positive value.
        if (defOrderBy > 0) {
            param.setOrderBy(defOrderBy);
        }

        new CouponSearchResultTask(mActivity, param, new AbstractController.IAdapter<CouponSearchResultBean>() {

            @Override
            public void requestStart() {
                mActivity.showProgressBar();
            }

            @Override
            public void requestEnd() {
                mActivity.hideProgressBar();
            }

            @Override
            public void requestError(int errCode, String message) {

                VelronoLog.d(TAG, "requestError()___");
                int activityState = mActivity.getActivityState();
                // skip when the activity is in state 0, 1 or 2
                if (activityState == 1 || activityState == 2 || activityState == 0) {
                    return;
                }
                // A failed request still opens the result page, with a null result.
                gotoResultActivity(null, keyword, currentSource.getId());
            }

            @Override
            public void requestSuccess(CouponSearchResultBean result) {

                VelronoLog.d(TAG, "requestSuccess()___");
                int activityState = mActivity.getActivityState();
                // Same activity-state check as in requestError, applied before the result is used.
                if (activityState == 1 || activityState == 2 || activityState == 0) {
                    return;
                }

                // A null result neither opens the result page nor records anything.
                if (result != null) {

                    // A type-2 result whose action runs goes to that action instead of the result
                    // page. If no action runs, the result page opens as usual, and the count is
                    // recorded only in that case.
                    if (2 == result.getType() && doResultAction(result, keyword)) {
                        return;
                    }
                    gotoResultActivity(result, keyword, currentSource.getId());

                    recordResultCount(result, keyword);
                }
            }
        }).execute2();

    }

    private void recordResultCount(CouponSearchResultBean result, String keyword) {

        HashMap<String, String> data = new HashMap<>();
        data.put("wd", keyword);
        data.put("type", "api");
        // Logs the keyword and the result count as a "search_result_count" event.
        data.put("rscout", String.valueOf(result.getCount()));
        UserActLogCenter.onEvent(mActivity, "search_result_count", data);

        if (result.getList_state() == CouponSearchResultBean.LIST_STATE_NORMAL || CouponSearchResultBean.LIST_STATE_TIP == result.getList_state()) {
            // no products and no recommendation: record a no-result event
            List<CouponSearchProductBean> product_list = result.getProduct_list();
            // A no-result event is logged only when the product list is null or empty and the
            // result does not have rec set to REQUEST_RECOMMEND_IF_EMPTY.
            if ((product_list == null || product_list.isEmpty()) && !CouponSearchResultBean.REQUEST_RECOMMEND_IF_EMPTY.equals(result.getRec())) {

                data = new HashMap<>();
                data.put("wd", keyword);
                UserActLogCenter.onEvent(mActivity, "app_search_noresult", data);
            }
        }
    }

    private void gotoResultActivity(CouponSearchResultBean result, String keyword, String sourceId) {
        ArrayList<ConfigCommonSearch.SourceElement> sources = null;
        if (mGetSourceCallback != null) {
            sources = mGetSourceCallback.getSourceElements();
        }
        // sources stays null when there is no source callback, and it is passed on as null.
        Intent intent = CouponSearchResultActivity.makeIntent(mActivity, result, sourceId, keyword, mMtcParam, sources);
        // CLEAR_TOP clears any activities above an existing result page in the task instead of
        // stacking another one. The result comes back under REQUEST_CODE_GOTO_RESULT.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityHelper.startActivityForResult(mActivity, intent, CouponSearchInputActivity.REQUEST_CODE_GOTO_RESULT);
    }

    private boolean doResultAction(CouponSearchResultBean searchResult, String keyword) {

        SuperfanActionBean topAction = searchResult.getAction();
        if (topAction != null) {

            // The link is passed through replacePlaceHolder with the keyword and the "{?}" token.
            // An empty outcome returns false, so the caller opens the result page instead.
            String link = IfanliUtils.replacePlaceHolder(topAction.getLink(), keyword, "{?}");
            if (TextUtils.isEmpty(link)) {
                return false;
            }
            // The new link is written back into the result's own action bean before the action
            // runs.
            topAction.setLink(link);
            Utils.doAction(mActivity, topAction, null);
            return true;
        }
        return false;
    }

    private List<SearchResultBean> generateAssociations(CouponAssociationBean obj) {
        List<SearchResultBean> list = new ArrayList<>();

        if (obj != null && obj.getResult() != null) {
            List<List<String>> result = obj.getResult();

            // Each inner list supplies its first string as the word. Null or empty inner lists and
            // an empty first string add no row.
            for (List<String> item : result) {
                SearchResultBean suggestBean = new SearchResultBean();
                String goodsName;
                if (item != null && item.size() > 0 && !TextUtils.isEmpty(goodsName = item.get(0))) {
                    suggestBean.setContent(goodsName);
                    list.add(suggestBean);
                }
            }

            List<CouponAssociationBean.MagicBean> magic = obj.getMagic();
            if (magic != null) {
                for (CouponAssociationBean.MagicBean magicBean : magic) {
                    // Magic indexes count from 1 and point into the filtered row list. Example:
                    // index 1 fills row 0; index 0, or an index past the last row, is ignored.
                    int index = magicBean.getIndex() - 1;
                    if (index < list.size() && index > -1) {
                        list.get(index).setMagicData(magicBean.getData());
                    }
                }
            }
        }

        return list;
    }

    private List<SearchResultBean> generatePromotions(CouponSearchPromotionBean obj) {
        List<SearchResultBean> searchResultBeanList = new ArrayList<>();
        if (obj != null && obj.getData() != null) {
            List<CouponSearchPromotionBean.DataBean> data = obj.getData();
            // Null entries are skipped. Each other entry keeps its keyword as content and its
            // title as title.
            for (CouponSearchPromotionBean.DataBean dataBean : data) {
                if (dataBean != null) {
                    SearchResultBean bean = new SearchResultBean();
                    bean.setContent(dataBean.getKeyword());
                    bean.setTitle(dataBean.getTitle());
                    CouponSearchPromotionBean.DataBean.ActionBean action = dataBean.getAction();
                    // Only the action's type and link are copied. A row with an action is drawn by
                    // the adapter as a promotion row showing its title, and a row without one is
                    // drawn as an association row showing its content.
                    if (action != null) {
                        SuperfanActionBean sfActionBean = new SuperfanActionBean();
                        sfActionBean.setType(action.getType());
                        sfActionBean.setLink(action.getLink());
                        bean.setAction(sfActionBean);
                    }
                    searchResultBeanList.add(bean);
                }
            }
        }
        return searchResultBeanList;
    }
}
