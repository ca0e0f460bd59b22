/*
 * Static helpers that show a URL in an ImageView, clear the image cache directory and decode a
 * drawable resource. The two display methods fill an ImageConfig and pass it to a new
 * VelronoImageHandler on each call, so no handler state is shared between calls.
 */
package com.velrono.android.basicarc.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.loader.Loader;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.basicarc.util.loader.implement.ImageConfig;

public class ImageUtils {
	
	public static void displayImg(final Context context, final String url,
			final ImageView imageView) {
		// Only the URL and the target view are set here, so the handler gets no default image id.
		VelronoImageHandler velronoImageHandler = new VelronoImageHandler(context);
		ImageConfig imageConfig = new ImageConfig();
		imageConfig.setUrl(url);
		imageConfig.setView(imageView);
		velronoImageHandler.displayImage(imageConfig);
	}
	
	public static void displayImg(final Context context, final String url,
			final ImageView imageView, int defaultId) {
		VelronoImageHandler velronoImageHandler = new VelronoImageHandler(context);
		ImageConfig imageConfig = new ImageConfig();
		imageConfig.setUrl(url);
		imageConfig.setView(imageView);
		// The default id is the only setting that differs from the three-argument overload.
		imageConfig.setDefaultId(defaultId);
		velronoImageHandler.displayImage(imageConfig);
	}
	
	public static void clearCache() {
		Loader.clearAllCacheWDir(VelronoConfig.VELRONO_CACHE_NAME);
	}
	
	public static Bitmap decodeResource(Resources res, int resId) {
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inSampleSize = 1;
        // The sample size runs 1, 2, 4, 8, so there are at most four decode attempts. Each
        // OutOfMemoryError doubles the size, which cuts the decoded pixels to a quarter. After a
        // failure at 8 the size becomes 16, the loop ends and null is returned.
        while (ops.inSampleSize <= 8) {
            try {
                return BitmapFactory.decodeResource(res, resId, ops);
            } catch (OutOfMemoryError e) {
                ops.inSampleSize = ops.inSampleSize * 2;
            }
        }
        return null;
    }
}
