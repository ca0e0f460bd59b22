package com.velrono.android.module.coupon.search.input.interfaces;

import com.velrono.android.basicarc.interfaces.BasePresenter;
import com.velrono.android.basicarc.interfaces.BaseView;
import com.velrono.android.basicarc.model.bean.SearchResultBean;

import java.util.List;

/**
 * Edit (typing) page of the search input: suggestions and promotions for the typed word.
 */
public interface CouponSearchEditContract {

    interface View extends BaseView<Presenter> {

        /**
         * Shows the suggestion rows; null clears the list.
         */
        void showAssociation(List<SearchResultBean> list);

        void setPresenter(Presenter presenter);
    }

    interface Presenter extends BasePresenter {

        /**
         * Searches the word in the current source; doLocalSearch runs the native search page.
         */
        void doSearch(String searchWord, boolean doLocalSearch);

        /**
         * Loads suggestions and promotions for the word; clearList empties the list first.
         */
        void doSearchAssociation(String keyWord, boolean clearList);

        void destroy();
    }
}
