/*
 * Builds one coupon category block: a title plus a grid of item rows, rebuilt from a CouponArea
 * each time a new area is bound. updateUIByData is the entry point; it sets the title, then
 * updateItems picks the column count and image width/height ratio, starts the background load and
 * splits the items into rows. Each row is a CouponCatListDetailItemView sized in createItemLine
 * from the screen width, so mColumn and mWHRatio must be set before rows are built. The
 * "bannerFloor" area type changes row sizing and clears the background instead of loading an
 * image.
 */
package com.velrono.android.module.coupon.categorylist.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanBrandDetailActivityPosition;
import com.velrono.android.basicarc.util.ImageUtil;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.categorylist.interfaces.IRefreshCatListItem;
import com.velrono.android.module.coupon.categorylist.model.bean.CouponArea;
import com.velrono.android.module.coupon.categorylist.model.bean.CouponItem;

import java.util.List;

public class CouponCategoryListItemView extends RelativeLayout implements IRefreshCatListItem {
    private Context mContext;
    private TextView mTitleName;
    private LinearLayout mItemDetails;
    public static final int LAYOUT_ROUND = Utils.dip2px(10);
    public static final String BANNER_FLOOR = "bannerFloor";
    public static final float DEFALUT_WH_RATIO = 2.2166667f;
    public static final int DEFAULT_COLUMN_NUMBER = 3;
    private CouponArea mArea;
    private RelativeLayout mItemLayout;//item样式

    private int mColumn;
    private String mCatID;
    private float mWHRatio;
    public CouponCategoryListItemView(Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    @Override
    public void updateUIByData(CouponArea couponArea, String catID) {
        // Compared by reference, so binding the same CouponArea object again skips the full
        // rebuild; a different object with equal content still rebuilds.
        if (mArea == couponArea){
            return;
        } else {
            mArea = couponArea;
            mCatID = catID;
            updateTitleName(couponArea.getName());
            updateItems(couponArea);
        }
    }


    private void initLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.coupon_categorylist_item, this);
        mTitleName = (TextView) view.findViewById(R.id.category_title_name);
        mItemDetails = (LinearLayout) view.findViewById(R.id.category_items_detail);
    }

    private void updateTitleName(String couponTitleName) {
        if (TextUtils.isEmpty(couponTitleName)) {
            mTitleName.setVisibility(View.INVISIBLE);
        } else {
            mTitleName.setText(couponTitleName);
            mTitleName.setVisibility(View.VISIBLE);
        }
    }

    private void updateItems(CouponArea couponArea) {
        if (couponArea != null) {
            setColumn(couponArea.getColumn());
            setWHRatio(couponArea.getList());
            updateItemBg(couponArea.getBgImg());
            updateItemsView(mColumn, couponArea.getList());
        }
    }

    /**
     * Takes the ratio from the first item's main image only, on the assumption that every item in
     * the area shares its shape. For example, w "400" and h "200" give 2.0; a missing or zero size
     * falls back to the default.
     */
    private void setWHRatio(List<CouponItem> couponItems) {
        CouponItem couponItem = null;
        SuperfanBrandDetailActivityPosition.MainImage mainImage = null;
        if (!couponItems.isEmpty()){
            couponItem = couponItems.get(0);
        }
        if (couponItem != null){
            mainImage = couponItem.getMainImg();
        }
        if (mainImage != null && !TextUtils.isEmpty(mainImage.getW()) && !TextUtils.isEmpty(mainImage.getH())){
            float itemW = Float.valueOf(mainImage.getW());
            float itemH = Float.valueOf(mainImage.getH());
            if (itemH!=0 && itemW!=0){
                mWHRatio = itemW/itemH;
            }else {
                mWHRatio = DEFALUT_WH_RATIO;
            }
        }else {
            mWHRatio = DEFALUT_WH_RATIO;
        }
    }

    /**
     * Replacing zero or negative counts with 3 keeps the later divisions by mColumn in
     * createItemLine from dividing by zero.
     */
    private void setColumn(int column) {
        mColumn = column;
        if (mColumn<=0){
            mColumn=DEFAULT_COLUMN_NUMBER;
        }
    }

    /**
     * Takes the column count as a parameter, but row widths are computed from mColumn, so callers
     * pass mColumn.
     */
    private void updateItemsView(int column, List<CouponItem> datas) {
        // Split the items into rows of `column` items; only the final row is flagged as last
        boolean lastOne = false;

        int datasSize = datas.size();
        // Old rows are dropped first, so rebinding replaces the grid rather than appending to it.
        mItemDetails.removeAllViews();
        if (datasSize<=column){
            LinearLayout layout = createItemLine(datas, true);
            mItemDetails.addView(layout);
        }else {
            int i = 0;
            // With 7 items and 3 columns, rows cover [0,3), [3,6) and [6,7), and only the last is
            // flagged. With exactly 6 items, the second row ends at 6 and is flagged.
            while (i < datasSize){
                int endCloumn = i + column;
                if (endCloumn >= datasSize){
                    endCloumn = datasSize;
                    lastOne = true;
                }
                List<CouponItem> datasOfLine = datas.subList(i, endCloumn);
                LinearLayout layout = createItemLine(datasOfLine, lastOne);
                mItemDetails.addView(layout);
                i = endCloumn;
            }
        }
    }

    //根据数据生产一跳数据
    private LinearLayout createItemLine(List<CouponItem> datasOfLine, boolean lastOne) {
        // The width left beside the category tab is shared by mColumn items with (mColumn+1) 10dp
        // gaps, after a further 20dp is removed. For example, at 900px with 10dp = 30px and 3
        // columns: (900 - 60 - 4*30) / 3 = 240px, drawn as a square item.
        int totalWidth = VelronoApplication.SCREEN_WIDTH
                - getResources().getDimensionPixelSize(R.dimen.coupon_catlist_tab_width);
        int detailParentMarginLeft = Utils.dip2px(10);
        int roundedDp = Utils.dip2px(10);
        int totalRounded = Utils.dip2px(20);
        int detailParentLastRounded = totalWidth - totalRounded;
        int detailItemWidth = (detailParentLastRounded - ((mColumn+1)*detailParentMarginLeft)) / mColumn ;

        int itemHeight = detailItemWidth;
        // Banner rows skip the 20dp reduction, get their height from the width/height ratio
        // instead of being square, and have no corner rounding. With the numbers above, (900 -
        // 120) / 3 = 260px wide and 260 / 2.0 = 130px high.
        if(BANNER_FLOOR.equals(mArea.getType())){
            detailItemWidth = (totalWidth-((mColumn+1)*detailParentMarginLeft)) / mColumn;
            itemHeight = (int) (detailItemWidth / mWHRatio);
            roundedDp = 0;
        }
        CouponCatListDetailItemView detailItemView = new CouponCatListDetailItemView(
                mContext,
                mColumn,
                detailItemWidth,
                itemHeight,
                roundedDp,
                detailParentMarginLeft,
                mCatID,
                mArea.getType(),
                mArea.getImgType()
        );

        detailItemView.updateItemView(datasOfLine, lastOne);
        return detailItemView;
    }

    private void updateItemBg(ImageBean areaBg) {
        if(mArea!=null){
            // Banner areas always get a transparent background and never load the area image.
            if(mArea.getType().equals(BANNER_FLOOR)){
                mItemDetails.setBackgroundResource(R.drawable.transparent);
            }else if(!TextUtils.isEmpty(areaBg.getUrl())){
                // The area is captured when the load starts so that a late result can be checked
                // against whatever area the view holds by then.
                final CouponArea boundArea = mArea;
                com.velrono.android.basicarc.util.imageloader.ImageUtil
                        .with(VelronoApplication.instance)
                        .loadImage(areaBg.getUrl(), new ImageListener() {
                            @Override
                            public void onStart(ImageJob job) {

                            }

                            @Override
                            public void onSuccess(ImageData data, ImageJob job, boolean isCache) {
                                // If the view has been rebound to another area while the image
                                // loaded, the result is dropped so it cannot overwrite the new
                                // area's background.
                                if (boundArea != mArea) {
                                    return;
                                }
                                mItemDetails.setBackgroundDrawable(ImageUtil.getDrawableFromBitmap(getResources(),(Bitmap) data.getData()));

                            }

                            // Failed loads are ignored, leaving whatever background is already
                            // set.
                            @Override
                            public void onError(ImageError error, ImageJob job) {

                }
            });
            }
        }

    }
}
