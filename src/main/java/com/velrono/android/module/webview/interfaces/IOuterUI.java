package com.velrono.android.module.webview.interfaces;

import android.content.DialogInterface;

/** The alert of an outer (shop) page. */
public interface IOuterUI {
    void showAlertDialog(DialogInterface.OnDismissListener listener);

    boolean isAlertShowing();
}
