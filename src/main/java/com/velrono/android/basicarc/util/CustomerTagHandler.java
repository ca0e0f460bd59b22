package com.velrono.android.basicarc.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * The app's own HTML tags in server texts: &lt;hl&gt;...&lt;/hl&gt; (or &lt;em&gt;) marks a highlighted part, shown in red.
 */
public class CustomerTagHandler implements Html.TagHandler {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#E00013");
    private int mStart = -1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"hl".equalsIgnoreCase(tag) && !"em".equalsIgnoreCase(tag) && !"highlight".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            mStart = output.length();
        } else if (mStart >= 0 && mStart < output.length()) {
            output.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), mStart, output.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mStart = -1;
        }
    }
}
