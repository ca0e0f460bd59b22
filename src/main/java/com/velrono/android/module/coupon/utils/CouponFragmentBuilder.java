/*
 * Builds the product-list fragment for a coupon category: the category id becomes text, an
 * optional keyword comes from the query string of the category's action link, and the given
 * fragment listener is attached.
 */
package com.velrono.android.module.coupon.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.fragment.IFragmentListener;
import com.velrono.android.module.coupon.bean.CouponCategory;
import com.velrono.android.module.coupon.category.CouponProductListFragment;

public class CouponFragmentBuilder {

    private static final String TAG = "CouponFragmentBuilder";

    public static BaseFragment buildFragmentByCat(Activity context, CouponCategory category,
            Bundle savedInstanceState, IFragmentListener iFragmentListener) {
        // A null activity or category gives null, so callers must check the result before adding
        // it.
        if (context == null || category == null) {
            return null;
        }
        BaseFragment fragment = null;
        String categoryId = String.valueOf(category.getId());
        String keyword = null;
        SuperfanActionBean action = category.getAction();
        if (action != null) {
            String link = action.getLink();
            if (!TextUtils.isEmpty(link)) {
                Uri uri = Uri.parse(link);
                // A link with "?keyword=shoes" gives "shoes". A link without that parameter leaves
                // the keyword null, as do a missing action and an empty link.
                keyword = uri.getQueryParameter("keyword");
            }
        }
        // savedInstanceState is not used, and each call makes a new fragment.
        fragment = new CouponProductListFragment(context, categoryId, keyword, "", false);
        fragment.setIFragmentListener(iFragmentListener);
        return fragment;
    }
}
