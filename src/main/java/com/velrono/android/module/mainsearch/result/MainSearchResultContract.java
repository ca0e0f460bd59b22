package com.velrono.android.module.mainsearch.result;

import com.velrono.android.basicarc.interfaces.BasePresenter;
import com.velrono.android.basicarc.interfaces.BaseView;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.ui.view.sortbar.CommonSearchSortBar;
import com.velrono.android.module.mainsearch.result.bean.MainSearchAssociationBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchHeaderInfoBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchRecommendWordsBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultItemEntity;

import java.util.List;

/**
 * Contract between a main search result page and its presenter: the view renders results, loading,
 * errors and inserted rows; the presenter handles sorting, filtering, paging and clicks.
 */
public interface MainSearchResultContract {

    interface View extends BaseView<Presenter> {

        void showResult(List<? extends MainSearchResultItemEntity> list, String keyword);

        void showMoreResult(List<? extends MainSearchResultItemEntity> list);

        void setData(MainSearchResultBean data, boolean isQueryChanged);

        void showEmptyView();

        void showLoading();

        void hideLoading();

        void onLoadMoreFail(int errorCode, String message);

        void showNetworkError();

        void onLoadMoreEnd();

        void scrollToFirstItem();

        void setSortBarClickable(boolean clickable);

        void insertTagView(int position, MainSearchAssociationBean bean);

        void insertRecView(int position, MainSearchRecommendWordsBean bean);

        void insertHeaderView(int position, MainSearchHeaderInfoBean headerInfoBean);

        void showTipImage(ImageBean imageBean);

        boolean isTagInserted(int position);

        String getUuid();
    }

    interface Presenter extends BasePresenter {

        void attachView(View view);

        void detachView();

        void destroy();

        void doSortClick(int position, CommonSearchSortBar.SortOption sortOption);

        void doSortCheckboxItemClick(int position, boolean check);

        void doTagClick(String word);

        void doRecommendTagClick(String word);

        void reloadFirstPage();

        void doLoadMore();

        void doFilter(String colour, String vendor, String price);

        void doFilterClick();

        void doItemClick(SuperfanActionBean action);

        void doHeaderClick(SuperfanActionBean action);
    }
}
