/*
 * Fills one search-result product cell from a product bean: bindData rejects a null holder or
 * bean, then runs a fixed sequence of per-field binders that each look up their views by id and
 * set text, visibility, layout size or an image load. The product image is loaded through an image
 * strategy built from the first entry of the image list, while the feature image is sized from its
 * own width and height against a 750-wide design. Subclasses adjust behavior through the protected
 * binders and the hooks shouldProductImageUpdate and getFeatureImageBean. recycleImages and
 * refreshImage act only on the image views.
 */
package com.velrono.android.module.superfan.search.result.binder.impl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.ProductStyle;
import com.velrono.android.basicarc.model.bean.ProductStyleBean;
import com.velrono.android.basicarc.model.bean.SuperfanImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageStrategyGenerator;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.IDataSourceInterceptor;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.search.result.binder.DataBinder;
import com.velrono.android.module.superfan.search.result.ui.view.SFSearchResultLikeView;

import java.util.List;

public class SFSearchResultProductBinderImpl implements DataBinder<BaseViewHolder, SuperfanProductBean> {

    @Override
    public void bindData(BaseViewHolder targetView, SuperfanProductBean data, IDataSourceInterceptor dataSourceInterceptor) {
        // Most of the per-field binders below use the holder and bean without checks of their own,
        // so they rely on this guard and must be reached through bindData or with non-null
        // arguments.
        if (targetView == null || data == null) {
            return;
        }

        bindProductImage(targetView, data, dataSourceInterceptor);
        bindFeatureImage(targetView, data, dataSourceInterceptor);
        bindProductState(targetView, data);
        bindLike(targetView, data);
        bindBuyTime(targetView, data);
        bindProductName(targetView, data);
        bindOriginalPrice(targetView, data);
        bindPromotionInfo(targetView, data);
        bindSalesInfo(targetView, data);
    }

    /**
     * Empties a cell's images: for each of the product and feature image views found in the
     * layout, the loader tag is cleared and the drawable set to null.
     */
    public void recycleImages(BaseViewHolder holder) {
        ImageView imgProduct = holder.getView(R.id.iv_product);
        ImageView featureImg = holder.getView(R.id.featureImg);
        if (imgProduct != null) {
            ImageUtil.clearTag(imgProduct);
            imgProduct.setImageDrawable(null);
        }
        if (featureImg != null) {
            ImageUtil.clearTag(featureImg);
            featureImg.setImageDrawable(null);
        }
    }

    @Override
    public void refreshImage(BaseViewHolder targetView, SuperfanProductBean data, IDataSourceInterceptor dataSourceInterceptor) {
        // Reloads only the main product image and leaves texts, like state and feature image as
        // last bound; it uses the same update flag as a full bind.
        bindProductImage(targetView, data, dataSourceInterceptor);
    }

    /**
     * 绑定商品图片
     */
    protected void bindProductImage(BaseViewHolder holder, SuperfanProductBean data,
                                    IDataSourceInterceptor dataSourceInterceptor) {
        // Passes the subclass-controlled update flag, so overriding shouldProductImageUpdate
        // changes both full binds and refreshImage.
        ImageView imgProduct = holder.getView(R.id.iv_product);
        loadProductImage(imgProduct, data, shouldProductImageUpdate(), dataSourceInterceptor);
    }

    protected void bindFeatureImage(BaseViewHolder holder, SuperfanProductBean data, IDataSourceInterceptor dataSourceInterceptor) {
        if (holder == null || data == null) {
            return;
        }

        ImageView mFeatureImg = holder.getView(R.id.featureImg);
        // getFeatureImageBean returns null in this class, so here the view always ends up GONE; a
        // subclass must override it to show a feature image.
        ImageBean imgBean = getFeatureImageBean(data);
        String url = null;

        if (imgBean != null) {
            url = imgBean.getUrl();
        }

        if (imgBean != null && !TextUtils.isEmpty(url)) {
            int w = imgBean.getW();
            int h = imgBean.getH();
            // Only images with both sides in 1..200 design pixels are shown; for example 250x80,
            // or a height of 0, hides the view and skips the load.
            if (w > 200 || h > 200 || w <= 0 || h <= 0) {
                mFeatureImg.setVisibility(View.GONE);
                return;
            }
            // 按 750 宽的设计稿缩放
            float rate = 1f * VelronoApplication.SCREEN_WIDTH / 750f;
            // With rate = SCREEN_WIDTH / 750, a 1080-pixel-wide screen gives 1.44, so a 100x50
            // image gets a 144x72 view; the int casts drop fractional pixels.
            ViewGroup.LayoutParams params = mFeatureImg.getLayoutParams();
            // Without layout params the view keeps its current size but is still made visible and
            // loaded.
            if (params != null) {
                params.width = (int) (w * rate);
                params.height = (int) (h * rate);
                mFeatureImg.setLayoutParams(params);
            }
            mFeatureImg.setVisibility(View.VISIBLE);
            ImageRequestConfig config = ImageRequestConfig.deFaultConfig().setDataSourceStrategy(dataSourceInterceptor);
            ImageUtil.with(mFeatureImg.getContext()).displayImage(mFeatureImg, url, config);
        } else {
            mFeatureImg.setVisibility(View.GONE);
        }
    }


    /**
     * 是否允许商品图片加载更新版本
     */
    protected boolean shouldProductImageUpdate() {
        // Returning true forwards permission as the last argument of generateImageStrategy for
        // every product image; subclasses may return false.
        return true;
    }

    protected void loadProductImage(ImageView imageView, SuperfanProductBean productBean,
                                    boolean shouldProductImageUpdate, IDataSourceInterceptor dataSourceInterceptor) {
        if (imageView == null || productBean == null) {
            return;
        }

        // Only the first image is shown; an empty list or a null first entry clears the loader tag
        // and shows the transparent color, so a reused view does not keep the previous product's
        // picture.
        List<SuperfanImageBean> tempBeans = productBean.getImageList();
        if (tempBeans.isEmpty()) {
            ImageUtil.clearTag(imageView);
            imageView.setImageResource(R.color.transparent);
            return;
        }
        SuperfanImageBean tempBean = tempBeans.get(0);
        if (tempBean == null) {
            ImageUtil.clearTag(imageView);
            imageView.setImageResource(R.color.transparent);
            return;
        }

        ImageBean imageBean = ImageStrategyGenerator.convert2ImageBean(tempBean);
        // The same config, carrying the transparent default and the data-source interceptor, is
        // used both to build the strategy and for the actual load.
        ImageRequestConfig imageRequestConfig = new ImageRequestConfig()
                .setDefaultImageResId(R.color.transparent)
                .setRenderType(1)
                .setDataSourceStrategy(dataSourceInterceptor);
        ImageStrategyGenerator.ImageStrategy imageStrategy = ImageStrategyGenerator.generateImageStrategy(
                imageView.getContext(),
                imageBean,
                imageRequestConfig,
                shouldProductImageUpdate
        );
        // The URL comes from the generated strategy, not straight from the bean; without a
        // strategy the view is set transparent but its loader tag is not cleared.
        if (imageStrategy != null) {
            ImageUtil.with(imageView.getContext()).displayImage(imageView, imageStrategy.getUrl(), imageRequestConfig);
        } else {
            imageView.setImageResource(R.color.transparent);
        }
    }

    /**
     * 绑定商品状态
     */
    protected void bindProductState(BaseViewHolder holder, SuperfanProductBean data) {
        TangFontTextView tvSalesState = holder.getView(R.id.tv_sale_state);
        // Sales mode 5 shows the sold-out label and mode 10 the ended label; any other mode hides
        // the state text.
        int saleModel = data.getSalesMode();
        if (saleModel == 5) {
            tvSalesState.setVisibility(View.VISIBLE);
            tvSalesState.setText(R.string.status_sold_out);
        } else if (saleModel == 10) {
            tvSalesState.setVisibility(View.VISIBLE);
            tvSalesState.setText(R.string.div_product_state_button_end_off);
        } else {
            tvSalesState.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定喜欢
     */
    protected void bindLike(BaseViewHolder holder, SuperfanProductBean data) {
        SFSearchResultLikeView ivLike = holder.getView(R.id.iv_like);
        View likeClickView = holder.getView(R.id.like_click_view);
        // The click area is attached on every bind; it is enabled only when isNotSf is 0, which is
        // also the only case where the like view receives the bean.
        ivLike.setClickView(likeClickView);
        if (data.getIsNotSf() == 0) {
            ivLike.setVisibility(View.VISIBLE);
            ivLike.setData(data);
            likeClickView.setEnabled(true);
        } else {
            ivLike.setVisibility(View.GONE);
            likeClickView.setEnabled(false);
        }
    }

    /**
     * 绑定购买时间
     */
    protected void bindBuyTime(BaseViewHolder holder, SuperfanProductBean data) {
        // 如果后端返回的字段为空的话，直接不显示
        TangFontTextView tvBuyreminder = holder.getView(R.id.tv_start_time);
        int saleModel = data.getSalesMode();
        long startTime = 0;
        // A missing time info leaves startTime at 0, which fails the future-start check for any
        // positive current time, so the hint stays hidden.
        if (data.getTimeInfo() != null) {
            startTime = data.getTimeInfo().getStartTime();
        }
        long nowTime = VelronoUtils.getCurrentTimeSeconds();
        // The hint needs both a sales mode accepted by isNeedToShowReminHint and a start strictly
        // after now; a start of 1000 with now at 1000 already hides it.
        if (!SuperfanProductBean.isNeedToShowReminHint(saleModel) || startTime <= nowTime) {
            tvBuyreminder.setVisibility(View.GONE);
            return;
        }
        String dateHint = data.getProductPrePopTip();
        if (!TextUtils.isEmpty(dateHint)) {
            // Newlines are removed so the tip shows on one line.
            dateHint = dateHint.replace("\n", "");
            tvBuyreminder.setVisibility(View.VISIBLE);
            tvBuyreminder.setText(dateHint);
        } else {
            tvBuyreminder.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定商品名称
     */
    protected void bindProductName(BaseViewHolder holder, SuperfanProductBean data) {
        TangFontTextView tv = holder.getView(R.id.tv_product_name);
        // The name is set on every bind, so a reused view does not keep the previous product's
        // name.
        tv.setText(Utils.nullToBlank(data.getProductName()));
    }

    protected void bindOriginalPrice(BaseViewHolder holder, SuperfanProductBean data) {
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvPricePrefix = holder.getView(R.id.tv_price_prefix);
        TextView tvPriceSuffix = holder.getView(R.id.tv_price_suffix);

        String pricePrefix = null;
        String priceSuffix = null;
        ProductStyle style = data.getProductStyle();
        if (style != null) {
            ProductStyleBean priceStyle = style.getPriceStyle();
            if (priceStyle != null) {
                pricePrefix = priceStyle.getPrefixTip();
                priceSuffix = priceStyle.getSuffixTip();
            }
        }
        // Prefix and suffix come from the price style only when both the style and its price style
        // exist; otherwise they are still null and are blanked here.
        pricePrefix = Utils.nullToBlank(pricePrefix);
        priceSuffix = Utils.nullToBlank(priceSuffix);
        String price = Utils.getFormattedCurrency(data.getProductPrice());
        // An empty formatted price empties all three views; price and prefix become INVISIBLE and
        // keep their layout space, while the suffix collapses with GONE.
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.INVISIBLE);
            tvPricePrefix.setVisibility(View.INVISIBLE);
            tvPriceSuffix.setVisibility(View.GONE);
            tvPrice.setText("");
            tvPricePrefix.setText("");
            tvPriceSuffix.setText("");
            return;
        }
        tvPrice.setVisibility(View.VISIBLE);
        tvPricePrefix.setVisibility(View.VISIBLE);
        tvPriceSuffix.setVisibility(View.VISIBLE);
        tvPrice.setText(price);
        tvPricePrefix.setText(pricePrefix);
        tvPriceSuffix.setText(priceSuffix);
    }

    protected void bindPromotionInfo(BaseViewHolder holder, SuperfanProductBean data) {
        TangFontTextView tvPromotionInfo = holder.getView(R.id.tv_promotion_info);
        TextView tvPromoPrefix = holder.getView(R.id.tv_promotion_prefix);
        TextView tvPricePrefix = holder.getView(R.id.tv_price_prefix2);
        TextView tvPromoPrice = holder.getView(R.id.tv_promotion_price);
        TextView tvPromoSuffix = holder.getView(R.id.tv_promotion_price_suffix);
        // An empty coupon text is INVISIBLE rather than GONE, keeping its space in the layout.
        if (TextUtils.isEmpty(data.getCouponseInfo())) {
            tvPromotionInfo.setVisibility(View.INVISIBLE);
        } else {
            tvPromotionInfo.setVisibility(View.VISIBLE);
            tvPromotionInfo.setText(Utils.nullToBlank(data.getCouponseInfo()));
        }

        final String price = data.getRealPrice();
        // Visibility depends on the raw real price, not its formatted form; for an empty price the
        // four views are hidden and their old text is left as it was.
        if (TextUtils.isEmpty(price)) {
            tvPromoPrefix.setVisibility(View.GONE);
            tvPricePrefix.setVisibility(View.GONE);
            tvPromoPrice.setVisibility(View.GONE);
            tvPromoSuffix.setVisibility(View.GONE);
            return;
        }
        String price2 = Utils.getFormattedCurrency(price);
        tvPromoPrefix.setVisibility(View.VISIBLE);
        tvPricePrefix.setVisibility(View.VISIBLE);
        tvPromoPrice.setVisibility(View.VISIBLE);
        tvPromoSuffix.setVisibility(View.VISIBLE);

        String pricePrefix = null;
        String pricePrefix2 = null;
        String priceSubfix = null;
        ProductStyle style = data.getProductStyle();
        if (style != null) {
            ProductStyleBean realStyle = style.getRealPriceStyle();
            if (realStyle != null) {
                String prefixTip = realStyle.getPrefixTip();
                priceSubfix = realStyle.getSuffixTip();
                // 前缀的最后一个字符单独显示
                if (!TextUtils.isEmpty(prefixTip) && prefixTip.length() > 1) {
                    pricePrefix = prefixTip.substring(0, prefixTip.length() - 1);
                    pricePrefix2 = prefixTip.substring(prefixTip.length() - 1);
                } else {
                    pricePrefix = prefixTip;
                }
            }
        }
        pricePrefix = Utils.nullToBlank(pricePrefix);
        pricePrefix2 = Utils.nullToBlank(pricePrefix2);
        priceSubfix = Utils.nullToBlank(priceSubfix);
        tvPromoPrefix.setText(pricePrefix);
        tvPricePrefix.setText(pricePrefix2);
        tvPromoPrice.setText(price2);
        tvPromoSuffix.setText(priceSubfix);
    }

    /**
     * 绑定销量信息
     */
    protected void bindSalesInfo(BaseViewHolder holder, SuperfanProductBean data) {
        TangFontTextView tvSalesInfo = holder.getView(R.id.tv_sales_info);
        // The sales text is set on every bind and this view is never hidden here, so a missing
        // value shows as blank text.
        tvSalesInfo.setText(Utils.nullToBlank(data.getSaleInfo()));
    }

    /**
     * 获取特征图对象bean
     */
    protected ImageBean getFeatureImageBean(SuperfanProductBean data) {
        // Default of no feature image, which bindFeatureImage treats as hide.
        return null;
    }

}
