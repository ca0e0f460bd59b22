package com.velrono.android.module.superfan.search.result.binder;

import com.velrono.android.basicarc.util.imageloader.implement.IDataSourceInterceptor;

/**
 * Binds one data item to a view holder, and reloads only its images.
 */
public interface DataBinder<H, D> {
    void bindData(H holder, D data, IDataSourceInterceptor dataSourceInterceptor);

    void refreshImage(H holder, D data, IDataSourceInterceptor dataSourceInterceptor);
}
