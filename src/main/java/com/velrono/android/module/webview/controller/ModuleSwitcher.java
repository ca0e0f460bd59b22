package com.velrono.android.module.webview.controller;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches of the browser modules by name; a module whose switch is off is not registered. The
 * switches are kept in the "webview_module_switch" preferences (every module is on by default).
 */
public class ModuleSwitcher {

    private static final String PREF_NAME = "webview_module_switch";

    private final Context mContext;
    private final Map<String, Boolean> mSwitches = new HashMap<>();

    public ModuleSwitcher(Context context) {
        mContext = context;
    }

    /** Reads the switches. */
    public void configModuleSwitches() {
        mSwitches.clear();
        if (mContext == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                mSwitches.put(entry.getKey(), (Boolean) entry.getValue());
            }
        }
    }

    public boolean isModuleOn(String moduleName) {
        Boolean on = mSwitches.get(moduleName);
        return on == null || on;
    }
}
