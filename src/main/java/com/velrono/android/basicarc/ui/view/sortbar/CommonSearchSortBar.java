package com.velrono.android.basicarc.ui.view.sortbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行排序栏。标签类型：
 * "sort" 可升降序切换（首次点击为升序）；"filter" 打开筛选；"checkbox" 勾选切换；
 * 其余为普通排序项。有二级选项的项目显示下拉箭头。
 */
public class CommonSearchSortBar extends LinearLayout {

    public enum SortOption {
        NONE, ASCEND, DESCEND
    }

    private static final String TYPE_SORT = "sort";
    private static final String TYPE_FILTER = "filter";
    private static final String TYPE_CHECKBOX = "checkbox";

    private final List<SortUIBean> mItems = new ArrayList<>();
    private final List<TextView> mItemViews = new ArrayList<>();
    private final List<Boolean> mChecked = new ArrayList<>();
    private SortBarConfigBean mConfig = new SortBarConfigBean();
    private OnClickListener mListener;
    private int mSelectedItem = 0;
    private SortOption mSortOption = SortOption.NONE;
    private boolean mClickable = true;

    public CommonSearchSortBar(Context context) {
        this(context, null);
    }

    public CommonSearchSortBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setSortBarConfigBean(SortBarConfigBean config) {
        mConfig = config == null ? new SortBarConfigBean() : config;
        refreshStyles();
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void updateView(List<SortUIBean> items) {
        removeAllViews();
        mItems.clear();
        mItemViews.clear();
        mChecked.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            SortUIBean bean = mItems.get(i);
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setText(bean.element == null ? "" : bean.element.getName());
            view.setCompoundDrawablePadding((int) (3 * getResources().getDisplayMetrics().density));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(position);
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mItemViews.add(view);
            mChecked.add(Boolean.FALSE);
        }
        mSelectedItem = 0;
        mSortOption = isSortType(0) ? SortOption.ASCEND : SortOption.NONE;
        refreshStyles();
    }

    private boolean isSortType(int position) {
        return position >= 0 && position < mItems.size() && mItems.get(position).element != null
                && TYPE_SORT.equals(mItems.get(position).element.getType());
    }

    private String typeOf(int position) {
        ConfigCommonSearch.TagsElement element = mItems.get(position).element;
        return element == null ? null : element.getType();
    }

    private void onItemClicked(int position) {
        if (!mClickable) {
            return;
        }
        String type = typeOf(position);
        if (TYPE_FILTER.equals(type)) {
            if (mListener != null) {
                mListener.onFilterClick();
            }
            return;
        }
        if (TYPE_CHECKBOX.equals(type)) {
            boolean checked = !mChecked.get(position);
            mChecked.set(position, checked);
            refreshStyles();
            if (mListener != null) {
                mListener.onCheckBoxItemClick(position, checked);
            }
            return;
        }
        SortOption option;
        if (TYPE_SORT.equals(type)) {
            if (mSelectedItem == position && mSortOption == SortOption.ASCEND) {
                option = SortOption.DESCEND;
            } else {
                option = SortOption.ASCEND;
            }
        } else {
            option = SortOption.NONE;
        }
        if (mItems.get(position).groupFlag == 0) {
            mSelectedItem = position;
            mSortOption = option;
        }
        refreshStyles();
        if (mListener != null) {
            mListener.onItemClick(position, option);
        }
    }

    public void setSelectedItem(int position) {
        mSelectedItem = position;
        if (!isSortType(position)) {
            mSortOption = SortOption.NONE;
        } else if (mSortOption == SortOption.NONE) {
            mSortOption = SortOption.ASCEND;
        }
        refreshStyles();
    }

    public void setTextWithPosition(int position, String text) {
        if (position >= 0 && position < mItemViews.size()) {
            mItemViews.get(position).setText(text);
        }
    }

    public void setSortOption(SortOption sortOption) {
        mSortOption = sortOption == null ? SortOption.NONE : sortOption;
        refreshStyles();
    }

    public SortOption getSortOption() {
        return mSortOption;
    }

    public void setAllItemClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void clearCheckBox() {
        for (int i = 0; i < mChecked.size(); i++) {
            mChecked.set(i, Boolean.FALSE);
        }
        refreshStyles();
    }

    private void refreshStyles() {
        for (int i = 0; i < mItemViews.size(); i++) {
            TextView view = mItemViews.get(i);
            String type = typeOf(i);
            boolean selected = TYPE_CHECKBOX.equals(type) ? mChecked.get(i) : i == mSelectedItem;
            view.setTextColor(selected ? mConfig.getTextSelectColor() : mConfig.getTextNormalColor());
            Drawable right = null;
            if (TYPE_SORT.equals(type)) {
                if (!selected) {
                    right = mConfig.getDefaultSortDrawable();
                } else if (mSortOption == SortOption.DESCEND) {
                    right = mConfig.getDescendSortDrawable();
                } else {
                    right = mConfig.getAscendSortDrawable();
                }
            } else if (mItems.get(i).groupFlag == 1) {
                right = selected ? mConfig.getSelectDropArrow() : mConfig.getNormalDropArrow();
            }
            if (right != null) {
                right = right.getConstantState() == null ? right : right.getConstantState().newDrawable().mutate();
                right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
            }
            view.setCompoundDrawables(null, null, right, null);
        }
    }

    /**
     * 一个排序栏项目：groupFlag 为 1 时有二级选项
     */
    public static class SortUIBean {
        public int groupFlag;
        public ConfigCommonSearch.TagsElement element;

        public SortUIBean(int groupFlag, ConfigCommonSearch.TagsElement element) {
            this.groupFlag = groupFlag;
            this.element = element;
        }
    }

    public interface OnClickListener {
        void onItemClick(int position, SortOption sortOption);

        void onFilterClick();

        void onCheckBoxItemClick(int position, boolean isCheck);
    }
}
