package com.velrono.android.module.nine.ui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velrono.android.module.nine.model.bean.ItemTHSBean;
import com.velrono.android.module.nine.ui.view.NineGridItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the nine-nine product grid. While the grid flings (fast scroll) the cells load
 * their images with lower priority.
 */
public class ThsGridAdapter extends BaseAdapter {

    private final Context mContext;
    private List<ItemTHSBean> mItems;
    private boolean mIsRecommend;
    private boolean mFastScroll;

    public ThsGridAdapter(Context context, List<ItemTHSBean> items) {
        mContext = context;
        mItems = items == null ? new ArrayList<ItemTHSBean>() : items;
    }

    /**
     * Shows the given items; isRecommend tells that they are recommendations shown because the
     * search found nothing.
     */
    public void notifyDataSetChanged(List<ItemTHSBean> items, boolean isRecommend) {
        mItems = items == null ? new ArrayList<ItemTHSBean>() : items;
        mIsRecommend = isRecommend;
        notifyDataSetChanged();
    }

    public boolean isRecommend() {
        return mIsRecommend;
    }

    public void setFastScroll(boolean fastScroll) {
        mFastScroll = fastScroll;
    }

    public boolean isFastScroll() {
        return mFastScroll;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NineGridItemView itemView = convertView instanceof NineGridItemView
                ? (NineGridItemView) convertView : new NineGridItemView(mContext);
        itemView.setFastScroll(mFastScroll);
        itemView.update(mItems.get(position));
        return itemView;
    }
}
