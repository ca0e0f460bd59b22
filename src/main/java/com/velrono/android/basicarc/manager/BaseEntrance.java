/*
 * Base for a module entry that counts registered and shown activities. The first onRegister
 * activates the module: it registers a receiver for PromotionUpdateEvent broadcasts, runs
 * doWhenModuleStart and gives the cached promotion for getPos() to a DelayedPromotionManager. The
 * last onUnregister undoes this and drops the manager. The first onShow after all hides asks the
 * manager to check the promotion. Subclasses supply the position id and the start and end hooks.
 */
package com.velrono.android.basicarc.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velrono.android.basicarc.interfaces.IEntrance;
import com.velrono.android.basicarc.model.bean.PromotionBean;
import com.velrono.android.basicarc.model.bean.PromotionStruct;
import com.velrono.android.basicarc.model.bean.event.PromotionUpdateEvent;
import com.velrono.android.module.receiver.BaseBroadCastReceiver;

import java.io.Serializable;

abstract public class BaseEntrance implements IEntrance {
    /**
     * Number of registered activities. Reaching zero in onUnregister ends the module.
     */
    protected int stackActivityCount = 0;
    private boolean isActive = false;
    private int startCounter = 0;
    private boolean moduleFirstOnStart = false;
    /**
     * Acts only when the action equals the PromotionUpdateEvent class name and the "extra_event"
     * extra holds such an event. Any other broadcast is ignored.
     */
    private BroadcastReceiver eventReceiver = new BaseBroadCastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Serializable e = intent.getSerializableExtra("extra_event");
            if (PromotionUpdateEvent.class.getName().equals(action)) {
                if (e instanceof PromotionUpdateEvent) {
                    onEventMainThread((PromotionUpdateEvent) e);
                }
            }
        }
    };
    private DelayedPromotionManager delayedPromotionManager = new DelayedPromotionManager();

    @Override
    public void onRegister(Context context) {
        stackActivityCount++;

        if (!isActive) {
            isActive = true;
            // Rebuilt here because onUnregister sets it to null when the module ends, for example
            // on register, unregister, register.
            if (delayedPromotionManager == null) {
                delayedPromotionManager = new DelayedPromotionManager();
            }
            registerEventReceiver(context);

            doWhenModuleStart();

            checkDoPromotion();
        }
    }

    private void registerEventReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PromotionUpdateEvent.class.getName());
        EventBusManager.getInstance().register(context, eventReceiver, filter);
    }

    @Override
    public void onUnregister(Context context) {
        stackActivityCount--;

        if (stackActivityCount == 0) {
            isActive = false;

            EventBusManager.getInstance().unregister(context, eventReceiver);

            stackActivityCount = 0;

            // The manager is emptied and then released, and the next activation creates a new one.
            delayedPromotionManager.updatePromotionBean(null);

            delayedPromotionManager = null;

            doWhenModuleEnd();
        }
    }

    /**
     * 模块被显示动作
     */
    @Override
    public void onShow() {
        // Only the first show after the counter last reached zero triggers a check. For example,
        // show, show, hide gives one check, and another show gives no check until both shows are
        // hidden.
        startCounter++;
        if (!moduleFirstOnStart) {
            moduleFirstOnStart = true;
            delayedPromotionManager.alarmToCheckPromotion();
        }
    }

    /**
     * 模块被隐藏动作
     */
    @Override
    public void onHide() {
        startCounter--;
        if (startCounter == 0) {
            // Reset here so the next onShow triggers a fresh promotion check.
            moduleFirstOnStart = false;
        }
    }

    /**
     * 延时推广管理类
     *
     * @return
     */
    public DelayedPromotionManager getDelayedPromotionManager() {
        return delayedPromotionManager;
    }

    /**
     * 弹窗事件响应
     *
     * @param e
     */
    public void onEventMainThread(PromotionUpdateEvent e) {

        if (e == null) {
            return;
        }

        String pos = getPos();
        // A subclass returning null for its position ignores all promotion events.
        if (pos == null) {
            return;
        }

        // Events for other positions are dropped. The match ignores case, so "Home" matches
        // "home".
        if (pos.equalsIgnoreCase(e.pos)) {
            if (delayedPromotionManager != null) {
                delayedPromotionManager.updatePromotionBean(e.pb, true);
            }
        }
    }

    private void checkDoPromotion() {
        // A bean that needs refreshing triggers a request to update the global cache. The current
        // cached bean, or null when there is none, is still given to the manager right away.
        PromotionBean pb = PromotionStruct.getPromotionFromGlobalCache(getPos());
        if (pb != null && pb.isNeedToRefresh()) {
            PromotionStruct.requestUpdateGlobalCache(pb);
        }

        delayedPromotionManager.updatePromotionBean(pb);
    }

    @Override
    public int getStackActivityCount() {
        return stackActivityCount;
    }

    /**
     * 模块被激活，获取到焦点
     */
    abstract public void doWhenModuleStart();

    /**
     * 模块被退出，失去焦点
     */
    abstract public void doWhenModuleEnd();

    /**
     * 获取模块标识id
     *
     * @return
     */
    abstract public String getPos();
}
