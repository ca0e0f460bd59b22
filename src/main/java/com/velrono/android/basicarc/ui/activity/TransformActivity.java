/*
 * A short-lived transition screen that paints its window in a color passed by the caller, shows an
 * optional image, and closes itself after 1200 ms with a fade-out. The image is loaded through
 * ImageUtil, and the ImageView is resized to half the drawable's intrinsic size once the load
 * succeeds. Key presses are swallowed, so only the timer ends the screen. The ImmersionBar is set
 * up in onCreate and released in onDestroy.
 */
package com.velrono.android.basicarc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;

public class TransformActivity extends Activity {

    /**
     * Intent extra keys: callers put the image URL and an ARGB int color under these names.
     */
    public static final String EXTRA_TRANS_IMAGE = "extra_trans_img";
    public static final String EXTRA_BG_COLOR = "extra_bg_color";

    private ImmersionBar mImmersionBar;

    private ImageView mLoadingImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent args = getIntent();
        String imgUrl = null;
        if (args != null) {
            // An absent extra and an explicit 0 (fully transparent) are treated the same, so both
            // get the light gray default.
            int bgColor = args.getIntExtra(EXTRA_BG_COLOR, 0);
            if (bgColor == 0) {
                // default color
                bgColor = 0xfff6f6f6;
            }
            getWindow().setBackgroundDrawable(new ColorDrawable(bgColor));
            imgUrl = args.getStringExtra(EXTRA_TRANS_IMAGE);
        }
        setContentView(R.layout.activity_transform);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        mLoadingImage = (ImageView) findViewById(R.id.loading_image);
        // isEmpty also covers null, which happens when there is no intent or no image extra; then
        // only the background is shown.
        if (!TextUtils.isEmpty(imgUrl)) {
            // 加载图片后调整布局
            ImageUtil.with(this).loadImage(imgUrl, new ImageListener() {
                @Override
                public void onSuccess(ImageData result, ImageJob job, boolean isSynchronousResult) {
                    result.displayContent(mLoadingImage, null, isSynchronousResult);
                    // Halving, e.g. a 400x300 drawable gives 200x150, which goes through
                    // Utils.dip2px. Both branches halve the same way, and other types keep their
                    // full size.
                    if (result.getDrawable() != null) {
                        int width = result.getDrawable().getIntrinsicWidth();
                        int height = result.getDrawable().getIntrinsicHeight();
                        if (result.getType() == ImageData.Type.GIF) {
                            // dp
                            width = width / 2;
                            height = height / 2;
                        } else if (result.getType() == ImageData.Type.BITMAP) {
                            // px
                            width = width / 2;
                            height = height / 2;
                        }
                        // Guards against a drawable with no intrinsic size, which reports -1 and
                        // would otherwise give a negative layout size.
                        if (width > 0 && height > 0) {
                            // 根据图片的宽高比例调整一下布局
                            ViewGroup.LayoutParams lp = mLoadingImage.getLayoutParams();
                            lp.width = Utils.dip2px(width);
                            lp.height = Utils.dip2px(height);
                            mLoadingImage.setLayoutParams(lp);
                        }
                    }
                }

                @Override
                public void onStart(ImageJob job) {

                }

                @Override
                public void onError(ImageError error, ImageJob job) {

                }
            });
        }
        // close automatically after a fixed delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1200 ms after onCreate whether or not the image has loaded.
                finish();
            }
        }, 1200);
    }

    @Override
    public void finish() {
        super.finish();
        // Must directly follow super.finish(). 0 means no enter animation for the activity
        // underneath.
        overridePendingTransition(0, R.anim.fade_out_transform);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 不允许响应返回键
        return true;
    }
}
