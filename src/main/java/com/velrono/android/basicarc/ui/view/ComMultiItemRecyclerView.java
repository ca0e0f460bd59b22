/*
 * A RecyclerView that tells a ComMultiItemRecViewAdapter whether a fling is in progress.
 * onScrollStateChanged sets the adapter's fast-scroll flag to true only while the list is
 * settling, and to false for dragging or idle. The adapter reference comes from setAdapter or
 * swapAdapter and is dropped by destroy, after which scroll changes are not reported.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;

import com.velrono.android.basicarc.ui.adapter.ComMultiItemRecViewAdapter;

public class ComMultiItemRecyclerView extends RecyclerView {

    /**
     * Null until a ComMultiItemRecViewAdapter is set, and again after destroy; scroll-state
     * reporting is skipped while it is null.
     */
    private ComMultiItemRecViewAdapter mAdapter;

    public ComMultiItemRecyclerView(Context context) {
        super(context);
        init();
    }

    public ComMultiItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ComMultiItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Turns off change animations so that item updates rebind in place without a cross-fade; the
     * cast relies on the default DefaultItemAnimator, a SimpleItemAnimator subclass.
     */
    protected void init() {
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mAdapter != null) {
            // SETTLING is the motion after a fling; touch dragging and idle both clear the flag.
            if (state == SCROLL_STATE_SETTLING) {
                mAdapter.setFastScroll(true);
            } else {
                mAdapter.setFastScroll(false);
            }

        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof ComMultiItemRecViewAdapter) {
            mAdapter = (ComMultiItemRecViewAdapter) adapter;
        }
    }

    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        super.swapAdapter(adapter, removeAndRecycleExistingViews);
        if (adapter instanceof ComMultiItemRecViewAdapter) {
            mAdapter = (ComMultiItemRecViewAdapter) adapter;
        }
    }

    public void destroy() {
        mAdapter = null;
    }
}
