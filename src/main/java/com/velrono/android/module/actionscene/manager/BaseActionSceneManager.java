/*
 * Tracks, for each Activity, which ActionSceneView it shows and which ActionSceneData is current,
 * and lets subclasses decide what to display. An entry is created when either a view or data is
 * added. The application's lifecycle callbacks are registered while the map is empty, just before
 * the first entry goes in, and unregistered whenever the last entry leaves. Entries leave through
 * activity destruction or the remove methods. Subclasses supply updateSceneView(view, data) to
 * render and getValidBean to pick the data for an activity and view.
 */
package com.velrono.android.module.actionscene.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.module.actionscene.interfaces.ActionSceneData;
import com.velrono.android.module.actionscene.interfaces.ActionSceneView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseActionSceneManager {

    public static final String PAGE_NAME_ALL = "all";

    /**
     * Only onActivityDestroyed acts; the other lifecycle events are ignored.
     */
    private Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Dropping the destroyed activity's entry releases the map's reference to it. The next
            // add after the map empties registers the callbacks again.
            mSceneMapper.remove(activity);
            if (mSceneMapper.size() == 0) {
                VelronoApplication.instance.unregisterActivityLifecycleCallbacks(mCallbacks);
            }
        }
    };


    /**
     * the given activity is trying to display the given scene data
     */
    class SceneRelationMapper {
        /**
         * Either member may be null. An entry is kept while at least one of them is set, through
         * the remove methods.
         */
        ActionSceneData mCurrentShowData;

        ActionSceneView mSceneView;
    }

    Map<Activity,SceneRelationMapper> mSceneMapper = new HashMap<>();

    /**
     * Package-private, so subclasses must live in this package.
     */
    BaseActionSceneManager() {}

    /**
     * Checking for an empty map before the first put pairs this registration with the unregister
     * calls made when the last entry leaves.
     */
    public void addRelationMapper(Activity activity, ActionSceneView view) {
        if (mSceneMapper.size() == 0) {
            VelronoApplication.instance.registerActivityLifecycleCallbacks(mCallbacks);
        }
        SceneRelationMapper mapper = mSceneMapper.get(activity);
        if (mapper == null) {
            mapper = new SceneRelationMapper();
            mSceneMapper.put(activity, mapper);
        }

        mapper.mSceneView = view;
    }

    /**
     * When the activity already has a view, the new data is pushed to it at once. Otherwise the
     * data is only stored, and adding a view later does not push it by itself.
     */
    void addRelationMapper(Activity activity, ActionSceneData data) {
        if (mSceneMapper.size() == 0) {
            VelronoApplication.instance.registerActivityLifecycleCallbacks(mCallbacks);
        }

        SceneRelationMapper mapper = mSceneMapper.get(activity);
        if (mapper == null) {
            mapper = new SceneRelationMapper();
            mSceneMapper.put(activity, mapper);
        }

        mapper.mCurrentShowData = data;

        if(mapper.mSceneView!=null)
            updateSceneView(mapper.mSceneView, mapper.mCurrentShowData);
    }

    /**
     * Views are matched by reference, and every activity showing this view is checked. An entry
     * that still holds data keeps its place with the view cleared; one without data is removed
     * through the iterator, so the map can shrink during the loop.
     */
    public void removeViewInMapper(ActionSceneView view) {
        Iterator<Activity> iterator = mSceneMapper.keySet().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            SceneRelationMapper mapper = mSceneMapper.get(activity);
            if (view == mapper.mSceneView){
                if (mapper.mCurrentShowData != null){
                    mapper.mSceneView = null;
                } else {
                    iterator.remove();
                    if (mSceneMapper.size() == 0) {
                        VelronoApplication.instance.unregisterActivityLifecycleCallbacks(mCallbacks);
                    }
                }
            }
        }
    }

    /**
     * Mirrors removeViewInMapper: the entry goes only when no view is attached, otherwise just its
     * data is cleared.
     */
    void removeShowingData(Activity activity) {
        SceneRelationMapper mapper = mSceneMapper.get(activity);
        if (mapper != null){
            if (mapper.mSceneView == null) {
                mSceneMapper.remove(activity);
                if (mSceneMapper.size() == 0) {
                    VelronoApplication.instance.unregisterActivityLifecycleCallbacks(mCallbacks);
                }
            } else {
                mapper.mCurrentShowData = null;
            }
        }
    }

    /**
     * Entries without a view are skipped. Each of the others gets whatever getValidBean returns,
     * possibly null, and mCurrentShowData is not updated from it.
     */
    public void updateSceneView() {
        Iterator<Map.Entry<Activity, SceneRelationMapper>> iterator = mSceneMapper.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Activity, SceneRelationMapper> entry = iterator.next();
            Activity key = entry.getKey();
            SceneRelationMapper value = entry.getValue();
            if (value.mSceneView == null) {
                continue;
            }

            ActionSceneData mData = getValidBean(key, value.mSceneView);

            updateSceneView(value.mSceneView, mData);
        }
    }

    /**
     * Matches by id only. Two beans with empty ids are treated as different, and an empty id in
     * data1 gives false even when data2 has the same id.
     */
    boolean isSameSceneData(ActionSceneData data1, ActionSceneData data2) {
        if (data1 == null && data2 == null) {
            return true;
        }

        if (data1 == null || data2 == null) {
            return false;
        }

        if (TextUtils.isEmpty(data1.getId())) {
            return false;
        }

        return data1.getId().equals(data2.getId());
    }


    protected abstract void updateSceneView(ActionSceneView view, ActionSceneData data);

    /**
     * get valid bean for the given activity and view
     */
    public abstract ActionSceneData getValidBean(Activity activity, ActionSceneView view);

}
