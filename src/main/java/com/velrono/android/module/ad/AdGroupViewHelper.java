/*
 * Static helpers that put ad groups into views, with no state of their own. requestImage binds an
 * ImageView to a frame image through the controller's callback; the view's tag holds the url it
 * currently wants, so duplicate requests and stale results for reused views are dropped.
 * setupGroupViewWithAdGroup sets a group view's background and its layout size, computing height
 * from screen width, the group's gethDw() value and scaled margins, with extra height for paged
 * channel groups.
 */
package com.velrono.android.module.ad;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.loader.implement.RoundedDrawable;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.view.BaseAdGroupView;

import java.util.List;

/**
 * AdGroupView的辅助类。
 */
public final class AdGroupViewHelper {

    private AdGroupViewHelper() {
    }

    /**
     * 清除展示在ImageView上的图片。
     */
    public static void clearImage(ImageView imageView) {
        // Clearing the tag as well lets the next requestImage with the same url load again instead
        // of being skipped.
        if (imageView == null)
            return;

        imageView.setTag(null);
        imageView.setImageDrawable(null);
    }

    /**
     * 请求显示对应的AdFrame的图片到ImageView上。
     */
    public static void requestImage(final ImageView imageView, final AdGroupViewCallback callback,
                                    AdGroup adGroup, AdFrame adFrame, final String url,
                                    final Drawable placeHolder) {
        requestImage(imageView, callback, adGroup, adFrame, url, 0, placeHolder);
    }

    /**
     * 请求显示对应的AdFrame的图片到ImageView上。
     *
     * @param radius 如果为0，则表示不需要圆角
     */
    public static void requestImage(final ImageView imageView, final AdGroupViewCallback callback,
                                    AdGroup adGroup, AdFrame adFrame, final String url, final int radius,
                                    final Drawable placeHolder) {
        // Passing radius 0 means no rounded corners; a null view or callback, or an empty url,
        // returns without touching the view.
        if (imageView == null || callback == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The same url already requested, or already loaded, for this view skips the request.
        if (TextUtils.equals(url, (CharSequence) imageView.getTag())) {
            return;
        }
        imageView.setTag(url);

        AdGroupViewCallback.DrawableRequestCallback requestCallback = new AdGroupViewCallback.DrawableRequestCallback() {
            @Override
            public void onRequestDrawableCompleted(AdGroupViewCallback.DrawableRequestResult result) {
                //确认下结果回来后View的tag是否相同
                if (!TextUtils.equals(result.url, (CharSequence) imageView.getTag())) {
                    return;
                }
                //有结果
                Drawable drawable = result.drawable;
                boolean isNormalDrawable = false;
                // Corners are rounded only for a BitmapDrawable with a bitmap; any other drawable,
                // including null, is set as is.
                if (radius > 0) {
                    if (drawable != null && drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (bitmap != null) {
                            RoundedDrawable roundedDrawable = new RoundedDrawable(bitmap, radius);
                            imageView.setImageDrawable(roundedDrawable);
                        } else {
                            isNormalDrawable = true;
                        }
                    } else {
                        isNormalDrawable = true;
                    }
                } else {
                    isNormalDrawable = true;
                }
                if (isNormalDrawable) {
                    imageView.setImageDrawable(drawable);
                }

            }

            @Override
            public void onRequestDrawableFailed(String failedInfo, AdGroupViewCallback.DrawableRequestResult result) {
                if (!TextUtils.equals(result.url, (CharSequence) imageView.getTag())) {
                    return;
                }
                // On failure the placeholder is shown and the tag is cleared, so a later request
                // for the same url is tried again.
                imageView.setImageDrawable(placeHolder);
                imageView.setTag(null);
            }
        };
        callback.onRequestDrawable(adGroup, adFrame, url, requestCallback);
    }

    /**
     * 将AdGroup参数设置给View对象。
     */
    public static void setupGroupViewWithAdGroup(View convertView, AdGroup adGroup) {
        if (adGroup != null && convertView != null) {
            String style = adGroup.getStyle();
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // This unbraced if covers the whole if/else below: banners keep their background,
            // other groups use their parsed color or opaque white.
            if (!"1".equals(style)) // banner不需要设置
                if (!TextUtils.isEmpty(adGroup.getBgColor())) {
                    convertView.setBackgroundColor(Utils.parseColor(adGroup.getBgColor(), "FF"));
                } else {
                    convertView.setBackgroundColor(0xffffffff);
                }

            // 这些样式之外且有有效宽高时，按比例设置高度
            boolean isResetBound = !"1".equals(style) && !"10".equals(style)
                    && adGroup.getStyleType() != 2 && adGroup.getStyleType() != 4
                    && !"71".equals(adGroup.getStyle()) && !"1000".equals(style)
                    && !"72".equals(style) && !"57".equals(style)
                    && adGroup.getHeight() > 0 && adGroup.getWidth() > 0;

            // For example, with SCREEN_WIDTH 1080, gethDw() 0.3 and 20 px of margins, the height
            // becomes 344; a group height of exactly 1 gives a 1 px view.
            if (isResetBound) {
                int extraHeight = getExtraHeight(adGroup);
                params.width = VelronoApplication.SCREEN_WIDTH;

                if (adGroup.getHeight() == 1) {
                    params.height = 1;
                } else {
                    params.height = (int) (VelronoApplication.SCREEN_WIDTH * adGroup.gethDw() + extraHeight);
                }

            }
            // Style "63" replaces the layout params completely, dropping any other fields the
            // existing params carried.
            if ("63".equals(style)) {
                if (adGroup.getWidth() > 0 && adGroup.getHeight() > 0) {
                    int extraHeight = getExtraHeight(adGroup);
                    params = new ViewGroup.LayoutParams(VelronoApplication.SCREEN_WIDTH, (int) (VelronoApplication.SCREEN_WIDTH * adGroup.gethDw()) + extraHeight);
                }
            }

            if ("70".equals(style)) {
                // The 15 dp indicator height is added only when the frames fill more than one
                // page.
                if (getChannelPageCount(adGroup) > 1) {
                    // 分页指示器的高度
                    params.height += Utils.dip2px(convertView.getContext(), 15);
                }
            }
            convertView.setLayoutParams(params);
        }

    }

    /**
     * 获取频道页广告的页数
     */
    private static int getChannelPageCount(AdGroup adGroup) {
        if (adGroup == null) {
            return 0;
        }
        List<AdFrame> frames = adGroup.getFrames();
        if (frames == null || frames.size() == 0) {
            return 0;
        }

        // The page count is frames divided by per-page capacity, rounded up: 10 frames with cpl 4
        // and lpp 1 give ceil(2.5) = 3; a non-positive cpl or lpp gives 0.
        int count = frames.size();

        int cpl = adGroup.getExtraCpl();
        int lpp = adGroup.getExtraLpp();
        if (cpl > 0 && lpp > 0) {
            return (int) Math.ceil(1.0f * count / (cpl * lpp));
        }

        return 0;
    }

    /**
     * Returns the top and bottom margins converted by BaseAdGroupView.getPixelReal against the
     * area width, or against 720 when that width is not positive; a group without margins gives 0.
     */
    private static int getExtraHeight(AdGroup adGroup) {
        int extraHeight = 0;
        AdGroup.Margin margin = adGroup.getMargin();
        if (margin != null) {
            int layoutWidth = 720;
            if (adGroup.getArea_width() > 0) {
                layoutWidth = adGroup.getArea_width();
            }
            int marg_top = BaseAdGroupView.getPixelReal(margin.getTop(), layoutWidth);
            int marg_bot = BaseAdGroupView.getPixelReal(margin.getBottom(), layoutWidth);
            extraHeight = marg_top + marg_bot;
        }
        return extraHeight;
    }
}
