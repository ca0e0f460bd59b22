package com.velrono.browsercore;

import android.webkit.JsPromptResult;

/**
 * The answer to a page's prompt dialog.
 */
public class CompactJsPromptResult extends CompactJsResult {

    public CompactJsPromptResult(JsPromptResult result) {
        super(result);
    }

    public void confirm(String value) {
        if (mResult != null) {
            ((JsPromptResult) mResult).confirm(value);
        }
    }
}
