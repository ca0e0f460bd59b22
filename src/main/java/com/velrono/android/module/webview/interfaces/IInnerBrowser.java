package com.velrono.android.module.webview.interfaces;

import android.os.Bundle;

/** An inner browser that can open a shop page above itself. */
public interface IInnerBrowser {
    void openOutBrowser(Bundle bundle);

    void closeOutBrowser();

    void onOutBrowserOpen();

    void onOutBrowserClose();
}
