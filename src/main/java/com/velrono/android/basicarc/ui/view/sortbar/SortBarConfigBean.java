package com.velrono.android.basicarc.ui.view.sortbar;

import android.graphics.drawable.Drawable;

/**
 * 排序栏的样式：文字颜色、下拉箭头、排序图标
 */
public class SortBarConfigBean {

    private int mTextNormalColor = 0xFF333333;
    private int mTextSelectColor = 0xFFFF3333;
    private Drawable mNormalDropArrow;
    private Drawable mSelectDropArrow;
    private Drawable mDefaultSortDrawable;
    private Drawable mAscendSortDrawable;
    private Drawable mDescendSortDrawable;

    public SortBarConfigBean() {
    }

    public SortBarConfigBean(int textNormalColor, int textSelectColor, Drawable normalDropArrow,
                             Drawable selectDropArrow, Drawable defaultSortDrawable,
                             Drawable ascendSortDrawable, Drawable descendSortDrawable) {
        mTextNormalColor = textNormalColor;
        mTextSelectColor = textSelectColor;
        mNormalDropArrow = normalDropArrow;
        mSelectDropArrow = selectDropArrow;
        mDefaultSortDrawable = defaultSortDrawable;
        mAscendSortDrawable = ascendSortDrawable;
        mDescendSortDrawable = descendSortDrawable;
    }

    public int getTextNormalColor() {
        return mTextNormalColor;
    }

    public void setTextNormalColor(int textNormalColor) {
        mTextNormalColor = textNormalColor;
    }

    public int getTextSelectColor() {
        return mTextSelectColor;
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
    }

    public Drawable getNormalDropArrow() {
        return mNormalDropArrow;
    }

    public void setNormalDropArrow(Drawable normalDropArrow) {
        mNormalDropArrow = normalDropArrow;
    }

    public Drawable getSelectDropArrow() {
        return mSelectDropArrow;
    }

    public void setSelectDropArrow(Drawable selectDropArrow) {
        mSelectDropArrow = selectDropArrow;
    }

    public Drawable getDefaultSortDrawable() {
        return mDefaultSortDrawable;
    }

    public void setDefaultSortDrawable(Drawable defaultSortDrawable) {
        mDefaultSortDrawable = defaultSortDrawable;
    }

    public Drawable getAscendSortDrawable() {
        return mAscendSortDrawable;
    }

    public void setAscendSortDrawable(Drawable ascendSortDrawable) {
        mAscendSortDrawable = ascendSortDrawable;
    }

    public Drawable getDescendSortDrawable() {
        return mDescendSortDrawable;
    }

    public void setDescendSortDrawable(Drawable descendSortDrawable) {
        mDescendSortDrawable = descendSortDrawable;
    }
}
