/*
 * View model for the coupon search tag row, tracking which tag is selected and its sort direction.
 * It turns that selection into an order-by code. Its list row type is 3, next to 1 and 2 for
 * advertisements and 4 and 5 for products.
 */
package com.velrono.android.module.coupon.bean.category;

import com.velrono.android.module.coupon.bean.entry.CouponSearchTag;
import com.velrono.android.module.coupon.category.CouponProductListType;
import com.velrono.android.module.coupon.category.view.CouponSortBar;

import java.util.List;

public class CouponSearchTagViewModel implements CouponProductListType {

    private final List<CouponSearchTag> mSearchTagList;

    /**
     * Index into mSearchTagList. mCurrentSort starts as null until setSelectedTag or resetOrderBy
     * assigns it.
     */
    private int mSelectedTag = 0;
    private CouponSortBar.SortOption mCurrentSort;

    public CouponSearchTagViewModel(List<CouponSearchTag> searchTagList){
        mSearchTagList = searchTagList;
    }

    public List<CouponSearchTag> getSearchTagList(){
        return mSearchTagList;
    }

    /**
     * Returns null when the list is null, the index is out of range, or the tag is null. In
     * ascending order a non-null orderBy is raised by one; otherwise it is returned as is.
     * Example: orderBy 6 gives 7 when ASCEND and 6 when NONE.
     */
    public Integer getSelectedOrderBy(){
        if (mSearchTagList != null && mSelectedTag >= 0 && mSelectedTag < mSearchTagList.size()){
            CouponSearchTag tag=mSearchTagList.get(mSelectedTag);
            if(tag!=null){
                return mCurrentSort== CouponSortBar.SortOption.ASCEND&&tag.getOrderBy()!=null?Integer.valueOf(tag.getOrderBy()+1):tag.getOrderBy();
            }
        }
        return null;
    }

    public int getSelectedTag(){
        return mSelectedTag;
    }

    /**
     * Stores index and sort direction with no range check. An invalid index only makes
     * getSelectedOrderBy return null.
     */
    public void setSelectedTag(int tag, CouponSortBar.SortOption option){
        mSelectedTag=tag;
        mCurrentSort=option;
    }

    public CouponSortBar.SortOption getCurrentSort(){
        return mCurrentSort;
    }

    @Override
    public int getCouponListType() {
        return 3;
    }

    /**
     * Selects tag 0 with no sort, except that a first tag of type "sort" starts in ascending
     * order.
     */
    public void resetOrderBy() {
        mCurrentSort= CouponSortBar.SortOption.NONE;
        mSelectedTag=0;
        if(mSearchTagList!=null&&!mSearchTagList.isEmpty()){
            CouponSearchTag tag=mSearchTagList.get(0);
            if(tag!=null&&"sort".equals(tag.getType())){
                mCurrentSort= CouponSortBar.SortOption.ASCEND;
            }
        }
    }
}
