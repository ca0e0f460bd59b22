package com.velrono.android.module.superfan.general.util;

import com.velrono.android.basicarc.model.bean.TabBean;

/**
 * Picks the navigation bar of a superfan tab: the title bar, or the search bar; the content of
 * either starts below it (SuperFanActivity.showNavigation).
 */
public final class SFNavigationHelper {

    public static final int NAV_TYPE_TITLE = 0;
    public static final int NAV_TYPE_SEARCH = 3;

    private SFNavigationHelper() {
    }

    /**
     * The first tab shows the search bar unless the title bar is asked for; other tabs show
     * their title.
     */
    public static int getNavigationType(TabBean tabBean, int tabIndex, boolean titleMode) {
        if (!titleMode && tabIndex == 0) {
            return NAV_TYPE_SEARCH;
        }
        return NAV_TYPE_TITLE;
    }
}
