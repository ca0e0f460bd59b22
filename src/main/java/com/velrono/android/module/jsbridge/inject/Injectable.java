package com.velrono.android.module.jsbridge.inject;

import android.support.annotation.NonNull;

import com.velrono.android.module.jsbridge.V8RuntimeHolder;

/**
 * Puts objects or functions into a JS runtime; runs on the runtime's thread.
 */
public interface Injectable {
    void inject(@NonNull V8RuntimeHolder v8RuntimeHolder);
}
