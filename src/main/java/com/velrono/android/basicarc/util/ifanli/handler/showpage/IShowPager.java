package com.velrono.android.basicarc.util.ifanli.handler.showpage;

import android.content.Context;

/**
 * Shows a shop page one way (type "2" mini program, "1" shop app, "0" web view).
 */
public interface IShowPager {
    void showPageWithType(Context context, String type, ShowPageBean showPageBean, OnShowPageListener listener);
}
