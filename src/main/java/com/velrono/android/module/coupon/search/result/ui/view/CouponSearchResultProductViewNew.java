/*
 * Binds one coupon search product bean to an inflated row layout. The row shows a left image, a
 * title with an optional text or image prefix, address and shop, a price with a prefix and a
 * styled decimal part, sales text, a corner badge, a coupon view and a go-shop tip.
 * updateProductView stores the image factory that updateImage and updateCornerImage need, so it
 * must run before they can load anything. The title-prefix and corner downloads tag their target
 * view with the ImageJob in onStart. Results apply only while that job is still the tag, so
 * callbacks from an earlier bind are dropped once the tag is reset or replaced.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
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

public class CouponSearchResultProductViewNew extends LinearLayout implements ImageRefreshable<CouponSearchProductBean> {

    /**
     * Values compared against getPrefix_type() of the title and price style beans; any other value
     * is handled like PREFIX_TYPE_NONE.
     */
    private static final int PREFIX_TYPE_NONE = 0;
    private static final int PREFIX_TYPE_TEXT = 1;
    private static final int PREFIX_TYPE_IMAGE = 2;

    public static final int VELRONO_UIMODE_GREEN = 0;
    public static final int VELRONO_UIMODE_FAN_AMOUNT = 1;
    public static final int VELRONO_UIMODE_FULL_CUT = 2;
    public static final int VELRONO_UIMODE_TEXT_WITH_RED_BACKGROUND = 3;
    public static final int VELRONO_UIMODE_TEXT_WITH_WHITE_BACKGROUND = 4;
    public static final int VELRONO_UIMODE_IMAGE = 5;
    public static final int VELRONO_UIMODE_IMAGE_TEXT = 6;

    /**
     * Selectors passed to getProductStyleByType to choose which style bean to read from the
     * product style.
     */
    private static final int TITLE_STYLE = 0;
    private static final int PRICE_STYLE = 1;
    private static final int VELRONO_STYLE = 2;

    private Context mContext;
    private ImageView mIvLeftImage;
    private TextView mTvTitle;
    private TextView mTvAddress;
    private TextView mTvShopName;

    private TextView mTvPrice;
    private TextView mTvPricePrefix;
    private TextView mTvSaleNum;

    private ImageView mIvCorner;
    private TextView mTvGoShop;
    private CouponView mCvVelronoStyle;
    /**
     * Stays null until updateProductView runs; while null, updateImage and updateCornerImage load
     * nothing.
     */
    private IEasyImageFactory mEasyImageFactory;

    public CouponSearchResultProductViewNew(Context context) {
        super(context);
        initView(context);
    }

    public CouponSearchResultProductViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponSearchResultProductViewNew(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Every constructor calls this. Inflating with this view as the parent attaches the layout and
     * returns this view, so the lookups below search the whole row.
     */
    protected void initView(Context context) {
        mContext = context;
        View mLayout = LayoutInflater.from(context).inflate
                (R.layout.item_coupon_search_result_product_new, this);
        mIvLeftImage = (ImageView) mLayout.findViewById(R.id.item_home_search_result_product_post);
        mIvCorner = (ImageView) mLayout.findViewById(R.id.item_home_search_result_product_tag_iv);
        mTvTitle = (TextView) mLayout.findViewById(R.id.item_home_search_result_product_name);
        mTvAddress = (TextView) mLayout.findViewById(R.id.item_info_middle_address);
        mTvShopName = (TextView) mLayout.findViewById(R.id.item_info_middle_shop_name);
        mTvPrice = (TextView) mLayout.findViewById(R.id.item_home_search_result_product_price);
        mTvPricePrefix = (TextView) mLayout.findViewById(R.id
                .item_home_search_result_product_price_fre);
        mCvVelronoStyle = (CouponView) mLayout.findViewById(R.id.item_info_velrono_style);
        mTvSaleNum = (TextView) mLayout.findViewById(R.id.item_sales_num);
        mTvGoShop = (TextView) mLayout.findViewById(R.id.item_info_go_shop);
    }


    /**
     * A null item or factory returns before any view is touched, so the row keeps whatever it
     * showed before. The factory is stored first because updateImage and updateCornerImage read
     * it.
     */
    public void updateProductView(CouponSearchProductBean item, IEasyImageFactory factory) {
        if (item == null || factory == null) {
            return;
        }
        mEasyImageFactory = factory;
        updateImage(item.getPic());
        updateTitle(item);
        updateAddressAndShop(item.getCity(),item.getShop_name());
        updatePrice(item);
        updateSaleInfo(item.getSale_info());
        updateCornerImage(item.getCorner());
        updateVelronoStyle(item);
        updateGoShop(item);
    }


    /**
     * The factory's handler becomes the data source strategy, and default_search_bg is the
     * configured default image for the request.
     */
    private void updateImage(String imageUrl) {
        if (mEasyImageFactory != null) {
            IEasyImageHandler head = mEasyImageFactory.createImageHandler();
            ImageRequestConfig config = new ImageRequestConfig().setDefaultImageResId(R.drawable
                    .default_search_bg).setDataSourceStrategy(head);
            ImageUtil.with(mContext).displayImage(mIvLeftImage, imageUrl, config);
        }
    }

    private void updateTitle(CouponSearchProductBean item) {
        // Clearing the tag makes a title-image load still pending from a previous bind fail its
        // tag check, which matters when the new item has no image prefix.
        mTvTitle.setTag(null);
        CouponSearchProductStyleBean titleStyle = getProductStyleByType(TITLE_STYLE, item);
        if (titleStyle != null) {
            switch (titleStyle.getPrefix_type()) {
                // The tip and the title are each passed through nullToBlank and joined, so a tip
                // "New " and a title "Shoes" give "New Shoes".
                case PREFIX_TYPE_TEXT:
                    updateTitleText(Utils.nullToBlank(titleStyle.getPrefix_tip()) + Utils
                            .nullToBlank(item.getTitle()));
                    break;
                // The plain title shows at once; updateTitleWithImage replaces it only if the
                // prefix download succeeds for the current job.
                case PREFIX_TYPE_IMAGE:
                    updateTitleText(item.getTitle());
                    downloadTitleImage(item, titleStyle.getPrefix_img());
                    break;
                case PREFIX_TYPE_NONE:
                default:
                    updateTitleText(item.getTitle());
                    break;
            }
        } else {
            updateTitleText(item.getTitle());
        }
    }

    /**
     * An empty or null value hides its view with GONE, so the other view can take the freed space.
     */
    private void updateAddressAndShop(String address,String shopName){
        if(!TextUtils.isEmpty(address)){
            mTvAddress.setVisibility(VISIBLE);
            mTvAddress.setText(address);
        }else {
            mTvAddress.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(shopName)){
            mTvShopName.setVisibility(VISIBLE);
            mTvShopName.setText(shopName);
        }else {
            mTvShopName.setVisibility(GONE);
        }
    }

    private void updatePrice(CouponSearchProductBean item) {
        // INVISIBLE keeps the price area's space, so the row layout does not shift for items
        // without a price.
        if (TextUtils.isEmpty(item.getPrice())) {
            mTvPrice.setVisibility(View.INVISIBLE);
            mTvPricePrefix.setVisibility(View.INVISIBLE);
        } else {
            CouponSearchProductStyleBean priceStyle = getProductStyleByType(PRICE_STYLE, item);
            // The "¥" default is used only when the item has no price style; with a style, the
            // style alone decides the prefix.
            updatePricePrefixWithStyle(priceStyle, "¥");
            setPriceText(item.getPrice());
            mTvPrice.setVisibility(View.VISIBLE);
        }
    }

    private void updateSaleInfo(String saleInfo) {
        // No empty check is done here; a null text leaves the view empty.
        mTvSaleNum.setText(saleInfo);
    }

    private void updateCornerImage(ImageBean tagIconBean) {
        // The badge starts hidden and becomes visible only in a successful download for the
        // current job.
        mIvCorner.setVisibility(GONE);
        if (tagIconBean == null) {
            // An empty tag makes any earlier corner job fail its tag check, so an old badge cannot
            // appear on this item.
            mIvCorner.setTag("");
            return;
        }
        String tagUrl = tagIconBean.getUrl();
        mIvCorner.setTag(tagUrl);
        if (!TextUtils.isEmpty(tagUrl) && mEasyImageFactory != null) {
            int w = tagIconBean.getW();
            int h = tagIconBean.getH();
            // This returns only when both sizes are non-positive; a single positive dimension
            // still goes on to resize and download.
            if (w <= 0 && h <= 0) {
                return;
            }
            // Sizes are given against a 750-unit width. On a 1080-pixel screen the factor is 1.44,
            // so w = 60 gives a width of 86 pixels.
            float percent = VelronoApplication.SCREEN_WIDTH / 750f;
            // The cast requires the corner view's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvCorner.getLayoutParams();
            if (params != null && (params.height != h || params.width != w)) {
                params.height = (int) (h * percent);
                params.width = (int) (w * percent);
                mIvCorner.setLayoutParams(params);
            }
            downloadCornerImage(tagUrl);
        } else {
            mIvCorner.setTag("");
        }
    }

    private void updateVelronoStyle(CouponSearchProductBean item) {
        // The style may be null. The coupon view gets the velrono data, this style and the fc info
        // together.
        CouponSearchProductStyleBean velronoSytle = getProductStyleByType(VELRONO_STYLE, item);
        mCvVelronoStyle.updateCouponView(item.getVelrono(), velronoSytle, item.getFc_info());
    }

    /**
     * With no style bean the default prefix is shown. With a text style, the tip is shown only
     * when it is non-empty. Image and none styles hide the prefix.
     */
    private void updatePricePrefixWithStyle(CouponSearchProductStyleBean styleBean, String
            defaultPricePrefix) {
        if (styleBean != null) {
            switch (styleBean.getPrefix_type()) {
                case PREFIX_TYPE_TEXT:
                    String pricePrefix = styleBean.getPrefix_tip();
                    if (!TextUtils.isEmpty(pricePrefix)) {
                        mTvPricePrefix.setText(pricePrefix);
                        mTvPricePrefix.setVisibility(View.VISIBLE);
                    } else {
                        mTvPricePrefix.setVisibility(View.GONE);
                    }
                    break;
                case PREFIX_TYPE_IMAGE:
                    // image prefixes are not shown for the price
                    mTvPricePrefix.setVisibility(View.GONE);
                    break;
                case PREFIX_TYPE_NONE:
                default:
                    mTvPricePrefix.setVisibility(View.GONE);
                    break;
            }
        } else {
            mTvPricePrefix.setText(defaultPricePrefix);
            mTvPricePrefix.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only from the title download's success callback, after the job has matched the tag.
     */
    private void updateTitleWithImage(ImageData imageData, CouponSearchProductBean item) {
        if (item == null) {
            return;
        }
        mTvTitle.setVisibility(VISIBLE);
        String title = item.getTitle();
        // The prefix image bean is read again from the product style, and a null bean is passed on
        // to getScaledDrawable when the style lacks it.
        CouponSearchProductStyle productStyle = item.getProductStyle();
        ImageBean imageBean = null;
        if (productStyle != null && productStyle.getTitle_style() != null) {
            imageBean = productStyle.getTitle_style().getPrefix_img();
        }

        // The title's text size in pixels, truncated to int, is the size given for scaling the
        // prefix drawable.
        int textSize = (int) mTvTitle.getTextSize();
        Drawable drawable = CouponSearchResultUtil.getScaledDrawable(imageData, imageBean, textSize);

        if (drawable != null) {
            TangFontImageSpan span = new TangFontImageSpan(drawable);
            // placeholder text replaced by the prefix image span
            String iconText = "icon ";
            Spannable sp = new SpannableString(iconText + Utils.nullToBlank(title));
            sp.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvTitle.setText(sp);
        } else {
            // Without a drawable the title falls back to plain text, even if that text is null.
            mTvTitle.setText(title);
        }
    }

    private void updateTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the title's space and hides the old text, which is not cleared.
            mTvTitle.setVisibility(INVISIBLE);
        }
    }

    private void downloadTitleImage(final CouponSearchProductBean item, ImageBean imageBean) {
        final String url = imageBean != null ? imageBean.getUrl() : null;
        // A missing bean or an empty URL starts no download, so the plain title set earlier
        // remains.
        if (imageBean == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageUtil.with(getContext()).loadImage(url, new ImageListener() {
            @Override
            public void onStart(ImageJob job) {
                // Success and error below act only while this job is still the tag; a later bind
                // that clears or replaces the tag makes them do nothing.
                mTvTitle.setTag(job);
            }

            @Override
            public void onSuccess(ImageData imageData, ImageJob job, boolean b) {
                if (mTvTitle.getTag() == job) {
                    updateTitleWithImage(imageData, item);
                }
            }

            @Override
            public void onError(ImageError imageError, ImageJob job) {
                if (mTvTitle.getTag() == job) {
                    // On a failed prefix download the title is shown again as plain text.
                    updateTitleText(item.getTitle());
                }
            }
        });
    }

    /**
     * Errors are ignored, so the corner badge stays hidden unless the current job succeeds.
     */
    private void downloadCornerImage(final String url) {
        ImageUtil.with(getContext()).loadImage(url, new ImageListener() {
            @Override
            public void onStart(ImageJob job) {
                mIvCorner.setTag(job);
            }

            @Override
            public void onSuccess(ImageData imageData, ImageJob job, boolean isGif) {
                if (mIvCorner.getTag() == job) {
                    mIvCorner.setVisibility(VISIBLE);
                    mIvCorner.setImageDrawable(imageData.getDrawable());
                }
            }

            @Override
            public void onError(ImageError imageError, ImageJob job) {

            }
        });
    }

    /**
     * A null product style gives null for every type, and an unknown type also gives null. Callers
     * treat null as "use defaults".
     */
    private CouponSearchProductStyleBean getProductStyleByType(int type, CouponSearchProductBean
            data) {
        CouponSearchProductStyle style = data.getProductStyle();
        if (style == null) {
            return null;
        }
        switch (type) {
            case TITLE_STYLE:
                return style.getTitle_style();
            case PRICE_STYLE:
                return style.getPrice_style();
            case VELRONO_STYLE:
                return style.getVelrono_style();
            default:
                return null;
        }
    }

    @Override
    public void refreshImage(CouponSearchProductBean item) {
        if (item == null) {
            return;
        }
        updateImage(item.getPic());
    }

    /**
     * A null go tip shows as empty text.
     */
    private void updateGoShop(CouponSearchProductBean item){
        if(item!=null){
            mTvGoShop.setText(item.getGo_tip());
        }
    }

    /**
     * The styled part runs from the last "." to the end. For "12.50", lastIndexOf returns 2, so
     * ".50" gets the price appearance and "12" keeps the view's own style.
     */
    protected void setPriceText(String price) {
        // An empty price returns and leaves the previous text. updatePrice calls this only with a
        // non-empty price.
        if (TextUtils.isEmpty(price)) {
            return;
        }

        int end = price.lastIndexOf(".");
        if (end >= 0) {
            SpannableString spannableString = new SpannableString(price);
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getContext(), R.style
                    .style_taobao_search_result_price);
            // SPAN_EXCLUSIVE_INCLUSIVE extends the style to text appended at the end. Here the
            // string is fixed, so only the decimal part is styled.
            spannableString.setSpan(textAppearanceSpan, end, price.length(), Spanned
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            mTvPrice.setText(spannableString);
        } else {
            mTvPrice.setText(price);
        }
    }

}
