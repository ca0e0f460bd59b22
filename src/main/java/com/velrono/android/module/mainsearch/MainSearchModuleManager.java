/*
 * Module entrance for main search, registered under the position key "mainsearch" as a lazily
 * created singleton that discards itself when the module ends.
 */
package com.velrono.android.module.mainsearch;

import com.velrono.android.basicarc.manager.BaseEntrance;

/**
 * Search的管理类，管理模块下的构造、销毁等
 */
public class MainSearchModuleManager extends BaseEntrance {

    private static MainSearchModuleManager INSTANCE = null;

    public static MainSearchModuleManager getInstance() {
        // Checked again inside the lock so that concurrent first calls build one instance; once
        // doWhenModuleEnd clears the field, the next call builds a new one.
        if (INSTANCE == null) {
            synchronized (MainSearchModuleManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MainSearchModuleManager();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public String getPos() {
        return "mainsearch";
    }

    /**
     * 入口模块启动时调用
     */
    @Override
    public void doWhenModuleStart() {
        // 预留
    }

    /**
     * 入口模块结束时调用
     */
    @Override
    public void doWhenModuleEnd() {
        // 置null，回收
        INSTANCE = null;
    }
}
