/*
 * Defines the View and Presenter pair for the pre-search input page. The presenter loads the page
 * data and can update the quick-search placeholder word. The view receives the results through
 * three show methods: the quick-search tip, the hot words and the history list. Hot-word actions
 * and keyword searches go back through the presenter.
 */
package com.velrono.android.module.coupon.search.input.interfaces;

import com.velrono.android.basicarc.interfaces.BasePresenter;
import com.velrono.android.basicarc.interfaces.BaseView;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import java.util.List;

/**
 * @desc 搜索contract
 */

public interface CouponSearchPreContract {

    interface View extends BaseView<Presenter> {

        /**
         * 设置搜索词
         */
        void showQuickSearchTip(SearchResultBean tipSearch);

        /**
         * 展示热门搜索
         */
        void showHotWords(SearchResultBean hotWords);

        /**
         * 展示历史搜索记录
         */
        void showHistories(List<SearchResultBean> memoryDatas);

        /**
         * The view is handed its presenter through this call, not through a constructor.
         */
        void setPresenter(Presenter presenter);
    }

    /**
     * Besides loading data, the presenter handles hot-word actions and keyword searches started
     * from the view, and releases its work in destroy.
     */
    interface Presenter extends BasePresenter {

        /**
         * 初始化数据
         */
        void loadData();

        /**
         * 更新搜索框占位词后，刷新view
         */
        void setQuickSearchTipAndShow(String searchWord);

        /**
         * 处理热搜词的action
         */
        boolean doRecHotWordsAction(SuperfanActionBean actionBean);

        /**
         * 关键词调起搜索
         */
        void doSearch(String keyword);

        void destroy();

    }

}
