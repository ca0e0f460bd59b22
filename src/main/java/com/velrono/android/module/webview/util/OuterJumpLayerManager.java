package com.velrono.android.module.webview.util;

/**
 * State of the jump layer that covers the screen while the app hands a shop to its app.
 */
public class OuterJumpLayerManager {

    /** True while the jump layer is shown (set by OuterJumpLayer as it enters and leaves its window). */
    public static volatile boolean isShowPop;
}
