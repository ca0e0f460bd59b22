/*
 * Fills the pre-search list, whose rows live in the inherited mAdapterList, with history, hot
 * words, a quick search tip and picture or activity slots, and routes taps on them to the
 * presenter. The show callbacks append or insert rows and then refresh the adapter.
 * NewMainSearchPreAdapter picks each row's view type from the bean's class and fields and binds a
 * reusable custom view for that type. All history keywords are folded into one row that carries a
 * contents list, and clearHistory relies on that to find and remove it. Tag taps are debounced
 * with isFastDoubleClick and logged before searching, and hot words first try a recommended action
 * at the same index.
 */
package com.velrono.android.module.coupon.search.input.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.ui.view.SearchInputItemView;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchPreResultBean;
import com.velrono.android.module.coupon.search.input.ui.view.CouponSearchPreHistoryView;
import com.velrono.android.module.coupon.search.input.ui.view.CouponSearchQuickTipView;
import com.velrono.android.module.coupon.search.ui.view.SearchPreActivitiesView;
import com.velrono.android.module.coupon.search.ui.view.SearchPreOperationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索预览列表的Fragment
 */

public class NewCouponSearchPreFragment extends BaseCouponSearchPreFragment {

    private static final String TAG = "NewCouponSearchPreFragment";


    public static NewCouponSearchPreFragment newInstance(Bundle bundle) {
        NewCouponSearchPreFragment instance = new NewCouponSearchPreFragment();
        if (bundle != null) {
            instance.setArguments(bundle);
        }
        return instance;
    }

    @Override
    protected BaseAdapter generateAdapter() {
        // The returned adapter reads its rows straight from mAdapterList, so every change to that
        // list must be followed by notifyDataSetChanged.
        return new NewMainSearchPreAdapter();
    }


    @Override
    public void showHistories(List<SearchResultBean> histories) {
        VelronoLog.d(TAG, "showHistories()___");
        SearchResultBean resultBean = generateHistoryItem(histories);
        if (resultBean != null) {
            mAdapterList.add(resultBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHotWords(SearchResultBean result) {
        VelronoLog.d(TAG, "showHotWords()___");
        if (result != null) {
            mAdapterList.add(result);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQuickSearchTip(SearchResultBean result) {
        if (result == null) {
            return;
        }

        if (mAdapter == null)
        {
            return;
        }

        // 替换已有的快速搜索提示
        if (mAdapterList.size()>0 && mAdapter.getItemViewType(0) == NewMainSearchPreAdapter.VIEW_TYPE_QUICK_TIP)
        {
            mAdapterList.remove(0);
        }
        mAdapterList.add(0, result);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 清空列表中搜索记录所代表的一项
     */
    private void clearHistory() {
        // Only rebuilds the in-memory list; deleting stored history is done beforehand in
        // onClearHistory.
        removeOldHistory();
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 删除历史纪录
     */
    private void removeOldHistory() {
        // Rows built by generateHistoryItem are the ones with a contents list, so keeping only
        // beans whose getContents() is null removes history; null entries are dropped too.
        // Filtering into a copy and refilling avoids removing from the list during the for-each,
        // which would throw ConcurrentModificationException.
        List<SearchResultBean> copy = new ArrayList<SearchResultBean>();
        for (SearchResultBean result : mAdapterList) {
            if (result != null && result.getContents() == null) {
                copy.add(result);
            }
        }
        mAdapterList.clear();
        mAdapterList.addAll(copy);
    }

    /**
     * 把历史纪录列表转化为View需要的搜索纪录的Item样式
     */
    private SearchResultBean generateHistoryItem(List<SearchResultBean> histories) {
        // For histories [a, null, b] the result is one row whose contents are a's and b's content
        // strings. Null or empty input, or input of only null beans, returns null so that no row
        // is added.
        int length;
        if (histories != null && (length = histories.size()) > 0) {
            List<String> contents = new ArrayList<String>();
            for (int i = 0; i < length; i++) {
                SearchResultBean bean = histories.get(i);
                if (bean != null) {
                    contents.add(bean.getContent());
                }
            }
            if (contents.size() > 0) {
                SearchResultBean result = new SearchResultBean();
                result.setContents(contents);
                return result;
            }

        }
        return null;
    }


    /**
     * 预览列表的Adapter
     */
    private class NewMainSearchPreAdapter extends BaseAdapter {

        private final int VIEW_TYPE_OPERATION = 0;
        private final int VIEW_TYPE_HOTWORD = 1;
        private final int VIEW_TYPE_HISTORY = 2;
        private final int VIEW_TYPE_CLEAR = 3;
        private final int VIEW_TYPE_ACTIVITIES = 4;
        /**
         * Static so that the outer fragment can read it through the class name in
         * showQuickSearchTip.
         */
        private static final int VIEW_TYPE_QUICK_TIP = 5;
        /**
         * ListView requires every type returned by getItemViewType to lie in 0..count-1, so this
         * must stay above the highest id, 5.
         */
        private final int VIEW_TYPE_COUNT = 6;


        private NewMainSearchPreAdapter() {
        }

        @Override
        public int getCount() {
            return mAdapterList == null ? 0 : mAdapterList.size();
        }

        @Override
        public int getItemViewType(int position) {
            int result = super.getItemViewType(position);
            if (mAdapterList != null) {
                SearchResultBean resultBean = mAdapterList.get(position);
                if (resultBean != null) {
                    if (resultBean instanceof CouponSearchPreResultBean) {
                        result = VIEW_TYPE_HOTWORD;
                    } else if (resultBean.getQuickSearchTipMsg() != null)
                    {
                        result = VIEW_TYPE_QUICK_TIP;
                    }  else if (resultBean.getType() == 2)
                    {
                        result = VIEW_TYPE_OPERATION;
                    } else if (resultBean.getType() == 1) {
                        result = VIEW_TYPE_ACTIVITIES;
                    } else
                    {
                        result = VIEW_TYPE_HISTORY;
                    }
                }
            }
            return result;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public SearchResultBean getItem(int position) {
            return mAdapterList == null ? null : mAdapterList.get(position);
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each case reuses convertView only when it already has the right view class and
            // otherwise creates a new one; the default case returns convertView unchanged.
            int viewType = getItemViewType(position);
            final SearchResultBean resultBean = getItem(position);

            View result;
            switch (viewType) {
                case VIEW_TYPE_HOTWORD:
                    result = bindHotWordView(convertView, resultBean);
                    break;
                case VIEW_TYPE_HISTORY:
                    result = bindHistoryView(convertView, resultBean);
                    break;
                case VIEW_TYPE_OPERATION:
                    // 图片运营位布局逻辑
                    if (convertView == null
                            || !(convertView instanceof SearchPreOperationView)) {
                        convertView = new SearchPreOperationView(mContext);
                    }
                    SearchPreOperationView searchPrePosterView = (SearchPreOperationView) convertView;
                    searchPrePosterView.updatePoster(resultBean);
                    // The listener is set again on every bind so that a recycled view acts on the
                    // bean at its current position.
                    searchPrePosterView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (resultBean != null) {
                                SuperfanActionBean action = resultBean.getAction();
                                if (action != null) {
                                    Utils.doAction(mContext, action, "search_shop_and");
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("typ", "pic");
                                    UserActLogCenter.onEvent(mContext, "search_footprint_click", map);
                                }
                            }
                        }
                    });
                    result = convertView;
                    break;
                case VIEW_TYPE_ACTIVITIES:
                    // 活动运营位布局逻辑
                    if (convertView == null
                            || !(convertView instanceof SearchPreActivitiesView)) {
                        convertView = new SearchPreActivitiesView(mContext);
                    }
                    SearchPreActivitiesView activitiesView = (SearchPreActivitiesView) convertView;
                    activitiesView.updateActivity(resultBean);
                    activitiesView.setOnActivityClickListener(new SearchPreActivitiesView.OnActivityClickListener() {
                        @Override
                        public void onActivityClick(SuperfanActionBean action) {
                            if (action != null) {
                                // Activity slots pass null as the third argument to doAction,
                                // where picture slots pass "search_shop_and".
                                Utils.doAction(mContext, action, null);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("typ", "text");
                                UserActLogCenter.onEvent(mContext, "search_footprint_click", map);
                            }
                        }
                    });
                    result = convertView;
                    break;
                case VIEW_TYPE_QUICK_TIP:
                    if (convertView == null
                            || !(convertView instanceof CouponSearchQuickTipView)) {
                        convertView = new CouponSearchQuickTipView(mContext);
                    }

                    CouponSearchQuickTipView couponSearchQuickTipView = (CouponSearchQuickTipView) convertView;
                    if (resultBean != null) {
                        couponSearchQuickTipView.updateContent(resultBean.getQuickSearchTipMsg());
                        couponSearchQuickTipView.setOnSearchTagClickLinsener(new CouponSearchQuickTipView.OnSearchTagClickListener() {
                            @Override
                            public void onSearchTagClick(String keyword) {
                                if (TextUtils.isEmpty(keyword)) {
                                    return;
                                }

                                if (isFastDoubleClick()) {
                                    return;
                                }

                                if (mPresenter != null)
                                {
                                    // Unlike the suggestion list, this search call passes only the
                                    // keyword.
                                    mPresenter.doSearch(keyword);
                                }

                                recordQuickTipClick(keyword);
                            }
                        });
                    }
                    result = convertView;
                    break;
                default:
                    result = convertView;
                    break;
            }

            return result;
        }

        /**
         * The shop value is always an empty string, and the application instance serves as the
         * context.
         */
        private void recordQuickTipClick(String keyword) {
            HashMap<String, String> map = new HashMap<>();
            map.put("shop", "");
            map.put("wd", keyword);
            UserActLogCenter.onEvent(VelronoApplication.instance, "search_guess_click",map);
        }

        private View bindHotWordView(View convertView, SearchResultBean resultBean) {
            if (convertView == null
                    || !(convertView instanceof SearchInputItemView)) {
                convertView = new SearchInputItemView(mContext);
            }


            SearchInputItemView view = (SearchInputItemView) convertView;
            // Only CouponSearchPreResultBean rows are filled; the clear button stays hidden
            // because hot words cannot be cleared.
            if (resultBean != null && resultBean instanceof CouponSearchPreResultBean) {
                final CouponSearchPreResultBean preResultBean = (CouponSearchPreResultBean) resultBean;
                view.setClearBtnVisibility(false);
                view.setTitle("热门搜索");
                view.updateContent(preResultBean.getTagList());
                view.setOnSearchTagClickLinsener(new SearchInputItemView.OnSearchTagClickListener() {
                    @Override
                    public void onSearchTagClick(String keyword, int index) {
                        if (TextUtils.isEmpty(keyword)) {
                            return;
                        }

                        if (isFastDoubleClick()) {
                            return;
                        }

                        HashMap<String,String> map = new HashMap<>();
                        map.put("wd",keyword);
                        UserActLogCenter.onEvent(mContext, "search_hot_word",map);
                        if (mPresenter != null) {
                            // The tapped tag's index selects the matching entry in the action
                            // list. The keyword is searched when no usable action exists there or
                            // when doRecHotWordsAction returns false. For example, with 3 actions
                            // a tap at index 5 fails isExistedAction and searches the keyword.
                            // Short-circuiting means get(index) is reached only for a valid index.
                            if (!isExistedAction(preResultBean, index) ||
                                    !mPresenter.doRecHotWordsAction(preResultBean.getActionList().get(index))) {
                                mPresenter.doSearch(keyword);
                            }
                        }
                    }

                    @Override
                    public void onClearHistory() {

                    }
                });

            }

            return convertView;
        }

        /**
         * Returns true only for a non-null action list, an index within its bounds and a non-null
         * entry at that index.
         */
        private boolean isExistedAction(CouponSearchPreResultBean preResultBean, int index) {
            if (preResultBean.getActionList() == null) {
                return false;
            }

            if (index < 0 || index >= preResultBean.getActionList().size()) {
                return false;
            }

            if (preResultBean.getActionList().get(index) == null) {
                return false;
            }

            return true;
        }


        /**
         * 历史搜索记录的ItemView
         */
        private View bindHistoryView(View convertView, SearchResultBean resultBean) {
            // History rows show the clear button, and a tapped keyword is logged and searched
            // directly, with no action lookup.
            if (convertView == null
                    || !(convertView instanceof CouponSearchPreHistoryView)) {
                convertView = new CouponSearchPreHistoryView(mContext);
            }

            CouponSearchPreHistoryView view = (CouponSearchPreHistoryView) convertView;
            if (resultBean != null) {
                view.setClearBtnVisibility(true);
                view.updateContents(resultBean.getContents());
                view.setOnSearchTagClickLinsener(new CouponSearchPreHistoryView.OnSearchTagClickListener() {
                    @Override
                    public void onSearchTagClick(String keyword) {
                        if (TextUtils.isEmpty(keyword)) {
                            return;
                        }

                        if (isFastDoubleClick()) {
                            return;
                        }
                        HashMap<String,String> map = new HashMap<>();
                        map.put("wd",keyword);
                        UserActLogCenter.onEvent(mContext, "search_his_click",map);
                        if (mPresenter != null) {
                            mPresenter.doSearch(keyword);
                        }
                    }

                    @Override
                    public void onClearHistory() {
                        // Logs first, then deletes stored history through VelronoBusiness, then
                        // removes the row and refreshes the list.
                        UserActLogCenter.onEvent(mContext, "search_clear_his");
                        VelronoBusiness.getInstance(mContext).deleteSearchHistory();
                        clearHistory();
                    }
                });
            }

            return convertView;
        }
    }


}
