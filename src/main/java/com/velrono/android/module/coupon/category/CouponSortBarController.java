/*
 * Keeps a floating sort bar in step with the sort-bar row that scrolls inside the product
 * RecyclerView. A click on either bar updates the row's CouponSearchTagViewModel and the other
 * bar, then passes the click to the optional external listener. A scroll listener shows the
 * floating bar once the row has scrolled to or past the first visible position, and reports
 * immersive mode on or off along with it. The floating bar's top margin starts at 42dp, and
 * immersiveSuspendedSortBar moves it within -40dp to 42dp. init must run to wire the click
 * handlers, and the immersive listener must be set before updating, hiding or scrolling, because
 * those calls use it without a null check.
 */
package com.velrono.android.module.coupon.category;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import com.velrono.android.basicarc.ui.view.EasyMultiItemRecyclerView;
import com.velrono.android.basicarc.ui.view.PullDownView;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.coupon.bean.category.CouponSearchTagViewModel;
import com.velrono.android.module.coupon.bean.entry.CouponSearchTag;
import com.velrono.android.module.coupon.category.adapter.CouponProductListAdapter;
import com.velrono.android.module.coupon.category.view.CouponSortBar;
import com.velrono.android.module.coupon.category.viewmodel.ViewItem;

import java.util.List;

public class CouponSortBarController {

    private CouponProductListAdapter mAdapter;
    private EasyMultiItemRecyclerView mRecyclerView;
    private CouponSortBar mSuspendedSortBar;
    private StaggeredGridLayoutManager mGridLayoutManager;
    private PullDownView mPullDownView;
    private CouponSortBar.OnClickListener mSortBarListener;
    private OnImmersiveEnableListener mImmersiveEnableListener;

    public CouponSortBarController(CouponSortBar bar, EasyMultiItemRecyclerView recyclerView, CouponProductListAdapter adapter, StaggeredGridLayoutManager layoutManager, PullDownView pullDownView) {

        mRecyclerView = recyclerView;
        mSuspendedSortBar = bar;
        mAdapter = adapter;
        mGridLayoutManager = layoutManager;
        mPullDownView = pullDownView;

        initSuspendSortBarMargin();
    }

    /**
     * The cast assumes the floating bar sits in a FrameLayout. The 42dp top margin set here is
     * also the upper clamp in immersiveSuspendedSortBar and the value restoreSuspendedSortBar
     * resets to.
     */
    private void initSuspendSortBarMargin() {
        FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) mSuspendedSortBar.getLayoutParams();
        parms.topMargin = Utils.dip2px(42);
        mSuspendedSortBar.setLayoutParams(parms);
    }

    public void setSortBarListener(CouponSortBar.OnClickListener listener) {
        mSortBarListener = listener;
    }

    public void setImmersiveEnableListener(OnImmersiveEnableListener listener) {
        mImmersiveEnableListener = listener;
    }

    public void init() {

        mSuspendedSortBar.setOnClickListener(new CouponSortBar.OnClickListener() {
            @Override
            public void onItemClick(int position, CouponSortBar.SortOption sortOption) {

                // A result of -1 means the list has no sort-bar row, so only the external listener
                // hears about the click.
                int pos = getSortBarBeanPosition();
                if (pos >= 0) {
                    CouponSearchTagViewModel keywordViewModel = (CouponSearchTagViewModel) mAdapter.getData().get(pos).getValue();
                    keywordViewModel.setSelectedTag(position, sortOption);
                    // getData indices leave out header views, but adapter positions count them.
                    // For example, data index 3 with one header refreshes adapter position 4.
                    mAdapter.notifyItemChanged(pos + mAdapter.getHeaderLayoutCount());
                }

                if (mSortBarListener != null) {
                    mSortBarListener.onItemClick(position, sortOption);
                }
            }
        });

        // viewModel may be null. In that case the floating bar still moves its highlight to the
        // clicked position but keeps its current sort option.
        mAdapter.setSortBarListener(new OnSortClickListener() {
            @Override
            public void onItemClick(int position, CouponSortBar.SortOption sortOption, CouponSearchTagViewModel viewModel) {
                if (viewModel != null) {
                    viewModel.setSelectedTag(position, sortOption);
                    mSuspendedSortBar.setSortOption(viewModel.getCurrentSort());
                }
                mSuspendedSortBar.setSelectedItem(position);

                if (mSortBarListener != null) {
                    mSortBarListener.onItemClick(position, sortOption);
                }
            }
        });
    }

    /**
     * Rebuilds the floating bar from the row's view model, or from a null tag list when viewModel
     * is null.
     */
    public void updateSuspendedSortBar(CouponSearchTagViewModel viewModel) {

        List<CouponSearchTag> tagList = null;

        int selectedTag = -1;
        if (viewModel != null) {
            tagList = viewModel.getSearchTagList();
            selectedTag = viewModel.getSelectedTag();
        }

        mSuspendedSortBar.updateView(tagList);

        // A null or empty tag list turns the scroll listener off, so nothing makes the floating
        // bar visible until a later update brings tags.
        boolean isTagNotNull = tagList != null && tagList.size() > 0;

        // selectedTag stays -1 when viewModel is null, so a selection is restored only from a real
        // model that has a non-negative selected tag.
        if (isTagNotNull && selectedTag > -1) {
            mSuspendedSortBar.setSortOption(viewModel.getCurrentSort());
            mSuspendedSortBar.setSelectedItem(selectedTag);
        }

        enableScrollListener(isTagNotNull);

        // The bar always ends up hidden here, and the next scroll event decides whether to show it
        // again.
        hideSuspendedSortBar();
    }

    public void enableScrollListener(boolean isEnable) {

        if (isEnable) {
            // Removing before adding keeps the listener registered once, even when enable is
            // called repeatedly.
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView.addOnScrollListener(mScrollListener);

        } else {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
    }

    public void hideSuspendedSortBar() {
        mSuspendedSortBar.setVisibility(View.INVISIBLE);
        mImmersiveEnableListener.onImmersiveEnableChanged(false);
    }

    /**
     * A staggered grid reports one first-visible position per span, and the smallest one is taken.
     * For example, [5, 3] gives 3. If no array or an empty array comes back, the result is -1.
     */
    private int getFirstVisibleIndex() {

        final int[] result = mGridLayoutManager.findFirstVisibleItemPositions(null);

        int index = -1;
        if (result != null && result.length > 0) {
            index = result[0];

            for (int i = 1; i < result.length; i++) {
                if (index > result[i]) {
                    index = result[i];
                }
            }
        }

        return index;
    }

    /**
     * Subtracts distance from the current top margin and clamps the result to -40dp..42dp, so a
     * positive distance moves the bar up. At density 3 (42dp = 126px, 40dp = 120px), 126 - 30
     * gives 96, and 126 - 300 = -174 is clamped to -120.
     */
    public void immersiveSuspendedSortBar(int distance) {

        FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) mSuspendedSortBar.getLayoutParams();

        int margin = parms.topMargin;
        margin = margin - distance;
        int maxMargin = Utils.dip2px(42);
        if (margin < -Utils.dip2px(40)) {
            parms.topMargin = -Utils.dip2px(40);
        } else if (margin >= maxMargin) {
            parms.topMargin = maxMargin;
        } else {
            parms.topMargin = margin;
        }

        mSuspendedSortBar.setLayoutParams(parms);
    }

    /**
     * Puts the margin back to its initial 42dp. Unlike the other methods, this one tolerates a
     * null bar.
     */
    public void restoreSuspendedSortBar() {
        if (mSuspendedSortBar != null) {
            FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) mSuspendedSortBar.getLayoutParams();
            parms.topMargin = Utils.dip2px(42);
            mSuspendedSortBar.setLayoutParams(parms);
        }
    }

    /**
     * Returns the index of the first item with type 1 in getData, not an adapter position, or -1
     * when the data is null or has no such item.
     */
    public int getSortBarBeanPosition() {
        List<ViewItem<CouponProductListType>> mData = mAdapter.getData();
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                ViewItem<CouponProductListType> bean = mData.get(i);
                // item type 1 is the sort bar
                if (bean != null && bean.getItemType() == 1) {
                    return i;
                }
            }
        }
        return -1;
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // When the list has no sort-bar row, scrolling leaves the bar's visibility and the
            // immersive state as they were.
            final int pos = getSortBarBeanPosition();
            if (pos >= 0) {
                int first = getFirstVisibleIndex();
                // The floating bar is shown only when the first visible item is at or past the
                // bar's adapter position and the pull padding is not negative. Immersive mode is switched on
                // or off together with the bar's visibility.
                if (first >= pos + mAdapter.getHeaderLayoutCount()) {
                    int totalPading = mPullDownView.getPullPading();
                    if (totalPading >= 0) {
                        mImmersiveEnableListener.onImmersiveEnableChanged(true);
                        mSuspendedSortBar.setVisibility(View.VISIBLE);
                    } else {
                        mSuspendedSortBar.setVisibility(View.INVISIBLE);
                        mImmersiveEnableListener.onImmersiveEnableChanged(false);
                    }
                } else {
                    mSuspendedSortBar.setVisibility(View.INVISIBLE);
                    mImmersiveEnableListener.onImmersiveEnableChanged(false);
                }
            }
        }
    };

    /**
     * Unlike CouponSortBar.OnClickListener, this callback also receives the row's view model, so
     * the controller can update it directly.
     */
    public interface OnSortClickListener {
        void onItemClick(int position, CouponSortBar.SortOption sortOption, CouponSearchTagViewModel viewModel);
    }

    public interface OnImmersiveEnableListener {
        void onImmersiveEnableChanged(boolean isEnable);
    }
}
