package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.BrandStruct;
import com.velrono.android.basicarc.model.bean.TabBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.ad.AdActivityController;
import com.velrono.android.module.ad.model.bean.AdPos;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.ad.view.AdAreaView;
import com.velrono.android.module.superfan.interfaces.IPopMessage;
import com.velrono.android.module.superfan.interfaces.PopMessageCallback;
import com.velrono.android.module.superfan.model.bean.SfLimitRec;

import java.util.List;

/**
 * Today's brands ("tdbrands", first tab, the superfan index): the brands with the date of their
 * group, under the index's ads ("sfindex") and the limited sale's recommendation. It carries the
 * pop message: the message may show once the brands are shown, and scrolling puts it away.
 */
public class SuperfanBrandsPagerFragment extends SfSimpleListFragment implements IPopMessage {

    /** The ads above the limited sale's recommendation, above the brands. */
    private LinearLayout mHeader;
    private AdAreaView mAdAreaView;
    private AdActivityController mAdController;
    private TextView mLimitRecView;
    private PopMessageCallback mPopMessageCallback;
    private boolean mRecordScroll;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHeader = new LinearLayout(getActivity());
        mHeader.setOrientation(LinearLayout.VERTICAL);
        addHeader(mHeader);
        mAdManager.loadArea();
        mSfLimitRecProvider.loadData();
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mRecordScroll && mPopMessageCallback != null && scrollState != SCROLL_STATE_IDLE) {
                    mPopMessageCallback.closeOrDelayedShowPopMessage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected List<Row> loadRows(Context context) throws HttpException {
        BrandStruct struct = VelronoApi.getInstance(context).getSuperfanBrands(BrandsFragment.brandsParam(context, getArguments()));
        return BrandsFragment.brandRows(struct, true);
    }

    @Override
    public void updateTabBean(TabBean tabBean) {
        super.updateTabBean(tabBean);
        loadYiyuanGou();
    }

    @Override
    protected void updateActivities(AdStruct adStruct) {
        if (getActivity() == null || mHeader == null || adStruct == null
                || adStruct.getAreas() == null || adStruct.getAreas().isEmpty()) {
            return;
        }
        if (mAdAreaView == null) {
            mAdController = new AdActivityController(getActivity(), new AdPos("sfindex"));
            mAdAreaView = new AdAreaView(getActivity());
            mAdAreaView.setAdGroupViewCallback(mAdController.getGroupViewCallback());
            mHeader.addView(mAdAreaView, 0);
        }
        mAdAreaView.drawAdArea(adStruct.getAreas().get(0));
    }

    /** The ads of an earlier index, again: drawn once on this one. */
    @Override
    protected void updateActivitiesOnlyImage(AdStruct adStruct) {
        if (mAdAreaView == null) {
            updateActivities(adStruct);
        }
    }

    @Override
    protected void updateSfLimitRecView(final SfLimitRec result) {
        if (getActivity() == null || mHeader == null) {
            return;
        }
        if (mLimitRecView == null) {
            mLimitRecView = new TextView(getActivity());
            int padding = Utils.dip2px(getActivity(), 12);
            mLimitRecView.setPadding(padding, padding, padding, padding);
            mLimitRecView.setBackgroundColor(Color.parseColor("#FFFFF1F0"));
            mLimitRecView.setTextColor(Color.parseColor("#FFE8374A"));
            mLimitRecView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mHeader.addView(mLimitRecView);
        }
        mLimitRecView.setVisibility(result == null ? View.GONE : View.VISIBLE);
        mLimitRecView.setText(result == null ? null : result.getTitle());
        mLimitRecView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result != null && result.getAction() != null && getActivity() != null) {
                    Utils.doAction(getActivity(), result.getAction(), "");
                }
            }
        });
    }

    @Override
    protected void onRowsShown() {
        if (mPopMessageCallback != null) {
            mPopMessageCallback.showPopMessage();
        }
    }

    @Override
    public void setPopMessageCallback(PopMessageCallback callback) {
        mPopMessageCallback = callback;
    }

    @Override
    public void removePopMessageCallback() {
        mPopMessageCallback = null;
    }

    @Override
    public void startRecordScroll() {
        mRecordScroll = true;
    }

    @Override
    public void stopRecordScroll() {
        mRecordScroll = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdController != null) {
            mAdController.destroy();
        }
    }
}
