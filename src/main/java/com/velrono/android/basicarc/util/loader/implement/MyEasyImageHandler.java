package com.velrono.android.basicarc.util.loader.implement;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velrono.android.basicarc.model.bean.EasyImageParam;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.loader.IEasyImageHandler;

/**
 * Loads list item images with the image loader, asking the list where images may come from.
 */
public class MyEasyImageHandler implements IEasyImageHandler {
    private static final int ALL_SOURCES = SOURCE_MEMORY | SOURCE_DISK | SOURCE_REMOTE;
    private static final int ROUND_RADIUS_DP = 4;

    private final Context mContext;
    private IDataSourceInterceptor mInterceptor;

    public MyEasyImageHandler(Context context) {
        mContext = context;
    }

    @Override
    public void setDataSourceInterceptor(IDataSourceInterceptor interceptor) {
        mInterceptor = interceptor;
    }

    @Override
    public int getDataSourceStrategy() {
        return mInterceptor == null ? ALL_SOURCES : mInterceptor.getDataSourceStrategy();
    }

    @Override
    public void displayImage(final EasyImageParam param) {
        if (param == null || param.getImageView() == null) {
            return;
        }
        final ImageView view = param.getImageView();
        final ImageRequestConfig config = ImageRequestConfig.deFaultConfig()
                .setRenderType(param.getRenderType())
                .setDataSourceStrategy(this);
        final int placeHolder = param.isHideWhiteDrawable() ? 0 : param.getPlaceHolderId();
        config.setDefaultImageResId(placeHolder);
        ImageUtil.with(param.getContext() != null ? param.getContext() : mContext).loadImage(param.getUrl(), config,
                new ImageListener() {
                    @Override
                    public void onStart(ImageJob task) {
                        ImageUtil.resetTag(view, task);
                        if (placeHolder > 0) {
                            view.setImageResource(placeHolder);
                        } else if (param.isHideWhiteDrawable()) {
                            view.setImageDrawable(null);
                        }
                    }

                    @Override
                    public void onSuccess(ImageData<?> result, ImageJob task, boolean isFromMemory) {
                        if (ImageUtil.getTag(view) != task || result == null) {
                            return;
                        }
                        if (param.getRoundType() > 0 && result.getData() instanceof Bitmap) {
                            view.setImageDrawable(new RoundedDrawable((Bitmap) result.getData(),
                                    Utils.dip2px(view.getContext(), ROUND_RADIUS_DP)));
                        } else {
                            result.displayContent(view, config, isFromMemory);
                        }
                    }

                    @Override
                    public void onError(ImageError error, ImageJob task) {
                        if (ImageUtil.getTag(view) == task) {
                            ImageUtil.clearTag(view);
                        }
                    }
                });
    }
}
