/*
 * Binds a coupon product list made of a sort bar, one-column and whole-line product cards, two
 * kinds of ad cards and module-driven items to a RecyclerView, choosing each view by the item's
 * view type. Ad groups are handled by a wrapped ad module registered in initModules; the
 * constructor looks it up again so pause, data updates and teardown can reach it, and its
 * callbacks are forwarded to whatever AdGroupViewCallback is set later. After bindToRecyclerView,
 * a view cache extension lets modules supply views, onViewAttachedToWindow sets column spans, and
 * image preloading, image refresh after fast scroll and image release on recycle are keyed by the
 * same view types. onDestroy undoes the callbacks and the cache extension.
 */
package com.velrono.android.module.coupon.category.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.ui.adapter.BaseRecyclerAdapter;
import com.velrono.android.basicarc.ui.adaptermodule.IAdapterModule;
import com.velrono.android.basicarc.ui.view.CouponAdView;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.ad.adaptermodule.AdAdapterModule;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.coupon.bean.category.CouponAdvertisement;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProduct;
import com.velrono.android.module.coupon.bean.category.CouponSearchTagViewModel;
import com.velrono.android.module.coupon.category.CouponProductListItemViewTypeDictionary;
import com.velrono.android.module.coupon.category.CouponProductListType;
import com.velrono.android.module.coupon.category.CouponSortBarController;
import com.velrono.android.module.coupon.category.view.CouponAdvertisementView;
import com.velrono.android.module.coupon.category.view.CouponSortBar;
import com.velrono.android.module.coupon.category.viewmodel.ViewItem;
import com.velrono.android.module.coupon.ui.view.CouponOneColumnProductView;
import com.velrono.android.module.coupon.ui.view.CouponWholeLineProductView;
import com.velrono.android.module.superfan.search.result.ui.view.adapter.ExtendedViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CouponProductListAdapter extends BaseRecyclerAdapter<ViewItem<CouponProductListType>, ExtendedViewHolder> {

    /**
     * Set by setSortBarListener; convert only attaches a click handler to the sort bar if this is
     * non-null at bind time.
     */
    private CouponSortBarController.OnSortClickListener mSortBarListener;
    private AdGroupViewCallback mAdGroupViewCallback = null;
    private OnItemDisplayListener mOnItemDisplayListener = null;
    /**
     * The ad module found inside the registered compat wrapper; stays null if none matched, which
     * makes onPause and updateAdAdapterData do nothing.
     */
    private AdAdapterModule mAdAdapterModule;

    /**
     * Searches the registered modules for one whose data class is AdGroup and whose exact class is
     * CouponCompatAdapterModule, and keeps the first such wrapped module.
     */
    public CouponProductListAdapter(@Nullable List<ViewItem<CouponProductListType>> data) {
        super(data);
        List<IAdapterModule> modules = getModules();
        for (int i = 0; modules != null && i < modules.size(); i++) {
            IAdapterModule adapterModule = modules.get(i);
            if (adapterModule.getDataClass() == AdGroup.class &&
                    adapterModule.getClass() == CouponCompatAdapterModule.class) {
                mAdAdapterModule = (AdAdapterModule) ((CouponCompatAdapterModule) adapterModule).getModule();
                break;
            }
        }
        // Each layout map entry becomes one item type: its key is the view type and its value the
        // layout passed to addItemType.
        SparseIntArray layoutMap = new CouponProductListItemViewTypeDictionary().getLayoutMap();
        for (int i = 0; i < layoutMap.size(); i++) {
            int key = layoutMap.keyAt(i);
            addItemType(key, layoutMap.get(key));
        }
    }

    @Override
    protected void initModules() {
        super.initModules();
        AdAdapterModule adAdapterModule = new AdAdapterModule();
        CouponCompatAdapterModule compatAdapterModule = new CouponCompatAdapterModule<>(adAdapterModule);
        adAdapterModule.setGroupViewCallback(new AdGroupViewCallback() {
            @Override
            public void onAdFrameDisplay(AdGroup adGroup, AdFrame adFrame) {
                // The outer callback may be unset or cleared by onDestroy, so every forwarded call
                // checks it first.
                if (mAdGroupViewCallback != null) {
                    mAdGroupViewCallback.onAdFrameDisplay(adGroup, adFrame);
                }
            }

            @Override
            public void onAdGroupDisplay(AdGroup adGroup) {
                if (mAdGroupViewCallback != null) {
                    mAdGroupViewCallback.onAdGroupDisplay(adGroup);
                }
            }

            @Override
            public void onRequestDrawable(AdGroup adGroup, AdFrame adFrame, String s, DrawableRequestCallback drawableRequestCallback) {
                if (mAdGroupViewCallback != null) {
                    mAdGroupViewCallback.onRequestDrawable(adGroup, adFrame, s, drawableRequestCallback);
                }
            }

            @Override
            public void onAdFrameClicked(AdGroup adGroup, AdFrame adFrame) {
                if (mAdGroupViewCallback != null) {
                    mAdGroupViewCallback.onAdFrameClicked(adGroup, adFrame);
                }
            }
        });

        registerModule(compatAdapterModule);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        // RecyclerView asks this extension for a view before using its recycled view pool;
        // returning null falls back to the normal create-or-reuse path.
        recyclerView.setViewCacheExtension(new RecyclerView.ViewCacheExtension() {
            @Override
            public View getViewForPositionAndType(RecyclerView.Recycler recycler, int position, int type) {
                // 特殊布局类型不走模块复用
                if (type == 546 ||
                        type == 273 ||
                        type == 1365 ||
                        type == 819) {
                    return null;
                }
                if (mModules != null) {
                    // The RecyclerView position counts header rows, so the header count is
                    // subtracted to index the data list.
                    ViewItem viewItem = getItem(position - getHeaderLayoutCount());
                    if (viewItem == null) {
                        return null;
                    }
                    for (IAdapterModule adapterModule : mModules) {
                        if (adapterModule.getDataClass().isInstance(viewItem.getValue())) {
                            View v = adapterModule.getViewForPositionAndType(recycler, viewItem, type, position);
                            // A view that already has a parent cannot be added to the RecyclerView
                            // again, so it is skipped and later matching modules are tried.
                            if (v != null && v.getParent() == null) {
                                return v;
                            }
                        }
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void setNewData(@Nullable List<ViewItem<CouponProductListType>> data) {
        super.setNewData(data);
    }

    @Override
    public void onViewRecycled(ExtendedViewHolder holder) {
        super.onViewRecycled(holder);
        switch (holder.getItemViewType()) {
            case 3:
                ((CouponOneColumnProductView) holder.itemView).recycleImages();
                break;
            case 2:
                ((CouponWholeLineProductView) holder.itemView).recycleImages();
                break;
            case 5:
                ((CouponAdvertisementView) holder.itemView).recycleImages();
                break;
            case 4:
                ((CouponAdView) holder.itemView).recycleImages();
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(ExtendedViewHolder holder, final ViewItem item) {
        switch (holder.getItemViewType()) {
            case 1:
                final CouponSearchTagViewModel couponSearchTagViewModel = (CouponSearchTagViewModel) item.getValue();
                CouponSortBar sortBar = (CouponSortBar) holder.itemView;
                sortBar.updateView(couponSearchTagViewModel.getSearchTagList());
                sortBar.setSortOption(couponSearchTagViewModel.getCurrentSort());
                sortBar.setSelectedItem(couponSearchTagViewModel.getSelectedTag());
                if (mSortBarListener != null) {
                    // A new listener replaces the old one on each bind, so a click reports the
                    // view model this bar was last bound with; the inner check covers the outer
                    // listener being cleared later.
                    sortBar.setOnClickListener(new CouponSortBar.OnClickListener() {
                        @Override
                        public void onItemClick(int position, CouponSortBar.SortOption option) {
                            if (mSortBarListener != null) {
                                mSortBarListener.onItemClick(position, option, couponSearchTagViewModel);
                            }
                        }
                    });
                }
                break;
            case 3:
                ((CouponOneColumnProductView) holder.itemView).updateProductView((CouponCategoryProduct) item.getValue());
                break;
            case 2:
                ((CouponWholeLineProductView) holder.itemView).updateProductView((CouponCategoryProduct) item.getValue());
                break;
            case 4:
                ((CouponAdView) holder.itemView).updateView((CouponAdvertisement) item.getValue());
                break;
            case 5:
                CouponAdvertisement compoundAdvertisement = (CouponAdvertisement) item.getValue();
                CouponAdvertisementView advertisementView = (CouponAdvertisementView) holder.itemView;
                advertisementView.updateView(compoundAdvertisement);
                break;
            case 6:
                break;
            default: {
                List<IAdapterModule> modules = getModules();
                if (modules != null) {
                    for (IAdapterModule adapterModule : modules) {
                        if (adapterModule.getDataClass().isInstance(item.getValue())) {
                            adapterModule.convert(holder, item);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void preLoad(int position, int number) {
        int end = Math.min(position + number, getItemCount());
        for (int i = position; i < end; i++) {
            // Each index is recorded before its URLs are fetched, so a position is requested at
            // most once even when it has no images.
            if (mPreLoadIndexList.contains(i)) {
                continue;
            } else {
                mPreLoadIndexList.add(i);
            }
            List<String> imageUrlList = getImageUrlListForPreLoad(i);
            if (imageUrlList == null) {
                continue;
            }
            Iterator<String> itr = imageUrlList.iterator();
            while (itr.hasNext()) {
                String url = itr.next();
                ImageRequestConfig config = ImageRequestConfig.deFaultConfig().setPriority(ImageRequestConfig.Priority.LOW);
                // The null callback means the loaded images are not handed back here; the request
                // only warms the image loader.
                ImageUtil.with(VelronoApplication.instance).loadImage(
                        url,
                        config,
                        null);
            }
        }
    }

    @Override
    public List<String> getImageUrlListForPreLoad(int position) {
        List<String> imageUrlList = new ArrayList<>();
        ViewItem<CouponProductListType> viewItem = getItem(position);
        if (viewItem != null) {
            switch (viewItem.getItemType()) {
                case 4:
                    CouponAdvertisement advertisement = (CouponAdvertisement) viewItem.getValue();
                    String imageUrl = getImageUrlFromAd(advertisement.getAdImage());
                    if (imageUrl != null) {
                        imageUrlList.add(imageUrl);
                    }
                    break;
                case 5:
                    advertisement = (CouponAdvertisement) viewItem.getValue();
                    imageUrl = getImageUrlFromAd(advertisement.getGridImg());
                    if (imageUrl != null) {
                        imageUrlList.add(imageUrl);
                    }
                    break;
                case 3:
                    CouponCategoryProduct product = (CouponCategoryProduct) viewItem.getValue();
                    imageUrlList.addAll(getImageUrlListForProduct(product));
                    break;
                case 2:
                    product = (CouponCategoryProduct) viewItem.getValue();
                    imageUrlList.addAll(getImageUrlListForProduct(product));
                    break;
            }
        }
        return imageUrlList;
    }

    /**
     * Returns at most three URLs in order: the first main image, the tag image and the cut image,
     * each skipped when missing or empty; a product with two main images, no tag image and a cut
     * image gives the first main URL then the cut URL.
     */
    private List<String> getImageUrlListForProduct(CouponCategoryProduct product) {
        List<String> imageUrlList = new ArrayList<>(3);
        if (product == null) {
            return imageUrlList;
        }
        List<ImageBean> mainImages = product.getMainImages();
        if (mainImages != null && mainImages.size() > 0) {
            ImageBean mainImage = mainImages.get(0);
            if (mainImage != null && !TextUtils.isEmpty(mainImage.getUrl())) {
                imageUrlList.add(mainImage.getUrl());
            }
        }

        ImageBean tagImage = product.getTagImage();
        if (tagImage != null && !TextUtils.isEmpty(tagImage.getUrl())) {
            imageUrlList.add(tagImage.getUrl());
        }
        ImageBean cutImage = product.getCutImage();
        if (cutImage != null && !TextUtils.isEmpty(cutImage.getUrl())) {
            imageUrlList.add(cutImage.getUrl());
        }

        return imageUrlList;
    }

    /**
     * Returns null, not an empty string, for a missing image or empty URL, so callers add nothing.
     */
    private String getImageUrlFromAd(ImageBean adImage) {
        if (adImage != null) {
            String adImageUrl = adImage.getUrl();
            if (!TextUtils.isEmpty(adImageUrl)) {
                return adImageUrl;
            }
        }
        return null;
    }

    @Override
    protected void notifyFastScrollStop(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            BaseViewHolder holder = getViewHolderByPos(i);
            if (i >= getHeaderLayoutCount()) {
                int position = i - getHeaderLayoutCount();
                ViewItem<CouponProductListType> item = getItem(position);
                refreshImage(holder, item);
            }
        }
    }

    private void refreshImage(BaseViewHolder holder, ViewItem<CouponProductListType> item) {
        // The holder may be null for a position with no bound view, and a holder whose type
        // differs from the item's belongs to another row, so both cases are left alone.
        if (item == null || holder == null || item.getItemType() != holder.getItemViewType()) {
            return;
        }
        switch (holder.getItemViewType()) {
            case 3:
                ((CouponOneColumnProductView) holder.itemView).refreshImage((CouponCategoryProduct) item.getValue());
                break;
            case 2:
                ((CouponWholeLineProductView) holder.itemView).refreshImage((CouponCategoryProduct) item.getValue());
            default:
                //do nothing
                break;
        }
    }


    @Override
    public void onViewAttachedToWindow(ExtendedViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int itemViewType = holder.getItemViewType();
        boolean isFullSpan = itemViewType != 3
                && itemViewType != 5;
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(isFullSpan);
    }

    @Override
    public void onBindViewHolder(ExtendedViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);

        int itemViewType = holder.getItemViewType();
        if (itemViewType != 6 && itemViewType != 273 && itemViewType != 546 && itemViewType != 819
                && itemViewType != 1365) {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            // Layout position minus header count can fall outside the data list, so only in-range
            // indices are reported.
            if (position >= 0 && position < mData.size()) {
                ViewItem<CouponProductListType> item = mData.get(position);
                if (mOnItemDisplayListener != null) {
                    mOnItemDisplayListener.onItemDisplay(position, item);
                }
            }
        }
    }

    public interface OnItemDisplayListener {
        void onItemDisplay(int position, ViewItem<CouponProductListType> item);
    }

    @Override
    public void onPause() {
        if (mAdAdapterModule != null) {
            mAdAdapterModule.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final List<ViewItem<CouponProductListType>> nullData = null;
        setNewData(nullData);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setViewCacheExtension(null);

        if (mAdAdapterModule != null) {
            mAdAdapterModule.setGroupViewCallback(null);
        }
        mAdGroupViewCallback = null;
        mOnItemDisplayListener = null;
        mAdAdapterModule = null;
    }

    /**
     * Ignores a null list, and does nothing when no ad module was found or after onDestroy.
     */
    public void updateAdAdapterData(List<AdGroup> adGroupList) {
        if (adGroupList != null && mAdAdapterModule != null) {
            mAdAdapterModule.updateData(adGroupList);
        }
    }

    public void setAdGroupViewCallback(AdGroupViewCallback adGroupViewCallback) {
        mAdGroupViewCallback = adGroupViewCallback;
    }

    public void setOnItemDisplayListener(OnItemDisplayListener listener) {
        mOnItemDisplayListener = listener;
    }

    public void setSortBarListener(CouponSortBarController.OnSortClickListener listener) {
        mSortBarListener = listener;
    }
}
