package com.velrono.android.module.main.presenter;

import android.content.Context;
import android.util.SparseArray;

import com.velrono.android.basicarc.interfaces.RecycleItemContract;

/**
 * Builds the feed manager of the home list for its type and pattern.
 */
public class RecycleManagerFactory {

    public RecycleManager createInstance(Context context, PanoMainContract.View view, int type, int pattern,
                                         SparseArray<RecycleItemContract> items) {
        return new RecycleManager(context, view, type, pattern, items);
    }
}
