package com.velrono.android.basicarc.util.loader.implement;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.loader.Loader;

/**
 * The older image API over the image loader. Its level argument is a mask of where the image may
 * come from (1 memory, 2 disk, 4 network; 3 and below also allow the network); its render type 1
 * fades the image in; reload fetches it anew (a verify-code image).
 */
public class VelronoImageHandler {
    private final Context mContext;
    private boolean mShowDefaultOnStart;
    private Loader.IDisplayImgEvent mListener;
    private ImageRequestConfig.Priority mPriority = ImageRequestConfig.Priority.NORMAL;
    private ImageView mView;
    private String mUrl;
    private int mDefaultId = -1;

    public VelronoImageHandler(Context context) {
        mContext = context;
    }

    void setup(ImageView view, String url, int defaultId, int priority, Loader.IDisplayImgEvent listener) {
        mView = view;
        mUrl = url;
        mDefaultId = defaultId;
        mListener = listener;
        mPriority = priority > 5 ? ImageRequestConfig.Priority.HIGH
                : priority < 0 ? ImageRequestConfig.Priority.LOW : ImageRequestConfig.Priority.NORMAL;
    }

    public void setShowDefaultOnStart(boolean showDefaultOnStart) {
        mShowDefaultOnStart = showDefaultOnStart;
    }

    /**
     * Shows the builder's image in the builder's view.
     */
    public void displayImage() {
        displayImage(mView, mUrl, mDefaultId, 3, 0, false);
    }

    public void displayImage(ImageConfig config) {
        if (config == null) {
            return;
        }
        int defaultId = config.isHideWhiteDrawable() && !mShowDefaultOnStart ? -1 : config.getDefaultId();
        displayImage(config.getView(), config.getUrl(), defaultId, 3, 0, false);
    }

    public void displayImage(ImageView view, String url) {
        displayImage(view, url, -1, 3, 0, false);
    }

    public void displayImage(ImageView view, String url, int defaultId, int level, int renderType) {
        displayImage(view, url, defaultId, level, renderType, false);
    }

    public void displayImage(final ImageView view, final String url, final int defaultId, int level,
                             int renderType, boolean reload) {
        if (view == null) {
            return;
        }
        final ImageRequestConfig config = buildConfig(level, reload).setRenderType(renderType);
        if (defaultId > 0) {
            config.setDefaultImageResId(defaultId);
        }
        if (TextUtils.isEmpty(url)) {
            ImageUtil.clearTag(view);
            if (defaultId > 0) {
                view.setImageResource(defaultId);
            }
            notifyFail(url);
            return;
        }
        ImageUtil.with(mContext).loadImage(url, config, new ImageListener() {
            @Override
            public void onStart(ImageJob task) {
                ImageUtil.resetTag(view, task);
                if (defaultId > 0) {
                    view.setImageResource(defaultId);
                }
                if (mListener != null) {
                    mListener.loadStart(url, null);
                }
            }

            @Override
            public void onSuccess(ImageData<?> result, ImageJob task, boolean isFromMemory) {
                if (ImageUtil.getTag(view) != task) {
                    return;
                }
                if (result != null) {
                    result.displayContent(view, config, isFromMemory);
                }
                notifyFinish(url, result);
            }

            @Override
            public void onError(ImageError error, ImageJob task) {
                if (ImageUtil.getTag(view) != task) {
                    return;
                }
                ImageUtil.clearTag(view);
                notifyFail(url);
            }
        });
    }

    /**
     * Fetches the image into the caches without showing it.
     */
    public void downloadImage(final String url, int level) {
        if (TextUtils.isEmpty(url)) {
            notifyFail(url);
            return;
        }
        ImageUtil.with(mContext).loadImage(url, buildConfig(level, false), new ImageListener() {
            @Override
            public void onStart(ImageJob task) {
                if (mListener != null) {
                    mListener.loadStart(url, null);
                }
            }

            @Override
            public void onSuccess(ImageData<?> result, ImageJob task, boolean isFromMemory) {
                notifyFinish(url, result);
            }

            @Override
            public void onError(ImageError error, ImageJob task) {
                notifyFail(url);
            }
        });
    }

    private ImageRequestConfig buildConfig(int level, boolean reload) {
        ImageRequestConfig config = ImageRequestConfig.deFaultConfig().setPriority(mPriority);
        if (reload) {
            config.setCanGetFromMemory(false).setCanGetFromDisk(false).setCanGetFromRemote(true);
        } else if (level > 3) {
            config.setCanGetFromMemory((level & 1) != 0)
                    .setCanGetFromDisk((level & 2) != 0)
                    .setCanGetFromRemote((level & 4) != 0);
        }
        return config;
    }

    private void notifyFinish(String url, ImageData<?> result) {
        if (mListener != null) {
            Bitmap bitmap = result != null && result.getData() instanceof Bitmap ? (Bitmap) result.getData() : null;
            mListener.loadFinish(url, new com.velrono.android.basicarc.util.loader.ImageData(url, bitmap));
        }
    }

    private void notifyFail(String url) {
        if (mListener != null) {
            mListener.loadFail(url, new com.velrono.android.basicarc.util.loader.ImageData(url, null));
        }
    }
}
