/*
 * Shows one coupon category's areas as a list, headed by a rotating banner. The parent pager hands
 * the category in through updateCurrentCategory, which feeds the inner adapter, and onCreateView
 * wires that adapter and the banner header onto a freshly inflated list. Each time the fragment
 * becomes visible, runAfterFragmentVisible reloads the banner only when there is no provider yet,
 * the last load failed, or GenderManager now reports a different gender than the one stored.
 * Banner results are wrapped into a one-group, one-area ad struct, handed to the ad controller and
 * pushed into the banner view, which is hidden when there is nothing to show.
 */
package com.velrono.android.module.coupon.categorylist.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.model.bean.BannerList;
import com.velrono.android.basicarc.network.requestParam.GetBannerParam;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.util.ModelAdapter;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.AdActivityController;
import com.velrono.android.module.ad.AdConfig;
import com.velrono.android.module.ad.AdUtils;
import com.velrono.android.module.ad.banner2.AdBannerView;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.model.bean.AdPos;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.ad.view.AdEventInfo;
import com.velrono.android.module.ad.view.PathInfo;
import com.velrono.android.module.coupon.categorylist.interfaces.IRefreshCatListItem;
import com.velrono.android.module.coupon.categorylist.model.bean.CouponArea;
import com.velrono.android.module.coupon.categorylist.model.bean.CouponCat;
import com.velrono.android.module.coupon.categorylist.model.provider.CouponCatlistDataProvider;
import com.velrono.android.module.coupon.categorylist.ui.view.CouponCategoryListItemView;
import com.velrono.android.module.model.DataProviderCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CouponCategoryListDetailFragment extends BaseFragment{

    /**
     * List header wrapper holding the banner. A new wrapper is made on each view creation and the
     * surviving banner is moved into it.
     */
    private FrameLayout mHeaderViewLayout;
    private ListView mCategoryListView;
    private AdBannerView mBannerView;
    private CouponCat mCatData;
    private CouponCatlistDataProvider mProvider;
    private CategoryDetailAdapter mAdapter;
    /**
     * Set by a banner fetch error and cleared by a remote success; while set, the next visibility
     * triggers a full reload.
     */
    private boolean mGetDataError = false;
    private AdActivityController mAdActivityController;

    /**
     * Measured row heights keyed by adapter position (the header counts as position 0), filled in
     * lazily by getScrollY.
     */
    private SparseArray<Integer> listViewItemHeights = new SparseArray<>();
    /**
     * Gender captured in onCreate and refreshed on each reload; a mismatch with GenderManager
     * forces a new banner request.
     */
    private int mGender;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGender = GenderManager.getInstance().getGender();
    }

    @Override
    public void runAfterFragmentVisible() {
        // The banner position is built from the category id, so nothing can load until the parent
        // has supplied a category.
        if (mCatData == null) {
            return;
        }

        boolean isGenderChanged = false;
        if (mGender != GenderManager.getInstance().getGender()) {
            isGenderChanged = true;
        }
        // Example: on the first visible pass mProvider is null, so this loads; on later passes it
        // reloads only after an error or a gender switch.
        if (mGetDataError || mProvider == null || isGenderChanged) {
            if (isGenderChanged) {
                mGender = GenderManager.getInstance().getGender();
            }

            // An existing provider has its pending banner load cancelled so an old response cannot
            // overwrite the new one; otherwise one is created the first time.
            if (mProvider != null) {
                mProvider.cancelLoadBanner();
            } else {
                mProvider = new CouponCatlistDataProvider(getActivity());
            }
            AdPos adPos = AdUtils.getAdPos(AdConfig.POS_COUPON_CAT_BANNER, mCatData.getId());
            // The previous controller is destroyed before being replaced, so exactly one
            // controller is fed by the banner view's callback.
            if (mAdActivityController != null) {
                mAdActivityController.destroy();
            }
            mAdActivityController = new AdActivityController(getActivity(), adPos);
            // The banner view may not exist yet if this runs before onCreateView; when it does
            // exist, its events are routed to the new controller.
            if (mBannerView != null) {
                mBannerView.setCallback(mAdActivityController.getGroupViewCallback());
            }
            GetBannerParam param = new GetBannerParam(getActivity());
            param.setPos(adPos.getPosStr());
            param.setApi("https://api.coupons.example/app/v2/banner.htm");
            mProvider.loadCategoryListBanner(param, new DataProviderCallback<BannerList>() {
                @Override
                public void onCacheDataSuccess(BannerList bannerList) {
                    updateBannerView(bannerList);

                }

                @Override
                public void onRemoteDataSuccess(BannerList bannerList) {
                    // A remote success clears the retry flag and resets the controller's display
                    // state before the fresh banners replace the cached ones.
                    mGetDataError = false;
                    mAdActivityController.resetAdDisplayController();
                    updateBannerView(bannerList);
                }

                @Override
                public void onFeatchDataError(int i, String s) {
                    // Only the flag is set; the retry happens on the next runAfterFragmentVisible.
                    mGetDataError = true;
                }

                @Override
                public void onFeatchDataFinished() {

                }

                @Override
                public void onFeatchDataBegin() {

                }
            });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_categorylist_detail, container, false);
        mCategoryListView = (ListView) view.findViewById(R.id.lv_category_detail);
        createAdapter();
        return view;
    }

    /**
     * Reuses the adapter across view recreations, so the list keeps its current category data when
     * the view is rebuilt.
     */
    private void createAdapter() {
        if (mAdapter == null) {
            mAdapter = new CategoryDetailAdapter(getActivity());
        }
        if (mCatData != null) {
            mAdapter.updateItemData(mCatData);
        }
        updateCurrentCategory(mCatData);

        // The header is added before setAdapter, since older ListView versions only accept header
        // views added before an adapter is set.
        buildBannerView();

        mCategoryListView.setAdapter(mAdapter);
        mCategoryListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {



            }
        });

    }

    /**
     * 获得当前ListView滑动的距离
     */
    private int getScrollY() {
        // Returns the list's scroll offset: minus the first child's top plus the recorded heights
        // of all earlier positions. Example: first visible position 2 with top -30 and recorded
        // heights 100 and 120 gives 30 + 220 = 250. Positions never measured count as zero.
        View c = mCategoryListView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mCategoryListView.getFirstVisiblePosition();
        int top = c.getTop();
        int scrollY = -top;
        // 记录Item的高度
        listViewItemHeights.put(mCategoryListView.getFirstVisiblePosition(), c.getHeight());
        for (int i = 0; i < firstVisiblePosition; ++i) {
            if (listViewItemHeights.get(i) != null) { // 累加比firstVisibleItem小的item的高度
                scrollY += listViewItemHeights.get(i);
            }
        }
        return scrollY;
    }

    /**
     * 构建banner view
     */
    private void buildBannerView() {
        // First build: creates the header wrapper and the banner, sizes it to full width, and adds
        // the dimension-based top margin.
        if (mBannerView == null) {
            mHeaderViewLayout = new FrameLayout(getActivity());
            AbsListView.LayoutParams absLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mHeaderViewLayout.setLayoutParams(absLayoutParams);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.sf_search_cat_headerview_margin_top);
            View bannerLayout = LayoutInflater.from(getContext()).inflate(R.layout.banner_view_layout, null, false);
            mBannerView = (AdBannerView) bannerLayout.findViewById(R.id.bannerView);
            mBannerView.setImagePlaceHolder(getResources().getDrawable(R.drawable.banner_bg));
            mBannerView.setPadding(0,  Utils.getPxByScreenWidth(10), 0, 0);
            // Starts empty until banner data arrives through updateBannerView.
            mBannerView.updateWithItems(Collections.EMPTY_LIST);
            mHeaderViewLayout.addView(mBannerView, layoutParams);
        } else {
            // Later builds, after the view was recreated: the banner stopped in onDestroyView is
            // detached from its old wrapper first, because a view can have only one parent. It is
            // re-added with its previous layout params and restarted.
            FrameLayout oldHeaderLayout = mHeaderViewLayout;
            mHeaderViewLayout = new FrameLayout(getActivity());
            mHeaderViewLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            oldHeaderLayout.removeView(mBannerView);
            mHeaderViewLayout.addView(mBannerView, mBannerView.getLayoutParams());
            mBannerView.start();
        }
        // Runs on every createAdapter, so each newly inflated list gets its own header.
        mCategoryListView.addHeaderView(mHeaderViewLayout);
    }

    private void updateBannerView(BannerList bannerList) {
        if (mBannerView == null) {
            return;
        }
        AdGroup adGroup = convertToAdGroup(bannerList);
        // A null banner list or a group whose gethDw() is zero hides the banner rather than
        // showing an empty frame.
        if (adGroup == null || adGroup.gethDw() == 0) {
            mBannerView.setVisibility(View.GONE);
        } else {
            // Overrides the pos copied from the banner list with the fixed coupon-category banner
            // position.
            adGroup.setPos(AdConfig.POS_COUPON_CAT_BANNER);
            List<AdGroup> groups = new ArrayList<AdGroup>();
            groups.add(adGroup);
            AdArea adArea = new AdArea();
            adArea.setGroups(groups);
            // The controller works on whole ad structs, so the single group is wrapped in one area
            // inside one struct before it is processed.
            AdStruct adStruct = new AdStruct();
            List<AdArea> areas = new ArrayList<AdArea>(2);
            areas.add(adArea);
            adStruct.setAreas(areas);
            mAdActivityController.processAdStruct(adStruct);
            mBannerView.updateAdGroup(adGroup);
            mBannerView.start();
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a banner list onto an ad group with style "1", frames converted from the banners, and
     * the list's width, height and pos. A single PathInfo(1, 1) is shared by the group and its
     * event info, and the event address is null. It returns null only for a null list.
     */
    public AdGroup convertToAdGroup(BannerList bannerList) {
        if (bannerList == null) {
            return null;
        }
        AdGroup adGroup = new AdGroup();
        adGroup.setStyle("1");
        adGroup.setFrames(ModelAdapter.bannersToAdFrames(bannerList.getBannerList()));
        adGroup.setWidth(bannerList.getWidth());
        adGroup.setHeight(bannerList.getHeight());
        adGroup.setPos(bannerList.getPos());
        AdEventInfo adEventInfo = new AdEventInfo();
        PathInfo pathInfo = new PathInfo(1, 1);
        adEventInfo.setAddress(null).setPath(pathInfo);
        adGroup.setAddress(adEventInfo).setPath(pathInfo);
        return adGroup;
    }


    @Override
    public void onDestroyView() {
        // Only the banner's rotation is stopped; the banner view itself is kept for reuse by the
        // next buildBannerView.
        super.onDestroyView();
        if (mBannerView != null) {
            mBannerView.stop();
        }
    }


    /**
     * Compares by reference, so passing the same object again does nothing. The new category
     * reaches the adapter only once the list view exists; before that, createAdapter applies it.
     */
    public void updateCurrentCategory(CouponCat catData) {
        if (mCatData == catData) {
            return;
        }
        mCatData = catData;
        if (mCategoryListView !=null) {
            if (mCatData != null) {
                mAdapter.updateItemData(mCatData);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the provider and the ad controller, which outlive individual views and are only
        // torn down here.
        super.onDestroy();
        if (mProvider != null) {
            mProvider.destroy();
            mProvider = null;
        }

        if (mAdActivityController != null) {
            mAdActivityController.destroy();
        }
    }

    /**
     * Adapter with one row per coupon area of the current category. It starts with an empty list,
     * so the count is zero until updateItemData.
     */
    private class CategoryDetailAdapter extends BaseAdapter {
        private List<CouponArea> areaList;
        private Context context;
        private String catId;
        private static final int ITEM_TYPE = 0;


        public CategoryDetailAdapter(Context context) {
            areaList = new ArrayList<>();
            this.context = context;
        }


        public void updateItemData(CouponCat couponCat) {
            this.areaList = couponCat.getAreas();
            this.catId = couponCat.getId();
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return areaList.size();
        }

        @Override
        public Object getItem(int position) {
            return areaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a recycled CouponCategoryListItemView is reused; otherwise a new full-width row
            // is built. Each row is then refreshed with its area and the category id through
            // IRefreshCatListItem.
            if (convertView == null || !(convertView instanceof CouponCategoryListItemView)) {
                convertView = new CouponCategoryListItemView(context);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            }
            ((IRefreshCatListItem) convertView).updateUIByData(areaList.get(position), catId);
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // All rows share one view type, so any recycled row can be rebound to any position.
            return ITEM_TYPE;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

    }
}
