package com.velrono.android.module.nine.manager;

import com.velrono.android.basicarc.manager.BaseEntrance;

/**
 * The nine-nine module's entrance: it follows the module's pages (register, show, hide) and
 * holds its delayed promotions, which are sent for position "nine".
 */
public class NineModuleManager extends BaseEntrance {
    private static NineModuleManager INSTANCE;

    public static NineModuleManager getInstance() {
        if (INSTANCE == null) {
            synchronized (NineModuleManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NineModuleManager();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public String getPos() {
        return "nine";
    }

    @Override
    public void doWhenModuleStart() {
    }

    @Override
    public void doWhenModuleEnd() {
        INSTANCE = null;
    }
}
