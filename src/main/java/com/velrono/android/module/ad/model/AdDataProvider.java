/*
 * Fetches the ad structure (AdStruct) for a position and optional magic value, either from the
 * server or from a local cache. Every public entry point builds a GetCommonActivityParam for the
 * same endpoint and passes it down to the overload that takes a BaseDataProviderPolicy. That
 * policy decides whether to load remote data, cache data or both, through the callback set just
 * before start(). Remote loads run as an AreaTask, and only one of them runs at a time per
 * provider. Cache results are parsed, stripped of invalid ads and posted through mHandler to the
 * caller's callback.
 */
package com.velrono.android.module.ad.model;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.network.requestParam.GetCommonActivityParam;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.model.BaseDataProvider;
import com.velrono.android.module.model.BaseDataProviderPolicy;
import com.velrono.android.module.model.BaseDataProviderTask;
import com.velrono.android.module.model.DataProviderCallback;
import com.velrono.android.module.model.DataProviderPolicyCallback;

public class AdDataProvider extends BaseDataProvider {
    /**
     * Default position and magic used by the no-argument loadArea and refreshArea.
     */
    private String mPos;
    private String mMagic;

    private DataProviderCallback<AdStruct> mCallback;

    private BaseDataProviderTask<AdStruct> mAreaTask;

    public AdDataProvider() {
        super(VelronoApplication.instance);
    }

    public AdDataProvider(String pos) {
        super(VelronoApplication.instance);
        mPos = pos;
    }

    public AdDataProvider(String pos, String magic) {
        super(VelronoApplication.instance);
        // A null pos falls back to magic, e.g. (null, "m1") sets both to "m1"; an empty pos is not
        // null, so it is kept and the later loads return false.
        mPos = (pos != null ? pos : magic);
        mMagic = magic;
    }

    public void setCallback(DataProviderCallback<AdStruct> callback) {
        this.mCallback = callback;
    }

    /**
     * Returns false when no position or callback is set; true only means the policy was started,
     * not that data arrived.
     */
    public boolean loadArea() {
        if (TextUtils.isEmpty(mPos) || mCallback == null)
            return false;
        return loadArea(mPos, mMagic, mCallback);
    }

    public boolean refreshArea() {
        if (TextUtils.isEmpty(mPos) || mCallback == null)
            return false;
        return refreshArea(mPos, mMagic, mCallback);
    }

    /**
     * Uses the no-argument CommonDataProviderPolicy, unlike the public overload, which passes a
     * policy value.
     */
    private boolean loadArea(String pos, String magic,
                             DataProviderCallback<AdStruct> callback) {
        if (TextUtils.isEmpty(pos))
            return false;

        GetCommonActivityParam param = new GetCommonActivityParam(
                VelronoApplication.instance);
        param.setPos(pos);
        param.setMagic(magic);
        param.setApi("https://api.shop.example/app/v5/activity.htm");

        return loadArea(param, callback);
    }

    public boolean loadArea(String pos, String magic,
                            DataProviderCallback<AdStruct> callback, int policy) {
        if (TextUtils.isEmpty(pos))
            return false;

        GetCommonActivityParam param = new GetCommonActivityParam(
                VelronoApplication.instance);
        param.setPos(pos);
        param.setMagic(magic);
        param.setApi("https://api.shop.example/app/v5/activity.htm");

        return loadArea(param, callback, new CommonDataProviderPolicy(policy));
    }

    /**
     * Same as the four-argument overload with a null magic.
     */
    public boolean loadArea(String pos,
                            DataProviderCallback<AdStruct> callback, int policy) {
        return loadArea(pos, null, callback, policy);
    }

    private boolean refreshArea(String pos, String magic,
                                DataProviderCallback<AdStruct> callback) {
        if (TextUtils.isEmpty(pos))
            return false;

        GetCommonActivityParam param = new GetCommonActivityParam(
                VelronoApplication.instance);
        param.setPos(pos);
        param.setMagic(magic);
        param.setApi("https://api.shop.example/app/v5/activity.htm");

        // Same as loadArea except that the policy is built with value 1 rather than with the
        // no-argument constructor.
        return loadArea(param, callback, 1);
    }

    private boolean loadArea(GetCommonActivityParam param,
                             DataProviderCallback<AdStruct> callback) {
        if (param == null)
            return false;
        return loadArea(param, callback, new CommonDataProviderPolicy());
    }

    private boolean loadArea(GetCommonActivityParam param,
                             DataProviderCallback<AdStruct> callback, int policy) {
        if (param == null)
            return false;
        return loadArea(param, callback, new CommonDataProviderPolicy(policy));
    }

    /**
     * Returns false for a null param or policy. The callback is installed before start() so that
     * it is in place when the policy starts.
     */
    private boolean loadArea(final GetCommonActivityParam param,
                             final DataProviderCallback<AdStruct> callback,
                             BaseDataProviderPolicy policy) {
        if (param == null || policy == null) {
            return false;
        }

        policy.setCallback(new DataProviderPolicyCallback() {

            @Override
            public void onLoadRemoteData() {
                // While a task is running, further remote requests are dropped, and their
                // callbacks get nothing from this branch; a pending or finished task is replaced.
                if (mAreaTask != null
                        && mAreaTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }

                // mAreaTask is shared by every load on this provider, so the running check above
                // covers all positions requested through it.
                mAreaTask = new AreaTask(mContext, param, callback);
                mAreaTask.execute2();
            }

            @Override
            public void onLoadCacheData() {

                // Reads the cached response stored for this pos and magic and parses it with Gson;
                // a null result is still passed to the callback.
                String content = Utils.loadActivityV5(param.getPos(),
                                param.getMagic());

                final AdStruct result =  GsonUtils
                        .fromJson(content,
                                AdStruct.class);

                if (result != null) {
                    result.removeInvalidAds();
                }
                // Delivery goes through mHandler, so onCacheDataSuccess runs on that handler's
                // thread; with no handler the cache result is not delivered.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onCacheDataSuccess(result);
                            }
                        }
                    });
                }
            }
        });

        policy.start();

        return true;
    }

    /**
     * Drops the task reference without cancelling the task, so a later remote load is not blocked
     * by the running check.
     */
    @Override
    public void destroy() {
        super.destroy();
        mAreaTask = null;
    }

    private class AreaTask
            extends
            CommonDataProviderTask<AdStruct> {

        public AreaTask(Context context,
                        AbstractRequestParams params,
                        DataProviderCallback<AdStruct> callback) {
            super(context, params, callback);
        }

        /**
         * The cast holds because AreaTask is only built with a GetCommonActivityParam; an
         * HttpException from the API call is passed up to the base task.
         */
        @Override
        protected AdStruct getContent() throws HttpException {

            GetCommonActivityParam mParams =
                    (GetCommonActivityParam) this.mParams;
            VelronoApi api = VelronoApi.getInstance(AdDataProvider.this.mContext);
            return api.getV5Activity(mParams);
        }
    }

}
