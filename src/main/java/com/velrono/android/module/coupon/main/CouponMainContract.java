/*
 * Pairs the View and Presenter interfaces for the coupon main screen. The presenter drives the
 * view by pushing categories, hot words, header entries, title message data and a search hint into
 * it, and by toggling the visibility of the title and categories. The view forwards search and
 * message-entry clicks back to the presenter, together with the Activity needed to act on them.
 */
package com.velrono.android.module.coupon.main;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.velrono.android.basicarc.interfaces.BasePresenterContract;
import com.velrono.android.basicarc.interfaces.BaseViewContract;
import com.velrono.android.basicarc.model.bean.CouponHotWordBean;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.module.coupon.bean.CouponCategory;

import java.util.List;

public class CouponMainContract {
    public interface View extends BaseViewContract<Presenter> {
        void updateCategories(List<CouponCategory> categories);

        void updateHotWords(CouponHotWordBean couponHotWordBean);

        void updateHeader(EntryList entryList);

        void setTitleVisible(boolean isVisible);

        void setCategoriesVisible(boolean isVisible);

        void updateTitleNewMessage(SuperInfoBean messageInfo,EntryCoupleBean entryCoupleBean);

        void setHint(String hint);
    }

    public interface Presenter extends BasePresenterContract {
        void updateSearchSuggestion();

        void loadMessageNews();

        /**
         * The bean is annotated as non-null, so implementations may use it without a null check.
         */
        void handleNewsClick(Activity activity,@NonNull EntryCoupleBean bean);

        void handleSearchClick(Activity activity);
    }
}
