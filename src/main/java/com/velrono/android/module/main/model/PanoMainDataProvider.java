package com.velrono.android.module.main.model;

import android.content.Context;
import android.os.AsyncTask;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.module.model.BaseDataProvider;
import com.velrono.android.module.model.DataProviderCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the news (red point) info of the home entries. Each request is kept under the caller's
 * key until the caller removes it, so a key that is still loading is not requested twice.
 */
public class PanoMainDataProvider extends BaseDataProvider {

    private final Map<String, NewsTask> mNewsTasks = new HashMap<>();

    public PanoMainDataProvider() {
        super(VelronoApplication.instance);
    }

    /**
     * Returns false when a request under the key is still running or the provider is destroyed.
     */
    public boolean loadNewsData(String key, AbstractRequestParams params, DataProviderCallback<SuperInfoBean> callback) {
        if (key == null || params == null || mContext == null) {
            return false;
        }
        NewsTask running = mNewsTasks.get(key);
        if (running != null && running.getStatus() != AsyncTask.Status.FINISHED) {
            return false;
        }
        NewsTask task = new NewsTask(mContext, params, callback);
        mNewsTasks.put(key, task);
        task.execute2();
        return true;
    }

    public void removeTaskByKey(String key) {
        mNewsTasks.remove(key);
    }

    @Override
    public void destroy() {
        super.destroy();
        mNewsTasks.clear();
    }

    private class NewsTask extends CommonDataProviderTask<SuperInfoBean> {

        NewsTask(Context context, AbstractRequestParams params, DataProviderCallback<SuperInfoBean> callback) {
            super(context, params, callback);
        }

        @Override
        protected SuperInfoBean getContent() throws HttpException {
            return VelronoApi.getInstance(ctx).getSuperInfo(mParams);
        }
    }
}
