package com.velrono.android.basicarc.ui.adaptermodule;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 列表中一类数据（getDataClass）的展示模块：登记自己的布局与类型、绑定、图片预加载、
 * 视图缓存复用，并跟随页面生命周期
 */
public interface IAdapterModule<DataType, VH extends BaseViewHolder> {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * 登记本模块的布局：key 为布局 id，value 为 view type
     */
    void addViewType(@NonNull SparseIntArray viewTypeMap);

    List<String> getImageUrlListForPreLoad(DataType data);

    void convert(VH helper, DataType item);

    Class getDataClass();

    void refreshItem(@NonNull VH holder, @NonNull DataType data);

    /**
     * 返回已缓存的该数据的 View，没有时返回 null
     */
    View getViewForPositionAndType(RecyclerView.Recycler recycler, Object data, int type, int position);

    void updateData(List<DataType> data);
}
