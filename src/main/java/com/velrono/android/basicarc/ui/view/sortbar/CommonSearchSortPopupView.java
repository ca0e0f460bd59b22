package com.velrono.android.basicarc.ui.view.sortbar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序栏的二级选项列表，选中项高亮
 */
public class CommonSearchSortPopupView extends ListView {

    private final int mNormalColor;
    private final int mSelectColor;
    private final List<String> mTitles = new ArrayList<>();
    private int mSelectedPosition = -1;
    private final TitleAdapter mAdapter = new TitleAdapter();

    public CommonSearchSortPopupView(Context context) {
        this(context, 0xFF333333, 0xFFFF3333);
    }

    public CommonSearchSortPopupView(Context context, int normalColor, int selectColor) {
        super(context);
        mNormalColor = normalColor;
        mSelectColor = selectColor;
        setBackgroundColor(Color.WHITE);
        setAdapter(mAdapter);
    }

    /**
     * 刷新选项，selectedPosition 为 -1 表示没有选中项
     */
    public void notifyDataSetChanged(List<String> titles, int selectedPosition) {
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        mSelectedPosition = selectedPosition;
        mAdapter.notifyDataSetChanged();
    }

    private class TitleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public Object getItem(int position) {
            return mTitles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                float density = getResources().getDisplayMetrics().density;
                textView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            textView.setText(mTitles.get(position));
            textView.setTextColor(position == mSelectedPosition ? mSelectColor : mNormalColor);
            return textView;
        }
    }
}
