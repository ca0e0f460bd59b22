/*
 * Adds spacing around product cards in a staggered grid, working out each card's left, top and
 * right offsets from its column position and the item's coupon list type. Header rows, the four
 * special layout types and other list types get no spacing.
 */
package com.velrono.android.module.coupon.category.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.coupon.category.CouponProductListType;
import com.velrono.android.module.coupon.category.viewmodel.ViewItem;
import com.velrono.android.module.superfan.ui.view.CommonItemDecoration;

public class CouponProductListDecoration extends CommonItemDecoration {
    /**
     * A spacing value taken from Utils.dip2px for 10, and half of it; if that returns 30 the half
     * is 15, and an odd 31 also gives 15 because the right shift rounds down.
     */
    private int mProductSpacing;
    private int mHalfProductSpacing;

    public CouponProductListDecoration(Context context) {
        super(0);
        mProductSpacing = Utils.dip2px(context, 10.0F);
        mHalfProductSpacing = mProductSpacing >> 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position; the rect is then left as
        // it was passed in.
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        boolean isFirstSpan = isLeft(view, spanCount);
        boolean isLastSpan = isRight(view, spanCount);
        boolean isFullSpan = isFull(view, spanCount);
        boolean isMiddleSpan = !isFirstSpan && !isLastSpan && !isFullSpan;

        // A full-span staggered item is treated as both first and last column; isMiddleSpan was
        // worked out before this and is not recomputed.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams.isFullSpan()) {
                isFirstSpan = true;
                isLastSpan = true;
            }
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            // Assumes the RecyclerView's adapter is a CouponProductListAdapter.
            CouponProductListAdapter productListAdapter = (CouponProductListAdapter) parent.getAdapter();
            int itemViewType = productListAdapter.getItemViewType(childAdapterPosition);
            if (itemViewType == 273 ||
                    itemViewType == 546 ||
                    itemViewType == 819 ||
                    itemViewType == 1365) {
                //特殊布局类型不留间距
                outRect.set(left, top, right, bottom);
                return;
            }
            int position = childAdapterPosition - productListAdapter.getHeaderLayoutCount();
            if (position >= 0) {
                //排除header
                ViewItem<CouponProductListType> item = productListAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // A null value keeps -1, so such an item gets zero offsets.
                int couponListType = -1;
                CouponProductListType value = item.getValue();
                if (value != null) {
                    couponListType = value.getCouponListType();
                }

                // Outer edges get the full spacing and inner edges half of it. With 30 and 15 in
                // two columns, the left card gets left 30 and right 15, the right card left 15 and
                // right 30, so the gap between them is also 30; a full-span card gets 15 on both
                // sides.
                if (couponListType == 2 ||
                        couponListType == 5) {
                    top = mProductSpacing;
                    if (isLastSpan || isMiddleSpan) {
                        left = mHalfProductSpacing;
                    } else {
                        left = mProductSpacing;
                    }
                    if (isFirstSpan || isMiddleSpan) {
                        right = mHalfProductSpacing;
                    } else {
                        right = mProductSpacing;
                    }
                }
            }
        }

        outRect.set(left, top, right, bottom);
    }
}
