/*
 * Decides which of an image's two URLs to show and whether to follow it with a second load. The
 * high-quality URL is used when the loader reports it cached, or when there is no low-quality URL.
 * Otherwise the low-quality URL is shown, and on Wi-Fi with updating allowed the high-quality URL
 * becomes the update URL. Each choice carries a height-to-width ratio from the matching
 * dimensions.
 */
package com.velrono.android.basicarc.util.imageloader;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanImageBean;
import com.velrono.android.basicarc.util.Utils;

public class ImageStrategyGenerator {

    /**
     * Same as the four-argument form, with updating allowed.
     */
    public static final ImageStrategy generateImageStrategy(
            Context context, ImageBean imageBean, ImageRequestConfig config) {
        return generateImageStrategy(context, imageBean, config, true);
    }

    /**
     * @param updateImage : 是否采用高质量图片更新低质量图片
     */
    public static final ImageStrategy generateImageStrategy(
            Context context, ImageBean imageBean, ImageRequestConfig config, boolean updateImage) {

        if (imageBean == null) {
            return null;
        }

        final String mUrl = imageBean.getUrl();
        final String mUrlLD = imageBean.getUrlLD();
        final boolean isValidUrl = !TextUtils.isEmpty(mUrl);
        final boolean isValidLDUrl = !TextUtils.isEmpty(mUrlLD);

        // Returns null when both URLs are null or empty, so past this point at least one is
        // usable.
        if (!(isValidUrl || isValidLDUrl)) {
            return null;
        }

        final ImageLoader loader = ImageLoader.getInstance(context);
        final ImageStrategy strategy = new ImageStrategy();

        // isInCache counts the URL as cached if it is in memory under this config, or on disk
        // under its URL hash.
        if (isValidUrl && loader.isInCache(context, mUrl, config)) {
            strategy.setUrl(mUrl);
            strategy.setRatio(calculateRatio(imageBean.getH(),
                    imageBean.getW()));
        } else if (isValidLDUrl) {
            strategy.setUrl(mUrlLD);
            strategy.setRatio(calculateRatio(imageBean.getHeightLD(),
                    imageBean.getWidthLD()));
            if (Utils.isWifiConnection(context) && isValidUrl
                    && updateImage) {
                strategy.setUpdateUrl(mUrl);
                strategy.setUpdateRatio(calculateRatio(imageBean.getH(),
                        imageBean.getW()));
            }
        } else {
            // Reached only when the low-quality URL is empty, so the high-quality URL is known to
            // be non-empty here.
            strategy.setUrl(mUrl);
            strategy.setRatio(calculateRatio(imageBean.getH(),
                    imageBean.getW()));
        }

        return strategy;
    }

    /**
     * Copies the HD URL and size into the plain url, h and w fields, and the LD values into their
     * LD fields.
     */
    public static final ImageBean convert2ImageBean(SuperfanImageBean superFanImg) {
        if (superFanImg == null) {
            return null;
        }

        final ImageBean ibean = new ImageBean();
        ibean.setUrl(superFanImg.getImageUrlHD());
        ibean.setUrlLD(superFanImg.getImageUrlLD());
        ibean.setH(superFanImg.getImageHeightHD());
        ibean.setW(superFanImg.getImageWidthHD());
        ibean.setHeightLD(superFanImg.getImageHeightLD());
        ibean.setWidthLD(superFanImg.getImageWidthLD());

        return ibean;
    }

    /**
     * Returns 0 unless both sides are positive. Height 300 and width 200 give 1.5, and height 0
     * gives 0.
     */
    private static float calculateRatio(int height, int width) {
        float ratio = 0f;
        if (height > 0 && width > 0) {
            ratio = (float) height / (float) width;
        }
        return ratio;
    }

    /**
     * @Description: 封装最终加载哪一张图片的信息，结果对象
     */
    public static class ImageStrategy {
        private String url;
        /**
         * Stays null unless a later higher-quality load should replace the first image.
         * updateRatio is set together with it.
         */
        private String updateUrl;
        private float ratio;
        private float updateRatio;

        public ImageStrategy() {
        }

        public void setUrl(String _url) {
            this.url = _url;
        }

        public void setUpdateUrl(String _url) {
            this.updateUrl = _url;
        }

        public String getUrl() {
            return this.url;
        }

        public String getUpdateUrl() {
            return this.updateUrl;
        }

        public float getRatio() {
            return this.ratio;
        }

        public void setRatio(float _ratio) {
            this.ratio = _ratio;
        }

        public float getUpdateRatio() {
            return this.updateRatio;
        }

        public void setUpdateRatio(float _ratio) {
            this.updateRatio = _ratio;
        }
    }

}
