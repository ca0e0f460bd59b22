/*
 * Same hooks as the two-image variant, but it picks the ad's one-line one-image picture, with a
 * transparent placeholder and null for null data.
 */
package com.velrono.android.module.superfan.search.result.binder.impl;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultAdInfoBean;

public class SFSearchResultAd2CBinderImpl extends BaseSFSearchResultAdBinderImpl {

    @Override
    protected int getPlaceHolder() {
        return R.color.transparent;
    }

    @Override
    protected ImageBean getImageBean(SFSearchResultAdInfoBean data) {
        if (data == null) {
            return null;
        }
        return data.getOneLineOneImg();
    }
}
