package com.velrono.android.module.layermanagement.submanagers;

import android.app.Activity;
import android.content.Context;

import com.velrono.android.module.layermanagement.ILayerManager;
import com.velrono.android.module.layermanagement.ShowCallback;

/**
 * One kind of layer (splash, user guide, quick search). LayerManager offers it each resume through
 * the executor; it answers through the ShowCallback whether it showed.
 */
public abstract class SubLayerManager {
    protected final String TAG = getClass().getSimpleName();
    private final Context mContext;
    private final ILayerManager mLayerManager;

    public SubLayerManager(Context context, ILayerManager layerManager) {
        mContext = context;
        mLayerManager = layerManager;
    }

    public Context getContext() {
        return mContext;
    }

    public ILayerManager getLayerManager() {
        return mLayerManager;
    }

    public abstract void show(int showMoment, Activity activity, ShowCallback showCallback);

    public boolean isShowing(Activity activity) {
        return false;
    }

    /**
     * Stops a show that is still being prepared for the activity.
     */
    public void cancel(Activity activity) {
    }

    /**
     * Removes the layer of the activity, called when the activity is destroyed.
     */
    public void dismissLayer(Activity activity) {
    }
}
