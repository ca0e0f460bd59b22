/*
 * Loads images on the main thread through one shared loader that answers from a memory cache when
 * it can and otherwise submits an ImageRequest to a RequestDispatcher. Each call gets its own
 * ImageJob, and a job whose request key matches a pending request joins that request as a child
 * task instead of starting another. When a request completes, a listener removes its pending entry
 * and caches bitmap results meant for the UI under a key built from size, scale type and URL.
 * Other helpers query and evict the disk cache by URL hash.
 */
package com.velrono.android.basicarc.util.imageloader;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.velrono.android.basicarc.util.imageloader.bitmap_recycle.BitmapPool;
import com.velrono.android.basicarc.util.imageloader.bitmap_recycle.LruBitmapPool;
import com.velrono.android.basicarc.util.imageloader.cache.ImageDiskCache;
import com.velrono.android.basicarc.util.imageloader.cache.MemoryCache;
import com.velrono.android.basicarc.util.imageloader.cache.MemorySizeCalculator;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.imageloader.model.ImageRequest;
import com.velrono.android.basicarc.util.imageloader.model.Request;
import com.velrono.android.basicarc.util.imageloader.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    public final static String TAG = "velrono_image";

    private static ImageLoader mInstance;

    // 图片请求队列
    private RequestDispatcher mRequestDispatcher;
    /**
     * Pending requests by request key. An entry lives from submission until onComplete removes it,
     * and later loads with the same key attach to it.
     */
    private final Map<String, ImageRequest> mFightingRequestsMap = new HashMap<>();

    // 一级缓存（内存缓存）
    private MemoryCache mMemoryCache;

    // Bitmap Pool
    private BitmapPool mBitmapPool;

    private ImageLoader(Context context) {
        MemorySizeCalculator calculator = MemorySizeCalculator.build(context, 0.0625F);

        // for bitmap pool
        mBitmapPool = new LruBitmapPool(calculator.getBitmapPoolSize());

        // for memory cache
        mMemoryCache = new MemoryCache(calculator.getMemoryCacheSize(), mBitmapPool);

        mRequestDispatcher = new RequestDispatcher(context);
        mRequestDispatcher.start();
    }

    /**
     * Only the first call's Context is used. Later calls return the existing loader whatever they
     * pass, until stop clears it.
     */
    public static ImageLoader getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ImageLoader(context);
        }

        return mInstance;
    }

    public void stop() {
        mRequestDispatcher.stop();
        mInstance = null;
    }

    /**
     * The job starts before any check, so an empty URL still reports a start and then fails with a
     * NONE error. A null config becomes a new default ImageRequestConfig. A memory hit succeeds
     * with the fromMemory flag true and never reaches the dispatcher.
     */
    public void loadImageData(final String url, final ImageRequestConfig config, ImageJob.StateListener stateListener) {
        Log.d(TAG, "loadImageData url = " + url);
        throwIfNotOnMainThread();
        final ImageJob job = new ImageJob(url);
        job.setStateListener(stateListener);
        job.start();

        if (TextUtils.isEmpty(url)) {
            job.fail(new ImageError(ImageError.Type.NONE));
            return;
        }

        final ImageRequestConfig mConfig = config == null ? new ImageRequestConfig() : config;
        final String requestCacheKey = getRequestCacheKey(url, mConfig);
        // The two keys differ only in the source flags. Width 200, height 100, scale ordinal 1 and
        // URL "u" give memory key "#W200#H100#S1u". With disk allowed and remote not, the request
        // key is "#W200#H100#S1#Dtrue#Rfalseu". Such loads share a memory entry but not a request.
        final String memoryCacheKey = getMemoryCacheKey(url, mConfig);

        // 查找是否允许了内存缓存
        if (mConfig.isCanGetFromMemory()) {
            // 从内存缓存中找
            ImageData imageData = mMemoryCache.get(memoryCacheKey);
            if (imageData != null) {
                Log.d(TAG, "git it from memory suc");
                job.success(Response.success(imageData), true);
                return;
            }
        }

        // 找不到则进入更加复杂的本地或者网络流程
        // 那么先检查是否存在相同的正在提交的请求
        if (mFightingRequestsMap.containsKey(requestCacheKey)) {
            ImageRequest requestInQue = mFightingRequestsMap.get(requestCacheKey);
            if (requestInQue != null) {
                requestInQue.addChildTask(job);
            }
        } else {
            // The request is registered before it is dispatched, so a second call for the same key
            // made before completion finds it and joins it.
            final ImageRequest newRequest = new ImageRequest(url, mConfig, mBitmapPool);

            // 准备提交该请求，先把它放到提交中
            mFightingRequestsMap.put(requestCacheKey, newRequest);
            newRequest.addChildTask(job);

            setRequestListener(newRequest, requestCacheKey, memoryCacheKey);

            // 提交给RequestDispatcher进行处理
            mRequestDispatcher.add(newRequest);
        }
    }

    /**
     * Every completion removes the pending entry, so the next load for that key builds a new
     * request. Only results flagged updateUi whose type is BITMAP go into the memory cache.
     */
    public void setRequestListener(ImageRequest request, final String requestCacheKey,
                                   final String memoryCacheKey) {
        request.setListener(new ImageRequest.Listener() {
            @Override
            public void onComplete(boolean updateUi, Response<ImageData> response) {
                // 从队列中清除
                mFightingRequestsMap.remove(requestCacheKey);

                if (updateUi) {
                    // 先判断是否需要写入内存缓存
                    if (response.result.getType() == ImageData.Type.BITMAP) {
                        // 找到了，就放入内存缓存中
                        mMemoryCache.put(memoryCacheKey, response.result);
                    }
                }
            }
        });
    }

    public String getMemoryCacheKey(String url, ImageRequestConfig config) {
        StringBuilder builder = new StringBuilder(url.length() + 12);
        builder.append("#W").append(config.getReqWidth())
                .append("#H").append(config.getReqHeight())
                .append("#S").append(config.getScaleType().ordinal())
                .append(url);
        return builder.toString();
    }

    private String getRequestCacheKey(String url, ImageRequestConfig config) {
        StringBuilder builder = new StringBuilder(url.length() + 12);
        builder.append("#W").append(config.getReqWidth())
                .append("#H").append(config.getReqHeight())
                .append("#S").append(config.getScaleType().ordinal())
                .append("#D").append(config.isCanGetFromDisk())
                .append("#R").append(config.isCanGetFromRemote())
                .append(url);
        return builder.toString();
    }

    private void throwIfNotOnMainThread(){
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be from the main thread.");
        }
    }

    /**
     * Memory is checked with the config's own key, but the disk check uses the URL hash alone, so
     * once the file is on disk any config counts as cached. A null config becomes deFaultConfig(),
     * unlike the plain new ImageRequestConfig() that loadImageData uses.
     */
    public boolean isInCache(Context context, String url, ImageRequestConfig config) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if(config == null){
            config = ImageRequestConfig.deFaultConfig();
        }

        String mMemoryCacheKey = getMemoryCacheKey(url, config);
        boolean isInCache = mMemoryCache.contains(mMemoryCacheKey);
        if(!isInCache){
            String cacheHashKey = Request.hashKeyForDisk(url);
            isInCache = ImageDiskCache.getInstance(context).isExist(cacheHashKey);
        }

        return isInCache;
    }

    /**
     * Only the disk file is removed. Memory cache entries for the URL remain.
     */
    public void removeImageFromDiskCache(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String cacheHashKey = Request.hashKeyForDisk(url);
        if (ImageDiskCache.getInstance(context).isExist(cacheHashKey)) {
            ImageDiskCache.getInstance(context).clearFile(cacheHashKey);
        }
    }
}
