package com.velrono.android.basicarc.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.basicarc.util.loader.IEasyImageHandler;

import java.util.List;

/**
 * 多类型列表 Adapter：快速滑动时图片走低成本的加载策略，停下后刷新可见项的图片
 */
public abstract class ComMultiItemRecViewAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, K> implements IEasyImageHandler.IDataSourceInterceptor {

    /** 快速滑动时的图片加载策略 */
    private static final int STRATEGY_FAST_SCROLL = 3;
    /** 正常时的图片加载策略 */
    private static final int STRATEGY_NORMAL = 7;

    private boolean mFastScroll;

    public ComMultiItemRecViewAdapter(List<T> data) {
        super(data);
    }

    public void setFastScroll(boolean fastScroll) {
        boolean wasFast = mFastScroll;
        mFastScroll = fastScroll;
        if (wasFast && !fastScroll) {
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView == null) {
                return;
            }
            int[] range = findVisibleRange(recyclerView.getLayoutManager());
            if (range != null && range[0] >= 0 && range[1] >= range[0]) {
                notifyFastScrollStop(range[0], range[1]);
            }
        }
    }

    public boolean isFastScroll() {
        return mFastScroll;
    }

    @Override
    public int getDataSourceStrategy() {
        return mFastScroll ? STRATEGY_FAST_SCROLL : STRATEGY_NORMAL;
    }

    /**
     * 快速滑动停止，刷新 [first, last] 范围内（含 header）可见项的图片
     */
    protected void notifyFastScrollStop(int firstVisibleItemPosition, int lastVisibleItemPosition) {
    }

    static int[] findVisibleRange(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) manager;
            return new int[]{lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition()};
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sm = (StaggeredGridLayoutManager) manager;
            int[] first = sm.findFirstVisibleItemPositions(null);
            int[] last = sm.findLastVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            int max = -1;
            for (int p : first) {
                if (p >= 0) {
                    min = Math.min(min, p);
                }
            }
            for (int p : last) {
                max = Math.max(max, p);
            }
            return new int[]{min == Integer.MAX_VALUE ? -1 : min, max};
        }
        return null;
    }
}
