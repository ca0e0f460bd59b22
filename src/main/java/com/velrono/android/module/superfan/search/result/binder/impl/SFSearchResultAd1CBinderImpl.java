/*
 * Supplies the image hooks of the shared search-result ad binder: a transparent color resource as
 * placeholder and, for non-null ad data, its one-line two-image picture, while binding itself is
 * delegated to the superclass.
 */
package com.velrono.android.module.superfan.search.result.binder.impl;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.util.imageloader.implement.IDataSourceInterceptor;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultAdInfoBean;

public class SFSearchResultAd1CBinderImpl extends BaseSFSearchResultAdBinderImpl {

    @Override
    public void bindData(BaseViewHolder holder, SFSearchResultAdInfoBean data,
                         IDataSourceInterceptor dataSourceInterceptor) {
        super.bindData(holder, data, dataSourceInterceptor);

        if (data == null) {
            return;
        }
    }

    @Override
    protected int getPlaceHolder() {
        return R.color.transparent;
    }

    @Override
    protected ImageBean getImageBean(SFSearchResultAdInfoBean data) {
        // Null ad data yields no image bean instead of an exception.
        if (data == null) {
            return null;
        }
        return data.getOneLineTwoImg();
    }
}
