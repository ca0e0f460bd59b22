/*
 * A LinearLayout for a one-row coupon product item that fills itself from a CouponCategoryProduct.
 * It shows the main picture through ImageHelper and loads the corner badge, play icon and inline
 * title icon asynchronously. It also sets the text rows for subtitle, original price, coupon
 * price, sales info and coupon label. updateProductView runs every step in a fixed order. Each
 * async image uses its view's tag as a guard: the tag is reset to null, set to the ImageJob in
 * onStart, and only the job that matches the current tag may apply its result, so a rebound view
 * never shows an earlier product's picture. recycleImages clears those tags and pictures, and
 * refreshImage reloads only the main picture.
 */
package com.velrono.android.module.coupon.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.ProductStyle;
import com.velrono.android.basicarc.model.bean.ProductStyleBean;
import com.velrono.android.basicarc.ui.view.TangFontImageSpan;
import com.velrono.android.basicarc.util.ImageUtil;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProduct;
import com.velrono.android.module.coupon.utils.ImageHelper;

import java.util.List;

public class CouponWholeLineProductView extends LinearLayout {
    private Context mContext;
    private ImageView mIvImage;
    /**
     * The tag on this view holds null, the badge URL, or the ImageJob currently loading it; only
     * that job's result is painted.
     */
    private ImageView mIvCorner;
    /**
     * Uses the same tag protocol as mIvCorner, for the play icon.
     */
    private ImageView mIvPlayImg;
    /**
     * Its tag holds the ImageJob for the inline title icon, or null when no icon load is current.
     */
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    // 原价前缀
    private TextView mTvOriPricePrefix;
    private TextView mTvOriPriceName;
    // 原价
    private TextView mTvOriPrice;
    // 销量信息
    private TextView mTvSalesInfo;
    // 优惠价前缀
    private TextView mTvCouponPricePrefix;
    private TextView mTvCouponPriceName;
    // 券后优惠价
    private TextView mTvCouponPrice;

    private TextView mTvCouponTxt;
    private ImageView mIvCouponLeft;
    private ImageView mIvCouponRight;

    /**
     * Built once per instance in the constructor and reused as the placeholder for every
     * main-picture load.
     */
    private Drawable mMainPlaceHolder;

    public CouponWholeLineProductView(Context context) {
        this(context, null);
    }

    public CouponWholeLineProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponWholeLineProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // decodeResource returns a fresh bitmap, so each instance of this view holds its own
        // placeholder bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_search_bg);
        mMainPlaceHolder = ImageUtil.getDrawableFromBitmap(getResources(), bitmap);
    }

    /**
     * Inflating with this view as root attaches the layout's children directly to it, so the
     * lookups below search this view's own children.
     */
    protected void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_coupon_whole_line_product, this);

        mIvImage = (ImageView) view.findViewById(R.id.iv_product_main_img);
        mIvCorner = (ImageView) view.findViewById(R.id.iv_product_corner_img);
        mIvPlayImg = (ImageView) view.findViewById(R.id.iv_product_video_img);
        mTvTitle = (TextView) view.findViewById(R.id.tv_product_title);
        mTvSubTitle = (TextView) view.findViewById(R.id.tv_product_sub_title);
        mTvOriPriceName = (TextView) view.findViewById(R.id.tv_product_origin_price_name);
        mTvOriPricePrefix = (TextView) view.findViewById(R.id.tv_product_origin_price_prefix);
        mTvOriPrice = (TextView) view.findViewById(R.id.tv_product_origin_price);
        mTvSalesInfo = (TextView) view.findViewById(R.id.tv_product_sale_info);
        mTvCouponPriceName = (TextView) view.findViewById(R.id.tv_product_coupon_price_name);
        mTvCouponPricePrefix = (TextView) view.findViewById(R.id.tv_product_coupon_price_prefix);
        mTvCouponPrice = (TextView) view.findViewById(R.id.tv_product_coupon_price);
        mTvCouponTxt = (TextView) view.findViewById(R.id.coupon_view);
        mIvCouponLeft = (ImageView) view.findViewById(R.id.coupon_img_left);
        mIvCouponRight = (ImageView) view.findViewById(R.id.coupon_img_right);

    }

    /**
     * The product must be non-null because its getters are called directly. The plain title text
     * is set before the icon load starts, so a title always shows even if the icon never arrives.
     */
    public void updateProductView(CouponCategoryProduct product) {
        updateImage(product.getMainImages());
        updateCorner(product.getTagImage());
        updatePlayImage(product.getPlayImg());
        updateTitle(product);
        updateSubTitle(product.getSubName());
        updateOriginPrice(product);
        updateSaleInfo(product.getSaleInfo());
        updateCouponPrice(product);
        updateCouponView(product.getCouponInfo());
    }

    /**
     * Only the first image is used. A null or empty list, or a null first entry, passes an empty
     * URL along with the placeholder.
     */
    private void updateImage(List<ImageBean> images) {
        String url = "";
        if (images != null && !images.isEmpty() && images.get(0) != null) {
            url = images.get(0).getUrl();
        }
        ImageHelper.displayImage(getContext(), url, mIvImage, mMainPlaceHolder, null);
    }

    /**
     * The badge is hidden and its tag cleared up front, so a reused view starts blank; it becomes
     * visible again only in onSuccess.
     */
    private void updateCorner(final ImageBean imageBean) {
        mIvCorner.setVisibility(View.GONE);
        mIvCorner.setTag(null);
        if (imageBean == null) {
            return;
        }
        final String url = imageBean.getUrl();
        mIvCorner.setTag(url);
        if (!TextUtils.isEmpty(url)) {
            int width = imageBean.getW();
            int height = imageBean.getH();
            // Returns only when both sizes are non-positive, leaving the URL in the tag and
            // starting no load. If just one size is positive, loading continues and the other side
            // scales to zero.
            if (width <= 0 && height <= 0) {
                return;
            }
            //按屏幕宽度缩放尺寸
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvCorner.getLayoutParams();
            // Sizes are given against a 750-wide design frame. With SCREEN_WIDTH 1080 the scale is
            // 1.44, so a 100x40 badge becomes 144x57, since 57.6 is truncated. The cast requires
            // the parent in the layout to be a RelativeLayout.
            if (layoutParams != null && (layoutParams.height != height || layoutParams.width != width)) {
                float scale = VelronoApplication.SCREEN_WIDTH / 750f;
                layoutParams.height = (int) (height * scale);
                layoutParams.width = (int) (width * scale);//图片按比例显示
                mIvCorner.setLayoutParams(layoutParams);
            }

            // The fully qualified name is needed because the imported ImageUtil is a different
            // class, used for the placeholder bitmap.
            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext()).loadImage(url,
                    new ImageListener() {
                        @Override
                        public void onStart(ImageJob job) {
                            // Replaces the URL tag with the job. If a later bind resets the tag or
                            // starts another job, this job's result is dropped by the identity
                            // check below.
                            mIvCorner.setTag(job);
                        }

                        @Override
                        public void onSuccess(ImageData result, ImageJob job, boolean fromMemory) {
                            if (mIvCorner.getTag() == job) {
                                mIvCorner.setVisibility(VISIBLE);
                                mIvCorner.setImageDrawable(result.getDrawable());
                            }
                        }

                        // A failed load leaves the badge GONE as set at the start.
                        @Override
                        public void onError(ImageError error, ImageJob job) {

                        }
                    });
        } else {
            mIvCorner.setTag(null);
        }
    }

    /**
     * Follows the same reset, scale, load and tag-check steps as updateCorner, applied to the play
     * icon.
     */
    private void updatePlayImage(final ImageBean playImg) {
        mIvPlayImg.setVisibility(View.GONE);
        mIvPlayImg.setTag(null);
        if (playImg == null) {
            return;
        }
        final String url = playImg.getUrl();
        mIvPlayImg.setTag(url);
        if (!TextUtils.isEmpty(url)) {
            int width = playImg.getW();
            int height = playImg.getH();
            if (width <= 0 && height <= 0) {
                return;
            }
            //按屏幕宽度缩放尺寸
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvPlayImg.getLayoutParams();
            // Uses the same 750-based scaling as the corner badge, applied to the play icon's
            // layout params.
            if (layoutParams != null && (layoutParams.height != height || layoutParams.width != width)) {
                float scale = VelronoApplication.SCREEN_WIDTH / 750f;
                layoutParams.height = (int) (height * scale);
                layoutParams.width = (int) (width * scale);
                mIvPlayImg.setLayoutParams(layoutParams);
            }

            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext()).loadImage(url,
                    new ImageListener() {
                        @Override
                        public void onStart(ImageJob job) {
                            mIvPlayImg.setTag(job);
                        }

                        @Override
                        public void onSuccess(ImageData result, ImageJob job, boolean fromMemory) {
                            // Identity comparison, so only the most recently started job for this
                            // view may show its picture.
                            if (mIvPlayImg.getTag() == job) {
                                mIvPlayImg.setVisibility(VISIBLE);
                                mIvPlayImg.setImageDrawable(result.getDrawable());
                            }
                        }

                        @Override
                        public void onError(ImageError error, ImageJob job) {
                        }
                    });
        } else {
            mIvPlayImg.setTag(null);
        }
    }

    /**
     * Clearing the tag before the load means that any title-icon job still running from a previous
     * bind no longer matches and cannot rewrite this title.
     */
    private void updateTitle(final CouponCategoryProduct bean) {
        updateTitleText(bean.getName());
        mTvTitle.setTag(null);
        if (bean.getCutImage() != null && !TextUtils.isEmpty(bean.getCutImage().getUrl())) {
            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext()).loadImage(bean.getCutImage().getUrl(),
                    new ImageListener() {
                        @Override
                        public void onStart(ImageJob job) {
                            mTvTitle.setTag(job);
                        }

                        @Override
                        public void onSuccess(ImageData result, ImageJob job, boolean fromMemory) {
                            // Rebuilds the title with the icon only if this job is still the one
                            // recorded for the title view.
                            if (mTvTitle.getTag() == job) {
                                updateTitleWithImage(result, bean);
                            }
                        }

                        @Override
                        public void onError(ImageError error, ImageJob job) {
                        }
                    });
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the row's space, so the layout height stays the same across
     * items.
     */
    private void updateSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            mTvSubTitle.setText(subTitle);
            mTvSubTitle.setVisibility(VISIBLE);
        } else {
            mTvSubTitle.setVisibility(INVISIBLE);
        }
    }

    /**
     * With no price, all three views become INVISIBLE and keep their space. With a price, missing
     * currency or prefix views become GONE, so the price sits right next to whatever is shown.
     */
    private void updateOriginPrice(CouponCategoryProduct bean) {
        if(TextUtils.isEmpty(bean.getPrice())) {
            mTvOriPrice.setVisibility(INVISIBLE);
            mTvOriPricePrefix.setVisibility(INVISIBLE);
            mTvOriPriceName.setVisibility(INVISIBLE);
            return;
        }
        // A null ProductStyle and a null price style are treated the same way, and both hide the
        // currency and prefix views.
        ProductStyle productStyle = bean.getProductStyle();
        ProductStyleBean priceStyle = productStyle == null ? null : productStyle.getPriceStyle();
        if(priceStyle != null) {
            String currency = priceStyle.getCurrencySign();
            String prefix = priceStyle.getPrefixTip();

            if(!TextUtils.isEmpty(currency)) {
                mTvOriPricePrefix.setText(currency);
                mTvOriPricePrefix.setVisibility(VISIBLE);
            } else {
                mTvOriPricePrefix.setVisibility(GONE);
            }

            if(!TextUtils.isEmpty(prefix)){
                mTvOriPriceName.setText(prefix);
                mTvOriPriceName.setVisibility(VISIBLE);
            } else {
                mTvOriPriceName.setVisibility(GONE);
            }
        } else {
            mTvOriPricePrefix.setVisibility(GONE);
            mTvOriPriceName.setVisibility(GONE);
        }
        // The price text is set last and always shown once the method gets past the empty check.
        mTvOriPrice.setText(bean.getPrice());
        mTvOriPrice.setVisibility(VISIBLE);
    }

    private void updateSaleInfo(String saleInfo) {
        if (!TextUtils.isEmpty(saleInfo)) {
            mTvSalesInfo.setText(saleInfo);
            mTvSalesInfo.setVisibility(VISIBLE);
        } else {
            mTvSalesInfo.setVisibility(INVISIBLE);
        }
    }

    /**
     * Mirrors updateOriginPrice, but reads realPrice and the discount style instead of price and
     * the price style.
     */
    private void updateCouponPrice(CouponCategoryProduct bean) {
        if(TextUtils.isEmpty(bean.getRealPrice())) {
            mTvCouponPrice.setVisibility(INVISIBLE);
            mTvCouponPricePrefix.setVisibility(INVISIBLE);
            mTvCouponPriceName.setVisibility(INVISIBLE);
            return;
        }
        ProductStyle productStyle = bean.getProductStyle();
        // The discount style is looked up separately from the price style, so the two prices can
        // carry different currency signs and prefixes.
        ProductStyleBean discountStyle = productStyle == null ? null : productStyle.getDiscountStyle();
        if(discountStyle != null) {
            String currency = discountStyle.getCurrencySign();
            String prefix = discountStyle.getPrefixTip();

            if(!TextUtils.isEmpty(currency)) {
                mTvCouponPricePrefix.setText(currency);
                mTvCouponPricePrefix.setVisibility(VISIBLE);
            } else {
                mTvCouponPricePrefix.setVisibility(GONE);
            }

            if(!TextUtils.isEmpty(prefix)){
                mTvCouponPriceName.setText(prefix);
                mTvCouponPriceName.setVisibility(VISIBLE);
            } else {
                mTvCouponPriceName.setVisibility(GONE);
            }
        } else {
            mTvCouponPricePrefix.setVisibility(GONE);
            mTvCouponPriceName.setVisibility(GONE);
        }
        mTvCouponPrice.setText(bean.getRealPrice());
        mTvCouponPrice.setVisibility(VISIBLE);
    }

    /**
     * The label text and its two side images are always shown or hidden together.
     */
    private void updateCouponView(String couponMsg){
        if(!TextUtils.isEmpty(couponMsg)) {
            mTvCouponTxt.setText(couponMsg);
            mTvCouponTxt.setVisibility(VISIBLE);
            mIvCouponRight.setVisibility(VISIBLE);
            mIvCouponLeft.setVisibility(VISIBLE);
        } else {
            mTvCouponTxt.setVisibility(INVISIBLE);
            mIvCouponRight.setVisibility(INVISIBLE);
            mIvCouponLeft.setVisibility(INVISIBLE);
        }
    }

    /**
     * An empty title goes INVISIBLE here, but a later successful icon load makes it visible again.
     */
    private void updateTitleText(final String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(VISIBLE);
        } else {
            mTvTitle.setVisibility(INVISIBLE);
        }
    }

    /**
     * Forces the title visible even when the name is empty, because the icon on its own is still
     * content.
     */
    private void updateTitleWithImage(ImageData result, final CouponCategoryProduct bean) {
        mTvTitle.setVisibility(VISIBLE);
        String name = bean.getName();
        // The text size in pixels becomes the icon height, so the icon lines up with the text it
        // sits in.
        Drawable draw = getScaledDrawable(result, bean.getCutImage(),
                (int) mTvTitle.getTextSize());

        if (draw != null) {
            // "icon " has five characters, and the span covers indices 0 to 3. The drawable
            // replaces the four letters, and the space remains as a gap before the name. This
            // constant must equal the length of that placeholder word.
            final int iconWidth = 4;
            TangFontImageSpan imageSpan = new TangFontImageSpan(draw);
            SpannableString spannableString = new SpannableString("icon " + Utils.nullToBlank(name));
            spannableString.setSpan(imageSpan, 0, iconWidth, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvTitle.setText(spannableString);
        } else {
            // draw is null when the result is null or no usable height is found, in which case the
            // plain name is shown without an icon.
            mTvTitle.setText(name);
        }
    }

    /**
     * 调整下效果图比例，actualTextSize是现在字符的高度
     *
     */
    public static Drawable getScaledDrawable(ImageData result, ImageBean imageBean, int actualTextSize) {
        // Fixes the icon height to actualTextSize and scales the width to keep the aspect ratio.
        // For example, a 60x30 bean at text size 42 gives a width of 60*42/30 = 84, so the bounds
        // are 84x42. Multiplying before dividing keeps integer precision.
        if (result == null) {
            return null;
        }
        Drawable draw = result.getDrawable();

        int width = 0, height = 0;
        if (imageBean != null) {
            height = imageBean.getH();
            width = imageBean.getW();
        }

        // Server sizes are used only when both are positive; otherwise both sizes come from the
        // loaded picture, so the two sources are never mixed.
        if (height <= 0 || width <= 0) {//没服务器返回值则用图片本身的大小
            width = result.getWidth();
            height = result.getHeight();
        }

        // Guards the division below; a width of zero still passes and yields zero-width bounds.
        if (height == 0) {
            return null;
        }

        int actualWidth = width * actualTextSize / height;
        // setBounds changes the drawable taken from the result in place, and those bounds set the
        // span's drawn size.
        draw.setBounds(0, 0, actualWidth, actualTextSize);

        return draw;
    }


    /**
     * Clearing the tags means loads still in flight fail their job check in onSuccess and cannot
     * paint onto the emptied views.
     */
    public void recycleImages() {
        if (mIvImage != null) {
            ImageHelper.clearImage(mIvImage);
        }
        if (mIvCorner != null) {
            mIvCorner.setTag(null);
            mIvCorner.setImageDrawable(null);
        }
        if (mIvPlayImg != null) {
            mIvPlayImg.setTag(null);
            mIvPlayImg.setImageDrawable(null);
        }
        if (mTvTitle != null) {
            mTvTitle.setTag(null);
            mTvTitle.setText(null);
        }
    }

    /**
     * A null product is ignored. Only the main picture is reloaded, and the badges, title and text
     * rows keep their current state.
     */
    public void refreshImage(CouponCategoryProduct product) {
        if (product == null) {
            return;
        }
        updateImage(product.getMainImages());
    }
}
