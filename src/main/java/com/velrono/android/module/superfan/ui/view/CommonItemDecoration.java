package com.velrono.android.module.superfan.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Item spacing for grid and staggered lists, with the questions subclasses ask about an item's
 * place: first column, last column, full width, last row.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    protected final int mSpacing;

    public CommonItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mSpacing);
    }

    protected int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /**
     * Span index and span size of the item's view; -1 index when the list has no spans.
     */
    private int[] getSpanInfo(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
            return new int[]{glp.getSpanIndex(), glp.getSpanSize()};
        } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            return new int[]{slp.getSpanIndex(), slp.isFullSpan() ? Integer.MAX_VALUE : 1};
        }
        return new int[]{-1, 1};
    }

    protected boolean isLeft(View view, int spanCount) {
        int[] info = getSpanInfo(view);
        return spanCount > 1 && info[0] == 0 && info[1] < spanCount;
    }

    protected boolean isRight(View view, int spanCount) {
        int[] info = getSpanInfo(view);
        return spanCount > 1 && info[0] >= 0 && info[1] < spanCount && info[0] + info[1] == spanCount;
    }

    protected boolean isFull(View view, int spanCount) {
        int[] info = getSpanInfo(view);
        return spanCount <= 1 || info[1] >= spanCount;
    }

    /**
     * Whether the item at the adapter position is in the last row (of spanCount items).
     */
    protected boolean isBottom(RecyclerView parent, int position, int spanCount) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return false;
        }
        int count = adapter.getItemCount();
        if (spanCount <= 1) {
            return position == count - 1;
        }
        int lastRowStart = count - (count % spanCount == 0 ? spanCount : count % spanCount);
        return position >= lastRowStart;
    }
}
