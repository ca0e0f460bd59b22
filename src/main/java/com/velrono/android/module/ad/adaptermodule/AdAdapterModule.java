/*
 * Plugs AdGroup items into a RecyclerView adapter and keeps each bound item view, keyed by its
 * AdGroup, in mViewCache. convert binds the view, caches it and reports the display.
 * getViewForPositionAndType then hands that same view back to the recycler instead of building a
 * new one. When the list changes, updateData hands the cached views to the new AdGroups of the
 * same style in adapter-position order and destroys views that are left over. The lifecycle
 * methods start and stop Playable views in the cache, and onDestroy releases them and drops the
 * callback. setGroupViewCallback must be called before binding for display events to be reported.
 */
package com.velrono.android.module.ad.adaptermodule;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrono.android.basicarc.ui.adaptermodule.IAdapterModule;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.ad.AdGroupView;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.ad.AdGroupViewHelper;
import com.velrono.android.module.ad.AdGroupViewLayoutMapper;
import com.velrono.android.module.ad.Playable;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdAdapterModule implements IAdapterModule<AdGroup, BaseViewHolder> {

    public static final String TAG = "AdAdapterModule";

    /**
     * As a HashMap, lookups depend on AdGroup's equals and hashCode.
     */
    private final Map<AdGroup, View> mViewCache = new HashMap<>();
    /**
     * Stays null until it is set. Both the views and recordDisplayEvent tolerate it being absent.
     */
    private AdGroupViewCallback mGroupViewCallback = null;

    public void setGroupViewCallback(AdGroupViewCallback groupViewCallback) {
        mGroupViewCallback = groupViewCallback;
    }

    @Override
    public void addViewType(@NonNull SparseIntArray viewTypeSA) {
        List<Integer> viewTypes = AdGroupViewLayoutMapper.getViewTypes();
        for (int index = 0; index < viewTypes.size(); index++) {
            int viewType = viewTypes.get(index);
            // The entry is keyed by layout resource id with the view type as value, the reverse of
            // the mapper. For example, view_adgroup1 maps to 1001.
            viewTypeSA.put(AdGroupViewLayoutMapper.query(viewType), viewType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public Class getDataClass() {
        return AdGroup.class;
    }

    @Override
    public List<String> getImageUrlListForPreLoad(AdGroup data) {
        // Collects the group background first, then the background, main and tag image of each
        // frame, in that order. Missing images are skipped, but data itself must not be null.
        List<String> imageUrlList = new ArrayList<>();
        if (data.getBgImg() != null) {
            imageUrlList.add(data.getBgImg().getUrl());
        }
        List<AdFrame> frameList = data.getFrames();
        if (frameList != null) {
            for (int index = 0; index < frameList.size(); index++) {
                AdFrame frame = frameList.get(index);
                if (frame.getBgImg() != null) {
                    imageUrlList.add(frame.getBgImg().getUrl());
                }
                if (frame.getMainImg() != null) {
                    imageUrlList.add(frame.getMainImg().getUrl());
                }
                if (frame.getTagImg() != null) {
                    imageUrlList.add(frame.getTagImg().getUrl());
                }
            }
        }
        return imageUrlList;
    }

    @Override
    public void refreshItem(@NonNull BaseViewHolder holder, @NonNull AdGroup data) {
    }

    @Override
    public void convert(BaseViewHolder holder, AdGroup data) {

        VelronoLog.d(TAG, "convert: position = " + holder.getAdapterPosition() + data.getStyle());
        // Caching happens before setup, so a later layout pass can reuse this exact view. Binding
        // the same AdGroup again replaces the entry.
        mViewCache.put(data, holder.itemView);
        // Keeps the view out of the recycled pool, so a cached view is never rebound to another
        // item.
        holder.setIsRecyclable(false);
        // 运营样式独占一列
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Full span is set only under a staggered grid. Other layout managers keep their own
        // params.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }

        final View itemView = holder.itemView;
        AdGroupViewHelper.setupGroupViewWithAdGroup(itemView, data);
        if (itemView instanceof AdGroupView) {
            final AdGroupView adGroupView = (AdGroupView) itemView;
            adGroupView.setCallback(mGroupViewCallback);
            adGroupView.updateAdGroup(data);
            adGroupView.setVisibleInWindow(true);
            adGroupView.updateAdGroupImage(data);
            // 强制加载图片
            adGroupView.displayImage();
        }
        if (itemView instanceof Playable) {
            // 强制设置当前View为播放状态
            ((Playable) itemView).start();
        }
        // Runs on every bind, so binding the same group again reports it again.
        recordDisplayEvent(data);
    }

    @Override
    public View getViewForPositionAndType(RecyclerView.Recycler recycler, Object data, int type, int position) {
        View cachedView = null;
        AdGroup adGroup = null;
        if (data != null && AdGroup.class.isInstance(data)) {
            adGroup = (AdGroup) data;
        }
        if (adGroup != null) {
            cachedView = mViewCache.get(adGroup);
        }
        if (cachedView != null) {
            VelronoLog.d(TAG, "getViewForPositionAndType: bindViewToPosition position = " + position);
            // 绑定为已存在的View
            recycler.bindViewToPosition(cachedView, position);
        } else {
            VelronoLog.d(TAG, "getViewForPositionAndType: position = " + position
                    + ", cached view  not found!");
        }
        return cachedView;
    }

    @Override
    public void updateData(List<AdGroup> newData) {

        VelronoLog.d(TAG, "updateData: ");
        // With nothing cached there is nothing to reassign. Null data leaves the cache untouched.
        if (newData == null || mViewCache.isEmpty()) {
            return;
        }
        // Cached views are sorted by adapter position, then grouped by style, so each style's list
        // is in old position order. For example, with old "57" views at positions 2 and 5, the
        // first new "57" group takes the view from position 2 and the second takes the one from
        // position 5. A third gets none and is created normally.
        final Map<String, List<View>> sortedStyleMap
                = convertToSortedStyleMap(convertCacheToList(mViewCache));
        // Cleared before reassigning. From here on, views not handed out exist only in
        // sortedStyleMap.
        mViewCache.clear();
        for (AdGroup adGroup : newData) {
            String style = adGroup.getStyle();
            if (style == null) {
                continue;
            }
            List<View> viewList = sortedStyleMap.get(style);
            if (viewList == null || viewList.isEmpty()) {
                continue;
            }
            // Removing the view from the list ensures it goes to at most one new group.
            View preloadView = viewList.remove(0);
            if (preloadView != null) {
                mViewCache.put(adGroup, preloadView);
            }
        }
        // 以上剩下的就是检测到的多余的缓存View，进行释放动作
        for (final List<View>list : sortedStyleMap.values()) {
            if (list != null) {
                for (final View view : list) {
                    if (view instanceof AdGroupView) {
                        VelronoLog.d(TAG, "updateData: clear unused view");
                        ((AdGroupView) view).destroyView();
                    }
                }
            }
        }
    }

    @NonNull
    private List<Pair<AdGroup, View>> convertCacheToList(Map<AdGroup, View> cacheMap) {
        List<Pair<AdGroup, View>> groupViewList = new ArrayList<>();
        for (Map.Entry<AdGroup, View> groupViewEntry : cacheMap.entrySet()) {
            groupViewList.add(new Pair<>(groupViewEntry.getKey(), groupViewEntry.getValue()));
        }

        Collections.sort(groupViewList, new Comparator<Pair<AdGroup, View>>() {
            @Override
            public int compare(Pair<AdGroup, View> a, Pair<AdGroup, View> b) {
                // The cast assumes RecyclerView layout params, which
                // StaggeredGridLayoutManager.LayoutParams extends. Views without params sort after
                // those that have them.
                RecyclerView.LayoutParams obj1LayoutParams
                        = (RecyclerView.LayoutParams) a.second.getLayoutParams();
                RecyclerView.LayoutParams obj2LayoutParams
                        = (RecyclerView.LayoutParams) b.second.getLayoutParams();
                if (obj1LayoutParams == null) {
                    return 1;
                }
                if (obj2LayoutParams == null) {
                    return -1;
                }
                // A view with no adapter position reports RecyclerView.NO_POSITION (-1) and sorts
                // first.
                int obj1AdapterPosition = obj1LayoutParams.getViewAdapterPosition();
                int obj2AdapterPosition = obj2LayoutParams.getViewAdapterPosition();
                if (obj1AdapterPosition < obj2AdapterPosition) {
                    return -1;
                } else if (obj1AdapterPosition > obj2AdapterPosition) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return groupViewList;
    }

    @NonNull
    private Map<String, List<View>> convertToSortedStyleMap(List<Pair<AdGroup, View>> adViewList) {
        // Keeps the input order within each style and skips groups with a null style. Null input
        // gives an empty map.
        Map<String, List<View>> viewMap = new HashMap<>();
        if (adViewList != null) {
            for (Pair<AdGroup, View> pair : adViewList) {
                AdGroup adGroup = pair.first;
                String style = adGroup.getStyle();
                if (style == null) {
                    continue;
                }
                List<View> styleViewList = viewMap.get(style);
                if (styleViewList == null) {
                    styleViewList = new ArrayList<>();
                    viewMap.put(style, styleViewList);
                }
                styleViewList.add(pair.second);
            }
        }
        return viewMap;
    }

    @Override
    public void onResume() {

        // Restarts every cached Playable view, not only the ones currently on screen.
        for (final View view : mViewCache.values()) {
            if (view instanceof Playable) {
                ((Playable) view).start();
            }
        }
    }

    @Override
    public void onPause() {

        // Stops every cached Playable view, matching onResume.
        for (final View view : mViewCache.values()) {
            if (view instanceof Playable) {
                ((Playable) view).stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the views before clearing the cache. Once the callback is dropped, no display
        // events are sent until setGroupViewCallback is called again.
        for (final View view : mViewCache.values()) {
            if (view instanceof AdGroupView) {
                ((AdGroupView) view).destroyView();
            }
        }
        mViewCache.clear();
        mGroupViewCallback = null;
    }

    private void recordDisplayEvent(AdGroup data) {
        // Skips reporting when no callback has been set.
        if (mGroupViewCallback != null) {
            mGroupViewCallback.onAdGroupDisplay(data);
        }
    }
}
