/*
 * Holds one value of any type; the setter can replace that value after construction.
 */
package com.velrono.android.module.coupon.category.viewmodel;

public class Item<DataType> {
    private DataType mValue;
    
    public Item(DataType value) {
        mValue = value;
    }
    
    public DataType getValue() {
        return mValue;
    }
    
    public void setValue(DataType value) {
        mValue = value;
    }
}
