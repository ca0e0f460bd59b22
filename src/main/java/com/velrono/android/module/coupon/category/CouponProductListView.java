/*
 * Shows a two-column staggered list of coupon products and advertisements with pull-to-refresh,
 * paged loading, a back-to-top counter, a suspended sort bar and a footprint button, and acts as
 * the view side of CouponProductListContract. Inflation wires the child views, and user events
 * (refresh, load more, item display, item click, sort, footprint) go to the presenter only once
 * setPresenter has given one. The presenter then drives the view through showListData,
 * showErrorPage, setRefreshing and related calls. mNonProductCount and the last visible position
 * together feed the back-to-top counter. A pool must be set before inflation finishes, and
 * destroyView releases the views and listeners it wired.
 */
package com.velrono.android.module.coupon.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrono.android.basicarc.interfaces.IScrollableCallBack;
import com.velrono.android.basicarc.model.bean.Advertisement;
import com.velrono.android.basicarc.ui.view.EasyMultiItemRecyclerView;
import com.velrono.android.basicarc.ui.view.NoNetworkView;
import com.velrono.android.basicarc.ui.view.PullDownView;
import com.velrono.android.basicarc.ui.view.director.DirectorView;
import com.velrono.android.basicarc.ui.view.director.RecyclerViewDirectorController;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProduct;
import com.velrono.android.module.coupon.bean.category.CouponSearchTagViewModel;
import com.velrono.android.module.coupon.category.adapter.CouponProductListAdapter;
import com.velrono.android.module.coupon.category.adapter.CouponProductListDecoration;
import com.velrono.android.module.coupon.category.view.CouponLoadMoreView;
import com.velrono.android.module.coupon.category.view.CouponSortBar;
import com.velrono.android.module.coupon.category.viewmodel.ViewItem;

import java.util.List;

public class CouponProductListView extends FrameLayout implements IScrollableCallBack,
        CouponProductListContract.View, CouponSortBarController.OnImmersiveEnableListener {

    /** 预加载列表数据 **/
    public static final int LINE_DATA_PRELOAD = 8;
    /** 预加载图数据 **/
    public static final int LINE_IMG_PRELOAD = 8;
    /**
     * Passed to the back-to-top controller as its first-visible position threshold.
     */
    private static final int FIRST_VISIBLE_POSITION = 8;
    private static final String TAG = "CouponProductListView";
    private PullDownView mPullDownView = null;
    private EasyMultiItemRecyclerView mRecyclerView = null;
    private ImageView mFootPrintView = null;
    private CouponProductListAdapter mAdapter;
    private CouponSortBarController mSortBarController;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private RecyclerViewDirectorController mBackToTopController;
    private CouponProductListDecoration mDecoration;
    /**
     * 非商品的数量
     */
    private int mNonProductCount;

    /**
     * Host callback that receives scroll-to-top events. When it is a CouponProductListFragment
     * inside a CouponCategoryActivity, it also enables the title padding and the title
     * transitions.
     */
    private IScrollableCallBack mIScrollableCallBack;

    /**
     * Optional shared pool. It is only applied in initRecyclerView, so it must be set before
     * onFinishInflate runs.
     */
    private RecyclerView.RecycledViewPool mRecycledViewPool;

    private CouponProductListContract.Presenter mPresenter;

    /**
     * Toggled by the sort bar controller. While true, each scroll also fades the title, moves the
     * suspended sort bar and shows or hides the footprint.
     */
    private boolean mImmersiveEnable = false;

    public CouponProductListView(@NonNull Context context) {
        super(context);
    }

    public CouponProductListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = (EasyMultiItemRecyclerView) findViewById(R.id.recycler_view);
        mPullDownView = (PullDownView) findViewById(R.id.pulldownview);
        mFootPrintView = (ImageView) findViewById(R.id.footprint_iv);
        initRecyclerView();
        initPullDownView();
        addBackToTopView();
        initSortBarView();
        mFootPrintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.handleFootPrintClicked();
                }
            }
        });
    }

    private void initRecyclerView() {
        // Two vertical spans. GAP_HANDLING_NONE stops the manager from moving items between spans
        // to fill gaps after scrolling.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        mDecoration = new CouponProductListDecoration(getContext());
        mRecyclerView.addItemDecoration(mDecoration);
        mRecyclerView.setPreLoadItemCount(LINE_DATA_PRELOAD);

        // Any pool set later through setRecyclerViewPool is ignored, because this is the only
        // place it is applied.
        if (null != mRecycledViewPool) {
            mRecyclerView.setRecycledViewPool(mRecycledViewPool);
        }

        mAdapter = new CouponProductListAdapter(null);
        // A blank placeholder view keeps an empty result from showing any message; showErrorPage
        // swaps in a retry view instead.
        mAdapter.setEmptyView(new View(getContext()));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setAutoLoadMoreSize(LINE_IMG_PRELOAD);
        mAdapter.setOnItemDisplayListener(new CouponProductListAdapter.OnItemDisplayListener() {
            @Override
            public void onItemDisplay(int position, ViewItem<CouponProductListType> data) {
                if (mPresenter != null) {
                    mPresenter.handleItemDisplayed(position, data);
                }
            }
        });

        mAdapter.setEnableLoadMore(true); //开启
        mAdapter.setLoadMoreView(new CouponLoadMoreView());
        // The recycler is passed so the adapter can attach its auto load-more trigger to it; the
        // presenter call is skipped while no presenter is set.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPresenter != null) {
                    mPresenter.loadMore();
                }
            }
        }, mRecyclerView);

        addClickListener();
        addScrollListener();
    }

    private void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //更新BackToTop
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll, so the back-to-top counter follows the list position
                // continuously.
                updateBackToTopCurrentItem();
                // 标题栏渐变
                if (mImmersiveEnable) {
                    // Title fading only applies when the host fragment sits in a
                    // CouponCategoryActivity; the sort bar and footprint still react on other
                    // hosts.
                    if (mIScrollableCallBack instanceof CouponProductListFragment) {
                        FragmentActivity activity = ((CouponProductListFragment)mIScrollableCallBack).getActivity();
                        if (activity instanceof CouponCategoryActivity) {
                            ((CouponCategoryActivity) activity).transitionImmersiveTitleView(dy);
                        }
                    }
                    mSortBarController.immersiveSuspendedSortBar(dy);
                    immersiveFootPrintView(dy);
                }
            }
        });
    }

    private void immersiveFootPrintView(int dy) {
        // Positive dy means the content moved up, so the footprint is hidden. A dy of zero or any
        // negative dy shows it again.
        if (dy > 0) {
            mPresenter.handleFootPrintVisiable(false);
        } else {
            mPresenter.handleFootPrintVisiable(true);
        }
    }

    private void updateBackToTopCurrentItem() {
        if (mBackToTopController != null) {
            // Converts the adapter position into a product ordinal. For example, a last visible
            // index of 10 with 3 leading non-product items gives 10 - 3 + 1 = 8.
            int current = getLastVisibleIndex() - mNonProductCount + 1;
            mBackToTopController.setCurrent(current);
        }
    }

    private void addClickListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRecyclerViewItemClick(position);
            }
        });
    }

    private void initPullDownView() {
        mPullDownView.setUpdateHandle(new PullDownView.UpdateHandle() {
            @Override
            public void onUpdate() {
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });
    }

    private void addBackToTopView() {
        // The director view is only attached when it has no parent yet, so a view already placed
        // elsewhere is not added a second time.
        mBackToTopController = new RecyclerViewDirectorController(getContext(), mRecyclerView, true);
        mBackToTopController.setFirstVisiblePos(FIRST_VISIBLE_POSITION);
        mBackToTopController.setIScrollableCallBack(this);
        DirectorView directorView = mBackToTopController.getDirectorView();
        if (null != directorView) {
            if (directorView.getParent() == null) {
                // The to-top button is sized at 37dp square and placed in arrow_container, filling
                // it with MATCH_PARENT.
                int dip2px = Utils.dip2px(37.0F);
                directorView.setToTopView(R.drawable.nine_top_btn, dip2px, dip2px);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                FrameLayout arrowContainer = (FrameLayout) findViewById(R.id.arrow_container);
                arrowContainer.addView(mBackToTopController.getDirectorView(), params);
            }
        }
    }

    private void initSortBarView() {
        CouponSortBar suspendedSortBar = (CouponSortBar) findViewById(R.id.coupon_sort_bar);
        //添加悬浮排序bar
        mSortBarController = new CouponSortBarController(suspendedSortBar,
                mRecyclerView, mAdapter, mStaggeredGridLayoutManager, mPullDownView);
        mSortBarController.setSortBarListener(new CouponSortBar.OnClickListener() {
            @Override
            public void onItemClick(int position, CouponSortBar.SortOption option) {
                if (mPresenter != null) {
                    mPresenter.handleSortClicked();
                }
            }
        });
        mPullDownView.setPaddingChangeListener(new PullDownView.OnPaddingChangeListener() {
            @Override
            public void onPaddingChange(int padding) {
                // A negative padding on the pull-down view hides the suspended bar, so it does not
                // sit over the header while that header is pulled.
                if (padding < 0) {
                    mSortBarController.hideSuspendedSortBar();
                }
            }
        });
        // init runs after the sort listener is set, and the immersive listener is registered last,
        // so onImmersiveEnableChanged can only fire once everything above is wired.
        mSortBarController.init();
        mSortBarController.setImmersiveEnableListener(this);
    }

    @Override
    public void showListData(List<ViewItem<CouponProductListType>> data,
                             CouponSearchTagViewModel tagViewModel) {
        //显示列表
        if (null != mAdapter) {
            // Replaces any retry view left by showErrorPage with the blank placeholder before the
            // new data is set.
            mAdapter.setEmptyView(new View(getContext()));
            mAdapter.setNewData(data);
            //适配器刷新了之后需要重新获取非商品数量和更新悬浮bar的状态
            getHeaderNonProductCount(data);
            // The listener removes itself after its first call, so each showListData refreshes the
            // counter and the director view exactly once, after the new data has been laid out. A
            // new listener is added on every call.
            mRecyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    updateBackToTopCurrentItem();
                    if (mBackToTopController != null) {
                        mBackToTopController.updateTopDirectorView();
                    }
                    if (null != mRecyclerView) {
                        mRecyclerView.removeOnLayoutChangeListener(this);
                    }
                }
            });
            // 分类页面下，RecyclerView向下移动标题栏高度距离
            if (mIScrollableCallBack instanceof CouponProductListFragment) {
                if (((CouponProductListFragment) mIScrollableCallBack).getActivity()
                        instanceof CouponCategoryActivity) {
                    // The top padding of title_height shifts the first item below the title bar
                    // that overlays the list on the category page.
                    mRecyclerView.setPadding(0, (int) getResources().getDimension(R.dimen.title_height), 0, 0);
                }
            }
        }
        //列表支持刷新
        if (mPullDownView != null) {
            // Pull-to-refresh is re-enabled here after showErrorPage disabled it.
            mPullDownView.setEnable(true);
        }
        updateSuspendedSortBar(tagViewModel);
    }

    @Override
    public void refreshItem(ViewItem<CouponProductListType> data) {
        if (null == mAdapter) {
            return;
        }
        // indexOf matches by equals against the adapter's data list. An item that is not found
        // (-1) leads to no update.
        int position = mAdapter.getData().indexOf(data);
        if (position != -1) {
            // Header views come before the data in adapter positions, so the header count is added
            // to the data index.
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * 更新广告组数据
     */
    @Override
    public void updateAdGroup(List<AdGroup> data) {
        if (null != mAdapter) {
            mAdapter.updateAdAdapterData(data);
        }
    }

    @Override
    public void showError(String error) {
        VelronoToast.makeText(this.getContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (null == mPullDownView) {
            return;
        }

        if (refreshing) {
            //显示正在更新
            mPullDownView.update();
        } else {
            //显示结束更新
            mPullDownView.endUpdate(VelronoUtils.getNowDate());
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (null != mAdapter) {
            mAdapter.setEnableLoadMore(enable);
        }
    }

    @Override
    public void showLoadMoreFailed() {
        if (null != mAdapter) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void showErrorPage() {
        // A fresh retry view is inflated on each call. Its refresh button calls the presenter,
        // just as a pull-down does.
        NoNetworkView noNetworkView = (NoNetworkView) LayoutInflater.from(getContext()).inflate(R.layout.search_no_network, null);
        noNetworkView.setOnRefreshClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });

        if (null != mAdapter) {
            mAdapter.setEmptyView(noNetworkView);
            // Clearing the data leaves only the retry empty view, and invalidating the decorations
            // stops spacing from the old rows from lingering.
            mAdapter.setNewData(null);
        }
        if (null != mRecyclerView) {
            mRecyclerView.invalidateItemDecorations();
        }

        if (null != mPullDownView) {
            // Pull-to-refresh stays off while the error page shows, until the next showListData.
            mPullDownView.setEnable(false);
        }
        adjustLayout();

        // A null tag model is passed so the sort bar is refreshed with no tag data while the error
        // page shows.
        updateSuspendedSortBar(null);
    }

    @Override
    public void setFootPrintVisible(boolean visible) {
        if (mFootPrintView != null) {
            mFootPrintView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateFootPrintImage(Drawable drawable) {
        if (mFootPrintView != null) {
            mFootPrintView.setImageDrawable(drawable);
        }
    }

    public void updateSuspendedSortBar(CouponSearchTagViewModel tagModel) {
        mSortBarController.updateSuspendedSortBar(tagModel);
    }

    @Override
    public void showAlignTopSortBar() {
        if (null != mSortBarController) {
            //获取吸顶排序bar的位置
            int sortBarPosition = mSortBarController.getSortBarBeanPosition();
            if (sortBarPosition >= 0) {
                mStaggeredGridLayoutManager.scrollToPositionWithOffset(sortBarPosition, 0);
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mRecyclerView != null) {
            // Delegates to the inner list so the host's scroll coordination reflects the list's
            // real position. It returns false once destroyView has cleared it.
            return mRecyclerView.canScrollVertically(direction);
        }
        return false;
    }

    public void setIScrollableCallBack(IScrollableCallBack iScrollableCallBack) {
        this.mIScrollableCallBack = iScrollableCallBack;
    }

    private void adjustLayout() {
        //使RecyclerView强制刷新
        if (null != mRecyclerView) {
            // Scrolls to the top right away and again 50ms later with invalidate and
            // requestLayout, so the list is redrawn at the top after its data was swapped. The
            // delayed task checks for null because destroyView may clear mRecyclerView before it
            // runs.
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mRecyclerView) {
                        //强制刷新，重绘
                        mRecyclerView.invalidate();
                        mRecyclerView.requestLayout();
                        mRecyclerView.scrollToPosition(0);
                    }
                }
            }, 50);
        }
    }

    @Override
    public void setAdGroupViewCallback(AdGroupViewCallback adGroupViewCallback) {
        if (null == mAdapter) {
            return;
        }

        mAdapter.setAdGroupViewCallback(adGroupViewCallback);
    }

    @Override
    public void updateTotalProductCount(int count) {
        //刷新商品总数
        mBackToTopController.updateTotal(count);
    }


    @Override
    public void setPresenter(CouponProductListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * pause, resume and stop forward host lifecycle events to the adapter and do nothing after
     * destroyView.
     */
    public void pause() {
        if (null != mAdapter) {
            mAdapter.onPause();
        }
    }

    public void resume() {
        if (null != mAdapter) {
            mAdapter.onResume();
        }
    }

    public void stop() {
        if (null != mAdapter) {
            mAdapter.onStop();
        }
    }

    public void destroyView() {
        // Each part is detached from its listeners before it is destroyed and nulled; the null
        // checks elsewhere turn later calls into no-ops.
        if (null != mPullDownView) {
            mPullDownView.setUpdateHandle(null);
            mPullDownView.destroy();
            mPullDownView = null;
        }

        if (null != mAdapter) {
            //取消item点击回调
            mAdapter.setOnItemClickListener(null);
            mAdapter.onDestroy();
            mAdapter = null;
        }

        if (null != mRecyclerView) {
            //移除分隔条、监听器
            mRecyclerView.setAdapter(null);
            mRecyclerView.setLayoutManager(null);
            mRecyclerView.removeItemDecoration(mDecoration);
            mRecyclerView.clearOnScrollListeners();
            mRecyclerView.removeAllViews();
            mRecyclerView.destroy();
            mRecyclerView = null;
        }

        if (null != mStaggeredGridLayoutManager) {
            mStaggeredGridLayoutManager.removeAllViews();
            mStaggeredGridLayoutManager = null;
        }

        mFootPrintView = null;
        mPresenter = null;

        removeAllViews();
    }

    /**
     * 列表框点击事件
     */
    private void onRecyclerViewItemClick(int position) {
        // A missing item, a missing presenter or a null value ends the click with no action.
        ViewItem<CouponProductListType> viewItem = mAdapter.getItem(position);
        if (null == mPresenter || null == viewItem) {
            return;
        }
        CouponProductListType listDataType = viewItem.getValue();
        if (null == listDataType) {
            return;
        }

        // Types 1 and 2 are cast to Advertisement and types 4 and 5 to CouponCategoryProduct; any
        // other type is only logged.
        switch (listDataType.getCouponListType()) {
            case 1:
            case 2:
                mPresenter.handleADClicked((Advertisement) listDataType);
                break;
            case 4:
            case 5:
                mPresenter.handleProductClicked((CouponCategoryProduct) listDataType);
                break;
            default:
                VelronoLog.e(TAG, "setOnItemClickListener error type:" + listDataType.getCouponListType());
                break;
        }
    }

    /**
     * 获取当前屏幕最后可见的条目位置
     */
    private int getLastVisibleIndex() {
        if (null == mStaggeredGridLayoutManager) {
            return 0;
        }
        int lastVisibleitem = 0;
        // Passing null makes the manager allocate one entry per span. The largest entry wins, for
        // example [9, 10] gives 10. Because the result starts at 0, it is never negative, even
        // when spans report -1 for no position.
        int[] lastPositions = mStaggeredGridLayoutManager.findLastVisibleItemPositions(null);
        if (lastPositions != null) {
            for (int i = 0; i < lastPositions.length; i++) {
                if (lastVisibleitem < lastPositions[i]) {
                    lastVisibleitem = lastPositions[i];
                }
            }
        }
        return lastVisibleitem;
    }

    /**
     * 获取非商品类的数量
     */
    private void getHeaderNonProductCount(List<ViewItem<CouponProductListType>> data) {
        // Counts leading items only: the loop stops at the first null item or the first item of
        // type 2, 3, 4 or 5. For example, types 7, 8, 3, 9 give a count of 2. Null data gives 0.
        mNonProductCount = 0;
        if (null == data) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ViewItem<CouponProductListType> item = data.get(i);
            if (item == null) {
                return;
            }
            if (item.getItemType() == 3
                    || item.getItemType() == 2
                    || item.getItemType() == 5
                    || item.getItemType() == 4) {
                return;
            }

            mNonProductCount++;
        }
    }


    public void setDirectViewVisible(boolean visiable) {
        DirectorView directorView = mBackToTopController.getDirectorView();
        if (null != directorView) {
            // Resets the director state to 0 before changing visibility. A hidden view is made
            // INVISIBLE, not GONE, so it keeps its layout space.
            directorView.updateState(0);
            directorView.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean isDirectViewVisible() {
        DirectorView directorView = mBackToTopController.getDirectorView();
        if (null != directorView) {
            return directorView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public void setRecyclerViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        mRecycledViewPool = recycledViewPool;
    }

    @Override
    public void onScrollToTop() {
        // The footprint is shown again only when a host callback exists to receive the
        // scroll-to-top event.
        if (mIScrollableCallBack != null) {
            mIScrollableCallBack.onScrollToTop();
            mPresenter.handleFootPrintVisiable(true);
        }
    }

    @Override
    public void onImmersiveEnableChanged(boolean enable) {
        mImmersiveEnable = enable;
        // When immersive mode turns off, the title and sort bar are restored so the transitions
        // that scrolling applied while it was on are undone.
        if (!mImmersiveEnable) {
            if (mIScrollableCallBack instanceof CouponProductListFragment) {
                FragmentActivity activity = ((CouponProductListFragment)mIScrollableCallBack).getActivity();
                if (activity instanceof CouponCategoryActivity) {
                    ((CouponCategoryActivity) activity).restoreTitleView();
                }
            }
            mSortBarController.restoreSuspendedSortBar();
        }
    }
}
