/*
 * Renders one coupon product as a single-column row: the constructors inflate a fixed layout and
 * build a placeholder drawable, and updateProductView pushes each field of a CouponCategoryProduct
 * into its own update method. Text fields switch between VISIBLE and INVISIBLE, so the row keeps
 * its shape, while the optional price labels use GONE. The corner tag, play badge and title icon
 * load asynchronously. Each listener stores its ImageJob in the target view's tag and applies the
 * result only if that tag still holds the same job, so a rebound view ignores stale loads.
 * recycleImages clears those tags and images, and refreshImage reloads just the main picture.
 */
package com.velrono.android.module.coupon.ui.view;

import android.content.Context;
import android.content.res.Resources;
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

public class CouponOneColumnProductView extends LinearLayout {

    private Context mContext;
    private ImageView mIvImage;
    private ImageView mIvCorner;
    private TextView mTvSubTitle;
    private TextView mTvTitle;
    private TextView mTvOriPriceName;//原价前缀
    private TextView mTvOriPricePrefix;//货币符号
    private TextView mTvOriPrice;//原价
    private TextView mTvSalesInfo;
    private TextView mTvCouponPriceName;//四返前缀
    private TextView mTvCouponPricePrefix;//返利货币符号
    private TextView mTvCouponPrice;//券后价
    private TextView mTvCouponTxt;//返利优惠券信息
    private ImageView mIvCouponLeft;
    private ImageView mIvCouponRight;
    private ImageView mIvPlayImg;
    private LinearLayout mLLSubTitle;
    /**
     * Built once per instance in the constructor and passed to every main-image load in
     * updateImage.
     */
    private Drawable mMainPlaceHolder;

    public CouponOneColumnProductView(Context context) {
        this(context, null);
    }

    public CouponOneColumnProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here. initView must run first so the child views exist before any
     * update call, and the placeholder bitmap is decoded from a drawable resource for each new
     * view.
     */
    public CouponOneColumnProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        Resources mResources = this.getResources();
        Bitmap mErrorBitmap = BitmapFactory.decodeResource(mResources, R.drawable.default_search_bg);
        mMainPlaceHolder = ImageUtil.getDrawableFromBitmap(getResources(), mErrorBitmap);
    }

    protected void initView(Context context) {
        this.mContext = context;
        // Inflating with this as root attaches the layout's children directly under this
        // LinearLayout, so rootView is this view and each lookup below searches those new
        // children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_coupon_one_column_product, this);

        mIvImage = rootView.findViewById(R.id.item_coupon_column_product_post);
        mIvPlayImg = rootView.findViewById(R.id.item_coupon_column_play_image);
        mIvCorner = rootView.findViewById(R.id.item_coupon_column_product_tag);
        mLLSubTitle = rootView.findViewById(R.id.item_coupon_column_product_subtitle);
        mTvSubTitle = rootView.findViewById(R.id.item_coupon_column_product_subtitle_txt);
        mTvTitle = rootView.findViewById(R.id.tv_product_title);
        mTvOriPriceName = rootView.findViewById(R.id.tv_origin_price_name);
        mTvOriPricePrefix = rootView.findViewById(R.id.tv_origin_price_prefix);
        mTvOriPrice = rootView.findViewById(R.id.tv_origin_price);
        mTvSalesInfo = rootView.findViewById(R.id.tv_sales_info);
        mTvCouponPriceName = rootView.findViewById(R.id.tv_coupon_price_name);
        mTvCouponPricePrefix = rootView.findViewById(R.id.tv_coupon_price_prefix);
        mTvCouponPrice = rootView.findViewById(R.id.tv_coupon_price);
        mTvCouponTxt = rootView.findViewById(R.id.coupon_view);
        mIvCouponLeft = rootView.findViewById(R.id.coupon_img_left);
        mIvCouponRight = rootView.findViewById(R.id.coupon_img_right);
    }


    /**
     * Every update method reads from bean, so a null bean throws on the first getter. The title is
     * set synchronously here and may later be replaced by the icon variant when its image arrives.
     */
    public void updateProductView(CouponCategoryProduct bean) {
        updateImage(bean.getMainImages());
        updateCorner(bean.getTagImage());
        updatePlayImage(bean.getPlayImg());
        updateTitle(bean);
        updateSubTitle(bean.getSubName());
        updateOriginPrice(bean);
        updateSaleInfo(bean.getSaleInfo());
        updateCouponPrice(bean);
        updateCouponView(bean.getCouponInfo());
    }
    private void updateImage(List<ImageBean> bean) {
        // Falls back to an empty URL when the list is null, empty or starts with a null entry, so
        // the load call is still made with the placeholder.
        String url = "";
        if (bean != null && !bean.isEmpty() && bean.get(0) != null) {
            url = bean.get(0).getUrl();
        }
        ImageHelper.displayImage(getContext(), url, mIvImage, mMainPlaceHolder, null);
    }

    private void updateCorner(ImageBean bean) {
        // Hidden up front and shown only in onSuccess, so a missing bean, an empty URL, a zero
        // size or a failed load all leave the corner hidden.
        mIvCorner.setVisibility(GONE);

        if (bean == null) {
            mIvCorner.setTag(null);
            return;
        }

        String url = bean.getUrl();
        // The URL holds the tag until onStart swaps in the ImageJob. Any tag change from a later
        // bind makes this load's onSuccess check fail.
        mIvCorner.setTag(url);
        if (!TextUtils.isEmpty(url)) {
            final int width = bean.getW();
            final int height = bean.getH();
            // Returns without loading only when both dimensions are non-positive; if just one is
            // positive, the load goes ahead.
            if (width <= 0 && height <= 0) {
                return;
            }
            //调整图片区域
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvCorner.getLayoutParams();
            // The cast requires the corner view's parent in the inflated layout to be a
            // RelativeLayout. The view is resized only when its stored size differs from the raw
            // bean size, and the new size is scaled by SCREEN_WIDTH / 750: a 1080-pixel screen
            // gives 1.44, so a 60x30 tag becomes 86x43 pixels.
            if (params != null && (params.height != height || params.width != width)) {
                float scale = VelronoApplication.SCREEN_WIDTH / 750f;
                params.height = (int) (height * scale);
                params.width = (int) (width * scale);
                mIvCorner.setLayoutParams(params);
            }

            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext()).loadImage(url, new ImageListener() {
                @Override
                public void onStart(ImageJob imageJob) {
                    mIvCorner.setTag(imageJob);
                }

                @Override
                public void onSuccess(ImageData imageData, ImageJob imageJob, boolean b) {
                    // The identity check against the current tag drops results from loads started
                    // for an earlier product after this view was rebound or recycled.
                    if (mIvCorner.getTag() == imageJob) {
                        mIvCorner.setVisibility(VISIBLE);
                        mIvCorner.setImageDrawable(imageData.getDrawable());
                    }
                }

                // No cleanup is needed on failure, because the view was already set GONE at the
                // top of the method.
                @Override
                public void onError(ImageError imageError, ImageJob imageJob) {

                }
            });
        } else {
            // Clearing the tag here invalidates any load still running from a previous bind.
            mIvCorner.setTag(null);
        }
    }


    /**
     * Follows the same flow as updateCorner, applied to the play badge: hidden first, sized from
     * the bean with the same screen-width scale, and shown only when its own load succeeds.
     */
    private void updatePlayImage(ImageBean bean) {
        mIvPlayImg.setVisibility(GONE);

        if (bean == null) {
            mIvPlayImg.setTag(null);
            return;
        }

        String url = bean.getUrl();
        mIvPlayImg.setTag(url);
        if (!TextUtils.isEmpty(url)) {
            final int width = bean.getW();
            final int height = bean.getH();
            if (width <= 0 && height <= 0) {
                return;
            }
            //调整图片区域
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvPlayImg.getLayoutParams();
            if (params != null && (params.height != height || params.width != width)) {
                float scale = VelronoApplication.SCREEN_WIDTH / 750f;
                params.height = (int) (height * scale);
                params.width = (int) (width * scale);
                mIvPlayImg.setLayoutParams(params);
            }

            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext()).loadImage(url, new ImageListener() {
                @Override
                public void onStart(ImageJob imageJob) {
                    mIvPlayImg.setTag(imageJob);
                }

                @Override
                public void onSuccess(ImageData imageData, ImageJob imageJob, boolean b) {
                    // A stale job from an earlier bind fails this check, so the badge of a
                    // previous product cannot reappear.
                    if (mIvPlayImg.getTag() == imageJob) {
                        mIvPlayImg.setVisibility(VISIBLE);
                        mIvPlayImg.setImageDrawable(imageData.getDrawable());
                    }
                }

                @Override
                public void onError(ImageError imageError, ImageJob imageJob) {

                }
            });
        } else {
            mIvPlayImg.setTag(null);
        }
    }


    /**
     * Sets the plain text immediately. If a cut image URL exists, it then loads that image and
     * rebuilds the title with the image inline. Clearing the tag first means an icon load from a
     * previous bind can no longer match and overwrite this title.
     */
    private void updateTitle(final CouponCategoryProduct bean) {

        updateTitleText(bean.getName());
        mTvTitle.setTag(null);

        // 标题图片
        if (bean.getCutImage() != null && !TextUtils.isEmpty(bean.getCutImage().getUrl())) {
            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext()).loadImage(bean.getCutImage().getUrl(), new ImageListener() {
                @Override
                public void onStart(ImageJob imageJob) {
                    mTvTitle.setTag(imageJob);
                }

                @Override
                public void onSuccess(ImageData imageData, ImageJob imageJob, boolean b) {
                    if (mTvTitle.getTag() == imageJob) {
                        // The captured final bean ensures the rebuilt title uses the same product
                        // whose load started.
                        updateTitleWithImage(imageData, bean);
                    }
                }

                @Override
                public void onError(ImageError imageError, ImageJob imageJob) {
                }
            });
        }
    }

    private void updateSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            mTvSubTitle.setText(subTitle);
            mLLSubTitle.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the subtitle row's space in the layout, and the old
            // subtitle text stays set but unseen.
            mLLSubTitle.setVisibility(INVISIBLE);
        }
    }

    private void updateOriginPrice(CouponCategoryProduct bean) {
        // With no price, the whole original-price group is INVISIBLE. With a price but no style,
        // or with empty style fields, the currency and label views are GONE and take no space.
        if (TextUtils.isEmpty(bean.getPrice())) {
            mTvOriPrice.setVisibility(INVISIBLE);
            mTvOriPricePrefix.setVisibility(INVISIBLE);
            mTvOriPriceName.setVisibility(INVISIBLE);
        } else {
            ProductStyle productStyle = bean.getProductStyle();
            ProductStyleBean priceStyle = productStyle == null ? null : productStyle.getPriceStyle();
            if (priceStyle != null) {
                String currencySign = priceStyle.getCurrencySign();//货币符号
                String prefixTip = priceStyle.getPrefixTip();//价格前缀
                if (!TextUtils.isEmpty(currencySign)) {
                    mTvOriPricePrefix.setText(currencySign);
                    mTvOriPricePrefix.setVisibility(VISIBLE);
                } else {
                    mTvOriPricePrefix.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(prefixTip)) {
                    mTvOriPriceName.setText(prefixTip);
                    mTvOriPriceName.setVisibility(VISIBLE);
                } else {
                    mTvOriPriceName.setVisibility(GONE);
                }


            } else {
                mTvOriPricePrefix.setVisibility(GONE);
                mTvOriPriceName.setVisibility(GONE);
            }

            // The price text is set on every visible path, so a reused view never shows the
            // previous product's price here.
            mTvOriPrice.setText(bean.getPrice());
            mTvOriPrice.setVisibility(VISIBLE);
        }

    }

    private void updateSaleInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            mTvSalesInfo.setText(info);
            mTvSalesInfo.setVisibility(VISIBLE);
        } else {
            mTvSalesInfo.setVisibility(INVISIBLE);
        }
    }

    private void updateCouponPrice(CouponCategoryProduct bean){
        // Mirrors updateOriginPrice but reads realPrice and the discount style in place of the
        // price and price style.
        if (TextUtils.isEmpty(bean.getRealPrice())) {
            mTvCouponPrice.setVisibility(INVISIBLE);
            mTvCouponPricePrefix.setVisibility(INVISIBLE);
            mTvCouponPriceName.setVisibility(INVISIBLE);
        } else {
            ProductStyle productStyle = bean.getProductStyle();
            ProductStyleBean discountStyle = productStyle == null ? null : productStyle.getDiscountStyle();
            if (discountStyle != null) {
                String currencySign = discountStyle.getCurrencySign();//货币符号
                String prefixTip = discountStyle.getPrefixTip();//价格前缀
                if (!TextUtils.isEmpty(currencySign)){
                    mTvCouponPricePrefix.setText(currencySign);
                    mTvCouponPricePrefix.setVisibility(VISIBLE);
                }else {
                    mTvCouponPricePrefix.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(prefixTip)){
                    mTvCouponPriceName.setText(prefixTip);
                    mTvCouponPriceName.setVisibility(VISIBLE);
                }else {
                    mTvCouponPriceName.setVisibility(GONE);
                }

            }else {
                mTvCouponPricePrefix.setVisibility(GONE);
                mTvCouponPriceName.setVisibility(GONE);
            }

            mTvCouponPrice.setText(bean.getRealPrice());
            mTvCouponPrice.setVisibility(VISIBLE);
        }
    }
    private void updateCouponView(String content){
        // The coupon text and its left and right images share one visibility, so the decoration
        // never shows without text.
        if (!TextUtils.isEmpty(content)) {
            mTvCouponTxt.setText(content);
            mTvCouponTxt.setVisibility(VISIBLE);
            mIvCouponRight.setVisibility(VISIBLE);
            mIvCouponLeft.setVisibility(VISIBLE);
        } else {
            mTvCouponTxt.setVisibility(INVISIBLE);
            mIvCouponRight.setVisibility(INVISIBLE);
            mIvCouponLeft.setVisibility(INVISIBLE);
        }
    }


    private void updateTitleText(String productName){
        if(!TextUtils.isEmpty(productName)){
            mTvTitle.setText(productName);
            mTvTitle.setVisibility(VISIBLE);
        }else {
            // Only visibility changes here, so an INVISIBLE title keeps its old text until
            // recycleImages or the next non-empty name.
            mTvTitle.setVisibility(INVISIBLE);
        }
    }
    private void updateTitleWithImage(ImageData imageData, CouponCategoryProduct allInfo) {
        mTvTitle.setVisibility(VISIBLE);
        String title = allInfo.getName();
        // The title's text size in pixels becomes the icon height, so the icon matches the line's
        // font size.
        final int textSize = (int)mTvTitle.getTextSize();

        Drawable image = getScaledDrawable(imageData, allInfo.getCutImage(), textSize);
        if (image != null) {
            TangFontImageSpan tangFontImageSpan = new TangFontImageSpan(image);
            // The word "icon " is five characters. The span covers indexes 0 to 4, so it replaces
            // "icon" with the drawable and keeps the space before the name.
            Spannable spannableString = new SpannableString("icon " + Utils.nullToBlank(title));
                spannableString.setSpan(tangFontImageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvTitle.setText(spannableString);
            } else {
            // When no scaled drawable can be built, the plain name is shown without an icon.
            mTvTitle.setText(title);
        }
    }
    /**
     * Sizes the drawable to expectHeight while keeping its aspect ratio, and sets the bounds on
     * the drawable object itself. The bean's declared size wins when both sides are positive;
     * otherwise the decoded image's size is used. Integer math applies: a bean of 120x40 at
     * expectHeight 42 gives bounds of 126x42.
     */
    public static Drawable getScaledDrawable(ImageData imageData, ImageBean imageBean, int expectHeight) {
        if (imageData == null) {
            return null;
        }
        Drawable drawable = imageData.getDrawable();
        int width = 0;
        int height = 0;
        if (imageBean != null) {
            height = imageBean.getH();
            width = imageBean.getW();
        }

        if (height <= 0 || width <= 0) {
            width = imageData.getWidth();
            height = imageData.getHeight();
        }

        // Guards the division by height in the bounds calculation below; the caller then falls
        // back to plain text.
        if (height == 0) {
            return null;
        }

        drawable.setBounds(0, 0, width * expectHeight / height, expectHeight);

        return drawable;
    }

    /**
     * Releases what the update methods attached: the main image through ImageHelper, the two badge
     * images, and the title text. Clearing the tags also makes any still-running corner, play or
     * title load fail its job check.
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

        if (mTvSubTitle != null) {
            mTvTitle.setTag(null);
            mTvTitle.setText(null);
        }

        if (mTvTitle != null) {
            mTvTitle.setTag(null);
            mTvTitle.setText(null);
        }
    }

    /**
     * Reloads only the main image, for example after recycleImages, and leaves text and badges
     * untouched; a null product is ignored.
     */
    public void refreshImage(CouponCategoryProduct productBean) {
        if (productBean == null) {
            return;
        }
        updateImage(productBean.getMainImages());
    }
}
