package com.velrono.android.basicarc.ui.activity.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表 Fragment：滑到底部时加载下一页，没有数据时显示空提示，出错时显示错误信息
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    protected static final int PAGE_SIZE = 20;

    protected final List<T> mItems = new ArrayList<>();
    protected ListView mListView;
    protected TextView mEmptyView;
    protected ProgressBar mLoadingView;
    protected BaseAdapter mAdapter;

    private int mNextPage = 1;
    private boolean mHasMore = true;
    private LoadPageTask mTask;

    /**
     * 在后台线程取第 page 页（从 1 开始）
     */
    protected abstract ListData<T> loadPage(int page, int pageSize) throws HttpException;

    protected abstract BaseAdapter createAdapter(List<T> items);

    protected void onListItemClick(T item, int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.base_list);
        mEmptyView = (TextView) view.findViewById(R.id.base_list_empty);
        mLoadingView = (ProgressBar) view.findViewById(R.id.base_list_loading);
        mAdapter = createAdapter(mItems);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position >= 0 && position < mItems.size()) {
                    onListItemClick(mItems.get(position), position);
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
                    loadNextPage();
                }
            }
        });
        reload();
    }

    /**
     * 从第一页重新加载
     */
    public void reload() {
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        mItems.clear();
        mNextPage = 1;
        mHasMore = true;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        loadNextPage();
    }

    protected void loadNextPage() {
        if (mTask != null || !mHasMore || getActivity() == null) {
            return;
        }
        mTask = new LoadPageTask(mNextPage);
        executeNewWork(mTask);
    }

    private void showState(String emptyText) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mEmptyView == null) {
            return;
        }
        if (mItems.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setText(TextUtils.isEmpty(emptyText) ? getString(R.string.base_list_empty) : emptyText);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private class LoadPageTask extends FLGenericTask<ListData<T>> {

        private final int mPage;

        LoadPageTask(int page) {
            super(getActivity());
            mPage = page;
        }

        @Override
        protected ListData<T> getContent() throws HttpException {
            return loadPage(mPage, PAGE_SIZE);
        }

        @Override
        protected void onTaskBegin() {
            if (mLoadingView != null && mItems.isEmpty()) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onSuccess(ListData<T> result) {
            if (mTask != this) {
                return;
            }
            List<T> data = result == null ? null : result.getDataset();
            if (data == null || data.isEmpty()) {
                mHasMore = false;
            } else {
                mItems.addAll(data);
                int total = result.getTotalCnt();
                mHasMore = total > 0 ? mPage < total && data.size() >= PAGE_SIZE : data.size() >= PAGE_SIZE;
                mNextPage = mPage + 1;
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            showState(null);
        }

        @Override
        protected void onAnyError(int errorCode, String errorMsg) {
            if (mTask != this) {
                return;
            }
            mHasMore = false;
            if (isAdded()) {
                showState(TextUtils.isEmpty(errorMsg) ? getString(R.string.base_list_error) : errorMsg);
            }
        }

        @Override
        protected void onTaskFinished() {
            if (mTask == this) {
                mTask = null;
            }
        }
    }

    /**
     * 一页列表数据：totalCnt 为接口给出的总数（页数或条数，视接口而定，没有时为 -1）
     */
    public static class ListData<T> {

        private final int totalCnt;
        private final List<T> dataset;

        public ListData(int totalCnt, List<T> dataset) {
            this.totalCnt = totalCnt;
            this.dataset = dataset;
        }

        public ListData(List<T> dataset) {
            this(-1, dataset);
        }

        public int getTotalCnt() {
            return totalCnt;
        }

        public List<T> getDataset() {
            return dataset;
        }
    }
}
