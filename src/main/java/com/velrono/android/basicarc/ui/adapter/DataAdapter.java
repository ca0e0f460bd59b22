package com.velrono.android.basicarc.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表 Adapter：持有列表，快速滑动时可暂停图片请求
 */
public abstract class DataAdapter<T> extends BaseAdapter {

    protected List<T> mData;

    private boolean mDoBitmapRequest = true;

    public DataAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 子类给出行 View；getView 默认交给它
     */
    public abstract View getTheView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getTheView(position, convertView, parent);
    }

    /**
     * 是否请求图片（列表快速滑动时为 false）
     */
    public boolean isDoBitmapRequest() {
        return mDoBitmapRequest;
    }

    public void setDoBitmapRequest(boolean doBitmapRequest) {
        mDoBitmapRequest = doBitmapRequest;
    }
}
