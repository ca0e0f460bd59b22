package com.velrono.android.module.weex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.lib.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the Weex page of a module ("module" argument, with the link's "urlParams"). Weex's own
 * engine is native and not part of this build, so the page's bundle is looked up and the page
 * shows a notice in its place.
 */
public class VelronoWeexFragment extends BaseFragment {

    private static final String TAG = "VelronoWeexFragment";

    private String mModule;
    private String mLastShareResult;

    public static VelronoWeexFragment newInstance(Bundle bundle) {
        VelronoWeexFragment fragment = new VelronoWeexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        mModule = args == null ? null : args.getString("module");
        Map<String, String> attr = new HashMap<>();
        attr.put("module", mModule == null ? "" : mModule);
        attr.put("type", WeexUtils.WEEX_LOG_EVENT_SUBID_START);
        UserActLogCenter.onEvent(getActivity(), WeexUtils.WEEX_LOG_EVENT_ID, attr);
        String bundleUrl = mModule == null ? null : WeexUtils.getLocalJs(getActivity(), mModule + ".js");
        VelronoLog.d(TAG, "module " + mModule + " bundle " + bundleUrl);

        TextView notice = new TextView(inflater.getContext());
        notice.setGravity(Gravity.CENTER);
        notice.setText(R.string.weex_page_unavailable);
        notice.setTextColor(0xFF666666);
        notice.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return notice;
    }

    /** The result of a share that the page started; kept for the page as its share event. */
    public void sendShareCallBack(String status, int id, String title, String subscript) {
        mLastShareResult = status + "|" + id + "|" + title + "|" + subscript;
        VelronoLog.d(TAG, "share result for " + mModule + ": " + mLastShareResult);
    }
}
