/*
 * Coordinates overlay layers across activities by listening to every activity lifecycle event of
 * the app. It keeps a per-activity record of lifecycle state and resume count, a count of started
 * activities to detect the move to the foreground, and the currently resumed activity. On each
 * resume it derives a bitmask show moment and hands it, with the list of sub-managers, to a show
 * executor. On pause it cancels that executor, and on destroy it asks each sub-manager to dismiss.
 * Sub-managers call back through ILayerManager to ask whether they may show and to request a show
 * outside of resume.
 */
package com.velrono.android.module.layermanagement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.layermanagement.showexecutor.SerialShowLayerExecutor;
import com.velrono.android.module.layermanagement.showexecutor.ShowLayerExecutor;
import com.velrono.android.module.layermanagement.submanagers.PopSplashLayerManager;
import com.velrono.android.module.layermanagement.submanagers.QuickSearchLayerManager;
import com.velrono.android.module.layermanagement.submanagers.SubLayerManager;
import com.velrono.android.module.layermanagement.submanagers.UserGuideLayerManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LayerManager implements Application.ActivityLifecycleCallbacks, ILayerManager {
    private static final String TAG = LayerManager.class.getSimpleName();
    /**
     * Number of activities between onActivityStarted and onActivityStopped; a move from 0 to 1 is
     * treated as entering the foreground, and a move back to 0 as entering the background.
     */
    private int mActivityStartCounter = 0;
    /**
     * Set when the start counter leaves 0 and cleared at the end of the next onActivityResumed, so
     * only that one resume gets bit 1 in its show moment.
     */
    private boolean mEnterForegroundFlag = false;
    private final List<SubLayerManager> mSubLayerManagers = new LinkedList<>();
    /**
     * Per-activity record, created lazily by getActivityData and dropped in onActivityDestroyed.
     */
    private final Map<Activity, ActivityData> mActivityDataMap = new HashMap<>();
    private ShowLayerExecutor mShowLayerExecutor = null;
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static LayerManager sInstance = new LayerManager();
    /**
     * The activity between onActivityResumed and onActivityPaused, or null; showLayer and
     * isLayerAllowToShow both refuse to act while it is null.
     */
    private Activity mCurrentActivity;

    /**
     * Values stored in ActivityData.activityState; only RESUME is compared against, in
     * setActivityState and isLayerAllowToShow.
     */
    private static final int ACTIVITY_STATE_CREATE = 0;
    private static final int ACTIVITY_STATE_START = 1;
    private static final int ACTIVITY_STATE_RESUME = 2;
    private static final int ACTIVITY_STATE_PAUSE = 3;
    private static final int ACTIVITY_STATE_STOP = 4;
    private static final int ACTIVITY_STATE_DESTROY = 5;
    private static final int ACTIVITY_STATE_NONE = -1;

    private LayerManager() {
    }

    public static LayerManager getInstance() {
        return sInstance;
    }

    /**
     * Until this runs, mShowLayerExecutor is null, so resumes and showLayer requests do nothing.
     * Sub-managers get the application context rather than the one passed in, and the callbacks
     * are registered on VelronoApplication.instance.
     */
    public void init(@NonNull Context context) {
        mShowLayerExecutor = createShowLayerExecutor();
        initSubLayerManagers(context.getApplicationContext());
        VelronoApplication.instance.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The list order, pop splash first and quick search last, is the order isShowingLayer checks
     * and the order handed to the executor on resume.
     */
    private void initSubLayerManagers(@NonNull Context context) {
        SubLayerManager userGuideSubLayerManager = new UserGuideLayerManager(context, this);
        SubLayerManager popSplashLayerManager = new PopSplashLayerManager(context, this);
        SubLayerManager quickSearchLayerManager = new QuickSearchLayerManager(context, this);
        mSubLayerManagers.add(popSplashLayerManager);
        mSubLayerManagers.add(userGuideSubLayerManager);
        mSubLayerManagers.add(quickSearchLayerManager);
    }

    /**
     * Returns true as soon as any sub-manager reports a layer on this activity; null counts as no
     * layer.
     */
    public boolean isShowingLayer(Activity activity) {
        if (activity == null) {
            return false;
        }
        for (SubLayerManager manager : mSubLayerManagers) {
            if (manager.isShowing(activity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showLayer(SubLayerManager layerManager) {
        // The field is read once into a local, so the null check and the show call see the same
        // activity.
        Activity activity = mCurrentActivity;
        if (activity == null) {
            VelronoLog.d(TAG, "showLayer: mCurrentActivity = null!");
            return;
        }
        if (layerManager == null || mShowLayerExecutor == null) {
            return;
        }
        // Uses the fixed moment 8 instead of one from getShowMoment, so none of bits 1, 2 or 4 is
        // set, and only the requesting sub-manager is passed.
        mShowLayerExecutor.show(8, activity, layerManager);
    }

    /**
     * 判断此时是否允许某管理类展示弹层
     */
    @Override
    public boolean isLayerAllowToShow(SubLayerManager layerManager) {
        if (mCurrentActivity == null) {
            return false;
        }
        // For a non-null activity getActivityData always returns a record, creating one if needed.
        // A layer may show only while the current activity's recorded state is RESUME.
        ActivityData activityData = getActivityData(mCurrentActivity);
        if (activityData != null && activityData.activityState != ACTIVITY_STATE_RESUME) {
            return false;
        }

        boolean isShowingLayer = isShowingLayer(mCurrentActivity);
        VelronoLog.d(TAG, "isLayerAllowToShow: activity = " + mCurrentActivity.getClass().getSimpleName() + ", showing = " + isShowingLayer);
        return !isShowingLayer;
    }

    private void onEnterForeground(Activity activity) {
        if (activity != null) {
            VelronoLog.d(TAG, "onEnterForeground: activity = " + activity.getClass().getSimpleName());
        }
    }

    private void onEnterBackground(Activity activity) {
        if (activity != null) {
            VelronoLog.d(TAG, "onEnterBackground: activity = " + activity.getClass().getSimpleName());
        }
    }


    /**
     * On first lookup it creates an empty record (state NONE, resume count 0), so a non-null
     * activity never gets null back.
     */
    private ActivityData getActivityData(Activity activity) {
        if (activity == null) {
            return null;
        }
        ActivityData activityData = mActivityDataMap.get(activity);
        if (activityData == null) {
            activityData = new ActivityData();
            mActivityDataMap.put(activity, activityData);
        }
        return activityData;
    }

    private ShowLayerExecutor createShowLayerExecutor() {
        return new SerialShowLayerExecutor();
    }


    private void removeActivityData(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivityDataMap.remove(activity);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        // The state is set before restoring, and restoring overwrites only resumeCount, so a
        // recreated activity keeps counting from its saved value.
        setActivityState(activity, ACTIVITY_STATE_CREATE);
        restoreActivityData(activity, savedInstanceState);
    }

    private void restoreActivityData(Activity activity, Bundle savedInstanceState) {
        if (activity == null || savedInstanceState == null) {
            return;
        }
        ActivityData activityData = getActivityData(activity);
        if (activityData != null) {
            // Reads back the value written in onActivitySaveInstanceState, and getInt gives 0 if
            // the key is absent. For example, with a saved count of 3 the next resume makes it 4,
            // so getShowMoment yields 4 rather than 2.
            activityData.resumeCount = savedInstanceState.getInt("layer_manager_resume_count");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == null) {
            return;
        }
        setActivityState(activity, ACTIVITY_STATE_START);
        // Checked before the increment, so the flag is set only by the start that takes the count
        // from 0 to 1.
        if (mActivityStartCounter == 0) {
            onEnterForeground(activity);
            mEnterForegroundFlag = true;
        }
        mActivityStartCounter++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null) {
            return;
        }
        // Set before the state change and the show pass, so a sub-manager calling
        // isLayerAllowToShow during the pass sees this activity as current and resumed.
        mCurrentActivity = activity;
        // Also raises resumeCount, which getShowMoment reads just after.
        setActivityState(activity, ACTIVITY_STATE_RESUME);
        // Skips the whole show pass when any sub-manager still reports a layer on this activity.
        if (!isShowingLayer(activity)) {
            VelronoLog.d(TAG, "onActivityResumed: activity = " + activity.getClass().getSimpleName() + " show layer now");
            showLayerOnResume(activity);
        } else {
            VelronoLog.d(TAG, "onActivityResumed: activity = " + activity.getClass().getSimpleName() + " is showing layer");
        }
        // Cleared even when no show pass ran, so bit 1 is lost if a layer was already showing at
        // the foreground resume.
        mEnterForegroundFlag = false;
    }

    private void showLayerOnResume(@NonNull Activity activity) {
        int showMoment = getShowMoment(activity);
        if (mShowLayerExecutor != null) {
            mShowLayerExecutor.show(showMoment, activity, mSubLayerManagers);
        }
    }

    // 2: first resume, 4: resumed again; bit 1 is added when the app enters the foreground
    private int getShowMoment(@NonNull Activity activity) {
        // setActivityState has already counted this resume. On the first resume after create the
        // count is 1, giving 2, or 3 if the app just came to the foreground. A later resume on
        // return from the background has count 2, giving 4 | 1 = 5.
        ActivityData activityData = getActivityData(activity);
        int momentOnResume;
        if (activityData.resumeCount <= 1) {
            momentOnResume = 2;
        } else {
            momentOnResume = 4;
        }
        if (mEnterForegroundFlag) {
            return momentOnResume | 1;
        } else {
            return momentOnResume;
        }
    }


    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == null) {
            return;
        }
        // Cleared first, so requests arriving from here on are refused; then the executor is asked
        // to cancel.
        mCurrentActivity = null;
        setActivityState(activity, ACTIVITY_STATE_PAUSE);
        if (mShowLayerExecutor != null) {
            mShowLayerExecutor.cancel();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == null) {
            return;
        }
        setActivityState(activity, ACTIVITY_STATE_STOP);
        // Reaching 0 means no started activity remains.
        mActivityStartCounter--;
        if (mActivityStartCounter == 0) {
            onEnterBackground(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (activity == null) {
            return;
        }
        ActivityData activityData = getActivityData(activity);
        if (activityData != null) {
            // Saved so restoreActivityData can continue the count when the system recreates this
            // activity.
            outState.putInt("layer_manager_resume_count", activityData.resumeCount);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == null) {
            return;
        }
        // Sub-managers dismiss before the record goes, and removing it keeps the map from holding
        // destroyed activities as keys.
        dismissLayer(activity);
        removeActivityData(activity);
    }

    private void dismissLayer(@NonNull Activity activity) {
        for (SubLayerManager manager : mSubLayerManagers) {
            if (manager != null) {
                manager.dismissLayer(activity);
            }
        }
    }

    /**
     * Each transition into RESUME adds one to resumeCount; other states leave it unchanged.
     */
    private void setActivityState(Activity activity, int state) {
        ActivityData activityData = getActivityData(activity);
        if (activityData != null) {
            activityData.activityState = state;
            if (state == ACTIVITY_STATE_RESUME) {
                activityData.resumeCount++;
            }
        }
    }

    /**
     * Mutable per-activity record, written only by the lifecycle callbacks and
     * restoreActivityData.
     */
    private static class ActivityData {
        int activityState;
        int resumeCount;

        ActivityData() {
            resumeCount = 0;
            activityState = ACTIVITY_STATE_NONE;
        }
    }
}
