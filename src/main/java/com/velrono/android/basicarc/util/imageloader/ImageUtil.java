package com.velrono.android.basicarc.util.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;

/**
 * The entry to the image loader: {@code ImageUtil.with(context).loadImage(url, listener)} or
 * {@code .displayImage(imageView, url, config)}. A view's tag holds the job last bound to it, so a
 * reused view shows only its latest image.
 */
public class ImageUtil {
    private static final int TAG_IMAGE_JOB_KEY = R.id.tag_image_job;

    private final Context mContext;

    private ImageUtil(Context context) {
        mContext = context;
    }

    public static ImageUtil with(Context context) {
        return new ImageUtil(context);
    }

    public void loadImage(String url, ImageListener listener) {
        loadImage(url, null, listener);
    }

    /**
     * Loads on the main thread's behalf; the listener hears start at once, then success or error.
     */
    public void loadImage(String url, ImageRequestConfig config, final ImageListener listener) {
        ImageLoader.getInstance(mContext).loadImageData(url, config, new ImageJob.StateListener() {
            @Override
            public void onStart(ImageJob job) {
                if (listener != null) {
                    listener.onStart(job);
                }
            }

            @Override
            public void onSuccess(ImageJob job, ImageData data, boolean isFromMemory) {
                if (listener != null) {
                    listener.onSuccess(data, job, isFromMemory);
                }
            }

            @Override
            public void onFail(ImageJob job, ImageError error) {
                if (listener != null) {
                    listener.onError(error, job);
                }
            }
        });
    }

    public void displayImage(ImageView imageView, String url) {
        displayImage(imageView, url, null);
    }

    /**
     * Shows the image in the view: the config's placeholder while it loads (and when it fails).
     */
    public void displayImage(final ImageView imageView, String url, final ImageRequestConfig config) {
        if (imageView == null) {
            return;
        }
        loadImage(url, config, new ImageListener() {
            @Override
            public void onStart(ImageJob task) {
                resetTag(imageView, task);
                if (config != null && config.getDefaultImageResId() > 0) {
                    imageView.setImageResource(config.getDefaultImageResId());
                }
            }

            @Override
            public void onSuccess(ImageData<?> result, ImageJob task, boolean isFromMemory) {
                if (getTag(imageView) != task) {
                    return;
                }
                if (result != null) {
                    result.displayContent(imageView, config, isFromMemory);
                }
            }

            @Override
            public void onError(ImageError error, ImageJob task) {
                if (getTag(imageView) != task) {
                    return;
                }
                clearTag(imageView);
            }
        });
    }

    /**
     * Binds the job to the view; a different job still bound to it is cancelled.
     */
    public static void resetTag(ImageView imageView, ImageJob job) {
        if (imageView == null) {
            return;
        }
        Object old = imageView.getTag(TAG_IMAGE_JOB_KEY);
        if (old instanceof ImageJob && old != job) {
            imageView.setTag(TAG_IMAGE_JOB_KEY, job);
            ((ImageJob) old).cancel();
        } else {
            imageView.setTag(TAG_IMAGE_JOB_KEY, job);
        }
    }

    public static Object getTag(ImageView imageView) {
        return imageView == null ? null : imageView.getTag(TAG_IMAGE_JOB_KEY);
    }

    /**
     * Unbinds the view (cancelling its job when it still waits).
     */
    public static void clearTag(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Object old = imageView.getTag(TAG_IMAGE_JOB_KEY);
        imageView.setTag(TAG_IMAGE_JOB_KEY, null);
        if (old instanceof ImageJob) {
            ((ImageJob) old).cancel();
        }
    }

    public static ImageUtil with(android.support.v4.app.Fragment fragment) {
        return new ImageUtil(fragment.getContext() != null ? fragment.getContext() : fragment.getActivity());
    }
}
