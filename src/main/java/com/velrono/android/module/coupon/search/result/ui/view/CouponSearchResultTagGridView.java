/*
 * Lays out its children as a grid of equal cells, row by row, taking the column count, spacings
 * and cell height from XML attributes or setters. setData makes the child count match the list,
 * removing from the front or creating views through the TagFactory, renumbers child ids, then
 * fills each child through the TagBinder. onMeasure computes the cell width that onLayout reuses,
 * so layout depends on a preceding measure pass.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * 顺序摆放控件的布局
 */
public class CouponSearchResultTagGridView extends ViewGroup {

    /**
     * Child ids are this value plus the child's index, so the third child gets 10002.
     */
    public static final int TAG_ID_INITIAL_VAL = 10000;

    private int mColumnCount = 1;
    private List<String> mData = null;
    /**
     * Cell height comes from XML; cell width is recomputed on every onMeasure and read by
     * onLayout.
     */
    private int mTextViewHeight;
    private int mTextViewWidth;

    private int mHorizontalSpacing = 0;
    private int mVerticalSpacing = 0;


    private TagFactory mTagFactory = new DefaultTagFactory();
    private TagBinder mTagBinder = new DefaultTagBinder();

    public CouponSearchResultTagGridView(Context context) {
        this(context, null);
    }

    public CouponSearchResultTagGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CouponSearchResultTagGridView);
        mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.CouponSearchResultTagGridView_csrgv_horizontalSpacing, 0);
        mVerticalSpacing = a.getDimensionPixelSize(R.styleable.CouponSearchResultTagGridView_csrgv_verticalSpacing, 0);
        // The fallback is 30 pixels, since getDimensionPixelSize returns the default unconverted.
        mTextViewHeight = a.getDimensionPixelSize(R.styleable.CouponSearchResultTagGridView_csrgv_itemHeight, 30);
        // Only setColumnCount checks for a positive value; the XML value is used as read.
        mColumnCount = a.getInteger(R.styleable.CouponSearchResultTagGridView_csrgv_columns, 1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();

        int totalHeight = getPaddingTop() + getPaddingBottom();
        // The row count rounds up, so 5 children in 3 columns give 2 rows.
        int rows = (int) Math.ceil(childCount * 1.0 / mColumnCount);
        int contentWidth = widthSize - getPaddingLeft() - getPaddingRight();
        // The content width minus the gaps is shared among the columns. With width 330, no
        // padding, 3 columns and spacing 15, each cell is (330 - 30) / 3 = 100.
        mTextViewWidth = (contentWidth - (mColumnCount - 1) * mHorizontalSpacing) / mColumnCount;
        // With no children the height is just the padding.
        if (rows > 0) {
            totalHeight += rows * mTextViewHeight + (rows - 1) * mVerticalSpacing;
        }

        // Every child is forced to the exact cell size, whatever its own layout params say.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mTextViewWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(mTextViewHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.measure(childWidthSpec, childHeightSpec);
        }
        // Only AT_MOST caps the height; under EXACTLY or UNSPECIFIED the computed grid height is
        // kept, and the width is always the spec size.
        if (heightMode == MeasureSpec.AT_MOST) {
            totalHeight = Math.min(totalHeight, heightSize);
        }
        setMeasuredDimension(widthSize, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();

        // When this view's bounds change, every child is marked to lay out again.
        if (changed) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                child.forceLayout();
            }
        }
        invalidate();
        for (int i = 0; i < childCount; i++) {
            // Placement is row-major. With 3 columns, index 4 lands in row 1, column 1, at x =
            // cell width + horizontal spacing from the left padding.
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int offsetX = column * (mTextViewWidth + mHorizontalSpacing);
            int offsetY = row * (mTextViewHeight + mVerticalSpacing);
            View childView = getChildAt(i);
            int left = paddingLeft + offsetX;
            int top = paddingTop + offsetY;
            int right = left + mTextViewWidth;
            int bottom = top + mTextViewHeight;
            childView.layout(left, top, right, bottom);
        }
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
        requestLayout();
    }

    public void setColumnCount(int columnCount) {
        // Rejecting zero also guards the divisions by the column count in onMeasure and onLayout.
        if (columnCount <= 0) {
            throw new IllegalArgumentException("columnCount must be greater than zero!");
        }
        // An unchanged count skips the layout request.
        if (mColumnCount == columnCount) {
            return;
        }
        mColumnCount = columnCount;
        requestLayout();
    }

    public void setData(List<String> data) {
        mData = data;
        // The child count is fixed before binding, since updateText binds only children that
        // exist.
        updateChildrenViewCount();
        updateText();
        requestLayout();
    }

    public List<String> getData() {
        return mData;
    }

    private void updateChildrenViewCount() {
        if (mData == null || mData.isEmpty()) {
            removeAllViews();
        } else {
            // Extra children are removed from the front, and updateText then rebinds the remaining
            // views from index 0.
            while (mData.size() < getChildCount()) {
                removeViewAt(0);
            }
            while (mData.size() > getChildCount()) {
                // New views come from the current factory; replacing the factory later does not
                // rebuild existing children.
                addView(createTextView());
            }
        }
        updateTagId();
    }

    private View createTextView() {
        View view = null;
        if (mTagFactory != null) {
            view = mTagFactory.createTagView(this);
        }
        return view;
    }

    private void updateTagId() {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);
            view.setId(i + TAG_ID_INITIAL_VAL);
        }
    }

    private void updateText() {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            // Stops at the shorter of children and data; when mData is null all children were
            // removed, so the loop never reads it.
            if (i >= mData.size()) {
                break;
            }
            View view = getChildAt(i);
            if (mTagBinder != null) {
                mTagBinder.bindView(view, mData.get(i));
            }
        }
    }

    public void setTagBinder(TagBinder binder) {
        // A new binder applies only at the next setData; current children keep their text.
        mTagBinder = binder;
    }

    public void setTagFactory(TagFactory factory) {
        mTagFactory = factory;
    }

    public TagBinder getTagBinder() {
        return mTagBinder;
    }

    public TagFactory getTagFactory() {
        return mTagFactory;
    }

    private static class DefaultTagFactory implements TagFactory {

        private LayoutInflater mLayoutInflater;

        @Override
        public View createTagView(ViewGroup parent) {
            // The inflater is created from the first parent's context and reused for later calls.
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }
            // With attachToRoot false the item is returned unattached, and updateChildrenViewCount
            // adds it itself.
            return mLayoutInflater.inflate(R.layout.coupon_search_tag_view_item, parent, false);
        }
    }

    private static class DefaultTagBinder implements TagBinder {
        /**
         * Assumes each child is a CouponSearchResultTagView, so a custom factory that produces
         * other views needs a matching custom binder.
         */
        @Override
        public void bindView(View view, String text) {
            ((CouponSearchResultTagView) view).setText(Utils.nullToBlank(text));
        }
    }

    /**
     * Must return a view without a parent, since the grid attaches it with addView.
     */
    public interface TagFactory {
        View createTagView(ViewGroup parent);
    }

    /**
     * On each setData, called with a child and the data item at the same index.
     */
    public interface TagBinder {
        void bindView(View view, String text);
    }
}
