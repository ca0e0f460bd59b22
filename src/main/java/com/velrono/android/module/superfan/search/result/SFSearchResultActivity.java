package com.velrono.android.module.superfan.search.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.activity.SfHostActivity;
import com.velrono.android.module.coupon.category.view.CouponLoadMoreView;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultAdInfoBean;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultBean;
import com.velrono.android.module.superfan.search.result.model.param.SuperfanSearchParam;
import com.velrono.android.module.superfan.search.result.ui.view.adapter.SFSearchResultAdapter;
import com.velrono.android.module.superfan.ui.view.entity.SFSearchResultItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The superfan search result (scheme sfsearch with keyword): the products found, or the
 * recommended ones when nothing matched.
 */
public class SFSearchResultActivity extends SfHostActivity {

    @Override
    protected Fragment createFragment() {
        return new ResultFragment();
    }

    @Override
    protected String getTitleText() {
        String showTxt = getIntent().getStringExtra("showtxt");
        if (TextUtils.isEmpty(showTxt)) {
            showTxt = getIntent().getStringExtra("keyword");
        }
        return TextUtils.isEmpty(showTxt) ? getString(R.string.sf_search_result_title) : showTxt;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setTitlebar(getTitleText(), getResources().getDrawable(R.drawable.icon_back), null);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.root_container);
        if (fragment instanceof ResultFragment && intent != null) {
            if (fragment.getArguments() != null) {
                fragment.getArguments().putString("keyword", intent.getStringExtra("keyword"));
            }
            ((ResultFragment) fragment).reload();
        }
    }

    /**
     * The found products, with the result's ads between them, bound by the result binders; the
     * next page loads when the list is scrolled to its end.
     */
    public static class ResultFragment extends BaseFragment {

        private static final int PAGE_SIZE = 20;

        private final List<SFSearchResultItemEntity> mItems = new ArrayList<>();
        private SFSearchResultAdapter mAdapter;
        private TextView mEmptyView;
        private SearchTask mTask;
        private int mPage;
        private int mProductCount;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            Context context = inflater.getContext();
            FrameLayout root = new FrameLayout(context);
            root.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            mAdapter = new SFSearchResultAdapter(mItems);
            mAdapter.setLoadMoreView(new CouponLoadMoreView());
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    load(mPage + 1);
                }
            }, recyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Object item = adapter.getItem(position);
                    if (item instanceof SuperfanProductBean && ((SuperfanProductBean) item).getAction() != null) {
                        Utils.doAction(getActivity(), ((SuperfanProductBean) item).getAction(), "");
                    }
                }
            });
            recyclerView.setAdapter(mAdapter);
            root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mEmptyView = new TextView(context);
            mEmptyView.setGravity(Gravity.CENTER);
            mEmptyView.setTextColor(Color.parseColor("#FF999999"));
            mEmptyView.setText(R.string.sf_list_loading);
            root.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return root;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            reload();
        }

        void reload() {
            load(1);
        }

        private void load(int page) {
            if (getActivity() == null) {
                return;
            }
            Utils.cancelTask(mTask);
            mTask = new SearchTask(getActivity(), page);
            executeNewWork(mTask);
        }

        private class SearchTask extends FLGenericTask<SFSearchResultBean> {
            private final int mTaskPage;
            private final String mKeyword;

            SearchTask(Context context, int page) {
                super(context);
                mTaskPage = page;
                mKeyword = getArguments() == null ? null : getArguments().getString("keyword");
            }

            @Override
            protected SFSearchResultBean getContent() throws HttpException {
                SuperfanSearchParam param = new SuperfanSearchParam(ctx);
                param.setKeyword(mKeyword);
                param.setPage(mTaskPage);
                param.setPageSize(PAGE_SIZE);
                return VelronoApi.getInstance(ctx).searchSuperfan(param);
            }

            @Override
            protected void onSuccess(SFSearchResultBean result) {
                List<SFSearchResultItemEntity> page = new ArrayList<>();
                if (result != null && result.getProducts() != null) {
                    page.addAll(result.getProducts());
                }
                int products = page.size();
                if (result != null && result.getAds() != null) {
                    // each ad at its place in the list
                    for (SFSearchResultAdInfoBean ad : result.getAds()) {
                        if (ad != null) {
                            page.add(Math.max(0, Math.min(page.size(), ad.getPos())), ad);
                        }
                    }
                }
                if (mTaskPage == 1) {
                    mProductCount = 0;
                    mAdapter.setNewData(page);
                } else {
                    mAdapter.addData(page);
                }
                mPage = mTaskPage;
                mProductCount += products;
                if (products > 0 && result.getTotalCount() > mProductCount) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                mEmptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                mEmptyView.setText(R.string.sf_list_empty);
            }

            @Override
            protected void onAnyError(int errCode, String errMsg) {
                if (mTaskPage > 1) {
                    mAdapter.loadMoreFail();
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setText(R.string.sf_list_error);
                }
            }
        }
    }
}
