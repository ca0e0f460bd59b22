/*
 * Loads the entry group for the current gender setting and feeds it into shared application state.
 * getContent refuses to request unless GenderManager reports 1 or 2, then sends the saved "hp"
 * value. onSuccess installs a non-empty entry map, refreshes the home page style from the
 * "montanus" list and updates QuickEntryDataCenter; when the map is missing or empty it falls back
 * to prepareResource instead. QuickEntryDataCenter is told of start, success, failure and finish.
 * The weakly held listener hears success, error and finish.
 */
package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.GetChannelsParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.EntryGroupUtil;
import com.velrono.android.basicarc.util.VelronoLog;

import java.lang.ref.WeakReference;

/**
 * Fetches the entry group and pushes it into VelronoApplication, the saved "hp" home page style and
 * QuickEntryDataCenter. Once the task is cancelled, every callback returns early, so neither the
 * data center nor the listener hears anything more.
 */
public class GetEntryGroupTask extends FLGenericTask<EntryGroup> {

    private static final String TAG = "GetEntryGroupTask";

    /**
     * Held weakly so the task does not keep the listener alive. If the listener has been
     * collected, the hooks skip it.
     */
    private WeakReference<ITaskListener> mListenerRef;
    /**
     * Passed on to updateData and prepareResource. The two-argument constructor sets it to false.
     */
    private boolean mIsLaunch;

    public GetEntryGroupTask(final Context ctx, ITaskListener listener) {
        this(ctx, false, listener);
    }

    public GetEntryGroupTask(Context ctx, boolean isLaunch, ITaskListener listener) {
        super(ctx);
        mIsLaunch = isLaunch;
        mListenerRef = new WeakReference<>(listener);
    }

    @Override
    protected EntryGroup getContent() throws HttpException {
        // Any gender value other than 1 or 2 becomes an HttpException, which leaves getContent
        // before a request is built.
        if (!(GenderManager.getInstance().getGender() == 2 || GenderManager.getInstance().getGender() == 1)) {
            throw new HttpException("Illegal gender");
        }
        // Checked before the request is built, so a cancelled task sends nothing and returns null.
        if (isCancelled()) {
            VelronoLog.d(TAG, "onSuccess: cancelled");
            return null;
        }
        GetChannelsParam gcp = new GetChannelsParam(ctx);
        gcp.setC_aver("3.0");
        // Sends the home page style that onSuccess saved on an earlier run, or an empty string
        // when none has been saved.
        gcp.setHp(VelronoPerference.getString(ctx, "hp", ""));
        gcp.setApi("http://qcr.example/gateway/app/v1/qcr/entry.htm");
        EntryGroup eg = VelronoBusiness.getInstance(ctx).getEntryGroup(gcp);
        if (eg != null) {
            return eg;
        }
        return null;
    }

    @Override
    protected void onSuccess(EntryGroup result) {
        if (isCancelled()) {
            VelronoLog.d(TAG, "onSuccess: cancelled");
            return;
        }
        // A null result, a null map and an empty map all take the cache branch, so an empty
        // response never replaces VelronoApplication.entryGroup.
        if (result != null && result.getEntryListMap() != null && !result.getEntryListMap().isEmpty()) {
            VelronoApplication.entryGroup = result.getEntryListMap();
            EntryGroupUtil.updateCurrentEntry(result);
            // 如果获取到数据，则更新首页样式
            EntryList helpList = VelronoApplication.entryGroup.get("montanus");
            // homePageStyle and the saved "hp" value change only when the map holds a "montanus"
            // list. Otherwise both keep their earlier values.
            if (null != helpList) {
                VelronoApplication.homePageStyle = helpList.getSummary().getHomepageStyle();
                VelronoPerference.saveString(VelronoApplication.instance, "hp", helpList.getSummary()
                        .getHomepageStyle());// 保存首页样式
            }
            QuickEntryDataCenter.getInstance().updateData(result, mIsLaunch);
        }
        else {
            // 如果未获取到数据，则尝试使用本地缓存
            QuickEntryDataCenter.getInstance().prepareResource(mIsLaunch);
        }
        // Reached from both branches, so dataFetchSuccess runs even when the response was empty
        // and local cache was used.
        QuickEntryDataCenter.getInstance().dataFetchSuccess();
        ITaskListener listener = mListenerRef.get();
        if (listener != null) {
            // The listener gets the raw result, which may be null.
            listener.onSuccess(result);
        }
    }

    @Override
    protected void onAnyError(int errCode, String errMsg) {
        if (isCancelled()) {
            VelronoLog.d(TAG, "onAnyError: cancelled");
            return;
        }
        QuickEntryDataCenter.getInstance().dataFetchFail(errCode, errMsg);
        ITaskListener listener = mListenerRef.get();
        if (listener != null) {
            listener.onException(errCode, errMsg);
        }
    }

    @Override
    protected void onTaskBegin() {
        if (isCancelled()) {
            VelronoLog.d(TAG, "onTaskBegin: cancelled");
            return;
        }
        QuickEntryDataCenter.getInstance().dataFetchStart();
    }

    @Override
    protected void onTaskFinished() {
        if (isCancelled()) {
            VelronoLog.d(TAG, "onTaskFinished: cancelled");
            return;
        }
        QuickEntryDataCenter.getInstance().dataFetchFinish();
        ITaskListener listener = mListenerRef.get();
        if (listener != null) {
            listener.onFinish();
        }

    }
}
