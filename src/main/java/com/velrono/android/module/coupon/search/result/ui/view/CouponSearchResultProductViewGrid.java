/*
 * Binds one coupon search result product into a grid cell. It inflates a fixed layout once and
 * rebinds the cached child views from a CouponSearchProductBean on each updateProductView call.
 * Binding runs in a fixed order: main picture, corner badge, play icon, subtitle, title, original
 * price, sales text, coupon price and coupon label. Most steps set both the content and the
 * visibility, so a reused cell does not keep state from its previous product. The corner badge,
 * play icon and title prefix image load asynchronously, and each listener stores its ImageJob as
 * the target view's tag and applies a result only while that tag is still the same job. Title and
 * price styling comes from getProductStyleByType, and refreshImage reloads only the main picture.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.velrono.android.basicarc.ui.view.TangFontImageSpan;
import com.velrono.android.basicarc.util.ImageUtil;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.loader.IEasyImageFactory;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.search.result.CouponSearchResultUtil;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductStyle;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductStyleBean;
import com.velrono.android.module.coupon.utils.ImageHelper;
import com.velrono.android.module.coupon.search.result.bean.ImageRefreshable;

public class CouponSearchResultProductViewGrid extends LinearLayout implements ImageRefreshable<CouponSearchProductBean> {

    /**
     * Factory from the latest updateProductView call whose item and factory were both non-null.
     */
    private IEasyImageFactory mEasyImageFactory;
    private Context mContext;
    /**
     * Built once per instance from default_search_bg and passed as the placeholder argument to
     * every ImageHelper.displayImage call for the main picture.
     */
    private Drawable mMainPlaceHolder;

    private ImageView mIvImage;
    private ImageView mIvCorner;
    private ImageView mIvPlayImg;
    private LinearLayout mLLSubTitle;
    private TextView mTvSubTitle;
    private TextView mTvTitle;
    private TextView mTvOriPriceName;
    private TextView mTvOriPricePrefix;
    private TextView mTvOriPrice;
    private TextView mTvSalesInfo;
    private TextView mTvCouponPriceName;
    private TextView mTvCouponPricePrefix;
    private TextView mTvCouponPrice;
    private TextView mTvCouponTxt;
    private ImageView mIvCouponLeft;
    private ImageView mIvCouponRight;

    public CouponSearchResultProductViewGrid(Context context) {
        this(context, null);
    }

    public CouponSearchResultProductViewGrid(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs before the placeholder is decoded, so the child references exist as soon as
     * construction finishes, and the bitmap decode happens once per cell, not once per binding.
     */
    public CouponSearchResultProductViewGrid(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

        Bitmap bmDefault = BitmapFactory.decodeResource(getResources(), R.drawable.default_search_bg);
        mMainPlaceHolder = ImageUtil.getDrawableFromBitmap(getResources(), bmDefault);
    }

    /**
     * Because inflate is given this as root, the layout's children are attached to this
     * LinearLayout and the returned view is this layout itself, so the lookups below find children
     * inside it.
     */
    protected void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_search_result_product_grid, this);
        mIvImage = (ImageView) view.findViewById(R.id.item_coupon_search_product_post);
        mIvCorner = (ImageView) view.findViewById(R.id.item_coupon_search_product_tag);
        mIvPlayImg = (ImageView) view.findViewById(R.id.iv_coupon_search_product_video_img);
        mLLSubTitle = (LinearLayout) view.findViewById(R.id.item_coupon_search_product_subtitle);
        mTvSubTitle = (TextView) view.findViewById(R.id.item_coupon_search_product_subtitle_txt);
        mTvTitle = (TextView) view.findViewById(R.id.tv_product_title);
        mTvOriPriceName = (TextView) view.findViewById(R.id.tv_origin_price_name);
        mTvOriPricePrefix = (TextView) view.findViewById(R.id.tv_origin_price_prefix);
        mTvOriPrice = (TextView) view.findViewById(R.id.tv_origin_price);
        mTvSalesInfo = (TextView) view.findViewById(R.id.tv_sales_info);
        mTvCouponPriceName = (TextView) view.findViewById(R.id.tv_coupon_price_name);
        mTvCouponPricePrefix = (TextView) view.findViewById(R.id.tv_coupon_price_prefix);
        mTvCouponPrice = (TextView) view.findViewById(R.id.tv_coupon_price);
        mTvCouponTxt = (TextView) view.findViewById(R.id.coupon_view);
        mIvCouponLeft = (ImageView) view.findViewById(R.id.coupon_img_left);
        mIvCouponRight = (ImageView) view.findViewById(R.id.coupon_img_right);
    }


    /**
     * A null item or factory returns before any child is touched, so whatever was bound before
     * stays on screen.
     */
    public void updateProductView(CouponSearchProductBean item, IEasyImageFactory imageFactory) {
        if (item == null || imageFactory == null) {
            return;
        }

        mEasyImageFactory = imageFactory;

        updateImage(item.getPic());
        updateCorner(item.getCorner());
        updatePlayImage(item.getPlay_img());
        updateSubTitle(item.getSub_title());
        updateTitle(item);
        updateOriginPrice(item);
        updateSaleInfo(item.getSale_info());
        updateCouponPrice(item);
        updateCouponView(item.getCoupon_info());
    }

    private void updateImage(String url) {
        ImageHelper.displayImage(getContext(), url, mIvImage, mMainPlaceHolder, null);
    }

    /**
     * The badge starts GONE and becomes visible only when a loaded image arrives. Its tag is null
     * when there is no badge, the URL while a load is pending, and the ImageJob once the load
     * starts. If both w and h are zero or negative, it stays hidden and nothing is loaded. If only
     * one of them is non-positive, processing continues.
     */
    private void updateCorner(ImageBean info) {
        mIvCorner.setVisibility(GONE);
        if (info == null) {
            mIvCorner.setTag(null);
            return;
        }
        String picUrl = info.getUrl();
        mIvCorner.setTag(picUrl);
        if (!TextUtils.isEmpty(picUrl)) {
            int w = info.getW();
            int h = info.getH();
            if (w <= 0 && h <= 0) {
                return;
            }
            // The cast requires the badge's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvCorner.getLayoutParams();
            if (layoutParams != null && (layoutParams.height != h || layoutParams.width != w)) {
                // Sizes are given against a 750-unit-wide design. For example, with SCREEN_WIDTH
                // 1080, sX is 1.44, so w=60 and h=30 become 86 by 43 pixels after truncation to
                // int.
                float sX = VelronoApplication.SCREEN_WIDTH / 750f;
                layoutParams.height = (int) (sX * h);
                layoutParams.width = (int) (sX * w);
                mIvCorner.setLayoutParams(layoutParams);
            }

            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext())
                .loadImage(picUrl, new ImageListener() {
                    @Override
                    public void onStart(ImageJob imageJob) {
                        mIvCorner.setTag(imageJob);
                    }

                    @Override
                    public void onSuccess(ImageData<?> imageData, ImageJob imageJob, boolean b) {
                        // The identity check drops a result whose job is no longer the tag, as
                        // happens after the cell is rebound and a newer load or a null tag has
                        // replaced it.
                        if (mIvCorner.getTag() == imageJob) {
                            mIvCorner.setVisibility(VISIBLE);
                            mIvCorner.setImageDrawable(imageData.getDrawable());
                        }
                    }

                    // A failed load leaves the badge in the GONE state set at the start of
                    // updateCorner.
                    @Override
                    public void onError(ImageError imageError, ImageJob imageJob) {

                    }
                });
        } else {
            mIvCorner.setTag(null);
        }
    }

    /**
     * Applies the same hide, tag, scale and guarded-load steps as updateCorner to the play icon,
     * including the 750-unit scaling and the RelativeLayout parent requirement.
     */
    private void updatePlayImage(ImageBean info) {
        mIvPlayImg.setVisibility(GONE);
        if (info == null) {
            mIvPlayImg.setTag(null);
            return;
        }
        String picUrl = info.getUrl();
        mIvPlayImg.setTag(picUrl);
        if (!TextUtils.isEmpty(picUrl)) {
            int w = info.getW();
            int h = info.getH();
            if (w <= 0 && h <= 0) {
                return;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvPlayImg.getLayoutParams();
            if (layoutParams != null && (layoutParams.height != h || layoutParams.width != w)) {
                // Same scaling as the corner badge: the play icon's w and h are multiplied by
                // SCREEN_WIDTH / 750.
                float sX = VelronoApplication.SCREEN_WIDTH / 750f;
                layoutParams.height = (int) (sX * h);
                layoutParams.width = (int) (sX * w);
                mIvPlayImg.setLayoutParams(layoutParams);
            }

            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext())
                .loadImage(picUrl, new ImageListener() {
                    @Override
                    public void onStart(ImageJob imageJob) {
                        mIvPlayImg.setTag(imageJob);
                    }

                    @Override
                    public void onSuccess(ImageData<?> imageData, ImageJob imageJob, boolean b) {
                        // Only the job that is still stored as the tag may show the icon, so a
                        // late response from an earlier binding is ignored.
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
     * An empty subtitle makes the row INVISIBLE, not GONE, so it keeps its space in the cell. The
     * old text is left in the hidden view.
     */
    private void updateSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            mTvSubTitle.setText(subTitle);
            mLLSubTitle.setVisibility(VISIBLE);
        } else {
            mLLSubTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Local selectors for getProductStyleByType, which maps each one to the title, price or coupon
     * price style of the bean.
     */
    private final static int TITLE_STYLE = 0;
    private final static int PRICE_STYLE = 1;
    private final static int COUPON_PRICE_STYLE = 2;

    /**
     * Compared against the value of getPrefix_type on a style bean.
     */
    private final static int PREFIX_TYPE_NONE = 0; // 不显示前缀
    private final static int PREFIX_TYPE_TEXT = 1; // 文字
    private final static int PREFIX_TYPE_IMAGE = 2; // 图片

    /**
     * The tag is cleared first so a title prefix download that is still pending from an earlier
     * binding no longer matches and cannot overwrite this product's title.
     */
    private void updateTitle(CouponSearchProductBean product) {
        mTvTitle.setTag(null);
        CouponSearchProductStyleBean productStyleBean = getProductStyleByType(TITLE_STYLE, product);
        if (productStyleBean != null) {
            int prefixType = productStyleBean.getPrefix_type();
            switch (prefixType) {
                case PREFIX_TYPE_NONE:
                    updateTitleText(product.getTitle());
                    break;
                case PREFIX_TYPE_TEXT:
                    // The tip and title are joined with no separator. A tip "New" and title
                    // "Shoes" give "NewShoes", and a null part counts as blank.
                    String text =
                        Utils.nullToBlank(productStyleBean.getPrefix_tip())
                            + Utils.nullToBlank(product.getTitle());
                    updateTitleText(text);
                    break;
                // The plain title is shown at once and replaced by the image-prefixed version only
                // if the download finishes while its job is still the tag.
                case PREFIX_TYPE_IMAGE:
                    updateTitleText(product.getTitle());
                    downloadTitleImage(product, productStyleBean.getPrefix_img());
                    break;
                // An unknown prefix type falls back to the plain title.
                default:
                    updateTitleText(product.getTitle());
                    break;

            }
        } else {
            updateTitleText(product.getTitle());
        }
    }

    /**
     * An empty price hides the price, currency sign and label as INVISIBLE, keeping their space.
     * When a price exists, an empty sign or label is set GONE, so the price shifts into that
     * space.
     */
    private void updateOriginPrice(CouponSearchProductBean product) {

        String price = product.getPrice();
        if (TextUtils.isEmpty(price)) {
            mTvOriPrice.setVisibility(View.INVISIBLE);
            mTvOriPricePrefix.setVisibility(View.INVISIBLE);
            mTvOriPriceName.setVisibility(View.INVISIBLE);
        } else {
            CouponSearchProductStyleBean productStyleBean = getProductStyleByType(PRICE_STYLE, product);
            if (productStyleBean != null) {
                String currencySign = productStyleBean.getCurrency_sign();
                String prefixTip = productStyleBean.getPrefix_tip();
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
            // The price string is shown exactly as given, with no formatting.
            mTvOriPrice.setText(price);
            mTvOriPrice.setVisibility(VISIBLE);
        }
    }

    private void updateSaleInfo(String saleInfo) {
        if (!TextUtils.isEmpty(saleInfo)) {
            mTvSalesInfo.setText(saleInfo);
            mTvSalesInfo.setVisibility(VISIBLE);
        } else {
            mTvSalesInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Follows the same visibility rules as updateOriginPrice, using coupon_price_style and the
     * coupon price views.
     */
    private void updateCouponPrice(CouponSearchProductBean product) {
        String couponPrice = product.getCoupon_price();

        if (TextUtils.isEmpty(couponPrice)) {
            mTvCouponPrice.setVisibility(View.INVISIBLE);
            mTvCouponPricePrefix.setVisibility(View.INVISIBLE);
            mTvCouponPriceName.setVisibility(View.INVISIBLE);
        } else {
            CouponSearchProductStyleBean productStyleBean = getProductStyleByType(COUPON_PRICE_STYLE, product);
            if (productStyleBean != null) {
                String currencySign = productStyleBean.getCurrency_sign();
                String prefixTip = productStyleBean.getPrefix_tip();
                if (!TextUtils.isEmpty(currencySign)) {
                    mTvCouponPricePrefix.setText(currencySign);
                    mTvCouponPricePrefix.setVisibility(VISIBLE);
                } else {
                    mTvCouponPricePrefix.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(prefixTip)) {
                    mTvCouponPriceName.setText(prefixTip);
                    mTvCouponPriceName.setVisibility(VISIBLE);
                } else {
                    mTvCouponPriceName.setVisibility(GONE);
                }
            } else {
                mTvCouponPricePrefix.setVisibility(GONE);
                mTvCouponPriceName.setVisibility(GONE);
            }
            mTvCouponPrice.setText(couponPrice);
            mTvCouponPrice.setVisibility(VISIBLE);
        }

    }

    /**
     * The coupon text and its left and right images are shown or hidden together. Empty info keeps
     * their space as INVISIBLE.
     */
    private void updateCouponView(String couponInfo) {
        if (!TextUtils.isEmpty(couponInfo)) {
            mTvCouponTxt.setText(couponInfo);
            mTvCouponTxt.setVisibility(VISIBLE);
            mIvCouponRight.setVisibility(VISIBLE);
            mIvCouponLeft.setVisibility(VISIBLE);
        } else {
            mTvCouponTxt.setVisibility(View.INVISIBLE);
            mIvCouponRight.setVisibility(View.INVISIBLE);
            mIvCouponLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An empty title only hides the view, so the previous text stays set but unseen.
     */
    private void updateTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(VISIBLE);
        } else {
            mTvTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With no prefix image or an empty URL, no load starts and the plain title set earlier stays.
     * The load tags the title view with its job, which updateTitle's reset to null invalidates.
     */
    private void downloadTitleImage(final CouponSearchProductBean item, ImageBean prefixImage) {
        if (prefixImage != null && !TextUtils.isEmpty(prefixImage.getUrl())) {
            String picUrl = prefixImage.getUrl();
            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext())
                .loadImage(picUrl, new ImageListener() {
                    @Override
                    public void onStart(ImageJob imageJob) {
                        mTvTitle.setTag(imageJob);
                    }

                    @Override
                    public void onSuccess(ImageData<?> imageData, ImageJob imageJob, boolean b) {
                        if (mTvTitle.getTag() == imageJob) {
                            updateTitleWithImage(imageData, item);
                        }
                    }

                    @Override
                    public void onError(ImageError imageError, ImageJob imageJob) {
                        // On failure the plain title is restored, but only for the current job.
                        if (mTvTitle.getTag() == imageJob) {
                            updateTitleText(item.getTitle());
                        }
                    }
                });
        }
    }

    /**
     * Reads the prefix image again from the bean's title style instead of taking it from the
     * download call. It then scales the loaded image against the title's text size.
     */
    private void updateTitleWithImage(ImageData<?> imageData, CouponSearchProductBean item) {
        if (item == null) {
            return;
        }

        mTvTitle.setVisibility(View.VISIBLE);
        // A null title becomes blank, so the text can be just the icon placeholder and a space.
        String text = Utils.nullToBlank(item.getTitle());
        ImageBean prefixImg = null;
        CouponSearchProductStyle productStyle = item.getProductStyle();
        if (productStyle != null) {
            CouponSearchProductStyleBean titleStyleBean = productStyle.getTitle_style();
            if (titleStyleBean != null) {
                prefixImg = titleStyleBean.getPrefix_img();
            }
        }
        // The text size is in pixels and is truncated to int before scaling.
        Drawable imgDrawable = CouponSearchResultUtil.getScaledDrawable(imageData, prefixImg, (int) mTvTitle.getTextSize());
        // The span replaces the first four characters, "icon", with the drawable, and the
        // following space separates it from the title. For example, "Shoes" becomes "icon Shoes"
        // with characters 0 to 3 drawn as the image.
        if (imgDrawable != null) {
            //使用自定义的TangFontImageSpan
            TangFontImageSpan span = new TangFontImageSpan(imgDrawable);
            //先创建Spannable对象
            Spannable spannable = new SpannableString("icon " + text);
            //将ImageSpan设置到Spannable对象中
            spannable.setSpan(span, 0, "icon".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            //将创建的Spannable对象设置给前面创建的TextView
            mTvTitle.setText(spannable);
        } else {
            // If no scaled drawable is produced, the title appears without any prefix.
            mTvTitle.setText(text);
        }

    }

    /**
     * A defaultResId of 0 means no interim background is set when the load starts. Otherwise that
     * resource is the coupon text's background until a matching result replaces it.
     */
    private void downloadCouponStyleBgImage(ImageBean bgImage, final int defaultResId) {
        if (bgImage != null && !TextUtils.isEmpty(bgImage.getUrl())) {

            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(mContext)
                .loadImage(bgImage.getUrl(), new ImageListener() {
                    @Override
                    public void onStart(ImageJob imageJob) {
                        mTvCouponTxt.setTag(imageJob);
                        if (defaultResId != 0) {
                            mTvCouponTxt.setBackgroundResource(defaultResId);
                        }
                    }

                    @Override
                    public void onSuccess(ImageData<?> imageData, ImageJob imageJob, boolean b) {
                        if (mTvCouponTxt.getTag() == imageJob) {
                            // Loading goes through the imageloader ImageUtil, while this
                            // conversion uses the basicarc.util ImageUtil. The cast requires the
                            // loaded data to be a Bitmap.
                            mTvCouponTxt.setBackgroundDrawable(ImageUtil.getDrawableFromBitmap(getResources(), (Bitmap) imageData.getData()));
                            mTvCouponTxt.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ImageError imageError, ImageJob imageJob) {

                    }
                });
        }

    }

    /**
     * Returns null when the product has no style or the type is not one of the three selectors.
     * Callers treat null as unstyled. The product itself must be non-null.
     */
    private CouponSearchProductStyleBean getProductStyleByType(int styleType, CouponSearchProductBean product) {
        CouponSearchProductStyle productStyle = product.getProductStyle();
        if (productStyle == null) {
            return null;
        }
        switch (styleType) {
            case TITLE_STYLE:
                return productStyle.getTitle_style();
            case PRICE_STYLE:
                return productStyle.getPrice_style();
            case COUPON_PRICE_STYLE:
                return productStyle.getCoupon_price_style();
            default:
                return null;
        }
    }

    @Override
    public void refreshImage(CouponSearchProductBean info) {
        if (info == null) {
            return;
        }
        updateImage(info.getPic());
    }

}
