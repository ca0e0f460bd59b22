/*
 * Adds an integer item type to a value holder and exposes it through MultiItemEntity, so a
 * multi-type adapter can tell items apart; the type can be changed later.
 */
package com.velrono.android.module.coupon.category.viewmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ViewItem<DataType> extends Item<DataType> implements MultiItemEntity {
    private int mItemType;
    
    public ViewItem(DataType value, int itemType) {
        super(value);
        mItemType = itemType;
    }
    
    public void setItemType(int itemType) {
        mItemType = itemType;
    }
    
    @Override
    public int getItemType() {
        return mItemType;
    }
}
