package com.velrono.android.module.webview.model.bean;

/**
 * Settings that a page's dispatcher hands to its modules.
 */
public class DispatcherDataBean {

    private boolean mForbidOpenOuterBrowser;

    public DispatcherDataBean(boolean forbidOpenOuterBrowser) {
        mForbidOpenOuterBrowser = forbidOpenOuterBrowser;
    }

    /** True when links must not open in an outer browser. */
    public boolean forbidOpenOuterBrowser() {
        return mForbidOpenOuterBrowser;
    }
}
