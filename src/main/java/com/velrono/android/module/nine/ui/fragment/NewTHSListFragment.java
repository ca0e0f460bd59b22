package com.velrono.android.module.nine.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.NineDotNineProductsParam;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.nine.general.interfaces.NineFragmentListener;
import com.velrono.android.module.nine.model.bean.ItemTHSBean;
import com.velrono.android.module.nine.model.bean.NineDotNineProductItemBean;
import com.velrono.android.module.nine.model.bean.NineDotNineProductsBean;
import com.velrono.android.module.nine.ui.view.adapter.ThsGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-nine channel (scheme ths, or a main tab): the product grid of the channel; a tap
 * opens the product.
 */
public class NewTHSListFragment extends BaseFragment {

    protected final List<ItemTHSBean> mItems = new ArrayList<>();
    protected ThsGridAdapter mAdapter;
    protected TextView mEmptyView;
    protected View mHeaderView;
    protected String mCurrentCid = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        GridView gridView = new GridView(context);
        gridView.setNumColumns(2);
        int spacing = Utils.dip2px(context, 5);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        mAdapter = new ThsGridAdapter(context, mItems);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked((ItemTHSBean) mAdapter.getItem(position));
            }
        });
        root.addView(gridView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(context);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setTextColor(Color.parseColor("#FF999999"));
        mEmptyView.setText(R.string.sf_list_loading);
        root.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gridView.setEmptyView(mEmptyView);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        if (activity instanceof NineFragmentListener) {
            ((NineFragmentListener) activity).obtainUuid(pageProperty.getUuid());
        }
        if (activity != null) {
            executeNewWork(new LoadTask(activity));
        }
    }

    /**
     * Filled in by subclasses that show a part of the channel.
     */
    protected NineDotNineProductsParam createParam(Context context) {
        return new NineDotNineProductsParam(context);
    }

    protected void onItemClicked(ItemTHSBean item) {
        Activity activity = getActivity();
        if (item == null || activity == null || item.actionBean == null) {
            return;
        }
        String link = item.actionBean.link;
        if (item.actionBean.type != 2 && item.actionBean.choiceBeanList != null && !item.actionBean.choiceBeanList.isEmpty()) {
            link = item.actionBean.choiceBeanList.get(0).link;
        }
        SuperfanActionBean action = new SuperfanActionBean();
        action.setType(2);
        action.setLink(link);
        Utils.doAction(activity, action, "");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getHeight();
    }

    public String getCurrentCid() {
        return mCurrentCid;
    }

    private class LoadTask extends FLGenericTask<NineDotNineProductsBean> {

        LoadTask(Context context) {
            super(context);
        }

        @Override
        protected NineDotNineProductsBean getContent() throws HttpException {
            return VelronoApi.getInstance(ctx).getNineDotNineProducts(createParam(ctx));
        }

        @Override
        protected void onSuccess(NineDotNineProductsBean result) {
            mItems.clear();
            if (result != null && result.itemBeanList != null) {
                for (NineDotNineProductItemBean item : result.itemBeanList) {
                    if (item.itemStyle == null) {
                        item.itemStyle = result.itemStyle;
                    }
                    mItems.add(ItemTHSBean.thsBeanAdapter(item));
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged(mItems, false);
            }
            if (mEmptyView != null && mItems.isEmpty()) {
                mEmptyView.setText(R.string.sf_list_empty);
            }
        }

        @Override
        protected void onAnyError(int errCode, String errMsg) {
            if (mEmptyView != null) {
                mEmptyView.setText(R.string.sf_list_error);
            }
        }

        @Override
        protected void onTaskBegin() {
        }

        @Override
        protected void onTaskFinished() {
        }
    }
}
