/*
 * Contract shared by the script loaders: lookup by module name or as a whole map, an enable
 * switch, reload, and a listener that receives the full name-to-path map.
 */
package com.velrono.android.module.update.jsbridge;

import android.support.annotation.Nullable;

import java.util.HashMap;

public interface ScriptProvider {
    @Nullable
    String getScript(String moduleName);

    HashMap<String,String> getModules();

    boolean isEnabled();

    void setEnabled(boolean enable);

    void reload();

    void addListener(ContentListener listener);

    void removeListener(ContentListener listener);

    interface ContentListener {
        void onContentChanged(HashMap<String, String> result);
    }
}
