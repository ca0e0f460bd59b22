/*
 * Binds a coupon search result bean into one full-width product card and keeps the card's views in
 * step when the view is bound again. The constructors inflate the layout into this view, look up
 * each child once and decode a placeholder for the main image. updateProductView then runs one
 * update per area, each driven by a bean field and, for the title and the two prices, by the
 * matching entry of the bean's product style. The corner badge, play icon and title prefix image
 * load asynchronously; each stores its ImageJob in the target view's tag, and a callback changes
 * the view only if that tag still holds its job.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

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

/**
 * 全行的卡片样式
 */

public class CouponSRWholeLineProductView extends LinearLayout implements
        ImageRefreshable<CouponSearchProductBean> {

    //标题类型  0:文本  1:标签+文本   2:标签+图片+文本
    private static final int PREFIX_TYPE_NONE = 0;
    private static final int PREFIX_TYPE_TEXT = 1;
    private static final int PREFIX_TYPE_IMAGE = 2;


    //样式  0：标题  1：原价 2：券后价
    private static final int TITLE_STYLE = 0;
    private static final int PRICE_STYLE = 1;
    private static final int COUPON_PRICE_STYLE = 2;


    /**
     * Stored by initView; only the coupon background loader reads it, while the other loaders call
     * getContext().
     */
    private Context mContext;
    /**
     * Built once per view in the constructor from a bundled drawable and reused as the placeholder
     * on every main-image load.
     */
    private Drawable mMainPlaceHolder;

    private ImageView mIvImage;
    private ImageView mIvCorner;// 左上角角标
    private ImageView mIvPlayImg;// 右上角视频播放标志
    private LinearLayout mLLSubTitle;
    private TextView mTvSubTitle;// 顶部副标题
    private TextView mTvTitle;// 标题
    private TextView mTvOriPriceName;// 原价名称
    private TextView mTvOriPricePrefix;// 原价币种（含符号）
    private TextView mTvOriPrice;// 原价
    private TextView mTvSalesInfo;// 销量
    private TextView mTvCouponPriceName;// 券后价名称
    private TextView mTvCouponPricePrefix;// 券后价价币种（含符号）
    private TextView mTvCouponPrice;// 券后价
    private TextView mTvCouponTxt;//主要券费展示
    private ImageView mIvCouponRight;//右侧小箭头
    private ImageView mIvCouponLeft;//左侧小箭头
    /**
     * Receives the background chosen by beanType; the other children only receive text, images and
     * visibility.
     */
    private View mRootView;

    public CouponSRWholeLineProductView(Context context) {
        this(context, null);
    }

    public CouponSRWholeLineProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before the placeholder is built, because the child fields it sets are
     * needed by any later update call.
     */
    public CouponSRWholeLineProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.default_search_bg);
        mMainPlaceHolder = ImageUtil.getDrawableFromBitmap(getResources(), bm);
    }

    /**
     * Attaches the inflated layout to this LinearLayout, so the lookups below search the inflated
     * children. A missing id gives a null field and fails at the first update that uses it.
     */
    protected void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_coupon_search_result_wholeline_product, this);
        mIvImage = (ImageView) view.findViewById(R.id.iv_product_main_img);
        mIvCorner = (ImageView) view.findViewById(R.id.iv_product_corner_img);
        mIvPlayImg = (ImageView) view.findViewById(R.id.iv_product_video_img);
        mLLSubTitle = (LinearLayout) view.findViewById(R.id.ll_product_subtitle);
        mTvSubTitle = (TextView) view.findViewById(R.id.tv_product_subtitle_txt);
        mTvTitle = (TextView) view.findViewById(R.id.tv_product_title);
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
        mRootView = view.findViewById(R.id.root_view);
    }

    /**
     * Returns without changing anything when either argument is null. Otherwise every area is
     * rewritten from the bean on each call, so nothing from an earlier bind stays unless the bean
     * leaves that area's field empty.
     */
    public void updateProductView(CouponSearchProductBean bean, IEasyImageFactory imageFactory) {

        if (bean == null || imageFactory == null) {
            return;
        }

        //主图区域
        updateImage(bean.getPic());

        //左上角角标
        updateCorner(bean.getCorner());

        //右上角视频播放标志
        updatePlayImage(bean.getPlay_img());

        //顶部副标题
        updateSubTitle(bean.getSub_title());

        //标题
        updateTitle(bean);

        //原价
        updateOriginPrice(bean);

        //用户购买评价
        updateSaleInfo(bean.getSale_info());

        //券后价
        updateCouponPrice(bean);

        //券费描述
        updateCouponView(bean.getCoupon_info());

        //背景颜色
        updateBackGround(bean);

    }

    /**
     * Only beanType values 0, 1 and 2 change the background; any other value leaves the root
     * view's current background. Type 2 also sets padding to zero, and types 0 and 1 do not
     * restore it.
     */
    private void updateBackGround(CouponSearchProductBean bean) {

        switch (bean.getBeanType()) {
            case 0:
                mRootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.coupon_search_product_shadow_all_bg));
                break;
            case 1:
                mRootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.coupon_search_product_shadow_up_bg));
                break;
            case 2:
                mRootView.setBackgroundColor(getResources().getColor(R.color.white));
                mRootView.setPadding(0, 0, 0, 0);
                break;
        }
        // Asks for a new layout pass because the new background or zero padding can change the
        // root view's bounds.
        mRootView.requestLayout();
    }

    /**
     * The main image is loaded through ImageHelper with the shared placeholder and no callback, so
     * this class keeps no job tag for it.
     */
    private void updateImage(String imageUrl) {
        ImageHelper.displayImage(getContext(), imageUrl, mIvImage, mMainPlaceHolder, null);
    }

    /**
     * Only the main image is reloaded here; the badges, title and prices keep whatever the last
     * full update set.
     */
    @Override
    public void refreshImage(CouponSearchProductBean bean) {

        if (bean == null) {
            return;
        }
        //主图区域
        updateImage(bean.getPic());
    }

    /**
     * Starts hidden on each call, so the badge shows only after a successful load. A missing bean
     * or an empty URL sets the tag to null, so a load still running from an earlier bind fails its
     * tag check and cannot show.
     */
    private void updateCorner(ImageBean cornerImg) {
        mIvCorner.setVisibility(View.GONE);
        if (cornerImg == null) {
            mIvCorner.setTag(null);
            return;
        }

        String url = cornerImg.getUrl();
        // For now the tag holds the URL; onStart replaces it with the job. A load started before
        // this call therefore fails the identity check below.
        mIvCorner.setTag(url);
        if (!TextUtils.isEmpty(url)) {

            int w = cornerImg.getW();
            int h = cornerImg.getH();
            // Sizes are given on a 750-unit-wide design grid. If both are zero or below, the
            // method returns without loading, and the badge stays hidden.
            if (w > 0 || h > 0) {//表示该字段有用，需要刷新宽高
                // The cast requires the badge's parent in the layout to be a RelativeLayout; any
                // other parameter type throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvCorner.getLayoutParams();
                if (layoutParams != null && (layoutParams.height != h || layoutParams.width != w)) {
                    // Example: with SCREEN_WIDTH 1080 the scale is 1.44, so w 60 and h 30 become
                    // 86 by 43 pixels after int truncation.
                    float scale = VelronoApplication.SCREEN_WIDTH / 750.0f;
                    layoutParams.height = (int) (h * scale);
                    layoutParams.width = (int) (w * scale);
                    //更新View布局
                    mIvCorner.setLayoutParams(layoutParams);
                }
            } else {
                return;
            }
        } else {
            mIvCorner.setTag(null);
            return;
        }

        com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext()).loadImage(url, new ImageListener() {
            @Override
            public void onStart(ImageJob job) {
                mIvCorner.setTag(job);
            }

            @Override
            public void onSuccess(ImageData imageData, ImageJob job, boolean isSystemCache) {
                // Identity check against the latest job. A callback from an older bind, which has
                // since replaced the tag, is dropped.
                if (mIvCorner.getTag() == job) {
                    mIvCorner.setVisibility(View.VISIBLE);
                    mIvCorner.setImageDrawable(imageData.getDrawable());
                }
            }

            // On error the badge stays GONE, as set at the top of the method.
            @Override
            public void onError(ImageError imageError, ImageJob job) {
            }
        });

    }

    /**
     * Same flow as updateCorner for the top-right play icon. It is hidden first, sized on the
     * 750-unit grid, and shown only from a success callback whose job is still in the tag.
     */
    private void updatePlayImage(ImageBean playImg) {
        mIvPlayImg.setVisibility(View.GONE);
        if (playImg == null) {
            mIvPlayImg.setTag(null);
            return;
        }

        String url = playImg.getUrl();
        mIvPlayImg.setTag(url);
        if (!TextUtils.isEmpty(url)) {

            int w = playImg.getW();
            int h = playImg.getH();
            if (w > 0 || h > 0) {//表示该字段有用，需要刷新宽高
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvPlayImg.getLayoutParams();
                if (layoutParams != null && (layoutParams.height != h || layoutParams.width != w)) {
                    // Example: with SCREEN_WIDTH 720 the scale is 0.96, so a 50 by 50 icon becomes
                    // 48 by 48 pixels.
                    float scale = VelronoApplication.SCREEN_WIDTH / 750.0f;
                    layoutParams.height = (int) (h * scale);
                    layoutParams.width = (int) (w * scale);
                    //更新View布局
                    mIvPlayImg.setLayoutParams(layoutParams);
                }
            } else {
                return;
            }
        } else {
            mIvPlayImg.setTag(null);
            return;
        }

        com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext()).loadImage(url, new ImageListener() {
            @Override
            public void onStart(ImageJob job) {
                mIvPlayImg.setTag(job);
            }

            @Override
            public void onSuccess(ImageData imageData, ImageJob job, boolean isSystemCache) {
                if (mIvPlayImg.getTag() == job) {
                    mIvPlayImg.setVisibility(View.VISIBLE);
                    mIvPlayImg.setImageDrawable(imageData.getDrawable());
                }
            }

            @Override
            public void onError(ImageError imageError, ImageJob job) {
            }
        });
    }

    /**
     * With no subtitle the container becomes INVISIBLE, not GONE, so the card keeps the same
     * height whether or not a subtitle is present.
     */
    private void updateSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            mTvSubTitle.setText(subTitle);
            mLLSubTitle.setVisibility(View.VISIBLE);
        } else {
            mLLSubTitle.setVisibility(INVISIBLE);
        }
    }

    /**
     * Clearing the tag first means a title-image download left over from an earlier bind fails its
     * tag check in the callbacks below and cannot overwrite this title. This holds when the new
     * bean needs no image.
     */
    private void updateTitle(CouponSearchProductBean bean) {
        mTvTitle.setTag(null);
        //处理标题
        CouponSearchProductStyleBean titleStyleBean = getProductStyleByType(TITLE_STYLE, bean);//获取标题样式对应的字段
        if (titleStyleBean != null) {
            switch (titleStyleBean.getPrefix_type()) {
                case PREFIX_TYPE_NONE://不需要做特殊处理
                    updateTitleText(bean.getTitle());
                    break;
                case PREFIX_TYPE_TEXT:
                    // Prefix tip and title are joined with no separator; for example tip "Hot" and
                    // title "Shoes" give "HotShoes".
                    updateTitleText(Utils.nullToBlank(titleStyleBean.getPrefix_tip()) + Utils.nullToBlank(bean.getTitle()));
                    break;
                // The plain title is shown at once, and the image version replaces it only when
                // the download succeeds for the current job.
                case PREFIX_TYPE_IMAGE://需要需要做特殊处理，需要下载图片，更新图片相关逻辑。
                    updateTitleText(bean.getTitle());
                    downloadTitleImage(bean, titleStyleBean.getPrefix_img());
                    break;
                // An unknown prefix type falls back to the plain title, the same as
                // PREFIX_TYPE_NONE.
                default:
                    updateTitleText(bean.getTitle());
                    break;
            }
        } else {
            updateTitleText(bean.getTitle());
        }
    }

    /**
     * An empty price hides all three views with INVISIBLE, which keeps their space. With a price
     * present, a missing style or an empty style field uses GONE, so the price moves over into the
     * freed space.
     */
    private void updateOriginPrice(CouponSearchProductBean bean) {
        if (TextUtils.isEmpty(bean.getPrice())) {
            mTvOriPrice.setVisibility(INVISIBLE);
            mTvOriPricePrefix.setVisibility(INVISIBLE);
            mTvOriPriceName.setVisibility(INVISIBLE);
        } else {
            //处理原价
            CouponSearchProductStyleBean oriPriceStyleBean = getProductStyleByType(PRICE_STYLE, bean);
            if (oriPriceStyleBean != null) {

                String oriPriceSign = oriPriceStyleBean.getCurrency_sign();// 原价币种（含符号）
                String oriPriceTip = oriPriceStyleBean.getPrefix_tip();// 原价名称

                if (!TextUtils.isEmpty(oriPriceSign)) {
                    mTvOriPricePrefix.setText(oriPriceSign);
                    mTvOriPricePrefix.setVisibility(VISIBLE);
                } else {
                    mTvOriPricePrefix.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(oriPriceTip)) {
                    mTvOriPriceName.setText(oriPriceTip);
                    mTvOriPriceName.setVisibility(View.VISIBLE);
                } else {
                    mTvOriPriceName.setVisibility(GONE);
                }
            } else {
                mTvOriPricePrefix.setVisibility(GONE);
                mTvOriPriceName.setVisibility(GONE);
            }
            // The price text is set whether or not a style exists; the style only controls the
            // symbol and label beside it.
            mTvOriPrice.setText(bean.getPrice());
            mTvOriPrice.setVisibility(VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the sales row's space when there is no sales text.
     */
    private void updateSaleInfo(String saleInfo) {
        if (!TextUtils.isEmpty(saleInfo)) {
            mTvSalesInfo.setText(saleInfo);
            mTvSalesInfo.setVisibility(VISIBLE);
        } else {
            mTvSalesInfo.setVisibility(INVISIBLE);
        }
    }

    /**
     * Mirrors updateOriginPrice using the coupon price and the coupon-price style. An empty coupon
     * price hides all three views with INVISIBLE; otherwise missing symbol or label parts use
     * GONE.
     */
    private void updateCouponPrice(CouponSearchProductBean bean) {
        if (TextUtils.isEmpty(bean.getCoupon_price())) {
            mTvCouponPrice.setVisibility(INVISIBLE);
            mTvCouponPricePrefix.setVisibility(INVISIBLE);
            mTvCouponPriceName.setVisibility(INVISIBLE);
        } else {
            //处理券后价
            CouponSearchProductStyleBean couponPriceStyleBean = getProductStyleByType(COUPON_PRICE_STYLE, bean);
            if (couponPriceStyleBean != null) {
                String couponPriceSign = couponPriceStyleBean.getCurrency_sign();// 券后价币种（含符号）
                String couponPriceTip = couponPriceStyleBean.getPrefix_tip();// 券后价价名称
                if (!TextUtils.isEmpty(couponPriceSign)) {
                    mTvCouponPricePrefix.setText(couponPriceSign);
                    mTvCouponPricePrefix.setVisibility(VISIBLE);
                } else {
                    mTvCouponPricePrefix.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(couponPriceTip)) {
                    mTvCouponPriceName.setText(couponPriceTip);
                    mTvCouponPriceName.setVisibility(VISIBLE);
                } else {
                    mTvCouponPriceName.setVisibility(GONE);
                }
            } else {
                mTvCouponPricePrefix.setVisibility(GONE);
                mTvCouponPriceName.setVisibility(GONE);
            }
            mTvCouponPrice.setText(bean.getCoupon_price());
            mTvCouponPrice.setVisibility(VISIBLE);
        }
    }

    /**
     * The coupon text and both arrow images are shown or hidden as one group, always with the same
     * visibility.
     */
    private void updateCouponView(String couponTxt) {
        if (!TextUtils.isEmpty(couponTxt)) {
            mTvCouponTxt.setText(couponTxt);
            mTvCouponTxt.setVisibility(VISIBLE);
            mIvCouponRight.setVisibility(VISIBLE);
            mIvCouponLeft.setVisibility(VISIBLE);
        } else {
            mTvCouponTxt.setVisibility(INVISIBLE);
            mIvCouponRight.setVisibility(INVISIBLE);
            mIvCouponLeft.setVisibility(INVISIBLE);
        }
    }

    // 更新标题（文本）
    private void updateTitleText(String title) {
        // An empty or null title makes the view INVISIBLE without clearing its text, which stays
        // in the view, hidden.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 下载标题图片
     */
    private void downloadTitleImage(final CouponSearchProductBean item, ImageBean imageBean) {
        // No URL means no download. The plain title set by updateTitle stays, and the tag stays
        // null.
        if (imageBean == null || TextUtils.isEmpty(imageBean.getUrl())) {
            return;
        }
        String imageUrl = imageBean.getUrl();
        com.velrono.android.basicarc.util.imageloader.ImageUtil.with(getContext()).loadImage(imageUrl, new ImageListener() {
            @Override
            public void onStart(ImageJob job) {
                // Storing the job is what lets onSuccess and onError ignore a download once a
                // newer bind has replaced or cleared the tag.
                mTvTitle.setTag(job);
            }

            @Override
            public void onSuccess(ImageData imageData, ImageJob job, boolean isSystemCache) {
                if (mTvTitle.getTag() == job) {
                    updateTitleWithImage(imageData, item);
                }
            }

            @Override
            public void onError(ImageError imageError, ImageJob job) {
                // On failure the plain title is written again, but only while this job is still
                // the current one.
                if (mTvTitle.getTag() == job) {
                    updateTitleText(item.getTitle());
                }
            }
        });
    }

    /**
     * 下载成功后，更新标题
     */
    private void updateTitleWithImage(ImageData imageData, CouponSearchProductBean item) {

        // Always shows the title view, even when its text is empty. The prefix size comes from the
        // bean's title style, not from the ImageBean given to downloadTitleImage, and the text
        // size in pixels is passed as the target.
        if (item == null) {
            return;
        }
        mTvTitle.setVisibility(View.VISIBLE);
        String title = item.getTitle();

        Drawable drawable = null;
        CouponSearchProductStyle prodyctStyle = item.getProductStyle();
        if (prodyctStyle != null && prodyctStyle.getTitle_style() != null) {
            ImageBean image = prodyctStyle.getTitle_style().getPrefix_img();
            drawable = CouponSearchResultUtil.getScaledDrawable(imageData, image,
                    (int) mTvTitle.getTextSize());
        } else {
            drawable = CouponSearchResultUtil.getScaledDrawable(imageData, null,
                    (int) mTvTitle.getTextSize());

        }

        if (drawable != null) {
            TangFontImageSpan imageSpan = new TangFontImageSpan(drawable);
            // The text is "icon " plus the title: five characters before the title. The span
            // covers indexes 0 to 4, so the image replaces "icon" and the space stays between
            // image and title. Example: title "Shoes" gives "icon Shoes", shown as image, space,
            // "Shoes".
            String text = "icon " + Utils.nullToBlank(title);
            SpannableString spanString = new SpannableString(text);
            // 用ImageSpan替换掉前4个占位字符"icon"
            spanString.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvTitle.setText(spanString);
        } else {
            mTvTitle.setText(title);
        }
    }

    /**
     * 券费描述背景图
     */
    private void downloadCouponStyleBgImage(ImageBean imageBean, final int defaultResId) {

        // No URL means no load, and the coupon text keeps its current background.
        if (imageBean == null || TextUtils.isEmpty(imageBean.getUrl())) {
            return;
        }

        com.velrono.android.basicarc.util.imageloader.ImageUtil.with(mContext).loadImage(imageBean.getUrl(), new ImageListener() {
            @Override
            public void onStart(ImageJob job) {
                // The default background is set as soon as the job starts, so it shows while
                // loading; a resource id of 0 means no default.
                mTvCouponTxt.setTag(job);
                if (defaultResId != 0) {
                    mTvCouponTxt.setBackgroundResource(defaultResId);
                }
            }

            @Override
            public void onSuccess(ImageData imageData, ImageJob job, boolean fromDisk) {
                if (mTvCouponTxt.getTag() == job) {
                    // The loader's data is cast to Bitmap here, so the load must produce a Bitmap
                    // or this callback throws ClassCastException.
                    Bitmap bg = (Bitmap) imageData.getData();
                    mTvCouponTxt.setBackgroundDrawable(ImageUtil.getDrawableFromBitmap(getResources(), bg));
                    mTvCouponTxt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ImageError imageError, ImageJob job) {
            }
        });
    }

    /**
     * Returns null when the bean has no product style or the type is not one of the three style
     * constants. Callers treat null the same as a style with empty fields.
     */
    @Nullable
    private CouponSearchProductStyleBean getProductStyleByType(int type, CouponSearchProductBean coupon) {

        CouponSearchProductStyle productStyle = coupon.getProductStyle();
        if (productStyle == null) {
            return null;
        }

        switch (type) {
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
}
