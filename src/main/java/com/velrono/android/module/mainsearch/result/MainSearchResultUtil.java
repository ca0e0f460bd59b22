/*
 * Static helpers for search result views: size an image view from an image bean against the screen
 * width, scale a drawable to a fixed height keeping its aspect ratio, and pick the default sort
 * order from configured sort tags.
 */
package com.velrono.android.module.mainsearch.result;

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

public class MainSearchResultUtil {
    public static void adjustImageViewSize(Activity activity, ImageView iv, ImageBean checkImage) {
        if (activity == null || iv == null || checkImage == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // The bean's width and height are halved with integer division before conversion, so an
        // odd 801 becomes 400.
        int sourceWidth = Utils.dip2px(checkImage.getW() / 2);
        int sourceHeight = Utils.dip2px(checkImage.getH() / 2);
        int actualWidth = Utils.getScreenWidth(activity);
        int actualHeight = Utils.getScreentHeight(activity);

        // A converted width above the screen width is scaled down keeping the ratio, e.g. 1200x600
        // on a 1080 screen gives 1080 wide and 1080*600/1200 = 540 high; otherwise the converted
        // size is used as is.
        if (sourceWidth > actualWidth && actualHeight > 0) {
            layoutParams.width = actualWidth;
            layoutParams.height = actualWidth * sourceHeight / sourceWidth;
        } else {
            layoutParams.width = sourceWidth;
            layoutParams.height = sourceHeight;
        }
        iv.setLayoutParams(layoutParams);

    }

    public static Drawable getScaledDrawable(ImageData originData, ImageBean checkImage, int fixedHeight) {
        if (originData == null) {
            return null;
        }

        Drawable drawable = originData.getDrawable();
        int rawWidth = 0, rawHeight = 0;
        if (checkImage != null) {
            rawWidth = checkImage.getW();
            rawHeight = checkImage.getH();
        }
        // Bean dimensions are preferred; when either is zero or negative, the decoded image's own
        // size is used.
        if (rawWidth <= 0 || rawHeight <= 0) {
            rawWidth = originData.getWidth();
            rawHeight = originData.getHeight();
        }

        if (rawHeight==0) {
            return null;
        } else {
            // Width follows the aspect ratio, e.g. raw 300x150 at fixedHeight 60 gives 120; the
            // same drawable is returned with its bounds changed.
            int fixedWidth = fixedHeight * rawWidth / rawHeight;
            drawable.setBounds(0, 0, fixedWidth, fixedHeight);
            return drawable;
        }
    }

    /**
     * Returns the first sort element's orderBy, plus one when its type is "sort"; e.g. orderBy 2
     * of type "sort" gives 3, and a null or empty grouping gives 0.
     */
    public static int getDefaultSelectedOrderBy(List<ConfigCommonSearch.TagsElement> searchSortList) {
        if (searchSortList==null) {
            return 0;
        }

        List<List<CommonSearchMultiSortBar.SortBean>> mSortList = CommonSearchMultiSortBar.getGroupedSortList(searchSortList);
        if (mSortList==null || mSortList.size() == 0) {
            return 0;
        }


        if (mSortList.size()>0) {

            List<CommonSearchMultiSortBar.SortBean> sortBeanGroup = mSortList.get(0);
            // Assumes the first group holds at least one element.
            CommonSearchMultiSortBar.SortBean sortBean = sortBeanGroup.get(0);
            ConfigCommonSearch.TagsElement element = sortBean.getElement();
            if ("sort".equals(element.getType())) {
                return element.getOrderBy()  + 1;
            } else {
                return element.getOrderBy();
            }
        }

        return 0;

    }
}
