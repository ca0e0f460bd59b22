package com.velrono.android.module.superfan.search.result.binder.impl;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.IDataSourceInterceptor;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.search.result.binder.DataBinder;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultAdInfoBean;

/**
 * Binds an ad row of the superfan search result: its image (which one is up to the subclass) and
 * its click, which runs the ad's action.
 */
public abstract class BaseSFSearchResultAdBinderImpl implements DataBinder<BaseViewHolder, SFSearchResultAdInfoBean> {

    @Override
    public void bindData(BaseViewHolder holder, final SFSearchResultAdInfoBean data, IDataSourceInterceptor dataSourceInterceptor) {
        if (holder == null) {
            return;
        }
        refreshImage(holder, data, dataSourceInterceptor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.getAction() != null && v.getContext() instanceof Activity) {
                    Utils.doAction((Activity) v.getContext(), data.getAction(), "");
                }
            }
        });
    }

    @Override
    public void refreshImage(BaseViewHolder holder, SFSearchResultAdInfoBean data, IDataSourceInterceptor dataSourceInterceptor) {
        if (holder == null) {
            return;
        }
        ImageView imageView = holder.getView(R.id.iv_ad);
        if (imageView == null) {
            return;
        }
        ImageBean imageBean = getImageBean(data);
        if (imageBean == null || imageBean.getUrl() == null) {
            ImageUtil.clearTag(imageView);
            imageView.setImageResource(getPlaceHolder());
            return;
        }
        ImageRequestConfig config = ImageRequestConfig.deFaultConfig().setDataSourceStrategy(dataSourceInterceptor);
        ImageUtil.with(imageView.getContext()).displayImage(imageView, imageBean.getUrl(), config);
    }

    protected abstract int getPlaceHolder();

    protected abstract ImageBean getImageBean(SFSearchResultAdInfoBean data);
}
