package com.velrono.android.basicarc.util;

import android.view.View;

/**
 * View look-ups without casts at the caller.
 */
public class ViewUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return parent == null ? null : (T) parent.findViewById(id);
    }
}
