/*
 * Shows the URL chosen by an ImageStrategy in an ImageView. When the strategy has an update URL,
 * it then loads that URL and shows it over the first image. Each load's job is written into the
 * view's ImageUtil tag at start, and every callback checks that tag, so results for a view that
 * has since started another load are dropped. The strategy itself is kept under a separate view
 * tag, so isRepeated can tell whether the view already shows the same pair of URLs.
 */
package com.velrono.android.basicarc.util.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;

import javax.annotation.Nonnull;

public class ImageStrategyLoder {
    /**
     * View tag key for the ImageStrategy, kept apart from the job tag that ImageUtil manages.
     */
    private static final int TAG_STRATEGY_LOAD_KEY      =  R.id.tag_image_strategy_load;

    public interface OnUpdatedListener {
        void onOnUpdated();
    }

    /**
     * pListener is called only after an update image is shown, never for the first image.
     */
    public static final void disPlayImageAndUpdate(final Context pContext,
                                                   final ImageView displayImage,
                                                   final ImageStrategyGenerator.ImageStrategy strategy,
                                                   final ImageRequestConfig config,
                                                   final OnUpdatedListener pListener) {

        ImageUtil.with(pContext).loadImage(strategy.getUrl(), config, new ImageListener() {

            @Override
            public void onStart(ImageJob task) {
                // for tag
                ImageUtil.resetTag(displayImage, task);
                setTag(displayImage, strategy);

                // for default image
                if (config != null && config.getDefaultImageResId() > 0) {
                    displayImage.setImageResource(config.getDefaultImageResId());
                }
            }

            @Override
            public void onSuccess(ImageData result, ImageJob task, boolean isFromMemory) {
                if (!isResultValid(displayImage, task)) {
                    return;
                }

                if (result != null) {
                    result.displayContent(displayImage, config, isFromMemory);
                }

                final String updateUrl = strategy.getUpdateUrl();
                if (TextUtils.isEmpty(updateUrl)) {
                    return;
                }

                // Before the update load, the config's default image id and render type are set to
                // 0. A null config stays null.
                final ImageRequestConfig updateConfig = config == null ? null : config
                        .setDefaultImageResId(0)
                        .setRenderType(0);

                doUpdate(displayImage, updateConfig, pContext, strategy.getUpdateUrl(),
                        pListener);
            }

            @Override
            public void onError(ImageError error, ImageJob task) {
                if (!isResultValid(displayImage, task)) {
                    return;
                }
                final String updateUrl = strategy.getUpdateUrl();
                // A cancelled load, or a strategy with no update URL, ends here with both tags
                // cleared, so isRepeated no longer matches this view.
                if (TextUtils.isEmpty(updateUrl) || error.type == ImageError.Type.CANCEL_ERROR) {
                    ImageUtil.clearTag(displayImage);
                    clearTag(displayImage);
                    return;
                }

                // try to update
                final ImageRequestConfig updateConfig = config == null ? null : config
                        .setDefaultImageResId(0)
                        .setRenderType(0);
                doUpdate(displayImage, updateConfig, pContext, strategy.getUpdateUrl(), pListener);
            }
        });

    }

    /**
     * The onStart of this load replaces the view's job tag with the update job, so from then on
     * the callbacks of any earlier job for the view fail isResultValid. The strategy tag stays in
     * place on success and is cleared along with the job tag on error.
     */
    private static void doUpdate(final ImageView image, final ImageRequestConfig config,
                                 final Context pContext, @Nonnull final String pUpdateUrl,
                                 final OnUpdatedListener pListener) {
        ImageUtil.with(pContext).loadImage(pUpdateUrl, config, new ImageListener() {

            @Override
            public void onStart(ImageJob task) {
                ImageUtil.resetTag(image, task);
            }

            @Override
            public void onSuccess(ImageData result, ImageJob task, boolean isFromMemory) {
                if (!isResultValid(image, task)) {
                    return;
                }

                if (result != null) {
                    result.displayContent(image, config, isFromMemory);
                    if (pListener != null) {
                        pListener.onOnUpdated();
                    }
                }
            }

            @Override
            public void onError(ImageError error, ImageJob task) {
                if (!isResultValid(image, task)) {
                    return;
                }

                // 都清掉
                ImageUtil.clearTag(image);
                clearTag(image);
            }
        });
    }

    /**
     * 判断是正确的结果，与页面对应
     */
    private static boolean isResultValid(ImageView image, ImageJob task) {
        // Identity comparison: the tag must be this exact job object, and a null view always
        // fails.
        return image != null && ImageUtil.getTag(image) == task;
    }

    public static void clearTag(ImageView imageView) {
        setTag(imageView, null);
    }

    private static void setTag(ImageView imageView, Object tag) {
        if (imageView != null) {
            imageView.setTag(TAG_STRATEGY_LOAD_KEY, tag);
        }
    }

    private static Object getTag(ImageView imageView) {
        if (imageView != null) {
            return imageView.getTag(TAG_STRATEGY_LOAD_KEY);
        } else {
            return null;
        }
    }

    /**
     * True only when the view's stored strategy has the same url and updateUrl as the given one,
     * with null equal to null under TextUtils.equals. Callers can use it to skip a reload.
     */
    public static boolean isRepeated(ImageView image, ImageStrategyGenerator.ImageStrategy strategy) {
        if (image == null || strategy == null) {
            return false;
        }
        Object obj = getTag(image);
        if (obj instanceof ImageStrategyGenerator.ImageStrategy) {
            ImageStrategyGenerator.ImageStrategy imageTask = (ImageStrategyGenerator.ImageStrategy)obj;
            return TextUtils.equals(strategy.getUrl(), imageTask.getUrl())
                    && TextUtils.equals(strategy.getUpdateUrl(), imageTask.getUpdateUrl());
        }
        return false;
    }
}
