/*
 * Sets item offsets for the coupon search result list. For each child it uses the base class's
 * span helpers to tell whether the view sits at the left, right, middle or full width, and treats
 * full-span staggered grid items as both left and right. It then looks up the item's type through
 * CouponSearchResultAdapter. Header, loading, footer and empty types get zero offsets, only type
 * 60 gets spacing, and every other type gets none.
 */
package com.velrono.android.module.coupon.search.result;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultItemEntity;
import com.velrono.android.module.superfan.ui.view.CommonItemDecoration;

/**
 * Item spacing for the coupon search result list; only grid product items get offsets.
 */
public class CouponSearchResultDecoration extends CommonItemDecoration {
    /**
     * Pixel spacing from 10dp; grid items get the full value at the top and on their outer edge.
     */
    private int mProductSpacing;
    /**
     * Half the spacing, used between adjacent columns so two halves make one full gap; with 30 px
     * spacing this is 15.
     */
    private int mHalfProductSpacing;
    private int mDp10;

    public CouponSearchResultDecoration( Context context) {
        super(0);
        mProductSpacing = Utils.dip2px(context, 10);
        mHalfProductSpacing = mProductSpacing >> 1;
        mDp10 = Utils.dip2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getChildAdapterPosition(view);
        // A position of -1 means the view has no adapter position; outRect is then left as passed
        // in.
        if (childCount == -1) {
            return;
        }

        boolean isLeft = isLeft(view, spanCount);
        boolean isRight = isRight(view, spanCount);
        boolean isCenter = isFull(view, spanCount);
        boolean isMiddle = !(isLeft || isRight || isCenter);
        isBottom(parent, childCount, spanCount);

        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                && ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).isFullSpan()) {
            isLeft = true;
            isRight = true;
        }

        int left = 0, top = 0, right = 0, bottom = 0;
        if (parent.getAdapter() != null) {
            // The cast assumes this decoration is attached only to a RecyclerView whose adapter is
            // a CouponSearchResultAdapter.
            CouponSearchResultAdapter adapter = (CouponSearchResultAdapter) parent.getAdapter();
            int type = adapter.getItemViewType(childCount);

            // header, loading, footer and empty views of the base adapter
            if (type == 273 ||
                type == 546 ||
                type == 819 ||
                type == 1365) {
                outRect.set(left, top, right, bottom);
                return;
            }

            // Adapter positions count header views, so the header count is subtracted to index the
            // data list.
            final int dataPosition = childCount - adapter.getHeaderLayoutCount();
            if (dataPosition >= 0) {
                CouponSearchResultItemEntity itemData = (CouponSearchResultItemEntity) adapter.getItem(dataPosition);
                if (itemData == null)
                    return;

                switch (itemData.getItemType()) {
                    case 60:
                        // With two columns, a left item gets the full spacing on its left and half
                        // on its right, and a right item gets half on its left and full on its
                        // right, giving equal outer margins and one full gap between columns.
                        top = mProductSpacing;
                        left = !isRight && !isMiddle ? mProductSpacing : mHalfProductSpacing;
                        right = !isLeft && !isMiddle ? mProductSpacing : mHalfProductSpacing;
                        break;
                    default:
                }
            }
        }
        outRect.set(left, top, right, bottom);
    }
}
