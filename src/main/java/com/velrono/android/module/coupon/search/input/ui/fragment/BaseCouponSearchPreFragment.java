/*
 * Serves as the base screen for the coupon search preview. It inflates a list, hides the soft
 * keyboard on any touch, and on each resume rebuilds the list adapter from subclass code before
 * reloading data through the presenter. Search config entries read on attach are appended to the
 * adapter list, type 1 entries before type 2 entries. The presenter registers itself through
 * setPresenter and is destroyed in onDestroy. A static click timestamp lets subclasses drop taps
 * that come too close together.
 */
package com.velrono.android.module.coupon.search.input.ui.fragment;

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
import com.velrono.android.module.coupon.search.input.interfaces.CouponSearchPreContract;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCouponSearchPreFragment extends BaseFragment implements CouponSearchPreContract.View {

    private static final String TAG = "BaseCouponSearchPreFragment";
    /**
     * Static, so one 800 ms window is shared by every instance of every subclass.
     */
    private static long sLastClickTime = 0L;
    protected BaseSherlockActivity mContext;
    protected CouponSearchPreContract.Presenter mPresenter;
    /**
     * Cleared and refilled by initListAdapter on each resume; protected so subclasses can add
     * their own rows.
     */
    protected List<SearchResultBean> mAdapterList = new ArrayList<>();
    protected ListView mListView;
    protected BaseAdapter mAdapter;

    /**
     * Entries from the app's search config, read in onAttach; null when the config has no search
     * section.
     */
    private List<SearchResultBean> mActivities;

    @Override public void onAttach(Activity activity) {
        VelronoLog.d(TAG, "onAttach()__");
        super.onAttach(activity);
        // The host activity must be a BaseSherlockActivity, or this cast throws
        // ClassCastException.
        mContext = (BaseSherlockActivity) activity;

        ConfigCommonSearch searchConfig = VelronoApplication.configResource.getGeneral()
                .getConfigSearch();
        if (searchConfig != null) {
            mActivities = searchConfig.getActivity();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_main_search_preview, container,
                false);
        // This sets mListView, which initListAdapter in onResume depends on.
        initContentView(contentView);

        return contentView;
    }

    @Override public void onResume() {
        VelronoLog.d(TAG, "onResume()__");
        super.onResume();

        // The adapter is rebuilt before loadData, so data loaded during this resume lands on the
        // new adapter.
        initListAdapter();
        // Nothing loads until a presenter has registered itself.
        if (mPresenter != null) {
            mPresenter.loadData();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Lets the presenter cancel its hot-word fetch when the fragment goes away.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override public void setPresenter(CouponSearchPreContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    public void initListAdapter() {
        // Clearing first keeps repeated resumes from duplicating rows.
        mAdapterList.clear();
        mAdapter = generateAdapter();
        mListView.setAdapter(mAdapter);

        // Config rows follow whatever generateAdapter put in the list: type 1 entries first, then
        // type 2.
        addActivities();
        addOperations();
    }

    protected abstract BaseAdapter generateAdapter() ;

    private void initContentView(View contentView) {
        if (contentView == null) {
            return;
        }
        mListView = (ListView) contentView.findViewById(R.id.fragment_main_search_pre_list_view);

        // listview
        mListView.setOnTouchListener(new View.OnTouchListener() {
            // Returning false leaves the touch unconsumed, so the list still scrolls and handles
            // clicks after the keyboard is hidden.
            @Override @SuppressLint("ClickableViewAccessibility") public boolean onTouch(View v, MotionEvent event) {
                return handleSoftInput();
            }
        });

        // Covers touches outside the list the same way.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override @SuppressLint("ClickableViewAccessibility") public boolean onTouch(View v, MotionEvent event) {
                return handleSoftInput();
            }
        });

    }

    public boolean isFastDoubleClick() {
        // a click within 800 ms of the last accepted one counts as a double click
        long time = VelronoUtils.getCurrentTimeMillis();
        long timeD = time - sLastClickTime;
        // The window is measured from the last accepted click, since a rejected click does not
        // update the timestamp. With a last click at 1000: 1500 gives 500 and counts as a double
        // click; 2000 gives 1000, is accepted and stored. A difference of zero or less is also
        // accepted.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    /**
     * Same logic as the presenter's; always returns false so touch listeners do not consume the
     * event.
     */
    protected boolean handleSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mContext.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * Adds only non-null entries of type 1; a null or empty config list adds nothing.
     */
    public void addActivities() {
        if (mActivities == null) {
            return;
        }

        int activitySize = mActivities.size();
        if (activitySize != 0) {
            for (int i = 0; i < activitySize; i++) {
                SearchResultBean activity = mActivities.get(i);
                if (activity == null) {
                    continue;
                }
                if (activity.getType() == 1) {
                    this.mAdapterList.add(activity);
                }
            }
        }
    }

    /**
     * Scans the same list again for type 2 entries, so entries of any other type are never shown.
     */
    public void addOperations() {
        if (mActivities == null) {
            return;
        }

        int operationSize = mActivities.size();
        if (operationSize != 0) {
            for (int i = 0; i < operationSize; i++) {
                SearchResultBean operation = mActivities.get(i);
                if (operation == null) {
                    continue;
                }
                if (operation.getType() == 2) {
                    mAdapterList.add(operation);
                }
            }
        }
    }
}
