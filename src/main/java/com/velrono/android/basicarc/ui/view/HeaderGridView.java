package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部 View 的 GridView：每个头部占满一整行
 */
public class HeaderGridView extends GridView {

    private final List<View> mHeaderViews = new ArrayList<>();
    private ListAdapter mOriginalAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 头部整行显示，不参与条目点击；data 与 isSelectable 同 ListView.addHeaderView 的签名
     */
    public void addHeaderView(View view, Object data, boolean isSelectable) {
        mHeaderViews.add(view);
        if (mOriginalAdapter != null) {
            super.setAdapter(new HeaderAdapter(mOriginalAdapter));
        }
    }

    public boolean removeHeaderView(View view) {
        boolean removed = view != null && mHeaderViews.remove(view);
        if (removed && mOriginalAdapter != null) {
            super.setAdapter(new HeaderAdapter(mOriginalAdapter));
        }
        return removed;
    }

    public int getHeaderViewCount() {
        return mHeaderViews.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOriginalAdapter = adapter;
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /**
     * 头部所在的整行：按 GridView 的宽度测量
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private class HeaderAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        private int headerCells() {
            return mHeaderViews.size() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return headerCells() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int cells = headerCells();
            if (position < cells) {
                return position % columns() == 0 ? mHeaderViews.get(position / columns()) : null;
            }
            return mAdapter.getItem(position - cells);
        }

        @Override
        public long getItemId(int position) {
            int cells = headerCells();
            return position < cells ? -1 : mAdapter.getItemId(position - cells);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cells = headerCells();
            if (position < cells) {
                View header = mHeaderViews.get(position / columns());
                if (position % columns() == 0) {
                    FullWidthLayout holder = new FullWidthLayout(parent.getContext());
                    if (header.getParent() instanceof ViewGroup) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    holder.addView(header);
                    return holder;
                }
                View filler = new View(parent.getContext());
                filler.setVisibility(INVISIBLE);
                filler.setMinimumHeight(header.getHeight());
                return filler;
            }
            return mAdapter.getView(position - cells, convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            int cells = headerCells();
            if (position < cells) {
                return AdapterViewItemType.IGNORE;
            }
            return mAdapter.getItemViewType(position - cells);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int cells = headerCells();
            return position >= cells && mAdapter.isEnabled(position - cells);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }

    private static final class AdapterViewItemType {
        static final int IGNORE = android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }
}
