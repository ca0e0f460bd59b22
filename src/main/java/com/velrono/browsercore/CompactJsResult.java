package com.velrono.browsercore;

import android.webkit.JsResult;

/**
 * The answer to a page's alert or confirm dialog.
 */
public class CompactJsResult {

    protected final JsResult mResult;

    public CompactJsResult(JsResult result) {
        mResult = result;
    }

    public void confirm() {
        if (mResult != null) {
            mResult.confirm();
        }
    }

    public void cancel() {
        if (mResult != null) {
            mResult.cancel();
        }
    }
}
