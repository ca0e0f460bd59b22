/*
 * Loads a remote image into an ImageView through the app image loader, using the view's tag to
 * remember which URL the view is meant to show. With the tag, a repeated call for the same URL
 * does nothing, and a late callback for a URL the view no longer wants is dropped. This matters
 * when list rows reuse views. clearImage resets the tag, so the next display call loads again.
 */
package com.velrono.android.module.coupon.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;

public class ImageHelper {

    public static void displayImage(final Context context, final String url, final ImageView imageView,
            Drawable defaultDrawable, final DisplayListener displayListener) {
        if (context == null || imageView == null) {
            return;
        }
        // An empty URL shows the default drawable and clears the tag, so a later real URL is not
        // mistaken for a repeat.
        if (TextUtils.isEmpty(url)) {
            imageView.setTag(null);
            imageView.setImageDrawable(defaultDrawable);
            return;
        }
        // The URL is already pending or shown, so skip it and keep the current image from being
        // swapped for the placeholder.
        if (TextUtils.equals(url, (CharSequence) imageView.getTag())) {
            return;
        }
        imageView.setTag(url);
        imageView.setImageDrawable(defaultDrawable);
        ImageListener listener = new ImageListener() {

            @Override
            public void onSuccess(ImageData data, ImageJob job, boolean fromCache) {
                // The identity check works because the tag is this very url object. A newer call
                // with another URL, or a clear, has replaced it.
                if (imageView.getTag() == url) {
                    imageView.setImageDrawable(data.getDrawable());
                    if (displayListener != null) {
                        displayListener.onDisplayImage();
                    }
                }
            }

            @Override
            public void onStart(ImageJob job) {

            }

            @Override
            public void onError(ImageError e, ImageJob job) {
                // Clearing the tag on failure lets a later call with the same URL try again
                // instead of being skipped. The placeholder stays shown.
                if (imageView.getTag() == url) {
                    imageView.setTag(null);
                    if (displayListener != null) {
                        displayListener.onDisplayImageError();
                    }
                }
            }
        };
        ImageRequestConfig config = new ImageRequestConfig();
        ImageUtil.with(context).loadImage(url, config, listener);
    }

    public static void clearImage(ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(null);
            imageView.setImageDrawable(null);
        }
    }

    public interface DisplayListener {
        void onDisplayImage();

        void onDisplayImageError();
    }
}
