/*
 * Keeps an ordered list of item groups and skips null additions. It looks a group up by name or by
 * index, and returns null instead of throwing when nothing matches.
 */
package com.velrono.android.module.coupon.category.viewmodel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ListData {
    private List<ItemGroup> mGroupList = new ArrayList<ItemGroup>();
    
    public void add(ItemGroup itemGroup) {
        if (itemGroup == null) {
            return;
        }
        mGroupList.add(itemGroup);
    }
    
    public ItemGroup getItemGroup(String groupName) {
        if (null == groupName) {
            return null;
        }
        
        // The linear scan returns the first group whose name matches. If two groups share a name,
        // the later one is never found by name.
        for (int i = 0; i < mGroupList.size(); ++i) {
            ItemGroup itemGroup = mGroupList.get(i);
            if (itemGroup != null && TextUtils.equals(itemGroup.getGroupName(), groupName)) {
                return itemGroup;
            }
        }
        return null;
    }
    
    public ItemGroup getItemGroupAt(int index) {
        // An out-of-range index, such as -1 or getGroupCount(), returns null rather than throwing.
        if (index < 0 || index >= mGroupList.size()) {
            return null;
        }
        return mGroupList.get(index);
    }
    
    public int getGroupCount() {
        return mGroupList.size();
    }
}
