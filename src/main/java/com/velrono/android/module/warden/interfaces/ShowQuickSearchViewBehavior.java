package com.velrono.android.module.warden.interfaces;

/**
 * A screen that shows the clipboard quick search inside its own page (e.g. as the search input's tip).
 */
public interface ShowQuickSearchViewBehavior {

    /**
     * @return true when the keyword was shown
     */
    boolean showQuickSearchView(String keyword);
}
