/*
 * Minimal synchronous observer: listeners are kept in insertion order, and onTrigger calls each
 * one in turn on the caller's thread with the same payload.
 */
package com.velrono.android.module.jsbridge.operationobserver;

import java.util.ArrayList;
import java.util.List;

public class OperationObserver<T> {
    private List<OnOperationListener> mOnOperationListeners = new ArrayList<>();

    public void addListener(OnOperationListener<T> listener) {
        mOnOperationListeners.add(listener);
    }

    public void removeListener(OnOperationListener<T> listener) {
        // List.remove drops only the first equal entry, so a listener added twice must be removed
        // twice.
        mOnOperationListeners.remove(listener);
    }

    public void onTrigger(T param) {
        for (OnOperationListener listener : mOnOperationListeners) {
            listener.onTrigger(param);
        }
    }

    public interface OnOperationListener<T> {
        void onTrigger(T param);
    }
}
