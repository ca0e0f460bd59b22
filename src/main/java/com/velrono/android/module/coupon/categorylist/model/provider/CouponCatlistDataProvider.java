/*
 * Loads the coupon category list and the banner list for one position. Each goes through a policy
 * object that is given two callbacks: one parses a string cached in preferences, and the other
 * starts an async network task. Each load method creates a fresh policy, registers the callbacks
 * and then starts it. The running task is kept in a field so that a second remote request is
 * ignored while one is running. The cancel methods detach the callback, cancel and clean the task,
 * and clear the field.
 */
package com.velrono.android.module.coupon.categorylist.model.provider;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.BannerList;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.network.requestParam.GetBannerParam;
import com.velrono.android.module.coupon.categorylist.model.bean.CouponCats;
import com.velrono.android.module.model.BaseDataProvider;
import com.velrono.android.module.model.BaseDataProviderPolicy;
import com.velrono.android.module.model.BaseDataProviderTask;
import com.velrono.android.module.model.DataProviderCallback;
import com.velrono.android.module.model.DataProviderPolicyCallback;

public class CouponCatlistDataProvider extends BaseDataProvider {

    public CouponCatlistDataProvider(Context context) {
        super(context);
    }

    /**
     * The current category task. onLoadRemoteData checks its status, and cancelLoadCats clears it.
     */
    private BaseDataProviderTask<CouponCats> mCatsTask;
    private BaseDataProviderPolicy mCatsPolicy;

    public boolean loadCategoryList(final DataProviderCallback<CouponCats> callback) {
        // Each call replaces the previously stored policy with a new one.
        mCatsPolicy = new CommonDataProviderPolicy();
        mCatsPolicy.setCallback(new DataProviderPolicyCallback() {

            @Override
            public void onLoadRemoteData() {
                // 如果线程正在运行，则直接返回，否则会启动两个线程
                if (mCatsTask != null && mCatsTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }

                // Reached when there is no task yet, or the previous one is not running. The new
                // task is handed the caller's callback.
                mCatsTask = new CouponCatListTask(mContext, callback);
                mCatsTask.execute2();

            }

            @Override
            public void onLoadCacheData() {

                // Cached category JSON is read from preferences under a fixed key. Null or empty
                // data means no cache callback is made at all.
                String data = VelronoPerference.getString(mContext,
                        "key_api_data_sf_search_cats", null);

                if (!TextUtils.isEmpty(data)) {
                    try {
                        final CouponCats cats = new CouponCats(data);
                        // The parsed cache is posted through mHandler rather than delivered on the
                        // current thread. If mHandler is null, the parsed result is dropped.
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onCacheDataSuccess(cats);
                                    }
                                }
                            });
                        }
                    } catch (HttpException e) {
                        // A cache string that fails to parse is only printed, and the caller gets
                        // no cache callback for it.
                        e.printStackTrace();
                    }
                }

            }
        });
        mCatsPolicy.start();

        // Always returns true, since the category load has no argument to reject.
        return true;
    }

    public void cancelLoadCats() {
        if (mCatsTask != null) {
            // The callback is cleared before cancelling. The field is then nulled, so the next
            // remote load always builds a new task.
            mCatsTask.setCallback(null);
            mCatsTask.cancelAndClean();
            mCatsTask = null;
        }
    }

    private BaseDataProviderTask<BannerList> mBannerTask;
    private BaseDataProviderPolicy mBannerPolicy;

    public boolean loadCategoryListBanner(final GetBannerParam param,
            final DataProviderCallback<BannerList> callback) {
        // A null param returns false and starts nothing, because both the cache key and the
        // network request read from it.
        if (param == null) {
            return false;
        }

        // This policy is built with the argument 2, while the category policy uses the no-argument
        // constructor.
        mBannerPolicy = new CommonDataProviderPolicy(2);
        mBannerPolicy.setCallback(new DataProviderPolicyCallback() {

            @Override
            public void onLoadRemoteData() {
                // 如果线程正在运行，则直接返回，否则会启动两个线程
                if (mBannerTask != null && mBannerTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }

                mBannerTask = new CouponCatListBannerTask(mContext, param, callback);
                mBannerTask.execute2();

            }

            @Override
            public void onLoadCacheData() {

                // The cache key joins the prefix banner with the requested position, so position 3
                // reads the key banner3 and each position keeps its own cached list.
                String data = VelronoPerference.getString(mContext,
                        "banner" + param.getPos(), null);

                BannerList list = null;
                try {
                    list = new BannerList(data);
                } catch (HttpException e) {
                    e.printStackTrace();
                }

                // Unlike the category cache, this callback is called directly rather than posted.
                // It does not fire when parsing threw.
                if (list != null && callback != null) {
                    callback.onCacheDataSuccess(list);
                }

            }
        });
        mBannerPolicy.start();

        return true;
    }

    public void cancelLoadBanner() {
        if (mBannerTask != null) {
            // Mirrors cancelLoadCats: detach, cancel and clean, then null the field so a later
            // load starts a new banner task.
            mBannerTask.setCallback(null);
            mBannerTask.cancelAndClean();
            mBannerTask = null;
        }
    }

    /**
     * Task whose getContent returns the category list from the API's category request. Any
     * HttpException from that call propagates out of getContent.
     */
    private class CouponCatListTask extends CommonDataProviderTask<CouponCats> {

        public CouponCatListTask(Context context, DataProviderCallback<CouponCats> callback) {
            super(context, callback);
        }

        @Override
        protected CouponCats getContent() throws HttpException {
            return VelronoApi.getInstance(mContext).getCouponCatsList();
        }

    }

    /**
     * Hands the request params to the base task, which stores them as mParams for getContent to
     * read.
     */
    private class CouponCatListBannerTask extends CommonDataProviderTask<BannerList> {

        public CouponCatListBannerTask(Context context, AbstractRequestParams params,
                DataProviderCallback<BannerList> callback) {
            super(context, params, callback);
        }

        @Override
        protected BannerList getContent() throws HttpException {
            // This cast holds because loadCategoryListBanner only constructs this task with a
            // non-null GetBannerParam.
            GetBannerParam tmpParams = (GetBannerParam) mParams;

            return VelronoApi.getInstance(mContext).getBanners(tmpParams);
        }
    }
}
