/*
 * Pairs a fixed group name with a list of items that can be replaced. It gives a count that treats
 * a null list as empty, and bounds-checked access by position.
 */
package com.velrono.android.module.coupon.category.viewmodel;

import java.util.List;

public class ItemGroup {
    private final String mGroupName;
    private List<? extends Item> mItems;
    
    public ItemGroup(String groupName, List<? extends Item> items) {
        mGroupName = groupName;
        mItems = items;
    }
    
    public int size() {
        return mItems == null ? 0 : mItems.size();
    }
    
    public Item getItem(int position) {
        // A null list has size zero, so every position throws here. For example, with three items,
        // position 3 throws and position 2 returns the last item.
        if (mItems == null || position < 0 || position >= mItems.size()) {
            throw new IndexOutOfBoundsException("position = " + position
                    + " out of bounds");
        }
        return mItems.get(position);
    }
    
    public void setItems(List<Item> items) {
        mItems = items;
    }
    
    public String getGroupName() {
        return mGroupName;
    }
}
