package com.velrono.android.basicarc.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.basicarc.ui.adaptermodule.IAdapterModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块化的多类型列表 Adapter：子类在 initModules 中注册 IAdapterModule，在 addViewType 中登记
 * 自己的布局（key 布局 id，value view type）；支持图片预加载和生命周期分发
 */
public abstract class BaseRecyclerAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends ComMultiItemRecViewAdapter<T, K> {

    protected List<IAdapterModule> mModules;

    /** 已做过图片预加载的位置 */
    protected final List<Integer> mPreLoadIndexList = new ArrayList<>();

    public BaseRecyclerAdapter(List<T> data) {
        super(data);
        initModules();
        SparseIntArray viewTypes = new SparseIntArray();
        if (mModules != null) {
            for (IAdapterModule module : mModules) {
                module.addViewType(viewTypes);
            }
        }
        addViewType(viewTypes);
        for (int i = 0; i < viewTypes.size(); i++) {
            addItemType(viewTypes.valueAt(i), viewTypes.keyAt(i));
        }
    }

    protected void initModules() {
    }

    /**
     * 登记子类自己的布局：key 为布局 id，value 为 view type
     */
    protected void addViewType(SparseIntArray viewTypes) {
    }

    protected void registerModule(IAdapterModule module) {
        if (module == null) {
            return;
        }
        if (mModules == null) {
            mModules = new ArrayList<>();
        }
        if (!mModules.contains(module)) {
            mModules.add(module);
        }
    }

    public List<IAdapterModule> getModules() {
        return mModules;
    }

    private IAdapterModule findModule(Object data) {
        if (mModules == null || data == null) {
            return null;
        }
        for (IAdapterModule module : mModules) {
            if (module.getDataClass() != null && module.getDataClass().isInstance(data)) {
                return module;
            }
        }
        return null;
    }

    /**
     * 预加载 [position, position + number) 的图片
     */
    public void preLoad(int position, int number) {
        int end = Math.min(position + number, getItemCount());
        for (int i = Math.max(position, 0); i < end; i++) {
            if (!mPreLoadIndexList.contains(i)) {
                mPreLoadIndexList.add(i);
                getImageUrlListForPreLoad(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public List<String> getImageUrlListForPreLoad(int position) {
        T item = getItem(position);
        IAdapterModule module = findModule(item);
        return module == null ? null : module.getImageUrlListForPreLoad(item);
    }

    protected BaseViewHolder getViewHolderByPos(int position) {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            return null;
        }
        return (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void notifyFastScrollStop(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            BaseViewHolder holder = getViewHolderByPos(i);
            T item = getItem(i - getHeaderLayoutCount());
            IAdapterModule module = findModule(item);
            if (holder != null && module != null) {
                module.refreshItem(holder, item);
            }
        }
    }

    public void onResume() {
        if (mModules != null) {
            for (IAdapterModule module : mModules) {
                module.onResume();
            }
        }
    }

    public void onPause() {
        if (mModules != null) {
            for (IAdapterModule module : mModules) {
                module.onPause();
            }
        }
    }

    public void onStop() {
        if (mModules != null) {
            for (IAdapterModule module : mModules) {
                module.onStop();
            }
        }
    }

    public void onDestroy() {
        if (mModules != null) {
            for (IAdapterModule module : mModules) {
                module.onDestroy();
            }
        }
        mPreLoadIndexList.clear();
    }
}
