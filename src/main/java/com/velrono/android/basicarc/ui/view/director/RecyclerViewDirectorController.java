package com.velrono.android.basicarc.ui.view.director;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.velrono.android.basicarc.interfaces.IScrollableCallBack;

/**
 * 列表的位置指示控制：滑到 firstVisiblePos 之后显示 DirectorView，滑动中显示“当前/总数”，
 * 停下后显示“回到顶部”，点击回到列表顶部
 */
public class RecyclerViewDirectorController {

    private final RecyclerView mRecyclerView;
    private final DirectorView mDirectorView;
    private final boolean mHideAtTop;
    private int mFirstVisiblePos;
    private int mCurrent;
    private int mTotal;
    private IScrollableCallBack mIScrollableCallBack;

    /**
     * @param hideAtTop 列表在顶部附近（第一个可见项小于 firstVisiblePos）时是否隐藏
     */
    public RecyclerViewDirectorController(Context context, RecyclerView recyclerView, boolean hideAtTop) {
        mRecyclerView = recyclerView;
        mHideAtTop = hideAtTop;
        mDirectorView = new DirectorView(context);
        mDirectorView.updateState(DirectorView.STATE_TO_TOP);
        mDirectorView.setVisibility(View.INVISIBLE);
        mDirectorView.setOnToTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
                mDirectorView.setVisibility(View.INVISIBLE);
                if (mIScrollableCallBack != null) {
                    mIScrollableCallBack.onScrollToTop();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mDirectorView.updateState(newState == RecyclerView.SCROLL_STATE_IDLE || mTotal <= 0
                        ? DirectorView.STATE_TO_TOP : DirectorView.STATE_COUNT);
                updateTopDirectorView();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateTopDirectorView();
            }
        });
    }

    public DirectorView getDirectorView() {
        return mDirectorView;
    }

    public void setFirstVisiblePos(int firstVisiblePos) {
        mFirstVisiblePos = firstVisiblePos;
    }

    public void setIScrollableCallBack(IScrollableCallBack callBack) {
        mIScrollableCallBack = callBack;
    }

    public void setCurrent(int current) {
        mCurrent = Math.max(0, Math.min(current, mTotal > 0 ? mTotal : current));
        mDirectorView.setCount(mCurrent, mTotal);
    }

    public void updateTotal(int total) {
        mTotal = total;
        mDirectorView.setCount(mCurrent, mTotal);
    }

    /**
     * 按列表当前位置显示或隐藏
     */
    public void updateTopDirectorView() {
        int first = findFirstVisiblePosition();
        boolean show = first >= mFirstVisiblePos || (!mHideAtTop && first > 0);
        mDirectorView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private int findFirstVisiblePosition() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] first = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            for (int p : first) {
                if (p >= 0) {
                    min = Math.min(min, p);
                }
            }
            return min == Integer.MAX_VALUE ? 0 : min;
        }
        return 0;
    }
}
