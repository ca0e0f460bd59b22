package com.velrono.android.module.warden.interfaces;

import android.widget.PopupWindow;

/**
 * A screen that shows the clipboard quick search as a popup window over itself.
 */
public interface ShowQuickSearchWindowBehavior {

    /**
     * @return true when the screen showed (or will show) the window
     */
    boolean showQuickSearchWindow(PopupWindow popupWindow);
}
