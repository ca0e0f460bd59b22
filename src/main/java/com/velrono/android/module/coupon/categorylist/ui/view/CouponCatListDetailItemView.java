package com.velrono.android.module.coupon.categorylist.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.SuperfanBrandDetailActivityPosition;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.categorylist.model.bean.CouponItem;

import java.util.List;

/**
 * One row of a coupon category area: up to mColumn cells, each an image with the item's name under it
 * (banner floors show the image only). A tap runs the item's action.
 */
public class CouponCatListDetailItemView extends LinearLayout {

    private final int mColumn;
    private final int mItemWidth;
    private final int mItemHeight;
    private final int mRounded;
    private final int mMarginLeft;
    private final String mCatId;
    private final String mAreaType;
    private final int mImgType;

    public CouponCatListDetailItemView(Context context, int column, int itemWidth, int itemHeight, int rounded,
                                       int marginLeft, String catId, String areaType, int imgType) {
        super(context);
        mColumn = column;
        mItemWidth = itemWidth;
        mItemHeight = itemHeight;
        mRounded = rounded;
        mMarginLeft = marginLeft;
        mCatId = catId;
        mAreaType = areaType;
        mImgType = imgType;
        setOrientation(HORIZONTAL);
    }

    public void updateItemView(List<CouponItem> datasOfLine, boolean lastOne) {
        removeAllViews();
        if (datasOfLine == null) {
            return;
        }
        boolean bannerFloor = CouponCategoryListItemView.BANNER_FLOOR.equals(mAreaType);
        for (int i = 0; i < datasOfLine.size() && i < mColumn; i++) {
            final CouponItem item = datasOfLine.get(i);
            if (item == null) {
                continue;
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            LayoutParams cellParams = new LayoutParams(mItemWidth, LayoutParams.WRAP_CONTENT);
            cellParams.leftMargin = mMarginLeft;
            cellParams.bottomMargin = lastOne ? mRounded : mMarginLeft;
            addView(cell, cellParams);

            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(R.drawable.coupon_catlist_item_placeholder);
            cell.addView(imageView, new LayoutParams(mItemWidth, mItemHeight));
            SuperfanBrandDetailActivityPosition.MainImage mainImage = item.getMainImg();
            if (mainImage != null && !TextUtils.isEmpty(mainImage.getUrl())) {
                ImageUtil.with(getContext()).displayImage(imageView, mainImage.getUrl());
            }

            if (!bannerFloor && !TextUtils.isEmpty(item.getName())) {
                TextView name = new TextView(getContext());
                name.setText(item.getName());
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                name.setGravity(Gravity.CENTER);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                name.setTextColor(getResources().getColor(R.color.coupon_catlist_item_text));
                cell.addView(name, new LayoutParams(mItemWidth, LayoutParams.WRAP_CONTENT));
            }

            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuperfanActionBean action = item.getAction();
                    if (action != null) {
                        Utils.doAction((Activity) getContext(), action, "");
                    }
                }
            });
        }
    }
}
