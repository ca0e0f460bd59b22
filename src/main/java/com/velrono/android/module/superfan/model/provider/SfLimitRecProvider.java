package com.velrono.android.module.superfan.model.provider;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.model.BaseDataProvider;
import com.velrono.android.module.model.DataProviderCallback;
import com.velrono.android.module.superfan.model.bean.SfLimitRec;
import com.velrono.android.module.superfan.model.provider.requestparam.SfLimitRecParam;

/**
 * Loads the limited-sale recommendation: first the copy the api cached, then the server's.
 */
public class SfLimitRecProvider extends BaseDataProvider {

    private static final String CACHE_FILE = "SfLimitRect5.11";

    private final DataProviderCallback<SfLimitRec> mCallback;

    public SfLimitRecProvider(DataProviderCallback<SfLimitRec> callback) {
        super(VelronoApplication.instance);
        mCallback = callback;
    }

    public void loadData() {
        if (mContext == null) {
            return;
        }
        String cache = FileUtil.readStringFromInternalStorage(VelronoApplication.instance, CACHE_FILE);
        if (!TextUtils.isEmpty(cache) && mCallback != null) {
            mCallback.onCacheDataSuccess(GsonUtils.fromJson(cache, SfLimitRec.class));
        }
        new LimitRecTask(mContext).execute2();
    }

    private class LimitRecTask extends CommonDataProviderTask<SfLimitRec> {

        LimitRecTask(Context context) {
            super(context, new SfLimitRecParam(context), SfLimitRecProvider.this.mCallback);
        }

        @Override
        protected SfLimitRec getContent() throws HttpException {
            return VelronoApi.getInstance(ctx).getSfLimitRec((SfLimitRecParam) mParams);
        }
    }
}
