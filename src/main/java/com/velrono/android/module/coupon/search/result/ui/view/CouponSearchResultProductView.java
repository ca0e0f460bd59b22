/*
 * Binds one product search result into a row: main picture, title with an optional text or image
 * prefix, ship-from city and shop name, price with a prefix, sales text, a corner badge image and
 * a CouponView for the velrono style. updateProductView must run first because it stores the image
 * factory that updateImage and updateCornerImage need; refreshImage later reloads only the main
 * picture. Title-prefix and corner images load asynchronously. Each load records its ImageJob in
 * the target view's tag, and a callback changes the view only while the tag still holds that job,
 * so results from an earlier bind of a reused row are dropped.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class CouponSearchResultProductView extends LinearLayout implements ImageRefreshable<CouponSearchProductBean> {

    public static final int VELRONO_UIMODE_GREEN = 0;
    public static final int VELRONO_UIMODE_FAN_AMOUNT = 1;
    public static final int VELRONO_UIMODE_FULL_CUT = 2;
    public static final int VELRONO_UIMODE_TEXT_WITH_RED_BACKGROUND = 3;
    public static final int VELRONO_UIMODE_TEXT_WITH_WHITE_BACKGROUND = 4;
    public static final int VELRONO_UIMODE_IMAGE = 5;
    public static final int VELRONO_UIMODE_IMAGE_TEXT = 6;

    /**
     * Values of a style bean's prefix_type: no prefix, a text prefix or an image prefix.
     */
    private static final int PREFIX_TYPE_NONE = 0;
    private static final int PREFIX_TYPE_TEXT = 1;
    private static final int PREFIX_TYPE_IMAGE = 2;

    /**
     * Selectors passed to getProductStyleByType to pick the title, price or velrono style from a
     * product's style object.
     */
    private static final int TITLE_STYLE = 0;
    private static final int PRICE_STYLE = 1;
    private static final int VELRONO_STYLE = 2;

    /**
     * Image factory from the latest updateProductView call. It stays null until then, and
     * updateImage and updateCornerImage do nothing while it is null.
     */
    private IEasyImageFactory mEasyImageFactory;

    private Context mContext;

    private ImageView mIvLeftImage;
    private ImageView mIvCorner;

    private TextView mTvTitle;
    private TextView mTvAddress;
    private TextView mTvShopName;

    private TextView mTvPrice;

    private TextView mTvPricePrefix;

    private CouponView mCvVelronoStyle;

    private TextView mTvSaleNum;


    public CouponSearchResultProductView(Context context) {
        super(context);
        initView(context);
    }

    public CouponSearchResultProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponSearchResultProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_coupon_search_result_product, this);

        //通用
        mIvLeftImage = view.findViewById(R.id.item_home_search_result_product_post);
        mIvCorner = view.findViewById(R.id.item_home_search_result_product_tag_iv);

        //标题
        mTvTitle = view.findViewById(R.id.item_home_search_result_product_name);

        //中间
        mTvAddress = view.findViewById(R.id.item_info_middle_address);
        mTvShopName = view.findViewById(R.id.item_info_middle_shop_name);
        mTvPrice = view.findViewById(R.id.item_home_search_result_product_price);
        mTvPricePrefix = view.findViewById(R.id.item_home_search_result_product_price_fre);

        //返利样式
        mCvVelronoStyle = view.findViewById(R.id.velrono_style_layout);

        //销量
        mTvSaleNum = view.findViewById(R.id.item_sales_num);
    }

    public void updateProductView(CouponSearchProductBean item, IEasyImageFactory factory) {
        // A null item or factory leaves the row showing whatever it showed before.
        if (item == null || factory == null) {
            return;
        }

        // Stored before any image step below, because updateImage and updateCornerImage read it.
        mEasyImageFactory = factory;

        String pic = item.getPic();
        updateImage(pic);

        updateTitle(item);

        String address = item.getCity();
        String shopName = item.getShop_name();
        updateAddressAndShop(address, shopName);

        updatePrice(item);


        String saleInfo = item.getSale_info();
        updateSaleInfo(saleInfo);

        ImageBean cornerImage = item.getCorner();
        updateCornerImage(cornerImage);

        updateVelronoStyle(item);

    }

    /**
     * 加载图片
     */
    private void updateImage(String url) {
        if (mEasyImageFactory == null) {
            return;
        }
        // Each load gets a new handler from the factory as the request's data source strategy,
        // with default_search_bg as the default image.
        IEasyImageHandler handler = mEasyImageFactory.createImageHandler();
        ImageRequestConfig config = new ImageRequestConfig().setDefaultImageResId(R.drawable.default_search_bg).setDataSourceStrategy(handler);
        ImageUtil.with(mContext).displayImage(mIvLeftImage, url, config);
    }


    /**
     * 更新标题
     */
    private void updateTitle(CouponSearchProductBean item) {
        // Clearing the tag makes callbacks of a title image load begun for an earlier bind fail
        // their tag check, so they leave this title alone.
        mTvTitle.setTag(null);
        CouponSearchProductStyleBean titleStyleBean = getProductStyleByType(TITLE_STYLE, item);
        if (titleStyleBean != null) {
            int prefixType = titleStyleBean.getPrefix_type();
            switch (prefixType) {
                case PREFIX_TYPE_NONE:
                    updateTitleText(item.getTitle());
                    break;

                // The text prefix is joined to the title with no separator, and null parts count
                // as empty: prefix "[A]" and title "Shoes" give "[A]Shoes".
                case PREFIX_TYPE_TEXT: //文字
                    String prefixTextTip = Utils.nullToBlank(titleStyleBean.getPrefix_tip());
                    String title = Utils.nullToBlank(item.getTitle());
                    String prefixTitle = prefixTextTip + title;
                    updateTitleText(prefixTitle);
                    break;

                // The plain title shows at once; downloadTitleImage replaces it with an
                // image-prefixed title if its load succeeds.
                case PREFIX_TYPE_IMAGE: //图片
                    updateTitleText(item.getTitle());
                    downloadTitleImage(item, titleStyleBean.getPrefix_img());
                    break;

                default:
                    updateTitleText(item.getTitle());
                    break;
            }
        } else {
            updateTitleText(item.getTitle());
        }
    }


    /**
     * 更新发货地址和店铺名称
     */
    private void updateAddressAndShop(String address, String shopName) {
        // An empty address removes its view (GONE), while an empty shop name only hides its view
        // (INVISIBLE), so the shop name keeps its space.
        if (!TextUtils.isEmpty(address)) {
            mTvAddress.setVisibility(VISIBLE);
            mTvAddress.setText(address);
        } else {
            mTvAddress.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(shopName)) {
            mTvShopName.setVisibility(VISIBLE);
            mTvShopName.setText(shopName);	
		} else {
			mTvShopName.setVisibility(INVISIBLE);
		}
    }

    /**
     * 更新商品价格
     */
    private void updatePrice(CouponSearchProductBean item) {
        // Without a price, both price and prefix are INVISIBLE and keep their space in the row.
        if (TextUtils.isEmpty(item.getPrice())) {
            mTvPrice.setVisibility(INVISIBLE);
            mTvPricePrefix.setVisibility(INVISIBLE);
        } else{
            // With no price style, the prefix is the currency symbol plus a space. A price style
            // decides the prefix instead, so a style without a text prefix shows no symbol.
            CouponSearchProductStyleBean priceStyleBean = getProductStyleByType(PRICE_STYLE, item);
            String symbol = "¥";
            updatePricePrefixWithStyle(priceStyleBean, symbol);
            mTvPrice.setText(item.getPrice());
            mTvPrice.setVisibility(VISIBLE);
        }

    }


    /**
     * 更新销量信息
     */
    private void updateSaleInfo(String saleInfo) {
        mTvSaleNum.setText(saleInfo);
    }


    /**
     * 更新角标图片
     */
    private void updateCornerImage(ImageBean image) {
        // The badge starts hidden on every bind and becomes visible only in the download's success
        // callback.
        mIvCorner.setVisibility(GONE);

        if (image == null) {
            // An empty tag matches no ImageJob, so a corner load still pending from an earlier
            // bind is ignored when it finishes.
            mIvCorner.setTag("");
            return;
        }

        String imageUrl = image.getUrl();
        mIvCorner.setTag(imageUrl);

        if (TextUtils.isEmpty(imageUrl) || mEasyImageFactory == null) {
            mIvCorner.setTag("");
            return;
        }

        int width = image.getW();
        int height = image.getH();

        // The method stops here only when both sizes are zero or negative; one positive size is
        // enough to resize and load.
        if(width <= 0 && height <= 0) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvCorner.getLayoutParams();
        // Sizes are multiplied by SCREEN_WIDTH / 750 as a float. With SCREEN_WIDTH 1080 the factor
        // is 1.44, so w 60 and h 30 become 86 by 43. The params are rewritten only when they
        // differ from the unscaled w and h.
        if (params != null && (params.height != height || params.width != width)) {
            float density = VelronoApplication.SCREEN_WIDTH / (750f);
            params.height = (int) (height * density);
            params.width = (int) (width * density);
            mIvCorner.setLayoutParams(params);
        }
        downloadCornerImage(imageUrl);
    }


    /**
     * 显示返利样式
     */
    private void updateVelronoStyle(CouponSearchProductBean item) {

        LayoutParams params = (LayoutParams) mCvVelronoStyle.getLayoutParams();
        // -1 is LayoutParams.MATCH_PARENT, so the coupon view fills its parent's height and wraps
        // its content in width. These params are reset on every bind.
        params.height = -1;
        params.width = LayoutParams.WRAP_CONTENT;
        mCvVelronoStyle.setLayoutParams(params);

        CouponSearchProductStyleBean style = getProductStyleByType(VELRONO_STYLE, item);

        // style is null when the product has no style object or no velrono style.
        mCvVelronoStyle.updateCouponView(item.getVelrono(), style, item.getFc_info());
    }


    /**
     * 具体更新不同类型的style的prefix，暂时只用在价格上
     */
    private void updatePricePrefixWithStyle(CouponSearchProductStyleBean style, String symbol) {
        // With a style, only a non-empty text prefix is shown, followed by a space; image and none
        // types hide the prefix. With no style, the given symbol plus a space is shown.
        if (style != null) {
            int prefixType = style.getPrefix_type();
            switch (prefixType) {
                case PREFIX_TYPE_TEXT:
                    String prefixText = style.getPrefix_tip();
                    if (!TextUtils.isEmpty(prefixText)) {
                        mTvPricePrefix.setText(prefixText + " ");
                        mTvPricePrefix.setVisibility(VISIBLE);
                    } else {
                        mTvPricePrefix.setVisibility(GONE);
                    }
                    break;
                case PREFIX_TYPE_IMAGE:
                case PREFIX_TYPE_NONE:
                default:
                    mTvPricePrefix.setVisibility(GONE);
                    break;
            }
        } else {
            mTvPricePrefix.setText(symbol + " ");
            mTvPricePrefix.setVisibility(VISIBLE);
        }
    }

    /**
     * 将图片设置在TextView前面
     */
    private void updateTitleWithImage(ImageData data, CouponSearchProductBean item) {
        if (item == null) {
            return;
        }
        // Runs from the title image's success callback, after its job has matched the title tag.
        mTvTitle.setVisibility(VISIBLE);

        String title = item.getTitle();
        CouponSearchProductStyle productStyle = item.getProductStyle();

        ImageBean imgInfo = null;
        if (productStyle != null && productStyle.getTitle_style() != null) {
            imgInfo = productStyle.getTitle_style().getPrefix_img();
        }
        // The downloaded image is scaled to the title's text size using the prefix_img info
        // re-read from the item. A null drawable falls back to the plain title.
        Drawable imageDrawable = CouponSearchResultUtil.getScaledDrawable(data, imgInfo, (int) mTvTitle.getTextSize());
        if (imageDrawable != null) {
            TangFontImageSpan imageSpan = new TangFontImageSpan(imageDrawable);
            // The image span covers the first four characters, "icon", and the following space
            // separates the image from the title text.
            Spannable spannable = new SpannableString("icon " + Utils.nullToBlank(title));
            spannable.setSpan(imageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvTitle.setText(spannable);
        } else {
            mTvTitle.setText(title);
        }
    }


    /**
     * 更新文字
     */
    private void updateTitleText(String text) {
        // Empty or null text hides the title as INVISIBLE, keeping its space and leaving its
        // previous text.
        if (!TextUtils.isEmpty(text)) {
            mTvTitle.setText(text);
            mTvTitle.setVisibility(VISIBLE);
        } else {
            mTvTitle.setVisibility(INVISIBLE);
        }
    }


    /**
     * 下载图片
     */
    private void downloadTitleImage(final CouponSearchProductBean item, ImageBean style) {
        // No prefix image or an empty URL leaves the plain title from updateTitle in place.
        if (style == null || TextUtils.isEmpty(style.getUrl())) {
            return;
        }
        final String url = style.getUrl();

        ImageUtil.with(this.getContext()).loadImage(url, new ImageListener() {
            @Override
            public void onStart(ImageJob job) {
                // Records this load as the current one for the title; the success and error
                // callbacks act only while the tag still holds this job.
                mTvTitle.setTag(job);
            }

            @Override
            public void onSuccess(ImageData data, ImageJob job, boolean fromCache) {
                if (mTvTitle.getTag() == job) {
                    updateTitleWithImage(data, item);
                }
            }

            @Override
            public void onError(ImageError e, ImageJob job) {
                // On failure the plain title is written again.
                if (mTvTitle.getTag() == job) {
                    updateTitleText(item.getTitle());
                }
            }
        });
    }


    /**
     * 下载角标图片
     */
    private void downloadCornerImage(final String url) {
        ImageUtil.with(getContext()).loadImage(url, new ImageListener() {
            @Override
            public void onStart(ImageJob job) {
                // Uses the same tag check as the title image; on error the badge simply stays
                // hidden.
                mIvCorner.setTag(job);
            }

            @Override
            public void onSuccess(ImageData data, ImageJob job, boolean fromCache) {
                if (mIvCorner.getTag() == job) {
                    mIvCorner.setVisibility(VISIBLE);
                    mIvCorner.setImageDrawable(data.getDrawable());
                }
            }

            @Override
            public void onError(ImageError e, ImageJob job) {

            }
        });
    }


    /**
     * 根据类型获取商品text样式
     */
    private CouponSearchProductStyleBean getProductStyleByType(int type, CouponSearchProductBean item) {
        // Returns null when the item has no style object, when the chosen style is absent or when
        // type is not one of the three selectors.
        CouponSearchProductStyleBean bean = null;
        CouponSearchProductStyle style = item.getProductStyle();
        if (style == null) {
            return null;
        }
        switch (type) {
            case TITLE_STYLE:
                bean = style.getTitle_style();
                break;
            case PRICE_STYLE:
                bean = style.getPrice_style();
                break;
            case VELRONO_STYLE:
                bean = style.getVelrono_style();
                break;
        }
        return bean;
    }

    @Override
    public void refreshImage(CouponSearchProductBean data) {
        // Reloads only the main picture, and only if updateProductView has stored a factory;
        // otherwise updateImage does nothing.
        if (data == null) {
            return;
        }

        String pic = data.getPic();
        updateImage(pic);
    }
}
