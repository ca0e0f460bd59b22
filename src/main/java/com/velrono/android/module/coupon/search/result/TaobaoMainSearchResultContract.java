/*
 * Extends the coupon search result presenter and view contracts for a web-view-backed search: the
 * presenter adds an accurate search that can clear the predata key and keyword, and the view
 * exposes its web view, a result prompt and an H5 tip it can hide.
 */
package com.velrono.android.module.coupon.search.result;

import com.velrono.browsercore.CompactWebView;

public interface TaobaoMainSearchResultContract {

    interface Presenter extends CouponSearchResultContract.Presenter {

        void doAccurateSearch(boolean clearPredatakey, boolean clearAccurateSearchKeyword);
    }

    interface View extends CouponSearchResultContract.View {

        CompactWebView getUIWebView();

		void showSearchResultPrompt(String searchResultPrompt);

        void hideStartH5SearchTip();
    }
}
