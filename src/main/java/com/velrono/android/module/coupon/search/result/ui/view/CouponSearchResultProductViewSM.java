/*
 * Binds one CouponSearchProductBean into an inflated product row with a main picture, a title that
 * may carry a text or downloaded image prefix, a price that may carry a prefix, and a sized corner
 * image. The bean's velrono, coupon, shop and sale fields go to three child views.
 * updateProductView is the entry point and must run first, because it stores the image factory
 * that updateImage and updateCornerImage read. refreshImage later reloads only the picture with
 * that stored factory. The title and corner images load asynchronously: each listener records its
 * ImageJob as the target view's tag in onStart and applies a result only while the tag still holds
 * that job, so a reused row ignores callbacks meant for its previous bean.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * 超级会员专用商品View
 */
public class CouponSearchResultProductViewSM extends LinearLayout implements ImageRefreshable<CouponSearchProductBean> {

    /**
     * Kept from initView and read only by updateImage; the two download methods call getContext()
     * instead.
     */
    private Context mContext;
    /**
     * Values of CouponSearchProductStyleBean.getPrefix_type(); any other value is handled like
     * PREFIX_TYPE_NONE by both the title and the price.
     */
    private static final int PREFIX_TYPE_NONE = 0;
    private static final int PREFIX_TYPE_TEXT = 1;
    private static final int PREFIX_TYPE_IMAGE = 2;
    /**
     * Selectors for getProductStyleByType, each picking one of the three style beans inside the
     * model's CouponSearchProductStyle.
     */
    private static final int TITLE_STYLE = 0;
    private static final int PRICE_STYLE = 1;
    private static final int VELRONO_STYLE = 2;
    private ImageView mIvLeftImage;
    private ImageView mIvCorner;
    private TextView mTvTitle;
    private TextView mTvPrice;
    private TextView mTvPricePrefix;
    /**
     * Set by updateProductView; while it is null, updateImage and updateCornerImage skip loading,
     * so refreshImage loads nothing before the first full update.
     */
    private IEasyImageFactory mEasyImageFactory;
    private CouponView mCvVelronoStyle;
    private CouponListView mCouponList;
    private CouponSearchProductBottomView mBottomTextView;

    public CouponSearchResultProductViewSM(Context context) {
        super(context);
        initView(context);
    }

    public CouponSearchResultProductViewSM(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponSearchResultProductViewSM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's contents to this view, so the lookups
        // below search inside it.
        View view = inflater.inflate(R.layout.item_coupon_search_result_product_superuser, this);
        mIvLeftImage = (ImageView) view.findViewById(R.id.item_home_search_result_product_post);
        mIvCorner = (ImageView) view.findViewById(R.id.item_home_search_result_product_tag_iv);
        mTvTitle = (TextView) view.findViewById(R.id.item_home_search_result_product_name);
        mTvPrice = (TextView) view.findViewById(R.id.item_home_search_result_product_price);
        mTvPricePrefix = (TextView) view.findViewById(R.id.item_home_search_result_product_price_fre);
        mCvVelronoStyle = (CouponView) view.findViewById(R.id.velrono_style_layout);
        mCouponList = (CouponListView) view.findViewById(R.id.super_member_area);
        mBottomTextView = (CouponSearchProductBottomView) view.findViewById(R.id.bottom_text_view_arae);
    }

    /**
     * 数据数据刷新view
     *
     * @param model            商品数据
     * @param easyImageFactory 图片下载类工厂
     */
    public void updateProductView(CouponSearchProductBean model, IEasyImageFactory easyImageFactory) {
        // Both arguments are required; with either null the row keeps whatever the previous bean
        // put in it.
        if (model == null || easyImageFactory == null) {
            return;
        }
        // Must be stored before updateImage and updateCornerImage run, because they read the field
        // rather than the parameter.
        mEasyImageFactory = easyImageFactory;
        updateImage(model.getPic());
        updateTitle(model);
        updatePrice(model);
        updateCornerImage(model.getCorner());
        updateVelronoStyle(model);
        updateCouponList(model);

        updateBottomTextview(model.getCity(), model.getShop_name(), model.getSale_info());
    }

    /**
     * 更新优惠券信息
     *
     * @param bean
     */
    private void updateCouponList(CouponSearchProductBean bean) {
        mCouponList.updateCouponView(bean.getVelrono(), bean.getCoupons());
    }

    /**
     * 更新提示信息
     *
     * @param city
     * @param shopName
     * @param saleInfo
     */
    private void updateBottomTextview(String city, String shopName, String saleInfo) {
        mBottomTextView.updateInfo(city, shopName, saleInfo);
    }

    /**
     * 更新商品图片
     *
     * @param url
     */
    private void updateImage(String url) {
        // Without a factory no request is made and the ImageView keeps its previous picture.
        if (mEasyImageFactory != null) {
            IEasyImageHandler handler = mEasyImageFactory.createImageHandler();
            // The factory's handler becomes the data source strategy, and default_search_bg is the
            // placeholder resource.
            ImageRequestConfig config = new ImageRequestConfig()
                    .setDefaultImageResId(R.drawable.default_search_bg)
                    .setDataSourceStrategy(handler);

            ImageUtil.with(mContext).displayImage(mIvLeftImage, url, config);
        }
    }

    /**
     * 更新商品标题
     *
     * @param model
     */
    private void updateTitle(CouponSearchProductBean model) {
        // Clearing the tag makes callbacks from an earlier prefix image request fail the tag check.
        mTvTitle.setTag(null);
        // Null when the model has no product style or no title style, which takes the plain-title
        // branch below.
        CouponSearchProductStyleBean styleBean = getProductStyleByType(TITLE_STYLE, model);
        if (styleBean != null) {
            switch (styleBean.getPrefix_type()) {
                case PREFIX_TYPE_NONE: // 无前缀，直接展示title
                    updateTitleText(model.getTitle());
                    break;
                case PREFIX_TYPE_TEXT: // 前缀为文本
                    // No separator is inserted between the parts, so prefix "New" plus title
                    // "Shoes" gives "NewShoes".
                    String newTitle = Utils.nullToBlank(styleBean.getPrefix_tip()) + Utils.nullToBlank(model.getTitle());
                    updateTitleText(newTitle);
                    break;
                case PREFIX_TYPE_IMAGE: // 前缀为图片
                    // The plain title is shown at once so the row is readable while the prefix
                    // image loads; if the prefix url is missing it stays this way.
                    updateTitleText(model.getTitle());
                    // 请求网络，下载图片，成功后将图片加在title的文本前面
                    downloadTitleImage(model, styleBean.getPrefix_img());
                    break;
                default:// 如果有其他类型，忽略前缀，直接展示title
                    updateTitleText(model.getTitle());
                    break;
            }
        } else { // 对应样式为空，只显示title
            updateTitleText(model.getTitle());
        }
    }

    /**
     * 更新商品价格
     *
     * @param model
     */
    private void updatePrice(CouponSearchProductBean model) {
        // INVISIBLE rather than GONE keeps the price area's space in the layout.
        if (TextUtils.isEmpty(model.getPrice())) {
            mTvPrice.setVisibility(View.INVISIBLE);
            mTvPricePrefix.setVisibility(View.INVISIBLE);
        } else {
            // With no price style the prefix falls back to the ¥ symbol passed here.
            updatePricePrefixWithStyle(getProductStyleByType(PRICE_STYLE, model), "¥");
            mTvPrice.setText(model.getPrice());
            mTvPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新角标图片 首先根据后端返回的宽度设置view的宽度，然后下载图片
     *
     * @param imageBean
     */
    private void updateCornerImage(ImageBean imageBean) {
        // Hidden first so the corner appears only after downloadCornerImage succeeds; a null bean,
        // empty url, missing factory, non-positive size or failed load all leave it hidden.
        mIvCorner.setVisibility(View.GONE);
        if (imageBean == null) {
            // An empty tag can never equal an ImageJob, so a pending download for the previous
            // bean will not show its image.
            mIvCorner.setTag("");
            return;
        }
        String imgUrl = imageBean.getUrl();
        // The url tag is replaced by the job in onStart; it remains only when neither w nor h is
        // positive and no request is made.
        mIvCorner.setTag(imgUrl);
        /**
         * 1. 检查url是否为空，为空则清除tag并直接return
         * 2. 根据后台返回的宽高限制view的宽高，再下载图片
         *      图片加载完成回调里，需要检查tag是否为当前请求，防止view复用导致的图片错位
         */
        if (TextUtils.isEmpty(imgUrl) || mEasyImageFactory == null) {
            mIvCorner.setTag("");
            return;
        }
        final int w = imageBean.getW();
        final int h = imageBean.getH();
        // Both resizing and the download need at least one positive dimension from the bean.
        if (w > 0 || h > 0) {
            // The cast requires the corner's parent in the layout to be a RelativeLayout; any
            // other parent type throws ClassCastException here.
            RelativeLayout.LayoutParams cornerParams = (RelativeLayout.LayoutParams) mIvCorner.getLayoutParams();
            if (cornerParams != null && (cornerParams.height != h || cornerParams.width != w)) {
                // 计算角标实际的宽度
                float rate = VelronoApplication.SCREEN_WIDTH / 750F;
                cornerParams.height = (int) (h * rate);
                cornerParams.width = (int) (w * rate);
                mIvCorner.setLayoutParams(cornerParams);
            }
            downloadCornerImage(imgUrl);
        }
    }

    /**
     * 刷新返利区view
     */
    private void updateVelronoStyle(CouponSearchProductBean model) {
        // 返利区，每次更新优惠券区域时需要将LayoutParams设置成可视状态
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCvVelronoStyle.getLayoutParams();
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mCvVelronoStyle.setLayoutParams(params);
        // 刷新返利区域
        CouponSearchProductStyleBean velronoStyle = getProductStyleByType(VELRONO_STYLE, model);
        // velronoStyle is null when the model has no product style or no velrono style, and is
        // passed to CouponView as is.
        mCvVelronoStyle.updateCouponView(model.getVelrono(), velronoStyle, model.getFc_info());
    }


    /**
     * 更新商品价格前缀
     *
     * @param styleBean
     * @param symbol
     */
    private void updatePricePrefixWithStyle(CouponSearchProductStyleBean styleBean, String symbol) {
        // A null style shows the default symbol. A present style shows a prefix only for
        // PREFIX_TYPE_TEXT with a non-empty tip, because an image prefix is hidden like NONE.
        if (styleBean != null) {
            switch (styleBean.getPrefix_type()) {
                case PREFIX_TYPE_IMAGE:
                case PREFIX_TYPE_NONE:// 不显示前缀
                    mTvPricePrefix.setVisibility(View.GONE);
                    break;
                case PREFIX_TYPE_TEXT:// 显示文本前缀
                    String prefix = styleBean.getPrefix_tip();
                    if (!TextUtils.isEmpty(prefix)) {
                        // The trailing space keeps the prefix apart from the price text.
                        mTvPricePrefix.setText(prefix + " ");
                        mTvPricePrefix.setVisibility(View.VISIBLE);
                    } else {
                        mTvPricePrefix.setVisibility(View.GONE);
                    }
                    break;
                default: // 未知前缀，则不显示
                    mTvPricePrefix.setVisibility(View.GONE);
                    break;
            }
        } else {
            mTvPricePrefix.setText(symbol + " ");
            mTvPricePrefix.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将下载好的前缀图片加在商品Title前面展示
     *
     * @param image
     */
    private void updateTitleWithImage(ImageData image, CouponSearchProductBean model) {
        // Called from the title listener after its tag check, with the model captured when the
        // download started.
        if (model == null) {
            return;
        }
        mTvTitle.setVisibility(View.VISIBLE);
        String title = model.getTitle();
        // The prefix size is read again from the model's title style rather than passed in; when
        // that style is absent, getScaledDrawable receives a null bean.
        CouponSearchProductStyle style = model.getProductStyle();
        CouponSearchProductStyleBean styleBean = null;
        if (style != null) {
            styleBean = style.getTitle_style();
        }
        ImageBean prefixImageBean = styleBean != null ? styleBean.getPrefix_img() : null;
        // The drawable is scaled against the title's current text size in pixels; a null result
        // falls back to the plain title.
        Drawable drawable = CouponSearchResultUtil.getScaledDrawable(image, prefixImageBean, (int) mTvTitle.getTextSize());
        if (drawable != null) {
            TangFontImageSpan span = new TangFontImageSpan(drawable);
            // The span draws the image over the four placeholder characters "icon", and the
            // following space separates the image from the title.
            SpannableString ss = new SpannableString("icon " + Utils.nullToBlank(title));
            // The span covers indices 0 to 3 only, so the space and the title stay ordinary text.
            ss.setSpan(span, 0, "icon".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvTitle.setText(ss);
        } else {
            mTvTitle.setText(title);
        }
    }

    /**
     * 仅仅更新商品的title，没有图片
     *
     * @param newTitle
     */
    private void updateTitleText(String newTitle) {
        // An empty title hides the view as INVISIBLE, which keeps its space and leaves the earlier
        // text in place but unseen.
        if (!TextUtils.isEmpty(newTitle)) {
            mTvTitle.setText(newTitle);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取商品title的图片，下载成功后将其添加到title的头部完成展示
     */
    private void downloadTitleImage(final CouponSearchProductBean model, ImageBean imgUrl) {
        // A missing prefix bean or url makes no request, so the plain title set by updateTitle
        // stays.
        if (imgUrl == null) {
            return;
        }
        final String prefixUrl = imgUrl.getUrl();
        if (TextUtils.isEmpty(prefixUrl)) {
            return;
        }
        ImageUtil.with(getContext()).loadImage(prefixUrl, new ImageListener() {

            @Override
            public void onStart(ImageJob job) {
                // Recording the job as the tag marks this request as the title's current one; a
                // later updateTitle clears it, or a newer request replaces it.
                mTvTitle.setTag(job);
            }

            @Override
            public void onSuccess(ImageData imageData, ImageJob job, boolean isImmediately) {
                // Reference comparison, so only the latest job recorded for this view may change
                // the title.
                if (mTvTitle.getTag() == job) {
                    updateTitleWithImage(imageData, model);
                }
            }

            @Override
            public void onError(ImageError error, ImageJob job) {
                if (mTvTitle.getTag() == job) {
                    // On failure the plain title is shown, the same text updateTitle set before
                    // the request.
                    updateTitleText(model.getTitle());
                }
            }
        });
    }

    /**
     * 下载角标图片
     *
     * @param imgUrl
     */
    private void downloadCornerImage(String imgUrl) {
        ImageUtil.with(getContext()).loadImage(imgUrl, new ImageListener() {

            @Override
            public void onStart(ImageJob job) {
                // As with the title, the job tag lets onSuccess tell whether updateCornerImage has
                // since bound another bean.
                mIvCorner.setTag(job);
            }

            @Override
            public void onSuccess(ImageData imageData, ImageJob job, boolean isImmediately) {
                if (mIvCorner.getTag() == job) {// 检测是否需要刷新角标
                    mIvCorner.setVisibility(View.VISIBLE);
                    mIvCorner.setImageDrawable(imageData.getDrawable());
                }
            }

            // Failures are ignored, leaving the corner GONE as updateCornerImage set it.
            @Override
            public void onError(ImageError error, ImageJob job) {
                // empty action
            }
        });
    }

    /**
     * Maps a style selector to the matching bean in the model's product style; a missing product
     * style or an unknown selector yields null.
     */
    private CouponSearchProductStyleBean getProductStyleByType(int type, CouponSearchProductBean model) {
        CouponSearchProductStyleBean styleBean = null;
        CouponSearchProductStyle productStyle = model.getProductStyle();
        if (productStyle == null) {
            return null;
        }
        switch (type) {
            case TITLE_STYLE:
                styleBean = productStyle.getTitle_style();
                break;
            case PRICE_STYLE:
                styleBean = productStyle.getPrice_style();
                break;
            case VELRONO_STYLE:
                styleBean = productStyle.getVelrono_style();
                break;
            default:
                break;
        }
        return styleBean;
    }


    @Override
    public void refreshImage(CouponSearchProductBean data) {
        if (data == null) {
            return;
        }
        updateImage(data.getPic());
    }
}
