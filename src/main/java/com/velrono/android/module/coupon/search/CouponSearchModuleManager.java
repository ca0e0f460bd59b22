/*
 * Lazily creates one shared module manager with double-checked locking, reports its position as
 * "mainsearch", and clears the shared instance when the module ends.
 */
package com.velrono.android.module.coupon.search;

import com.velrono.android.basicarc.manager.BaseEntrance;

public class CouponSearchModuleManager extends BaseEntrance {
    private static CouponSearchModuleManager INSTANCE;

    public static CouponSearchModuleManager getInstance() {
        if (INSTANCE == null) {
            synchronized (CouponSearchModuleManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CouponSearchModuleManager();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public String getPos() {
        return "mainsearch";
    }

    @Override
    public void doWhenModuleStart() {
    }

    @Override
    public void doWhenModuleEnd() {
        // After this, the next getInstance call builds a new manager, while callers holding the
        // old reference keep using the old object.
        INSTANCE = null;
    }
}
