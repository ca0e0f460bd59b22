/*
 * Pairs the presenter and view of the coupon product list screen. The Presenter takes user actions
 * and list events such as sorting, item taps, item display, paging, refresh and the footprint
 * button. The View is driven with list items, ad groups, counts and loading states. Each side is
 * handed the other through setView and setPresenter.
 */
package com.velrono.android.module.coupon.category;

import android.graphics.drawable.Drawable;

import com.velrono.android.basicarc.model.bean.Advertisement;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProduct;
import com.velrono.android.module.coupon.bean.category.CouponSearchTagViewModel;
import com.velrono.android.module.coupon.category.viewmodel.ViewItem;

import java.util.List;

public class CouponProductListContract {

    interface Presenter  {

        void handleSortClicked();

        void handleProductClicked(CouponCategoryProduct product);

        void handleADClicked(Advertisement advertisement);

        /**
         * Receives the adapter position together with the item shown at that position.
         */
        void handleItemDisplayed(int position, ViewItem<CouponProductListType> viewItem);

        void loadMore();

        void refresh();

        void handleFootPrintClicked();

        void handleFootPrintVisiable(boolean visiable);

        void setView(CouponProductListContract.View view);
    }

    interface View {

        void setAdGroupViewCallback(AdGroupViewCallback callback);

        void showErrorPage();

        /**
         * Items arrive already ordered and each carries its view type; the search tag model is
         * passed alongside them rather than picked out of the list.
         */
        void showListData(
                List<ViewItem<CouponProductListType>> viewItems,
                CouponSearchTagViewModel searchTagViewModel
        );

        void refreshItem(ViewItem<CouponProductListType> viewItem);

        void updateAdGroup(List<AdGroup> adGroups);

        void updateTotalProductCount(int totalProductCount);

        void setLoadMoreEnabled(boolean enabled);

        void showLoadMoreFailed();

        void setPresenter(Presenter presenter);

        void showError(String msg);

        void setRefreshing(boolean refreshing);

        void updateFootPrintImage(Drawable drawable);

        void showAlignTopSortBar();

        void setFootPrintVisible(boolean visible);
    }
}
