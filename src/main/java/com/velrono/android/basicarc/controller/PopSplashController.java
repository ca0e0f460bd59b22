/*
 * Asynchronously loads a splash poster and either opens SplashPopActivity to show it or reports a
 * cancel to the caller. startPopSplash resets the state, asks SplashController for the poster, and
 * checks the result only when it arrives. The result must be unstopped, non-null and backed by
 * SplashEventData with an image or a video. stopPopSplash can run at any time before then and
 * turns any later outcome into a cancel. The chosen event is kept in a static field so the
 * activity can fetch it.
 */
package com.velrono.android.basicarc.controller;

import android.content.Context;
import android.content.Intent;

import com.velrono.android.basicarc.model.bean.event.BaseEventData;
import com.velrono.android.basicarc.model.bean.event.EventDataCenter;
import com.velrono.android.basicarc.model.bean.event.SplashEvent;
import com.velrono.android.basicarc.model.bean.event.SplashEventData;
import com.velrono.android.basicarc.ui.activity.SplashPopActivity;

import java.lang.ref.WeakReference;

/**
 * 负责管理剖窗闪屏业务流
 */
public class PopSplashController {

    /**
     * Static, so it outlives this controller; it is set just before SplashPopActivity starts and
     * stays until clearSplashData.
     */
    private static SplashEvent splashEvent;

    //刚启动，没有回调状态
    private static final int STATUS_START = 0;
    //已回调取消，不能再进行回调
    private static final int STATUS_STOP = 1;
    //当前状态
    private int status;

    /**
     * Cleared by stopPopSplash, after which cancel reports reach no one.
     */
    private PopSplashStateCallBack mStateCallBack;

    public PopSplashController() {
    }

    /**
     * 获取剖窗数据
     */
    public static SplashEvent getSplashData() {
        return splashEvent;
    }

    /**
     * 清空剖窗数据
     */
    public static void clearSplashData() {
        splashEvent = null;
    }

    public void startPopSplash(Context context, final PopSplashStateCallBack popSplashStateCallBack) {
        // Resetting status lets a stopped controller be started again; the context is held weakly
        // so the pending load does not keep it alive.
        status = STATUS_START;
        mStateCallBack = popSplashStateCallBack;
        final WeakReference<Context> contextWeakReference = new WeakReference<Context>(context);
        SplashController.VelronoSplash.initPosterAsync(2, new PopSplashCallBack() {
            @Override
            public void onComplete(SplashEvent event) {
                //若处于取消状态，不进行处理
                if (status == STATUS_STOP) {
                    callbackCancelSplash();
                    return;
                }
                //event 为空
                if (event == null) {
                    callbackCancelSplash();
                    return;
                }
                // Anything not a SplashEventData, including a missing entry, falls through to the
                // cancel branch.
                BaseEventData baseEventData = EventDataCenter.getInstance().getData(event.key);
                if (baseEventData instanceof SplashEventData) {
                    SplashEventData splashEventData = (SplashEventData) baseEventData;
                    //无图片和视频
                    if (splashEventData.getSplashDrawable() == null && splashEventData.getVideoFile() == null) {
                        callbackCancelSplash();
                        return;
                    }
                    Context ctx = contextWeakReference.get();
                    // If the context has been collected, nothing is launched and neither callback
                    // runs.
                    if (ctx != null) {
                        splashEvent = event;
                        // This uses the argument captured at start, not the field, so
                        // stopPopSplash does not suppress it.
                        if (popSplashStateCallBack != null) {
                            popSplashStateCallBack.onStartPopSplash();
                        }
                        Intent intent = new Intent(ctx, SplashPopActivity.class);
                        ctx.startActivity(intent);
                    }
                } else {
                    callbackCancelSplash();
                }
            }
        });
    }

    private void callbackCancelSplash() {
        // Read once into a local so the null check and the call see the same reference.
        PopSplashStateCallBack callBack = mStateCallBack;
        if (callBack != null) {
            callBack.onCancel();
        }
    }

    public void stopPopSplash() {
        status = STATUS_STOP;
        mStateCallBack = null;
    }

    public interface PopSplashStateCallBack {
        /**
         * 启动剖窗闪屏
         */
        void onStartPopSplash();

        /**
         * 剖窗闪屏处理取消行为
         */
        void onCancel();
    }

    /**
     * Callback handed to initPosterAsync; it receives the loaded event, or null, which is reported
     * as a cancel.
     */
    public interface PopSplashCallBack {
        void onComplete(SplashEvent event);
    }
}
