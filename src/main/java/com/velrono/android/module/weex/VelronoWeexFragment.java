package com.velrono.android.module.weex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.lib.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the Weex page of a module ("module" argument, with the link's "urlParams"): the module's
 * local bundle is rendered by the Weex engine, with the link's parameters as its options.
 */
public class VelronoWeexFragment extends BaseFragment implements IWXRenderListener {

    private static final String TAG = "VelronoWeexFragment";

    private String mModule;
    private String mLastShareResult;
    private FrameLayout mContainer;
    private WXSDKInstance mInstance;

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
        logEvent(WeexUtils.WEEX_LOG_EVENT_SUBID_START);
        mContainer = new FrameLayout(inflater.getContext());
        String bundleUrl = mModule == null ? null : WeexUtils.getLocalJs(getActivity(), mModule + ".js");
        VelronoLog.d(TAG, "module " + mModule + " bundle " + bundleUrl);

        Map<String, Object> options = new HashMap<>();
        Serializable urlParams = args == null ? null : args.getSerializable("urlParams");
        if (urlParams instanceof Map) {
            options.putAll((Map<String, Object>) urlParams);
        }
        options.put("bundleUrl", bundleUrl);
        mInstance = new WXSDKInstance(getActivity());
        mInstance.registerRenderListener(this);
        mInstance.renderByUrl(mModule, bundleUrl, options, null, WXRenderStrategy.APPEND_ASYNC);
        return mContainer;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        mContainer.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        logEvent(WeexUtils.WEEX_LOG_EVENT_SUBID_SUCCESS);
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        VelronoLog.d(TAG, "module " + mModule + " failed: " + errCode + " " + msg);
        logEvent(WeexUtils.WEEX_LOG_EVENT_SUBID_FAIL);
        if (getActivity() == null) {
            return;
        }
        TextView notice = new TextView(getActivity());
        notice.setGravity(Gravity.CENTER);
        notice.setText(R.string.weex_page_unavailable);
        notice.setTextColor(0xFF666666);
        mContainer.removeAllViews();
        mContainer.addView(notice, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
    }

    private void logEvent(String type) {
        Map<String, String> attr = new HashMap<>();
        attr.put("module", mModule == null ? "" : mModule);
        attr.put("type", type);
        UserActLogCenter.onEvent(getActivity(), WeexUtils.WEEX_LOG_EVENT_ID, attr);
    }

    /** The result of a share that the page started; kept for the page as its share event. */
    public void sendShareCallBack(String status, int id, String title, String subscript) {
        mLastShareResult = status + "|" + id + "|" + title + "|" + subscript;
        VelronoLog.d(TAG, "share result for " + mModule + ": " + mLastShareResult);
    }
}
