/*
 * Fills one coupon search result row from a CouponSearchProductBean: the layout is inflated once
 * at construction, and updateProductView then sets the main picture, corner badge, title, price,
 * rebate coupon, coupon list and comment texts in turn. Title, price and rebate each look up an
 * optional per-item style through getProductStyleByType, and its prefix type picks no prefix, a
 * text prefix or an image prefix. Title-prefix and badge images load asynchronously. The title and
 * badge views hold the current ImageJob as their tag, so a late callback from an earlier bind of a
 * recycled row is ignored. The image factory kept by updateProductView must be set before the main
 * picture or badge can load, and refreshImage depends on it too.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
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
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.loader.IEasyImageFactory;
import com.velrono.android.basicarc.util.loader.IEasyImageHandler;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.search.result.CouponSearchResultUtil;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductStyle;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductStyleBean;
import com.velrono.android.module.coupon.search.result.bean.ImageRefreshable;

/**
 * 优惠券搜索结果，内容展示
 */
public class CouponSearchResultProductViewJD extends LinearLayout implements ImageRefreshable<CouponSearchProductBean> {

    //优惠券列表
    private CouponListView mCouponList;
    //标题
    private TextView mTitle;
    //商品图片
    private ImageView mLeftImage;
    //角标图片
    private ImageView mCornerImage;
    //返利优惠券
    private CouponView mVelronoCoupon;
    //价格
    private TextView mPrice;
    //comment count
    private TextView mCommentCount;
    //comment ratio
    private TextView mCommentRatio;
    //价格修饰文字
    private TextView mPricePrefix;

    /**
     * Context from construction, used only to load the main picture; the title and badge loaders
     * call getContext() instead.
     */
    private Context mContext;

    /**
     * Set only by updateProductView. While it is null, updateImage does nothing and
     * updateCornerImage returns before downloading, so refreshImage before the first update has no
     * effect.
     */
    private IEasyImageFactory mEasyImageFactory;

    // 展示项类型
    private static final int TITLE_STYLE = 0;
    /**
     * Keys passed to getProductStyleByType; any other value yields a null style.
     */
    private static final int PRICE_STYLE = 1;
    private static final int VELRONO_STYLE = 2;
    // 样式类型
    private static final int PREFIX_TYPE_NONE = 0;
    /**
     * Values compared against the style bean's prefix_type. Unknown values take the default
     * branches: the title gets no prefix and the price prefix is hidden.
     */
    private static final int PREFIX_TYPE_TEXT = 1;
    private static final int PREFIX_TYPE_IMAGE = 2;

    /**
     * Every constructor calls initView, so the child views exist however the view is created.
     */
    public CouponSearchResultProductViewJD(Context context) {
        super(context);
        initView(context);
    }

    public CouponSearchResultProductViewJD(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponSearchResultProductViewJD(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's children to this LinearLayout. Later
     * methods use these fields without null checks, so the layout must contain every looked-up id.
     */
    protected void initView(Context context) {
        mContext = context;
        View productView = LayoutInflater.from(context).inflate(R.layout.item_coupon_search_result_product_jd, this);
        //商品图片
        mLeftImage = (ImageView) productView.findViewById(R.id.item_main_search_result_product_post);
        //角标图片
        mCornerImage = productView.findViewById(R.id.item_main_search_result_product_tag_iv);
        //标题
        mTitle = (TextView) productView.findViewById(R.id.item_main_search_result_product_name);
        //优惠券，放中间
        mCouponList = (CouponListView) productView.findViewById(R.id.item_main_search_result_coupons_info_middle);
        //价格
        mPrice = (TextView) productView.findViewById(R.id.item_main_search_result_product_price);
        // 价格修饰
        mPricePrefix = (TextView) productView.findViewById(R.id.item_main_search_result_product_price_fre);
        //返利优惠券
        mVelronoCoupon = productView.findViewById(R.id.velrono_style_layout);
        // 评论数
        mCommentCount = productView.findViewById(R.id.item_comment_count);
        // 好评率
        mCommentRatio = productView.findViewById(R.id.item_comment_ratio);
    }
    
    /**
     * 更新商品视图
     * @param item 商品信息
     * @param easyImageFactory 图片下载工厂实现
     */
    public void updateProductView(CouponSearchProductBean item, IEasyImageFactory easyImageFactory) {
        // With a null item or factory the row keeps whatever it showed before; nothing is cleared.
        if (item == null || easyImageFactory == null) {
            return;
        }
        // Stored before updateImage and updateCornerImage run, because both read the field.
        mEasyImageFactory = easyImageFactory;
        //商品图
        updateImage(item.getPic());
        //角标图片
        updateCornerImage(item.getCorner());
        //商品标题
        updateTitle(item);
        //价格
        updatePrice(item);
        //返利优惠券
        updateVelronoCoupon(item);
        //优惠券列表
        updateCouponList(item);
        // 评论数
        updateCommentCount(item);
        // 好评率
        updateCommentRatio(item);
    }

    /**
     * 更新优惠券视图
     * @param item 商品信息
     */
    private void updateCouponList(CouponSearchProductBean item) {
        //普通优惠券列表
        mCouponList.updateCouponView(item.getVelrono(), item.getCoupons());
    }

    // 评论数
    private void updateCommentCount(CouponSearchProductBean item) {
        // 如果文案不为空
        if (!TextUtils.isEmpty(item.getComment_count())) {
            // The count string is shown as given. Null or empty hides it with GONE, so it takes no
            // space.
            mCommentCount.setText(item.getComment_count());
            mCommentCount.setVisibility(View.VISIBLE);
        } else {
            mCommentCount.setVisibility(View.GONE);
        }
    }

    // 好评率
    private void updateCommentRatio(CouponSearchProductBean item) {
        // 如果文案不为空
        if (!TextUtils.isEmpty(item.getComment_ratio())) {
            mCommentRatio.setText(item.getComment_ratio());
            mCommentRatio.setVisibility(View.VISIBLE);
        } else {
            mCommentRatio.setVisibility(View.GONE);
        }
    }

    /**
     *  更新大图
     */
    private void updateImage(String pic) {
        if (mEasyImageFactory == null) {
            return;
        }
        // A new handler is created for every load and passed to the request as its data source
        // strategy, with default_search_bg as the default image.
        IEasyImageHandler easyImageHandler = mEasyImageFactory.createImageHandler();
        ImageRequestConfig config = new ImageRequestConfig()
                .setDefaultImageResId(R.drawable.default_search_bg)
                .setDataSourceStrategy(easyImageHandler);
        ImageUtil.with(mContext).displayImage(mLeftImage, pic, config);
    }

    /**
     * 更新显示标题
     *
     * @param item 商品信息
     */
    private void updateTitle(CouponSearchProductBean item) {
        CouponSearchProductStyleBean titleStyle = getProductStyleByType(TITLE_STYLE, item);
        // Clearing the tag detaches any pending title-image job from an earlier bind. Example: a
        // row reused from an item with an image prefix for one with a text prefix; when the old
        // job finishes, tag null is not that job, so the old icon never replaces the new title.
        mTitle.setTag(null);
        if (titleStyle != null) {
            switch (titleStyle.getPrefix_type()) {
                case PREFIX_TYPE_NONE:
                    updateTitleText(item.getTitle());
                    break;
                case PREFIX_TYPE_TEXT:
                    // Null prefix or title becomes blank and the two are joined with no separator,
                    // e.g. "New" + "Shoes" gives "NewShoes". If both are blank, updateTitleText
                    // hides the title.
                    String prefix = Utils.nullToBlank(titleStyle.getPrefix_tip());
                    String productTitle = Utils.nullToBlank(item.getTitle());
                    updateTitleText(prefix + productTitle);
                    break;
                case PREFIX_TYPE_IMAGE:
                    // The plain title is shown first so the row is not blank while the icon
                    // downloads; a successful download replaces it.
                    updateTitleText(item.getTitle());
                    downloadTitleImage(item, titleStyle.getPrefix_img());
                    break;
                default:
                    updateTitleText(item.getTitle());
            }
        } else {
            updateTitleText(item.getTitle());
        }
    }


    /**
     * 更新显示价格
     *
     * @param item 商品信息
     */
    private void updatePrice(CouponSearchProductBean item) {
        // INVISIBLE rather than GONE keeps the space of the price and its prefix, so the row
        // layout does not shift.
        if (TextUtils.isEmpty(item.getPrice())) {
            mPrice.setVisibility(View.INVISIBLE);
            mPricePrefix.setVisibility(View.INVISIBLE);
        } else {
            // 更新价格前缀
            CouponSearchProductStyleBean priceStyle = getProductStyleByType(PRICE_STYLE, item);
            // The default symbol is used only when the item has no price style at all; a style
            // with any prefix type overrides it.
            String defaultPrefix = "¥";
            updatePricePrefixWithStyle(priceStyle, defaultPrefix);
            // 更新价格显示
            if (!TextUtils.isEmpty(item.getPrice())) {
                mPrice.setText(item.getPrice());
            }
            mPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新角标图片
     *
     * @param cornerImage 角标图信息
     */
    private void updateCornerImage(ImageBean cornerImage) {
        // The badge starts hidden and becomes visible only in downloadCornerImage's onSuccess for
        // the current job.
        mCornerImage.setVisibility(GONE);
        //角标图为空，直接返回
        if (cornerImage == null) {
            // An empty-string tag matches no ImageJob, so a download still pending from an earlier
            // bind cannot show its badge here.
            mCornerImage.setTag("");
            return;
        }
        String tag = cornerImage.getUrl();
        // The tag briefly holds the URL until the loader's onStart replaces it with the ImageJob.
        mCornerImage.setTag(tag);
        //图片链接为空直接返回
        if (TextUtils.isEmpty(tag) || mEasyImageFactory == null) {
            mCornerImage.setTag("");
            return;
        }
        //设置角标图的宽高
        int w = cornerImage.getW();
        int h = cornerImage.getH();
        // Returns only when both sizes are non-positive, which also skips the download and leaves
        // the badge hidden. If just one is positive, e.g. w=60 and h=0, resizing goes ahead with
        // height 0.
        if (w <= 0 && h <= 0) {
            return;
        }
        // The cast requires the badge's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCornerImage.getLayoutParams();
        if (layoutParams != null && (layoutParams.height != h || layoutParams.width != w)) {
            // Sizes are given on a 750-wide design grid and scaled to the screen. Example:
            // SCREEN_WIDTH 1080 gives factor 1.44; w=100, h=40 become 144 x 57 (57.6 truncated).
            float scaleFactor = VelronoApplication.SCREEN_WIDTH / 750.0f;
            layoutParams.height = (int) (h * scaleFactor);
            layoutParams.width = (int) (w * scaleFactor);
            mCornerImage.setLayoutParams(layoutParams);
        }
        downloadCornerImage(tag);
    }

    /**
     * 更新返利优惠券
     *
     * @param item 商品信息
     */
    private void updateVelronoCoupon(CouponSearchProductBean item) {
        CouponSearchProductStyleBean velronoStyle = getProductStyleByType(VELRONO_STYLE, item);
        // Passes the rebate data, its style (possibly null) and fc_info to CouponView, which does
        // the rendering.
        mVelronoCoupon.updateCouponView(item.getVelrono(), velronoStyle, item.getFc_info());
    }

    /**
     * 更新价格前缀
     * @param style 价格前缀配置
     * @param defaultPrefix 默认前缀
     */
    private void updatePricePrefixWithStyle(CouponSearchProductStyleBean style, String defaultPrefix) {
        // A null style shows the default prefix. Only a text type with a non-empty tip shows a
        // prefix; no-prefix, image and unknown types hide it with GONE, so an image prefix is
        // never drawn for the price.
        if (style != null) {
            switch (style.getPrefix_type()) {
                case PREFIX_TYPE_NONE:
                    mPricePrefix.setVisibility(GONE);
                    break;
                case PREFIX_TYPE_TEXT:
                    String prefix = style.getPrefix_tip();
                    if (!TextUtils.isEmpty(prefix)) {
                        mPricePrefix.setText(prefix);
                        mPricePrefix.setVisibility(VISIBLE);
                    } else {
                        mPricePrefix.setVisibility(GONE);
                    }
                    break;
                case PREFIX_TYPE_IMAGE:
                    mPricePrefix.setVisibility(GONE);
                    break;
                default:
                    mPricePrefix.setVisibility(GONE);
                    break;
            }
        } else {
            mPricePrefix.setText(defaultPrefix);
            mPricePrefix.setVisibility(VISIBLE);
        }
    }

    /**
     * 使用图片更新标题
     *
     * @param imageData 前缀图片
     * @param item 商品信息
     */
    private void updateTitleWithImage(ImageData imageData, CouponSearchProductBean item) {
        if (item == null) {
            return;
        }
        // Forced visible because updateTitleText may have made the title INVISIBLE for an empty
        // title.
        mTitle.setVisibility(View.VISIBLE);
        String productTitle = item.getTitle();
        CouponSearchProductStyle style = item.getProductStyle();
        ImageBean prefixBean = null;
        if (style != null && style.getTitle_style() != null) {
            prefixBean = style.getTitle_style().getPrefix_img();
        }
        // The text size in pixels is the target icon width, so the icon scales to the line's font
        // size.
        int imgWidth = (int) mTitle.getTextSize();
        Drawable drawable = CouponSearchResultUtil.getScaledDrawable(imageData, prefixBean, imgWidth);
        if (drawable != null) {
            TangFontImageSpan span = new TangFontImageSpan(drawable);
            // "icon " has five characters. The span over 0..4 draws the image in place of the
            // word, and the space at index 4 separates it from the title.
            String title = "icon " + Utils.nullToBlank(productTitle);
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTitle.setText(spannableString);
        } else {
            // Falls back to the plain title when no drawable could be made from the loaded data.
            mTitle.setText(productTitle);
        }
    }

    /**
     * 使用文字更新标题
     * @param text 标题文字
     */
    private void updateTitleText(String text) {
        // INVISIBLE keeps the title's space when there is no text.
        if (!TextUtils.isEmpty(text)) {
            mTitle.setText(text);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 下载标题前缀图片
     *
     * @param item 商品信息
     */
    private void downloadTitleImage(final CouponSearchProductBean item, ImageBean titleImage) {
        // A null image bean or empty URL starts no request, so the title stays plain text.
        if (titleImage == null) {
            return;
        }
        final String url = titleImage.getUrl();
        if (!TextUtils.isEmpty(url)) {
            ImageUtil.with(getContext()).loadImage(url, new ImageListener() {
                @Override
                public void onStart(ImageJob imageJob) {
                    // Binds this job to the title view; both callbacks compare by identity, so
                    // only the latest job can change the title.
                    mTitle.setTag(imageJob);
                }

                @Override
                public void onSuccess(ImageData imageData, ImageJob imageJob, boolean isFromCache) {
                    // 验证任务与UI的绑定关系
                    if (mTitle.getTag() == imageJob) {
                        updateTitleWithImage(imageData, item);
                    }
                }

                @Override
                public void onError(ImageError imageError, ImageJob imageJob) {
                    if (mTitle.getTag() == imageJob) {
                        // On failure of the current job the plain title is set again, the same
                        // text updateTitle already showed.
                        updateTitleText(item.getTitle());
                    }
                }
            });
        }
    }

    /**
     * 下载角标图片
     * @param url 角标图片链接
     */
    private void downloadCornerImage(String url) {
        // No URL check here; the only caller passes a non-empty URL and a non-null factory.
        ImageUtil.with(getContext()).loadImage(url, new ImageListener() {
            @Override
            public void onStart(ImageJob imageJob) {
                mCornerImage.setTag(imageJob);
            }

            @Override
            public void onSuccess(ImageData imageData, ImageJob imageJob, boolean isFromCache) {
                // 验证任务与UI的绑定关系
                if (mCornerImage.getTag() == imageJob) {
                    // Visibility changes only on success of the current job. An error leaves the
                    // badge GONE, as updateCornerImage set it.
                    mCornerImage.setVisibility(VISIBLE);
                    mCornerImage.setImageDrawable(imageData.getDrawable());
                }
            }

            @Override
            public void onError(ImageError imageError, ImageJob imageJob) {
                // do nothing.
            }
        });
    }

    /**
     * 获取商品各个展示项的样式配置
     *
     * @param type 项目样式类型
     * @param item 商品信息
     * @return 返回样式配置
     */
    private CouponSearchProductStyleBean getProductStyleByType(int type, CouponSearchProductBean item) {
        // Returns null when the item has no product style or the type is unknown; callers then use
        // their default rendering.
        CouponSearchProductStyleBean styleBean = null;
        CouponSearchProductStyle pricingStyle = item.getProductStyle();
        if (pricingStyle == null) {
            return styleBean;
        }
        switch (type) {
            case TITLE_STYLE:
                styleBean = pricingStyle.getTitle_style();
                break;
            case PRICE_STYLE:
                styleBean = pricingStyle.getPrice_style();
                break;
            case VELRONO_STYLE:
                styleBean = pricingStyle.getVelrono_style();
                break;
            default:
                styleBean = null;
        }
        return styleBean;
    }

    @Override
    public void refreshImage(CouponSearchProductBean data) {
        if (data == null) {
            return;
        }
        // Reloads only the main picture, using the factory kept from the last updateProductView;
        // title and badge images are not reloaded.
        updateImage(data.getPic());
    }
}
