/*
 * Supplies a grid of category buttons, one TangFontTextView per CouponCategory, with a single
 * position drawn as selected. Every getView call builds a new view, styles it from resources, and
 * marks it enabled and selected only at mSelectedPosition. setSelectedPosition stores the new
 * index and asks the grid to redraw.
 */
package com.velrono.android.module.coupon.category.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.bean.CouponCategory;

import java.util.List;

public class CouponCategoryPopGridAdapter extends BaseAdapter {

    private int mPaddingVertical;
    private Context mContext;
    private final List<CouponCategory> mCategories;
    /**
     * This starts at 0, so the first category shows as selected until setSelectedPosition is
     * called.
     */
    private int mSelectedPosition;

    public CouponCategoryPopGridAdapter(Context context, List<CouponCategory> categories) {
        mContext = context;
        mCategories = categories;
        mPaddingVertical = mContext.getResources().getDimensionPixelOffset(R.dimen.nine_category_item_padding_vertical);
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the adapter view never asks getItem or getView for
        // a position.
        return mCategories == null ? 0 : mCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int position){
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each bind creates and styles a fresh view.
        TangFontTextView item = new TangFontTextView(mContext);

        item.setText(mCategories.get(position).getName());
        Resources resources = mContext.getResources();
        item.setBackgroundDrawable(resources.getDrawable(R.drawable.selector_coupon_cat_button));
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, mPaddingVertical, 0, mPaddingVertical);

        item.setTextColor(resources.getColorStateList(R.color.coupon_category_grid_textcolor_pink));
        item.setTextSize(12f);
        item.setMaxLines(1);
        item.setEllipsize(TextUtils.TruncateAt.END);

        // Items other than the selected one are also disabled. This lets the button selector and
        // the text color state list draw them in their disabled state.
        if(position == mSelectedPosition){
            item.setEnabled(true);
            item.setSelected(true);
        }else{
            item.setEnabled(false);
            item.setSelected(false);
        }

        return item;
    }
}
