package com.velrono.android.basicarc.util.loader;

import com.velrono.android.basicarc.model.bean.EasyImageParam;

/**
 * Loads the image of a list item; where it may come from is asked of an interceptor at load time
 * (a list that flings loads from memory and disk only).
 */
public interface IEasyImageHandler extends com.velrono.android.basicarc.util.imageloader.implement.IDataSourceInterceptor {

    interface IDataSourceInterceptor extends com.velrono.android.basicarc.util.imageloader.implement.IDataSourceInterceptor {
    }

    void setDataSourceInterceptor(IDataSourceInterceptor interceptor);

    void displayImage(EasyImageParam param);
}
