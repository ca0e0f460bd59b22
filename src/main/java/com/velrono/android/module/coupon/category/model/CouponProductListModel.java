/*
 * Loads the data for one coupon category screen and passes each result to a caller's
 * RequestCallback. The ad area comes through an AdDataProvider, and pages of products come through
 * a GetCouponProductsTask. The constructor builds the ad provider's key from the category id and
 * reads that category's search tags from QuickEntryDataCenter once, so getSearchTagList reflects
 * the entry group as it was at construction. destroy drops the context and nulls the ad provider,
 * which requestAdData dereferences, so destroy should be the last call.
 */
package com.velrono.android.module.coupon.category.model;

import android.content.Context;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.module.ad.model.AdDataProvider;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.asynctask.GetCouponProductsTask;
import com.velrono.android.module.coupon.bean.CouponCategory;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProductList;
import com.velrono.android.module.coupon.bean.entry.CouponSearchTag;
import com.velrono.android.module.model.DataProviderCallback;

import java.util.List;
import java.util.Map;

public class CouponProductListModel {
    private static final String TAG = CouponProductListModel.class.getSimpleName();

    /**
     * Load modes for requestAdData. ONLY_REMOTE calls refreshArea. Any other value,
     * LOCAL_AND_REMOTE included, calls loadArea.
     */
    public static final int ONLY_REMOTE = 1;
    public static final int LOCAL_AND_REMOTE = 2;

    private Context mContext;
    private AdDataProvider mAdDataProvider;
    private final String mCategoryId;
    private final String mKeyword;
    private final String mMtc;
    /**
     * Stays null when the entry group, its categories or its tag map is missing, or when no
     * category matches.
     */
    private List<CouponSearchTag> mSearchTagList;
    private GetCouponProductsTask mCouponProductsTask;

    /**
     * For products, only onRemoteSuccess and onError are ever called; onCacheSuccess is reached
     * only through ad requests.
     */
    public interface RequestCallback<T> {
        @UiThread
        void onCacheSuccess(T data);

        @UiThread
        void onRemoteSuccess(T data);

        @UiThread
        void onError(int errorCode, String info);
    }

    public CouponProductListModel(Context context, String categoryId, String keyword, String mtc) {
        mContext = context;
        mCategoryId = categoryId;
        mKeyword = keyword;
        mMtc = mtc;

        // For category "12" the key is "qcr_cat30_12".
        String key = "qcr_cat30_" + mCategoryId;
        mAdDataProvider = new AdDataProvider(key);
        initSearchTagList();
    }

    /**
     * Matches by comparing mCategoryId with the decimal text of each category's int id. For
     * example, id 12 matches "12" but not "012". The matching category's tagStyle then selects its
     * list from the shared tag map.
     */
    private void initSearchTagList() {
        EntryGroup entryGroup = QuickEntryDataCenter.getInstance().getEntryGroup();
        if (entryGroup == null) return;

        List<CouponCategory> categories = entryGroup.getCategories();
        if (categories == null) return;

        for (CouponCategory couponCategory : categories) {
            if (couponCategory == null) continue;

            int categoryId = couponCategory.getId();
            if (!TextUtils.equals(mCategoryId, String.valueOf(categoryId))) continue;

            String tagStyle = couponCategory.getTagStyle();
            Map<String, List<CouponSearchTag>> tagMap = entryGroup.getTagMap();
            if (tagMap != null) {
                mSearchTagList = tagMap.get(tagStyle);
                break;
            }
        }
    }

    /**
     * Each call replaces the provider's callback, so only the latest callback receives results. A
     * null callback is allowed, and its events are dropped. The begin and finished events are
     * ignored.
     */
    public void requestAdData(int loadMode, final RequestCallback<AdStruct> callback) {
        mAdDataProvider.setCallback(new DataProviderCallback<AdStruct>() {

            @Override
            public void onFeatchDataBegin() {

            }

            @Override
            public void onFeatchDataFinished() {

            }

            @Override
            public void onRemoteDataSuccess(AdStruct adStruct) {
                if (callback != null) {
                    callback.onRemoteSuccess(adStruct);
                }
            }

            @Override
            public void onCacheDataSuccess(AdStruct adStruct) {
                if (callback != null) {
                    callback.onCacheSuccess(adStruct);
                }
            }

            @Override
            public void onFeatchDataError(int errorCode, String errorInfo) {
                if (callback != null) {
                    callback.onError(errorCode, errorInfo);
                }
            }
        });
        if (loadMode == ONLY_REMOTE) {
            mAdDataProvider.refreshArea();
        } else {
            mAdDataProvider.loadArea();
        }
    }

    /**
     * Creates a new task on every call and keeps only the newest in mCouponProductsTask. An
     * earlier task is not stopped here, so call cancelProductsRequest first to stop it. Success
     * maps to onRemoteSuccess and failure to onError. The start and end events are ignored.
     */
    public void requestProducts(Integer originProductCount, int pageIndex, int perPageCount,
                                final RequestCallback<CouponCategoryProductList> callback) {
        mCouponProductsTask = new GetCouponProductsTask(mContext,
                originProductCount, mCategoryId, mKeyword, mMtc, pageIndex, perPageCount);
        mCouponProductsTask.setListener(new AbstractController.IAdapter<CouponCategoryProductList>() {
            @Override
            public void requestStart() {

            }

            @Override
            public void requestError(int errorCode, String errorInfo) {
                if (callback != null) {
                    callback.onError(errorCode, errorInfo);
                }
            }

            @Override
            public void requestEnd() {

            }

            @Override
            public void requestSuccess(CouponCategoryProductList obj) {
                if (callback != null) {
                    callback.onRemoteSuccess(obj);
                }
            }
        });
        mCouponProductsTask.execute2();
    }

    public List<CouponSearchTag> getSearchTagList() {
        return mSearchTagList;
    }

    /**
     * Destroys the provider but keeps the reference, unlike destroy, which also nulls it.
     */
    public void cancelAdRequest() {
        if (mAdDataProvider != null) {
            mAdDataProvider.destroy();
        }
    }

    public void cancelProductsRequest() {
        if (mCouponProductsTask != null) {
            mCouponProductsTask.cancelAndClean();
            // Clearing the field makes a repeated cancel, or a later destroy, skip cancelAndClean.
            mCouponProductsTask = null;
        }
    }

    public void destroy() {
        mContext = null;
        if (mAdDataProvider != null) {
            mAdDataProvider.destroy();
            mAdDataProvider = null;
        }
        cancelProductsRequest();
    }
}
