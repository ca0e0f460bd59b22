/*
 * Lets an IAdapterModule that works on raw DataType values serve a list whose elements are
 * ViewItem wrappers. Lifecycle calls and view-type registration pass straight through. Each
 * data-bearing call unwraps the value with getValue before handing it to the wrapped module.
 */
package com.velrono.android.module.coupon.category.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.basicarc.ui.adaptermodule.IAdapterModule;
import com.velrono.android.module.coupon.category.viewmodel.Item;
import com.velrono.android.module.coupon.category.viewmodel.ViewItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponCompatAdapterModule<DataType extends MultiItemEntity & Serializable> implements IAdapterModule<ViewItem<DataType>, BaseViewHolder> {

    private IAdapterModule<DataType, BaseViewHolder> mModule;

    /**
     * A null module is rejected here, so none of the forwarding methods need their own null
     * checks.
     */
    public CouponCompatAdapterModule(IAdapterModule<DataType, BaseViewHolder> module) {
        if (module == null) {
            throw new NullPointerException();
        }

        mModule = module;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mModule.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        mModule.onStart();
    }

    @Override
    public void onResume() {
        mModule.onResume();
    }

    @Override
    public void onPause() {
        mModule.onPause();
    }

    @Override
    public void onStop() {
        mModule.onStop();
    }

    @Override
    public void onDestroy() {
        mModule.onDestroy();
    }

    @Override
    public void addViewType(@NonNull SparseIntArray viewTypeMap) {
        mModule.addViewType(viewTypeMap);
    }

    @Override
    public List<String> getImageUrlListForPreLoad(ViewItem<DataType> data) {
        // A null ViewItem returns null without calling the wrapped module.
        if(data != null) {
            DataType raw = data.getValue();
            return mModule.getImageUrlListForPreLoad(raw);
        }
        return null;
    }

    @Override
    public void convert(BaseViewHolder helper, ViewItem<DataType> item) {
        // A null item skips binding and leaves the holder's views as they were.
        if(item != null) {
            DataType data = item.getValue();
            mModule.convert(helper, data);
        }
    }

    @Override
    public Class getDataClass() {

        Class dataClass = mModule.getDataClass();

        return dataClass;
    }

    @Override
    public void refreshItem(@NonNull BaseViewHolder bh, @NonNull ViewItem<DataType> dataType) {

        mModule.refreshItem(bh, dataType.getValue());
    }

    @Override
    public View getViewForPositionAndType(RecyclerView.Recycler recycler, Object data, int position, int viewType) {

        // The data object must be an Item, or this cast throws a ClassCastException. Only its
        // unwrapped value reaches the wrapped module.
        Item d = (Item) data;
        Object value = d.getValue();

        return mModule.getViewForPositionAndType(recycler, value, position, viewType);
    }

    @Override
    public void updateData(List<ViewItem<DataType>> data) {

        // A null input list is forwarded as an empty list, never as null. Otherwise the values are
        // passed on in the same order as the wrappers.
        List<DataType> updateList = new ArrayList<>();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                updateList.add(data.get(i).getValue());
            }
        }

        mModule.updateData(updateList);
    }

    /**
     * Gives direct access to the wrapped module, for callers that need its raw DataType interface.
     */
    public IAdapterModule<DataType, BaseViewHolder> getModule() {
        return mModule;
    }
}
