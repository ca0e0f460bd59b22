/*
 * Static helpers for search result views: one sizes an ImageView from an image bean's stated size,
 * one bounds a loaded drawable to a text line's height, and one picks the default sort value from
 * the search tag config. They keep no state, and each returns early with nothing, null or 0 on
 * null input.
 */
package com.velrono.android.module.coupon.search.result;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.ui.view.sortbar.CommonSearchMultiSortBar;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;

import java.util.List;

public class CouponSearchResultUtil {

    public static void adjustImageViewSize(Activity context, ImageView iv, ImageBean imageBean) {
        if (context == null || iv == null || imageBean == null) {
            return;
        }
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // Image sizes are given in double resolution
        int width = Utils.dip2px(imageBean.getW() / 2);
        int height = Utils.dip2px(imageBean.getH() / 2);
        int screenWidth = Utils.getScreenWidth(context);
        int screenHeight = Utils.getScreentHeight(context);
        // An image wider than the screen is shrunk to screen width with its aspect ratio kept.
        // Example: width 1440 and height 720 on a 1080-wide screen give 1080 by 720*1080/1440 =
        // 540. A screen height of 0 or less skips this and keeps the raw size.
        if (width > screenWidth && screenHeight > 0) {
            lp.width = screenWidth;
            lp.height = height * lp.width / width;
        } else {
            lp.width = width;
            lp.height = height;
        }
        iv.setLayoutParams(lp);
    }

    public static Drawable getScaledDrawable(ImageData imageData, ImageBean imageSize,
                                             int lineHeight) {
        if (imageData == null) {
            return null;
        }
        Drawable drawable = imageData.getDrawable();
        int currentHeight = imageSize != null ? imageSize.getH() : 0;
        int currentWidth = imageSize != null ? imageSize.getW() : 0;
        // A missing bean or a non-positive side falls back to the loaded image's own size.
        if (currentHeight <= 0 || currentWidth <= 0) {
            currentWidth = imageData.getWidth();
            currentHeight = imageData.getHeight();
        }
        // Returning here keeps the next line from dividing by zero.
        if (currentHeight == 0) {
            return null;
        }
        // The width keeps the aspect ratio at the line height: a 200 by 100 image at line height
        // 40 gets bounds 0,0,80,40.
        int width = currentWidth * lineHeight / currentHeight;
        drawable.setBounds(0, 0, width, lineHeight);
        return drawable;
    }

    public static int getDefaultSelectedOrderBy(
            List<ConfigCommonSearch.TagsElement> currentSearchTagList) {
        if (currentSearchTagList == null) {
            return 0;
        }

        List<List<CommonSearchMultiSortBar.SortBean>> lists =
                CommonSearchMultiSortBar.getGroupedSortList(currentSearchTagList);
        if (lists == null || lists.size() == 0) {
            return 0;
        }

        if (lists.size() > 0) {
            List<CommonSearchMultiSortBar.SortBean> sortFilterElements = lists.get(0);
            // Only the first entry of the first group counts, so that group must not be empty.
            CommonSearchMultiSortBar.SortBean sortBean = sortFilterElements.get(0);
            ConfigCommonSearch.TagsElement element = sortBean.getElement();
            // A "sort" tag yields orderBy plus one, and any other type yields its raw orderBy:
            // orderBy 2 gives 3 for "sort" and 2 otherwise.
            return "sort".equals(element.getType()) ?
                    element.getOrderBy() + 1 : element.getOrderBy();
        }

        return 0;
    }
}
