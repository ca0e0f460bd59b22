package com.velrono.android.basicarc.manager;

/**
 * The entrance of the main module (the main tab screen).
 */
public class EntranceMain extends BaseEntrance {

    public static final String POS_MAIN = "main";

    private static EntranceMain sInstance;

    private EntranceMain() {
    }

    public static synchronized BaseEntrance getInstance() {
        if (sInstance == null) {
            sInstance = new EntranceMain();
        }
        return sInstance;
    }

    @Override
    public void doWhenModuleStart() {
    }

    @Override
    public void doWhenModuleEnd() {
    }

    @Override
    public String getPos() {
        return POS_MAIN;
    }
}
