package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.velrono.android.basicarc.ui.adapter.BaseRecyclerAdapter;

/**
 * 多类型列表：滑动时预加载即将出现的若干项的图片
 */
public class EasyMultiItemRecyclerView extends ComMultiItemRecyclerView {

    private int mPreLoadItemCount;

    public EasyMultiItemRecyclerView(Context context) {
        super(context);
    }

    public EasyMultiItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyMultiItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 最后一个可见项之后预加载图片的项数，0 表示不预加载
     */
    public void setPreLoadItemCount(int count) {
        mPreLoadItemCount = count;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mPreLoadItemCount <= 0 || dy <= 0 || !(getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) getAdapter();
        int last = findLastVisiblePosition();
        if (last >= 0) {
            int dataPosition = last + 1 - adapter.getHeaderLayoutCount();
            adapter.preLoad(Math.max(dataPosition, 0), mPreLoadItemCount);
        }
    }

    private int findLastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof android.support.v7.widget.LinearLayoutManager) {
            return ((android.support.v7.widget.LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof android.support.v7.widget.StaggeredGridLayoutManager) {
            int[] last = ((android.support.v7.widget.StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }
}
