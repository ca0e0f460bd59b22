package com.velrono.android.module.mainsearch.input.interfaces;

import com.velrono.android.basicarc.interfaces.BasePresenter;
import com.velrono.android.basicarc.interfaces.BaseView;
import com.velrono.android.basicarc.model.bean.SearchResultBean;

import java.util.List;

/**
 * Preview page of the main search input: search history and hot words.
 */
public interface MainSearchPreContract {

    interface View extends BaseView<Presenter> {

        void showHotWords(SearchResultBean hotWords);

        void showHistories(List<SearchResultBean> historyList);

        void setPresenter(Presenter presenter);
    }

    interface Presenter extends BasePresenter {

        void loadData();

        void doSearch(String keyword);

        void destroy();
    }
}
