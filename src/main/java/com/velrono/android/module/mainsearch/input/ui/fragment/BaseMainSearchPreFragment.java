/*
 * Abstract list shown below the search bar on the preview screen; a subclass supplies the adapter
 * through generateAdapter. onAttach reads the configured search entries. Each onResume clears
 * mAdapterList, sets a new adapter on the list, and appends type 1 entries and then type 2
 * entries. It then asks the presenter registered through setPresenter to load history and hot
 * words. Touches on the list or root view hide the keyboard without consuming the event.
 */
package com.velrono.android.module.mainsearch.input.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.mainsearch.input.interfaces.MainSearchPreContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里是搜索预览界面搜索条下方的列表
 */
public abstract class BaseMainSearchPreFragment extends BaseFragment implements MainSearchPreContract.View {

    private static final String TAG = "BaseMainSearchPreFragment";

    protected BaseSherlockActivity mContext;

    protected ListView mListView;

    protected BaseAdapter mAdapter;

    /**
     * Rebuilt on every resume: cleared, then filled with type 1 entries followed by type 2 entries
     * from mActivities.
     */
    protected List<SearchResultBean> mAdapterList = new ArrayList<>();
    /**
     * Static, so the double-click window is shared by every instance of this fragment type.
     */
    private static long sLastClickTime = 0;

    /**
     * Set only when the configuration has a search section; otherwise it stays null and both add
     * methods add nothing.
     */
    private List<SearchResultBean> mActivities;
    protected MainSearchPreContract.Presenter mPresenter;

    @Override
    public void onAttach(Activity activity) {
        VelronoLog.d(TAG, "onAttach()__");
        super.onAttach(activity);
        // The host activity has to be a BaseSherlockActivity; any other activity fails this cast.
        mContext = (BaseSherlockActivity) activity;

        ConfigCommonSearch search = VelronoApplication.configResource.getGeneral().getConfigSearch();

        if (search != null) {
            mActivities = search.getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_search_preview, container, false);
        initContentView(view);

        return view;
    }

    @Override
    public void onResume() {
        VelronoLog.d(TAG, "onResume()__");
        super.onResume();
        // Rebuilt before loadData so the list has its adapter when the presenter pushes history
        // and hot words.
        initListAdapter();

        if (mPresenter != null) {
            mPresenter.loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            // Lets the presenter cancel its hot-word fetch when the fragment goes away.
            mPresenter.destroy();
        }
    }

    @Override
    public void setPresenter(MainSearchPreContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 初始化列表
     */
    public void initListAdapter() {
        mAdapterList.clear();

        mAdapter = generateAdapter();
        mListView.setAdapter(mAdapter);

        //增加活动列表
        addActivities();

        //增加常规列表
        addOperations();
    }
    
    /**
     * 初始化列表视图
     */
    private void initContentView(View view) {
        if (view == null) {
            return;
        }

        mListView = (ListView) view.findViewById(R.id.fragment_main_search_pre_list_view);
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View touchedView, MotionEvent event) {
                // handleSoftInput returns false, so the touch is not consumed and scrolling and
                // item clicks still work.
                return handleSoftInput();
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View touchedView, MotionEvent event) {
                return handleSoftInput();
            }
        });
    }

    protected abstract BaseAdapter generateAdapter();

    /**
     * A click counts as a double click when it comes 1 to 799 ms after the last accepted click;
     * rejected clicks do not move the reference time. For example, clicks at 1000, 1500 and 2000
     * ms are accepted, rejected and accepted. A gap of 0 or a negative gap is accepted.
     */
    public boolean isFastDoubleClick() {
        long time = VelronoUtils.getCurrentTimeMillis();
        long timeD = time - sLastClickTime;
        if (0 < timeD && timeD < 800) {
            return true;
        }

        sLastClickTime = time;
        return false;
    }

    protected boolean handleSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(mContext.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (mContext.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(mContext
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // 返回true的话，只有软键盘隐藏一个动作产生，不会响应点击事件了。

        return false;
    }

    /**
     * 增加活动列表
     */
    public void addActivities() {
        if (mActivities == null) return;

        final int count = mActivities.size();
        if (count == 0) {
            return;
        }

        for (int index = 0; index < count; ++index) {
            final SearchResultBean data = mActivities.get(index);

            if (data != null && data.getType() == 1) {
                mAdapterList.add(data);
            }
        }

    }

    /**
     * 增加常规列表
     */
    public void addOperations() {
        if (mActivities == null) return;

        final int count = mActivities.size();
        if (count == 0) {
            return;
        }

        for (int index = 0; index < count; ++index) {
            final SearchResultBean data = mActivities.get(index);

            if (data != null && data.getType() == 2) {
                mAdapterList.add(data);
            }
        }
    }
}
