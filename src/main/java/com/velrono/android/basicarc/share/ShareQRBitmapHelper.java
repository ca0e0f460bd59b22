package com.velrono.android.basicarc.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.velrono.android.basicarc.share.bean.ShareBean;
import com.velrono.android.basicarc.share.callback.ShareListener;
import com.velrono.android.basicarc.util.ImageUtil;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.webview.util.ContentShareCallback;

/**
 * Shares an image made from the page (share type 3): draws the view into a picture, saves it, and
 * shares that file to the target.
 */
public class ShareQRBitmapHelper {
    private static final String TAG = "ShareQRBitmapHelper";
    private static final String SHARE_FILE_NAME = "share_page.jpg";
    private static final int QUALITY = 80;

    private final Activity mActivity;

    private ShareQRBitmapHelper(Activity activity) {
        mActivity = activity;
    }

    public static ShareQRBitmapHelper createInstance(Activity activity) {
        return new ShareQRBitmapHelper(activity);
    }

    public void startShareFromH5(ShareBean shareBean, View contentView, final ContentShareCallback callback) {
        String path = shareBean.getLocalImg();
        if (TextUtils.isEmpty(path) && contentView != null) {
            Bitmap bitmap = capture(contentView);
            if (bitmap != null) {
                path = ImageUtil.getScreenShotSharePath(mActivity, bitmap, QUALITY, SHARE_FILE_NAME);
                bitmap.recycle();
            }
        }
        if (TextUtils.isEmpty(path)) {
            VelronoLog.w(TAG, "nothing to share");
            if (callback != null) {
                callback.onFinish(ShareConst.ACCESS_SHARE_FAIL, ShareConst.RESULT_TO_H5_FAIL);
            }
            return;
        }
        shareBean.setLocalImg(path);
        ShareController.share(mActivity, shareBean, new ShareListener() {
            @Override
            public void onResult(ShareMediaType shareMedia) {
                finish(callback, ShareConst.ACCESS_SHARE_SUCCESS, ShareConst.RESULT_TO_H5_SUCCESS);
            }

            @Override
            public void onError(ShareMediaType shareMedia, Throwable e) {
                finish(callback, ShareConst.ACCESS_SHARE_FAIL, ShareConst.RESULT_TO_H5_FAIL);
            }

            @Override
            public void onCancel(ShareMediaType shareMedia) {
                finish(callback, ShareConst.ACCESS_SHARE_CANCLE, ShareConst.RESULT_TO_H5_FAIL);
            }
        });
    }

    private static void finish(ContentShareCallback callback, int accessResult, int h5Result) {
        if (callback != null) {
            callback.onFinish(accessResult, h5Result);
        }
    }

    private static Bitmap capture(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
