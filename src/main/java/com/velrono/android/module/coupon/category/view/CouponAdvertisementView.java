/*
 * Shows one advertisement's grid image in a RelativeLayout whose inflated content must hold an
 * ImageView with id ad_view. That view is found in onFinishInflate, and until then updateView and
 * recycleImages do nothing. A placeholder decoded from default_search_bg in the constructor is
 * shown when the ad is null or its image URL is missing or empty, and it is also passed to
 * ImageHelper while a remote image loads.
 */
package com.velrono.android.module.coupon.category.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrono.android.basicarc.model.bean.Advertisement;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.util.ImageUtil;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.utils.ImageHelper;

public class CouponAdvertisementView extends RelativeLayout{

    private ImageView mAdView;
    private Drawable mMainPlaceHolder;

    public CouponAdvertisementView(Context context) {
        this(context, null);
    }

    public CouponAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_search_bg);
        mMainPlaceHolder = ImageUtil.getDrawableFromBitmap(getResources(), bitmap);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mAdView = (ImageView) findViewById(R.id.ad_view);
        mAdView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mAdView.setBackgroundColor(Color.WHITE);
    }

    public void updateView(Advertisement advertisement) {
        if (mAdView == null) return;
        if (advertisement == null) {
            // Clears through ImageHelper before setting the placeholder, so the view ends up
            // showing only the placeholder.
            ImageHelper.clearImage(mAdView);
            mAdView.setImageDrawable(mMainPlaceHolder);
            return;
        }

        ImageBean imageBean = advertisement.getGridImg();
        if (imageBean == null || TextUtils.isEmpty(imageBean.getUrl())) {
            ImageHelper.clearImage(mAdView);
            mAdView.setImageDrawable(mMainPlaceHolder);
            return;
        }
        // Uses FIT_XY while loading, so the placeholder stretches to fill the view. The listener
        // switches to CENTER_CROP once the image is displayed and keeps FIT_XY on error.
        mAdView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageHelper.displayImage(getContext(), imageBean.getUrl(), mAdView, mMainPlaceHolder, new ImageHelper.DisplayListener() {
            @Override
            public void onDisplayImage() {
                mAdView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onDisplayImageError() {
                mAdView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });
    }

    /**
     * Clears the image without putting the placeholder back; updateView restores it.
     */
    public void recycleImages() {
        if (mAdView != null) {
            ImageHelper.clearImage(mAdView);
        }
    }
}
