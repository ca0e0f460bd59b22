package com.velrono.android.basicarc.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Builds styled text from the HTML that the servers send, with the app's own tags handled by a tag handler.
 */
public class HtmlParser {
    public static Spanned buildSpannedText(String html, Html.TagHandler tagHandler) {
        return Html.fromHtml(TextUtils.isEmpty(html) ? "" : html, null, tagHandler);
    }
}
