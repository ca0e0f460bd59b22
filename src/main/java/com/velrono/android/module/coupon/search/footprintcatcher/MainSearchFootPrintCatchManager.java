package com.velrono.android.module.coupon.search.footprintcatcher;

import android.app.Activity;
import android.text.TextUtils;

import com.velrono.android.basicarc.interceptcatcher.InterceptCatchIfanliHelper;
import com.velrono.android.basicarc.interceptcatcher.InterceptCatcherTask;
import com.velrono.android.basicarc.interceptcatcher.interfaces.InterceptCatcherListener;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.coupon.search.CouponSearchCategoryModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Catches the search sources' "pre data" (the page named by each source's predatakey) in a hidden
 * web view when the main tab starts or comes back to the foreground, and keeps the result in
 * CouponSearchFootprintCatchDataCenter under md5(predatakey), where CouponSearchParam posts it with the
 * first result page.
 */
public class MainSearchFootPrintCatchManager {

    private static final String TAG = "MainSearchFootPrintCatchManager";

    private static MainSearchFootPrintCatchManager sInstance;

    /**
     * Keys whose catch is still running, so one key is never caught twice at once.
     */
    private final Set<String> mRunningKeys = new HashSet<>();

    private MainSearchFootPrintCatchManager() {
    }

    public static synchronized MainSearchFootPrintCatchManager getInstance() {
        if (sInstance == null) {
            sInstance = new MainSearchFootPrintCatchManager();
        }
        return sInstance;
    }

    public void interceptCatch(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<ConfigCommonSearch.SourceElement> sources = CouponSearchCategoryModel.getData();
        if (sources == null) {
            return;
        }
        for (ConfigCommonSearch.SourceElement source : sources) {
            if (source == null || TextUtils.isEmpty(source.getPredatakey())) {
                continue;
            }
            startCatch(activity, source.getPredatakey());
        }
    }

    private void startCatch(Activity activity, final String predatakey) {
        if (!mRunningKeys.add(predatakey)) {
            return;
        }
        InterceptCatcherTask task = new InterceptCatcherTask(activity,
                InterceptCatchIfanliHelper.generateParamFromKey(predatakey, null, null, null),
                new InterceptCatcherListener() {
                    @Override
                    public void onSuccess(String result) {
                        mRunningKeys.remove(predatakey);
                        if (!TextUtils.isEmpty(result)) {
                            CouponSearchFootprintCatchDataCenter.getInstance().put(Utils.md5(predatakey), result);
                        }
                    }

                    @Override
                    public void onFail(int b_status, String b_msg) {
                        mRunningKeys.remove(predatakey);
                        VelronoLog.d(TAG, "catch failed: " + b_status + " " + b_msg);
                    }

                    @Override
                    public void onActivityDestroyed() {
                        mRunningKeys.remove(predatakey);
                    }
                });
        task.start();
    }
}
