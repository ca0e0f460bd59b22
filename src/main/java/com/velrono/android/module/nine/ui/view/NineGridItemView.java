/*
 * A reusable grid cell that shows either an ad image, for an AdInsertBean, or a product. A product
 * gets a square thumbnail, a new tag, a coupon, a title, a styled price, a shop name, sales info,
 * a ranking tag and a find-similar button. Each update call sets every part for the current item.
 * The ad branch first resets the product parts with clearProductUI, and the product branch hides
 * the ad image. Images are loaded through IEasyImageHandler instances that the given factory
 * creates, one per image. The one-argument update supplies a MyEasyImageHandler factory and no ad
 * controller. Sizes come from iDisplayWidth, and setFastScroll changes the load strategy for ad
 * images.
 */
package com.velrono.android.module.nine.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.EasyImageParam;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.util.StringFormater;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.loader.IEasyImageFactory;
import com.velrono.android.basicarc.util.loader.IEasyImageHandler;
import com.velrono.android.basicarc.util.loader.implement.MyEasyImageHandler;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.controller.AdDisplayController;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.nine.general.interfaces.NineProductClickListener;
import com.velrono.android.module.nine.model.bean.AdInsertBean;
import com.velrono.android.module.nine.model.bean.ItemTHSBean;

public class NineGridItemView extends RelativeLayout{

    /**
     * This is half the screen width minus the nine_product_padding dimension. For example, 1080 /
     * 2 − 30 = 510px. It is computed once in the constructor.
     */
    private int iDisplayWidth;
    private Context context;
    private LayoutInflater mInflater;
    private ImageView thumb1;
    private ImageView new1;
    private ImageView mIvAd;
    private TextView coupon;
    private TextView mRbTab;
    private TangFontTextView title1;
    private TextView price1;
    private TangFontTextView shopName;
    private View similarIcon;
    private View lineSeparator;
    private TangFontTextView saleInfo;
    private NineProductClickListener mNineProductClickListener;
    /**
     * The ad image interceptor reads this when the handler asks for a strategy, not when update
     * runs.
     */
    private boolean isFastScroll;

    /**
     * update installs the click handler only when this listener is non-null, so it must be set
     * before update. A handler installed by an earlier update stays in place if the listener is
     * later null.
     */
    public void setClickListener(NineProductClickListener listener){
        this.mNineProductClickListener = listener;
    }

    public NineGridItemView(Context context){
        super(context);
        this.context = context;
        iDisplayWidth = VelronoApplication.SCREEN_WIDTH / 2 - getResources().getDimensionPixelSize(R.dimen.nine_product_padding);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.new_grid_item_nine, this);
        thumb1 = (ImageView) findViewById(R.id.thumb1);
        new1 = (ImageView) findViewById(R.id.new1);
        coupon = (TextView)findViewById(R.id.coupon_text);
        mRbTab = (TextView) findViewById(R.id.iv_rb_tag);
        title1 = (TangFontTextView) findViewById(R.id.title1);
        price1 = (TextView) findViewById(R.id.price1);
        shopName = (TangFontTextView) findViewById(R.id.shop_name);
        lineSeparator = findViewById(R.id.line_separator);
        saleInfo = (TangFontTextView) findViewById(R.id.sale_info);
        similarIcon = findViewById(R.id.find_similar);
        mIvAd = findViewById(R.id.adimg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view tree is forced left-to-right only on API 17. On every other version this does
        // nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Utils.setLTRDirectionOfViewTree(getRootView());
        }
    }

    public void update(final ItemTHSBean item) {
        update(item, null, new IEasyImageFactory() {
            @Override
            public IEasyImageHandler createImageHandler() {
                return new MyEasyImageHandler(getContext());
            }
        });
    }

    public void update(final ItemTHSBean item, AdDisplayController adController, IEasyImageFactory imageHandlerFactory) {
        // A null item leaves the cell showing the previous item.
        if (item == null)
            return;
        if (mNineProductClickListener != null) {
            // The handler captures this item, so a tap reports the item from the latest bind that
            // set a listener.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNineProductClickListener.onClick(v, item);
                }
            });
        }

        if (item instanceof AdInsertBean) {
            // Because the cell is reused, the product texts, tags and thumbnail are cleared before
            // the ad is shown.
            clearProductUI();
            mIvAd.setVisibility(VISIBLE);
            AdFrame adFrame = ((AdInsertBean) item).getAdFrame();
            // Without an ad frame or a factory, the ad view is already visible but no image loads,
            // no size is set and no display is reported.
            if (adFrame == null || imageHandlerFactory == null) {
                return;
            }
            // A missing main image gives an empty URL, so the placeholder is what shows.
            String imgUrl = adFrame.getMainImg() == null ? "" : adFrame.getMainImg().getUrl();
            IEasyImageHandler imageHandler = imageHandlerFactory.createImageHandler();
            EasyImageParam param = new EasyImageParam(imgUrl, context);
            param.setImageView(mIvAd)
                    .setPlaceHolderId(R.drawable.nine_product_bg)
                    .setRenderType(0)
                    .setNeedSave(false)
                    .setRoundType(0);
            imageHandler.setDataSourceInterceptor(new IEasyImageHandler.IDataSourceInterceptor() {

                @Override
                public int getDataSourceStrategy() {
                    // 快速滑动时使用不同的加载策略
                    return isFastScroll ? 3 : 7;
                }
            });
            imageHandler.displayImage(param);

            // The ad is as wide as the thumbnail and as tall as the square plus the info-height
            // dimension. For example, 510 + 100 = 610px.
            int contentHeight = (int) (iDisplayWidth + getResources().getDimension(R.dimen.nine_product_info_height));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvAd.getLayoutParams();
            layoutParams.width = iDisplayWidth;
            layoutParams.height = contentHeight;
            mIvAd.setLayoutParams(layoutParams);

            if (adController != null) {
                // The display is reported only after the image load has started and the size has
                // been set.
                adController.onDisplay(adFrame.getCallbacks(), adFrame.getId());
            }
        } else {
            //原有产品逻辑
            if (mIvAd.getVisibility() != GONE) {
                mIvAd.setVisibility(GONE);
            }
            // thumb为1:1的正方形
            if (iDisplayWidth != thumb1.getMeasuredWidth() || iDisplayWidth != thumb1.getMeasuredHeight()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iDisplayWidth,
                        iDisplayWidth);
                thumb1.setLayoutParams(params);
            }

            if (imageHandlerFactory != null) {
                IEasyImageHandler imageHandler = imageHandlerFactory.createImageHandler();
                EasyImageParam param = new EasyImageParam(item.getThumb(), context);
                param.setImageView(thumb1)
                        .setPlaceHolderId(R.drawable.nine_product_bg)
                        .setRenderType(1)
                        .setNeedSave(false);
                imageHandler.displayImage(param);
            }

            // An empty tag URL hides the tag with INVISIBLE, so it keeps its space in the layout.
            if (!TextUtils.isEmpty(item.getNewprotag())) {
                if (new1.getVisibility() != View.VISIBLE) {
                    new1.setVisibility(View.VISIBLE);
                }
                if (imageHandlerFactory != null) {
                    IEasyImageHandler imageHandler = imageHandlerFactory.createImageHandler();
                    EasyImageParam param = new EasyImageParam(item.getNewprotag(), context);
                    param.setImageView(new1)
                            .setHideWhiteDrawable(true)
                            .setRenderType(0);

                    imageHandler.displayImage(param);
                }
            } else {
                if (new1.getVisibility() != View.INVISIBLE) {
                    new1.setVisibility(View.INVISIBLE);
                }
            }

            // The coupon follows the same rule: it shows with text when there is coupon info, and
            // becomes INVISIBLE when there is none.
            if (!TextUtils.isEmpty(item.getCouponsInfo())) {
                if (coupon.getVisibility() != View.VISIBLE) {
                    coupon.setVisibility(View.VISIBLE);
                }
                coupon.setText(item.getCouponsInfo());
            } else {
                if (coupon.getVisibility() != View.INVISIBLE) {
                    coupon.setVisibility(View.INVISIBLE);
                }
            }

            title1.setText(item.getTitle());

            // When a price style is present, the text is prefix + symbol + price + suffix. The
            // prefix is 12dp, the symbol 11dp bold, and the price and suffix 19dp bold. For
            // example, a 2-char prefix and 1-char symbol put spans at 0..2, 2..3 and 3..end.
            if (item.itemStyle != null && item.itemStyle.priceStyle != null) {
                String prefix = Utils.nullToBlank(item.itemStyle.priceStyle.prefixTip);
                String suffix = Utils.nullToBlank(item.itemStyle.priceStyle.suffixTip);
                String symbol = Utils.nullToBlank(item.itemStyle.priceStyle.currencySign);
                // Each part goes through Utils.nullToBlank before its length is used as a span
                // bound.
                SpannableString spannableString = new SpannableString(prefix + symbol + StringFormater.getFormatPriceTips(item.getPrice()) + suffix);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), prefix.length(), prefix.length() + symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), prefix.length() + symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(19, true), prefix.length() + symbol.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), prefix.length() + symbol.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                price1.setText(spannableString);
            } else {
                // Without a style, only the formatted price is shown, with no size or weight
                // spans.
                price1.setText(Utils.nullToBlank(StringFormater.getFormatPriceTips(item.getPrice())));
            }

            shopName.setText(item.shopName);

            // A sold-out item shows the sold-out string instead of its sales info.
            if (item.isSoldout()) {
                saleInfo.setText(context.getString(R.string.ths_sold_out));
            } else {
                saleInfo.setText(item.saleInfo);
            }

            // The texts are read back from the views, so the sold-out string counts. The separator
            // shows only when both the shop text and the sales text are non-empty.
            if (!TextUtils.isEmpty(shopName.getText()) && !TextUtils.isEmpty(saleInfo.getText())) {
                if (lineSeparator.getVisibility() != View.VISIBLE) {
                    lineSeparator.setVisibility(View.VISIBLE);
                }
            } else {
                if (lineSeparator.getVisibility() != View.GONE) {
                    lineSeparator.setVisibility(View.GONE);
                }
            }

            // The button shows only when the similar action has a non-empty link, and its listener
            // is replaced with this item on each bind.
            if (item.similarAction != null && !TextUtils.isEmpty(item.similarAction.getLink())) {
                if (similarIcon.getVisibility() != View.VISIBLE) {
                    similarIcon.setVisibility(View.VISIBLE);
                }
                similarIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's context is cast to Activity, so the cell must be created with
                        // an Activity context or a tap throws ClassCastException.
                        Utils.doAction((Activity) getContext(), item.similarAction, null);
                        BtnEventParam btnEventParam = new BtnEventParam();
                        btnEventParam.setBtnName("findsimilar_36088");
                        btnEventParam.put("cid", String.valueOf(item.getCatId()));
                        btnEventParam.put("pid", String.valueOf(item.getId()));
                        UserActLogCenter.onEvent(getContext(), btnEventParam);
                    }
                });
            } else {
                if (similarIcon.getVisibility() != View.INVISIBLE) {
                    similarIcon.setVisibility(View.INVISIBLE);
                }
            }

            // Calling measure(0, 0) measures each text at its unconstrained width. The space is
            // iDisplayWidth minus 53.8dp and 9.6dp. For example, at density 3 and width 510px,
            // that space is about 320px, and 150 + 150 + 32 for the 10.6dp margin is over it, so
            // the button hides. Its listener stays set.
            if (similarIcon.getVisibility() == View.VISIBLE) {
                // 店铺名和销量信息放不下时隐藏找相似
                shopName.measure(0, 0);
                saleInfo.measure(0, 0);
                int leftMinMargin = Utils.dip2px(10.6f);
                int maxWidth = iDisplayWidth - Utils.dip2px(53.8f) - Utils.dip2px(9.6f);
                if (shopName.getMeasuredWidth() + saleInfo.getMeasuredWidth() + leftMinMargin > maxWidth) {
                    similarIcon.setVisibility(View.INVISIBLE);
                }
            }

            updateRbTagLayout(item.getRbTagTxt());
        }
    }

    /**
     * An empty tag hides the view with GONE. Four chars or fewer show as is. A 7-char text ending
     * in "..." is taken as already cut and shown as is. Anything else longer than four becomes its
     * first four chars plus "...", so "ABCDEF" shows as "ABCD...". Lengths count UTF-16 units.
     */
    private void updateRbTagLayout(String rbTagTxt) {
        // 超过4个字符时截断并加省略号
        if (!TextUtils.isEmpty(rbTagTxt)) {
            if (mRbTab.getVisibility() != View.VISIBLE) {
                mRbTab.setVisibility(View.VISIBLE);
            }
            if (rbTagTxt.length() > 4) {
                if (rbTagTxt.length() == 7 && rbTagTxt.endsWith("...")) {
                    mRbTab.setText(rbTagTxt);
                } else {
                    String formatTxt = String.format("%s...", rbTagTxt.substring(0, 4));
                    mRbTab.setText(formatTxt);
                }
            } else {
                mRbTab.setText(rbTagTxt);
            }
        } else {
            if (mRbTab.getVisibility() != View.GONE) {
                mRbTab.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This blanks every product part and removes the find-similar handler. It then puts the
     * placeholder into the thumbnail.
     */
    private void clearProductUI() {
        //恢复默认
        title1.setText("");
        price1.setText("");
        new1.setImageDrawable(null);
        shopName.setText("");
        saleInfo.setText("");
        coupon.setVisibility(View.INVISIBLE);
        mRbTab.setVisibility(View.GONE);
        similarIcon.setVisibility(View.INVISIBLE);
        similarIcon.setOnClickListener(null);

        thumb1.setImageDrawable(getResources().getDrawable(R.drawable.nine_product_bg));
        thumb1.setTag("");

        // The thumbnail becomes 3dp shorter than it is wide. Since this no longer matches the
        // square check in the product branch, the next product bind restores the square.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iDisplayWidth,
                iDisplayWidth - Utils.dip2px(getContext(), 3f));
        thumb1.setLayoutParams(params);
    }

    /**
     * This flag affects only ad image loads, through their interceptor, and not the product
     * thumbnails.
     */
    public void setFastScroll(boolean isFastScroll) {
        this.isFastScroll = isFastScroll;
    }
}
