package com.velrono.android.basicarc.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velrono.android.basicarc.model.IPagerTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个数据项一页 Fragment 的 PagerAdapter；页标题取 IPagerTitle.getTitle()
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentStatePagerAdapter {

    protected final List<T> mItems;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> items) {
        super(fm);
        mItems = items == null ? new ArrayList<T>() : items;
    }

    protected abstract Fragment generateFragmentItem(int position);

    @Override
    public Fragment getItem(int position) {
        return generateFragmentItem(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        T item = mItems.get(position);
        if (item instanceof IPagerTitle) {
            return ((IPagerTitle) item).getTitle();
        }
        return item == null ? "" : item.toString();
    }
}
