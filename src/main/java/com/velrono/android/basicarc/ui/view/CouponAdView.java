/*
 * Shows one coupon advertisement image in a single ImageView that fills the layout. updateView
 * picks the grid or ad image according to the template string, and loads it through ImageHelper
 * with a placeholder. It sets the view to screen width, with a height that keeps the image's
 * aspect ratio. A missing image, an empty URL, an unknown template or non-positive dimensions show
 * the placeholder instead.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.util.ImageUtil;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.bean.category.CouponAdvertisement;
import com.velrono.android.module.coupon.utils.ImageHelper;

public class CouponAdView extends LinearLayout {
    private ImageView mImageView;
    /**
     * Decoded once per view from default_search_bg; it is used both as the loading placeholder and
     * as the fallback image.
     */
    private Drawable mMainPlaceHolder;

    public CouponAdView(Context context) {
        // Delegating keeps layout setup and placeholder decoding in the two-argument constructor
        // only.
        this(context, null);
    }

    public CouponAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.default_search_bg);
        mMainPlaceHolder = ImageUtil.getDrawableFromBitmap(getResources(), bm);
    }

    private void initLayout() {
        mImageView = new ImageView(getContext());
        // FIT_XY stretches the image, which keeps its proportions only because the height is later
        // set from its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setBackgroundColor(Color.WHITE);
        addView(mImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void updateView(CouponAdvertisement couponAdvertisement) {
        if (couponAdvertisement == null){
            return;
        }
        ImageBean img = null;
        // Only templates "2,1" (grid image) and "1,1" (ad image) select an image; any other
        // template leaves img null and falls back to the placeholder.
        if (TextUtils.equals(couponAdvertisement.getTemplate(), "2,1")) {
            img = couponAdvertisement.getGridImg();
        } else if (TextUtils.equals(couponAdvertisement.getTemplate(), "1,1")) {
            img = couponAdvertisement.getAdImage();
        }
        if (img != null && !TextUtils.isEmpty(img.getUrl())) {
            int imgW = img.getW();
            int imgH = img.getH();
            // Rejecting zero or negative sizes avoids dividing by imgW below.
            if (imgW <= 0 || imgH <= 0) {
                ImageHelper.clearImage(mImageView);
                mImageView.setImageDrawable(mMainPlaceHolder);
            } else {
                ImageHelper.displayImage(getContext(), img.getUrl(), mImageView, mMainPlaceHolder, null);
                ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = VelronoApplication.SCREEN_WIDTH;
                    // Multiplying by 1.0f forces float division; for example, with SCREEN_WIDTH
                    // 1080 and a 750x300 image, the height is 1080*300/750 = 432, truncated to an
                    // int.
                    layoutParams.height = (int) ((VelronoApplication.SCREEN_WIDTH * 1.0f * imgH) / imgW);
                    mImageView.setLayoutParams(layoutParams);
                }
            }
        } else {
            ImageHelper.clearImage(mImageView);
            mImageView.setImageDrawable(mMainPlaceHolder);
        }
    }

    /**
     * Safe to call before or after updateView; it only clears the ImageView when one exists.
     */
    public void recycleImages() {
        if (mImageView != null) {
            ImageHelper.clearImage(mImageView);
        }
    }
}
