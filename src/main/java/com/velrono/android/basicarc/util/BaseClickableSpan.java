package com.velrono.android.basicarc.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable part of a text; by default drawn as a link in the text's link colour.
 */
public abstract class BaseClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
    }
}
