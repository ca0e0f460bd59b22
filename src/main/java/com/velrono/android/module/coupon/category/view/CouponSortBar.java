/*
 * Builds a horizontal bar of up to four equal-width tabs from CouponSearchTag data. "field" tags
 * become plain labels, and "sort" tags become inflated items with an arrow icon. Labels and arrows
 * are stored in SparseArrays keyed by each tag's position in the data, so keys skip positions
 * whose tag is null or of another type. A click updates the shared mSortOption, highlights the tab
 * through setSelectedItem and reports the position and option to the listener. updateView rebuilds
 * everything and selects position 0.
 */
package com.velrono.android.module.coupon.category.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.bean.entry.CouponSearchTag;

import java.util.List;

public class CouponSortBar extends LinearLayout {
    /**
     * Tags of any other type add no tab.
     */
    public static final String TAG_TYPE_FIELD = "field";
    public static final String TAG_TYPE_SORT = "sort";

    /**
     * Only the first four entries are read, so six tags give at most four tabs.
     */
    private static final int MAX_SORT_ITEM_NUM = 4;
    private static final int DEFAULT_SELECTED_INDEX = 0;

    public enum SortOption {
        NONE, ASCEND, DESCEND;
    }

    private LinearLayout mLlContainer;
    private OnClickListener mListener;
    /**
     * One option shared by every sort tab. NONE resets all arrows to the default image, while
     * ASCEND and DESCEND set only the selected tab's arrow.
     */
    private SortOption mSortOption;
    private SparseArray<TextView> mTvList = new SparseArray<>();
    private SparseArray<ImageView> mIvList = new SparseArray<>();
    /**
     * Holds the clamped key, not a container child position.
     */
    private int mSelectedIndex;

    public interface OnClickListener {
        void onItemClick(int position, SortOption sortOption);
    }

    public CouponSortBar(Context context) {
        super(context);
        initView(context);
    }

    public CouponSortBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponSortBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mLlContainer = new LinearLayout(context);
        mLlContainer.setOrientation(HORIZONTAL);
        addView(mLlContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * With null or empty data the bar is left empty, and mSelectedIndex and mSortOption keep their
     * previous values.
     */
    public void updateView(List<CouponSearchTag> data) {
        mLlContainer.removeAllViews();
        mTvList.clear();
        mIvList.clear();

        if (data == null || data.size() == 0){
            // 无数据 不显示
            return;
        }
        for (int i = 0; i < data.size() && i < MAX_SORT_ITEM_NUM; i++) {
            CouponSearchTag tag = data.get(i);
            if (tag == null) continue;
            if (TAG_TYPE_FIELD.equals(tag.getType())) {
                addTextView(i, tag.getName());
            } else if (TAG_TYPE_SORT.equals(tag.getType())) {
                addTextViewWithSort(i, tag.getName());
            }
        }
        // Entry 0 decides the start state. If it is a sort tag, the bar starts ASCEND so its arrow
        // shows ascending; otherwise it starts NONE, including when entry 0 is null.
        CouponSearchTag tag = data.get(DEFAULT_SELECTED_INDEX);
        if (tag != null && TAG_TYPE_SORT.equals(tag.getType())) {
            mSortOption = SortOption.ASCEND;
        } else {
            mSortOption = SortOption.NONE;
        }

        setSelectedItem(DEFAULT_SELECTED_INDEX);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mListener = onClickListener;
    }

    public int getSelectIndex() {
        return mSelectedIndex;
    }

    /**
     * Only stores the option; the arrows change on the next setSelectedItem.
     */
    public void setSortOption(SortOption sortOption) {
        mSortOption = sortOption;
    }

    public SortOption getSortOption() {
        return mSortOption;
    }

    /**
     * 设置选中项并刷新排序图标
     */
    public void setSelectedItem(int index) {
        mSelectedIndex = index;
        //标注被选中的item
        int size = mTvList.size();
        // The index is clamped to the highest label key. With keys 0 to 2, index 5 becomes 2 and
        // -1 becomes 0. With no labels it becomes -1, and nothing is highlighted.
        int maxKey = size > 0 ? mTvList.keyAt(size - 1) : -1;
        mSelectedIndex = Math.min(maxKey, Math.max(0, mSelectedIndex));
        for (int i = 0; i < size; i++) {
            int key = mTvList.keyAt(i);
            if (key == mSelectedIndex) {
                setTextViewHighlight(mTvList.get(key));
            } else {
                setTextViewNormal(mTvList.get(key));
            }
        }

        //ui标注价格排序
        if (mSortOption == SortOption.NONE) {
            clearSortOptionUI();
        } else {
            // Only the selected key's arrow changes. If that key is a plain label, mIvList has no
            // entry and no arrow is touched. Other sort arrows keep whatever image they last had.
            setSortOptionUI(mSelectedIndex);
        }
    }

    /**
     * Clicking a plain label forces NONE, which resets every arrow to the default image.
     */
    private void addTextView(final int index, String text) {
        final TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(getResources().getColor(R.color.main_search_bar_normal_text_color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_pager_indicator_normal));
        tv.setGravity(Gravity.CENTER);
        addToContainer(index, tv, tv, null);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortOption = SortOption.NONE;
                onItemClick(index);
            }
        });
    }

    /**
     * Inflates against this bar without attaching, so the item takes the weighted params from
     * addToContainer. A click advances the shared sort option before selecting the tab.
     */
    private void addTextViewWithSort(final int index, String text) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_commonsearch_sortbar_item_withsort, this, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        tv.setText(text);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_sort_arrow);
        addToContainer(index, view, tv, iv);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSortOption();
                onItemClick(index);
            }
        });
    }

    private void onItemClick(int index) {
        setSelectedItem(index);
        if (mListener != null) {
            mListener.onItemClick(index, mSortOption);
        }
    }

    /**
     * Cycles NONE to ASCEND to DESCEND and back to ASCEND, never back to NONE. Because the option
     * is shared, moving from a sort tab in ASCEND to another sort tab gives the new tab DESCEND.
     */
    private void updateSortOption() {
        switch (mSortOption) {
            case NONE:
                mSortOption = SortOption.ASCEND;
                break;
            case ASCEND:
                mSortOption = SortOption.DESCEND;
                break;
            case DESCEND:
                mSortOption = SortOption.ASCEND;
                break;
        }
    }

    /**
     * Every tab gets weight 1 with the same params, so tabs share the width evenly. The label and
     * arrow are keyed by data index, not by child position.
     */
    private void addToContainer(int index, View container, TextView label, ImageView sortIcon) {
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        mLlContainer.addView(container, params);

        if (label != null) {
            mTvList.put(index, label);
        }
        if (sortIcon != null) {
            mIvList.put(index, sortIcon);
        }
    }

    private void setTextViewNormal(TextView tv) {
        if (tv != null) {
            tv.setTextColor(getResources().getColor(R.color.main_search_bar_normal_text_color));
        }
    }

    private void setTextViewHighlight(TextView tv) {
        if (tv != null) {
            tv.setTextColor(getResources().getColor(R.color.coupon_search_bar_select_text_color));
        }
    }

    private void setSortOptionUI(int index) {
        ImageView iv = mIvList.get(index);
        if (iv != null) {
            if (mSortOption == SortOption.ASCEND) {
                iv.setImageResource(R.drawable.search_result_price_ascent_new_red);
            } else if (mSortOption == SortOption.DESCEND) {
                iv.setImageResource(R.drawable.search_result_price_descent_new_red);
            }
        }
    }

    private void clearSortOptionUI() {
        int size = mIvList.size();
        for (int i = 0; i < size; i++) {
            int key = mIvList.keyAt(i);
            ImageView iv = mIvList.get(key);
            if (iv != null) {
                iv.setImageResource(R.drawable.search_result_price_default_new);
            }
        }
    }

    public void setAllItemClickable(boolean clickable) {
        int childCount = mLlContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            setItemClickable(i, clickable);
        }
    }

    /**
     * index is a container child position, which equals the data position only when no earlier tag
     * was skipped. getChildAt returns null for an out-of-range index, so such calls do nothing.
     */
    public void setItemClickable(int index, boolean clickable) {
        View child = mLlContainer.getChildAt(index);
        if (child == null) return;

        child.setClickable(clickable);
    }
}
