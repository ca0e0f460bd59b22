/*
 * A vertical bar of sort tabs with a lazily built drop-down list under it, for picking one sort
 * tag from a flat list. updateView groups the tags so that "field" tags sharing a groupId become
 * one tab and every other tag becomes a tab of its own. Tapping a single-tag tab reports straight
 * to the outer listener. Tapping a grouped tab toggles the list, and a pick there reports the
 * tag's index in the original list and relabels the tab. mXPosition, mYPosition and mOldXPosition
 * hold the current tab, the current row and the previous tab, while mSelectSortOrderBy holds the
 * sort value used to drop repeat clicks when that is enabled.
 */
package com.velrono.android.basicarc.ui.view.sortbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多级筛选的排序栏
 */
public class CommonSearchMultiSortBar extends LinearLayout {

    private CommonSearchSortBar mCommonSearchSortBar; // 单列排序栏
    /**
     * The outer index is the tab index; each inner list holds the tags shown under that tab, and
     * its first entry gives the tab its label.
     */
    private List<List<SortBean>> mSortList = new ArrayList<>(); // 嵌套列表
    /**
     * Stays null until the first tab click, then becomes the second child below the bar.
     */
    private CommonSearchSortPopupView mCommonSearchSortPopupView; // popupview
    /**
     * Stays null unless XML attributes were given or a style setter was called, in which case the
     * child views fall back to their own defaults.
     */
    private SortBarConfigBean mSortBarConfigBean; // 设置选项UI属性
    private OnClickListener mListener; // 对外监听器
    private int mXPosition; // X坐标
    private int mOldXPosition; // 上一个点击X坐标
    /**
     * -1 means no row is picked in the current tab; the value is handed to the list so it can
     * highlight the earlier pick.
     */
    private int mYPosition = -1; // Y坐标
    /**
     * Holds the orderBy of the current sort; ascending picks are stored as orderBy + 1 so that
     * they differ from descending ones.
     */
    private int mSelectSortOrderBy; // 当前选择的排序项目
    private boolean mIsRepeatClickDisabled; // 是否禁止重复点击

    public CommonSearchMultiSortBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchMultiSortBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化
     */
    private void initView(Context context, AttributeSet attrs) {
        // Vertical orientation puts the list added later below the bar.
        setOrientation(VERTICAL);
        if(attrs != null) { // 设置视图属性
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchMultiSortBar);
            // Colors fall back to library resources, but getDrawable gives null for any drawable
            // attribute left unset.
            final int normalColor = ta.getColor(R.styleable.CommonSearchMultiSortBar_style_normal_color, getResources().getColor(R.color.main_search_bar_normal_text_color)); // 默认颜色
            final int selectColor = ta.getColor(R.styleable.CommonSearchMultiSortBar_style_select_color, getResources().getColor(R.color.main_search_bar_select_text_color)); // 默认选中颜色
            final Drawable normalDropArrow = ta.getDrawable(R.styleable.CommonSearchMultiSortBar_normal_dropArrowDrawable); // 默认箭头样式
            final Drawable selectDropArrow = ta.getDrawable(R.styleable.CommonSearchMultiSortBar_select_dropArrowDrawable); // 默认选中箭头样式
            final Drawable defaultSortDrawable = ta.getDrawable(R.styleable.CommonSearchMultiSortBar_default_sortDrawable); // 默认排序样式
            final Drawable ascendSortDrawable = ta.getDrawable(R.styleable.CommonSearchMultiSortBar_ascend_sortDrawable); // 升序checkbox样式
            final Drawable descendSortDrawable = ta.getDrawable(R.styleable.CommonSearchMultiSortBar_descend_sortDrawable); // 降序checkbox样式
            // The TypedArray must be recycled only after every attribute has been read.
            ta.recycle();
            mSortBarConfigBean = new SortBarConfigBean(normalColor, selectColor, normalDropArrow, selectDropArrow, defaultSortDrawable, ascendSortDrawable, descendSortDrawable);
        }
        initCommonSearchSortBar(context);
    }

    /**
     * 初始化一级入口数据
     */
    private void initCommonSearchSortBar(Context context) {
        mCommonSearchSortBar = new CommonSearchSortBar(context);
        if(mSortBarConfigBean != null) { // 设置外部配置
            mCommonSearchSortBar.setSortBarConfigBean(mSortBarConfigBean);
        }
        // The bar is added first with a fixed 40dp height, so it is always the top child.
        addView(mCommonSearchSortBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(40)));
        mCommonSearchSortBar.setOnClickListener(new CommonSearchSortBar.OnClickListener() {
            @Override
            public void onItemClick(int position, CommonSearchSortBar.SortOption sortOption) {
                // The list is built on the first click rather than at construction.
                if(mCommonSearchSortPopupView == null) {
                    initCommonSearchSortPopupView(); // 初始化二级筛选popupview
                }
                // The previous tab is saved before mXPosition changes, so resetXOldPositionText
                // can restore that tab's label.
                mOldXPosition = mXPosition; // 缓存上次点击X坐标
                // Switching tabs hides the list and clears the row. Tapping the same tab keeps
                // mYPosition, so the list reopens with the same row highlighted.
                if(position != mXPosition) { // 当前和上次点击不同，隐藏popupview
                    mXPosition = position;
                    mYPosition = -1;
                    mCommonSearchSortPopupView.setVisibility(GONE); // 隐藏
                }
                // Example: tags [sort A, field B g1, field C g1, field D g2] give tabs
                // [[A],[B,C],[D]]. Tab 1 has two tags and toggles the list, while tabs 0 and 2
                // report at once.
                List<SortBean> sortBeanList = mSortList.get(mXPosition);
                if(sortBeanList.size() > 1) { // 二级
                    updateCommonSearchSortPopupView(sortBeanList);
                } else { // 一级
                    // This runs before the listener check, so the previous tab's label is restored
                    // even when no listener is set.
                    resetXOldPositionText(); // 一级重置上次点击二级标签文字
                    if(mListener != null) {
                        // In the example, tapping tab 2 reports 3, the index of D in the original
                        // list, not the tab index.
                        int realPosition = sortBeanList.get(0).position; // 获取真实位置
                        // When the click counts as a repeat, the listener is not called.
                        if(checkRepeatClick(sortBeanList.get(0), sortOption)) { // 是否重复点击
                            return;
                        }
                        mListener.onItemClick(realPosition, sortOption);
                    }
                }
            }

            @Override
            public void onFilterClick() { // 筛选
                if(mListener != null) {
                    mListener.onFilterClick();
                }
            }

            @Override
            public void onCheckBoxItemClick(int position, boolean isCheck) {
                if(mListener != null) {
                    // The bar reports a tab index, which is turned into the original index of that
                    // tab's first tag.
                    int realPosition = mSortList.get(position).get(0).position; // 获取真实位置
                    mListener.onCheckBoxItemClick(realPosition, isCheck);
                }
            }
        });
    }

    /**
     * 初始化二级入口数据
     */
    private void initCommonSearchSortPopupView() {
        if(mSortBarConfigBean != null) {
            // The list takes only the two text colors; drawable settings do not reach it.
            mCommonSearchSortPopupView = new CommonSearchSortPopupView(getContext(), mSortBarConfigBean.getTextNormalColor(), mSortBarConfigBean.getTextSelectColor());
        } else {
            mCommonSearchSortPopupView = new CommonSearchSortPopupView(getContext());
        }
        mCommonSearchSortPopupView.setVisibility(GONE);
        // The list is added as the second child, with a height computed from the bar.
        addView(mCommonSearchSortPopupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VelronoUtils.getPopupWindowHeight(mCommonSearchSortBar)));
        mCommonSearchSortPopupView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mYPosition is set before the repeat check, so a suppressed click still changes
                // it but returns before the list is hidden and the tab is relabelled.
                mYPosition = position; // 设置Y坐标
                SortBean sortBean = mSortList.get(mXPosition).get(mYPosition); // 点击项目
                if(mListener != null) {
                    if(checkRepeatClick(sortBean, null)) {
                        return;
                    }
                    // List picks always report SortOption.NONE, so checkRepeatClick compares the
                    // plain orderBy for them.
                    mListener.onItemClick(sortBean.position, CommonSearchSortBar.SortOption.NONE);
                }
                // 清理popupView
                mCommonSearchSortPopupView.setVisibility(GONE); // 二级点击，隐藏二级布局
                // 修改一级标题
                mCommonSearchSortBar.setSelectedItem(mXPosition); // 设置一级选中标签
                // The tab now shows the chosen row's name, e.g. "C" after picking C in tab 1.
                mCommonSearchSortBar.setTextWithPosition(mXPosition, sortBean.element.getName()); // 取名字
                resetXOldPositionText(); // 恢复上一个按钮文字样式
            }
        });
    }

    /**
     * 恢复上次点击按钮文字
     */
    private void resetXOldPositionText() {
        // When the previous tab differs from the current one, it gets back the name of its first
        // tag, which undoes any row name shown there.
        if(mOldXPosition != mXPosition) { // 上一个位置和当前位置不同
            SortBean oldSortBean = mSortList.get(mOldXPosition).get(0); // 获取上一个标签内容
            mCommonSearchSortBar.setTextWithPosition(mOldXPosition, oldSortBean.element.getName()); // 恢复上一个标签
        }
    }

    /**
     * 点击监听
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * 更新视图
     */
    public void updateView(List<ConfigCommonSearch.TagsElement> elements) {
        // Null or empty input keeps the earlier tabs and selection.
        if(elements == null || elements.size() == 0) {
            return;
        }
        mSortList = getGroupedSortList(elements); // 解析数据
        // Indices that still fit the new data are kept, so the same grouping keeps its selection.
        // Otherwise everything resets to the first tab with no row.
        if(mXPosition >= mSortList.size() || mOldXPosition >= mSortList.size()) { // 坐标超出新数据范围
            mXPosition = 0;
            mOldXPosition = 0;
            mYPosition = -1;
        }
        // This also resets mSelectSortOrderBy to the first tab's value.
        updateCommonSearchSortBar(); // 更新一级
    }

    /**
     * 根据数据对标签进行分组，field类型的标签按groupId分到同一组，其余标签各自一组
     */
    public static List<List<SortBean>> getGroupedSortList(List<ConfigCommonSearch.TagsElement> elements) {
        // Groups are added in the order of their first tag, while the SparseArray serves only to
        // find an existing group by groupId.
        if(elements == null) {
            return null;
        }
        List<List<SortBean>> sortList = new ArrayList<>();
        SparseArray<List<SortBean>> sortArray = new SparseArray<>();
        for(int i = 0; i < elements.size(); i++) {
            ConfigCommonSearch.TagsElement element = elements.get(i);
            // Null tags are skipped, but i still counts them, so every recorded position matches
            // the caller's list.
            if(element == null) {
                continue;
            }
            // The constant comes first in the comparison, so a null type takes the single-tag
            // branch.
            if("field".equals(element.getType())) {// 有父子标签的
                int groupId = element.getGroupId(); // 父group Id
                List<SortBean> sortBeanList = sortArray.get(groupId); // 取出同组的列表
                if(sortBeanList == null) {
                    sortBeanList = new ArrayList<>();
                    sortArray.put(groupId, sortBeanList);
                    sortList.add(sortBeanList);
                }
                sortBeanList.add(new SortBean(element, i));
            } else { // 无子标签
                List<SortBean> sortBeanList = new ArrayList<>();
                sortBeanList.add(new SortBean(element, i));
                sortList.add(sortBeanList);
            }
        }
        return sortList;
    }

    /**
     * 更新一级入口
     */
    private void updateCommonSearchSortBar() {
        if(mSortList == null || mSortList.size() == 0) {
            return;
        }
        List<CommonSearchSortBar.SortUIBean> sortUIBeans = new ArrayList<>(mSortList.size());
        for(int i = 0; i < mSortList.size(); i++) {
            List<SortBean> sortBeanList = mSortList.get(i);
            // The flag is 0 for a tab with one tag and 1 for a tab with several; both use the
            // first tag as the tab's content.
            int groudId = sortBeanList.size() == 1 ? 0 : 1; // 只有一个标签，无下级标签时为0
            sortUIBeans.add(new CommonSearchSortBar.SortUIBean(groudId, sortBeanList.get(0).element));
        }
        mCommonSearchSortBar.updateView(sortUIBeans);
        // Repeat detection restarts from the default sort after each update.
        mSelectSortOrderBy = getDefaultSelectedOrderBy();
    }

    /**
     * 更新二级入口
     */
    private void updateCommonSearchSortPopupView(List<SortBean> sortBeanList) {
        if(mSortList == null || mSortList.size() == 0) {
            return;
        }
        // A second tap on the same grouped tab hides the list. isShown is also false when an
        // ancestor is hidden, in which case the list is shown instead.
        if(mCommonSearchSortPopupView.isShown()) {
            mCommonSearchSortPopupView.setVisibility(GONE);
        } else {
            mCommonSearchSortPopupView.setVisibility(VISIBLE);
            // Titles are refreshed only when the list opens, with mYPosition marking the earlier
            // pick or -1.
            mCommonSearchSortPopupView.notifyDataSetChanged(getTitles(sortBeanList), mYPosition); // 通知刷新
        }
    }

    /**
     * 获取排序Bean名字列表
     */
    private List<String> getTitles(List<SortBean> sortBeanList) {
        // A null list gives null, and null entries are left out of the titles.
        if(sortBeanList == null) {
            return null;
        }
        List<String> titles = new ArrayList<>();
        for(SortBean sortBean : sortBeanList) {
            if(sortBean != null) {
                titles.add(sortBean.element.getName());
            }
        }
        return titles;
    }

    /**
     * 设置排序状态
     */
    public void setSortOption(CommonSearchSortBar.SortOption sortOption) {
        mCommonSearchSortBar.setSortOption(sortOption);
    }

    /**
     * 获取排序状态
     */
    public CommonSearchSortBar.SortOption getSortOption() {
        return mCommonSearchSortBar.getSortOption();
    }

    /**
     * 根据真实position设置选中排序项目
     */
    public void setSelectedItem(int position) {
        if(mSortList == null) {
            return;
        }
        // All groups are searched for the tag whose original index matches, and the first match
        // wins. With no match nothing changes, and mSelectSortOrderBy is never updated here.
        int xsize = mSortList.size();
        for(int x = 0; x < xsize; x++) {
            List<SortBean> sortBeanList = mSortList.get(x);
            int ysize = sortBeanList.size();
            for(int y = 0; y < ysize; y++) {
                SortBean sortBean = mSortList.get(x).get(y);
                if(sortBean.position == position) { // 匹配真实位置
                    mXPosition = x; // 设置当前x坐标
                    // Setting the previous tab equal to the current one stops
                    // resetXOldPositionText from relabelling a tab that was not clicked.
                    mOldXPosition = mXPosition; // 旧x坐标等于当前x坐标
                    // A single-tag tab has no list rows, so its row stays -1.
                    mYPosition = ysize > 1 ? y : -1; // 设置y坐标
                    mCommonSearchSortBar.setSelectedItem(mXPosition); // 设置选中
                    // The tab shows the matched tag's name, which for a grouped tab may be a
                    // member other than the first.
                    mCommonSearchSortBar.setTextWithPosition(mXPosition, sortBean.element.getName());
                    return;
                }
            }
        }
    }

    /**
     * 设置是否可以点击
     */
    public void setAllItemClickable(boolean clickable) {
        mCommonSearchSortBar.setAllItemClickable(clickable);
    }

    /**
     * 复选框勾选状态清除
     */
    public void clearCheckBox() {
        mCommonSearchSortBar.clearCheckBox();
    }

    /**
     * 设置选项默认字体颜色
     */
    public void setNormalColor(int normalColor) {
        // Like each style setter here, this makes a default config when none exists and pushes the
        // whole config to the bar. The list only takes colors when it is first built.
        if(mSortBarConfigBean == null) {
            mSortBarConfigBean = new SortBarConfigBean();
        }
        mSortBarConfigBean.setTextNormalColor(normalColor);
        mCommonSearchSortBar.setSortBarConfigBean(mSortBarConfigBean);
    }

    /**
     * 设置选中项字体颜色
     */
    public void setSelectColor(int selectColor) {
        if(mSortBarConfigBean == null) {
            mSortBarConfigBean = new SortBarConfigBean();
        }
        mSortBarConfigBean.setTextSelectColor(selectColor);
        mCommonSearchSortBar.setSortBarConfigBean(mSortBarConfigBean);
    }

    /**
     * 设置默认的箭头样式
     */
    public void setNormalDropArrow(Drawable normalDropArrow) {
        if(mSortBarConfigBean == null) {
            mSortBarConfigBean = new SortBarConfigBean();
        }
        mSortBarConfigBean.setNormalDropArrow(normalDropArrow);
        mCommonSearchSortBar.setSortBarConfigBean(mSortBarConfigBean);
    }

    /**
     * 设置选中时的箭头样式
     */
    public void setSelectDropArrow(Drawable selectDropArrow) {
        if(mSortBarConfigBean == null) {
            mSortBarConfigBean = new SortBarConfigBean();
        }
        mSortBarConfigBean.setSelectDropArrow(selectDropArrow);
        mCommonSearchSortBar.setSortBarConfigBean(mSortBarConfigBean);
    }

    /**
     * 设置默认排序样式
     */
    public void setDefaultSortDrawable(Drawable mDefaultSortDrawable) {
        if(mSortBarConfigBean == null) {
            mSortBarConfigBean = new SortBarConfigBean();
        }
        mSortBarConfigBean.setDefaultSortDrawable(mDefaultSortDrawable);
        mCommonSearchSortBar.setSortBarConfigBean(mSortBarConfigBean);
    }

    /**
     * 设置升序checkbox样式
     */
    public void setAscendSortDrawable(Drawable mAscendSortDrawable) {
        if(mSortBarConfigBean == null) {
            mSortBarConfigBean = new SortBarConfigBean();
        }
        mSortBarConfigBean.setAscendSortDrawable(mAscendSortDrawable);
        mCommonSearchSortBar.setSortBarConfigBean(mSortBarConfigBean);
    }

    /**
     * 设置降序checkbox样式
     */
    public void setDescendSortDrawable(Drawable mDescendSortDrawable) {
        if(mSortBarConfigBean == null) {
            mSortBarConfigBean = new SortBarConfigBean();
        }
        mSortBarConfigBean.setDescendSortDrawable(mDescendSortDrawable);
        mCommonSearchSortBar.setSortBarConfigBean(mSortBarConfigBean);
    }

    /**
     * 设置重复点击不响应逻辑
     */
    public void setRepeatClickDisabled(boolean isRepeatClickDisabled) {
        // When this is false, checkRepeatClick always lets clicks through and does not track the
        // current sort.
        this.mIsRepeatClickDisabled = isRepeatClickDisabled;
    }

    /**
     * 判断是否重复点击
     */
    private boolean checkRepeatClick(SortBean sortBean, CommonSearchSortBar.SortOption sortOption) {
        if(mIsRepeatClickDisabled) { // 禁止重复点击
           // Ascending maps to orderBy + 1, while every other option, including null and NONE,
           // keeps orderBy. For example, orderBy 4 gives 5 when ascending and 4 otherwise.
           int orderBy = sortOption == CommonSearchSortBar.SortOption.ASCEND ? sortBean.element.getOrderBy() + 1 : sortBean.element.getOrderBy();
            // A match counts as a repeat and leaves the stored value as it was.
            if(mSelectSortOrderBy == orderBy) { // 与当前排序相同，视为重复点击
                return true;
            }
            // The stored value changes only for a click that is let through.
            mSelectSortOrderBy = orderBy; // 修改记录
        }
        return false;
    }

    /**
     * 获取默认选中项排序规则
     */
    public int getDefaultSelectedOrderBy() {
        // Without data the default is 0.
        if(mSortList == null || mSortList.size() == 0 || mSortList.size() <= 0) { // 数据异常
            return 0;
        }
        ConfigCommonSearch.TagsElement element = mSortList.get(0).get(0).element; // 第一组的第一个标签
        // A "sort" first tag uses the same +1 encoding as an ascending pick, so orderBy 2 gives 3.
        // Other types give their orderBy unchanged.
        return "sort".equals(element.getType()) ? element.getOrderBy() + 1 : element.getOrderBy();
    }

    /**
     * 单个标签项
     */
    public static final class SortBean {
        private ConfigCommonSearch.TagsElement element;
        /**
         * The index counts null entries that were skipped, so the outer listener can index its own
         * list directly.
         */
        private int position; // 真实位置，即在原始数据列表中的位置

        public SortBean(ConfigCommonSearch.TagsElement element, int position) {
            this.element = element;
            this.position = position;
        }

        /**
         * 获取标签
         */
        public ConfigCommonSearch.TagsElement getElement() {
            return element;
        }
    }

    /**
     * 对外监听器
     */
    public interface OnClickListener {
        // 排序栏子项点击回调
        void onItemClick(int position, CommonSearchSortBar.SortOption sortOption);
        // 筛选点击回调
        void onFilterClick();
        // CheckBox状态回调
        void onCheckBoxItemClick(int position, boolean isCheck);
    }
}
