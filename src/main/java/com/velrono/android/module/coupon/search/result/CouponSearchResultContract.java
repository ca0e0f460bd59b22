/*
 * Defines the view and presenter roles of the coupon search result screen. The view side shows
 * result lists, loading, empty, error and footer states and the tip image, controls scrolling and
 * the sort bar, and inserts recommendation, tag and header rows at given positions. The presenter
 * side takes user actions such as filter, sort, paging, tag, header, recommendation and item
 * clicks. It is bound to a view with attachView and released with detachView and destroy.
 */
package com.velrono.android.module.coupon.search.result;

import com.velrono.android.basicarc.interfaces.BasePresenter;
import com.velrono.android.basicarc.interfaces.BaseView;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.ui.view.sortbar.CommonSearchSortBar;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchAssociationBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchHeaderInfoBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchRecommendWordsBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultItemEntity;

import java.util.List;

public interface CouponSearchResultContract {

    /**
     * Extends BaseView with this contract's Presenter as its type argument, tying each screen view
     * to the matching presenter type.
     */
    interface View extends BaseView<Presenter> {

        void showResult(List<? extends CouponSearchResultItemEntity> productList, String recTitle);

        void showMoreResult(List<? extends CouponSearchResultItemEntity> productList);

        void setData(CouponSearchResultBean result, boolean isLoaded, boolean isFullList);
        
        void showLoading();

        void hideLoading();

        void showEmptyView();

        void showFooterView(boolean show);

        void showNetworkError();

        void onLoadMoreEnd();

        void onLoadMoreFail(int type, String tip);

        void showTipImage(ImageBean image);
        
        void scrollToFirstItem();
        
        void setSortBarClickable(boolean clickable);

        void insertRecView(int pos, CouponSearchRecommendWordsBean bean);

        void insertTagView(int pos, CouponSearchAssociationBean bean);

        void insertHeaderView(int pos, CouponSearchHeaderInfoBean headerInfo);

        boolean isTagInserted(int startPos);

        String getUuid();
    }

    /**
     * Extends BasePresenter and adds attachView and detachView taking this contract's View, so the
     * binding to a view is made and released through these calls.
     */
    interface Presenter extends BasePresenter {

        CouponSearchResultBean getResult();

        void attachView(View view);

        void detachView();

        void doFilterClick();

        void doSortClick(int position, CommonSearchSortBar.SortOption sort);

        void doSortCheckboxItemClick(int position, boolean isChecked);

        void doFilter(String cousinWords, String keyword, String keywordTitle);

        void doLoadMore();

        void doTagClick(String word, int position, SuperfanActionBean action);

        void doHeaderClick(SuperfanActionBean action);

        void doItemClick(CouponSearchProductBean product, int position);

        void doRecommendTagClick(String word);

        void reloadFirstPage();

        void destroy();
    }
}
