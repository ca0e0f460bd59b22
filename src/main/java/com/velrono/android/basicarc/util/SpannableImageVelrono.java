package com.velrono.android.basicarc.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.velrono.android.lib.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the reputation tags of a shop ([heart], [diamond], [crown], [goldcrown]) into their icons.
 */
public class SpannableImageVelrono {
    private static final Pattern TAG_PATTERN = Pattern.compile("\\[(heart|diamond|crown|goldcrown)\\]");

    public static SpannableString getSpannable(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (context == null || text == null) {
            return spannable;
        }
        int size = Utils.dip2px(context, 12);
        Matcher matcher = TAG_PATTERN.matcher(text);
        while (matcher.find()) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableOf(matcher.group(1)));
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static int drawableOf(String tag) {
        if ("heart".equals(tag)) {
            return R.drawable.reputation_heart;
        } else if ("diamond".equals(tag)) {
            return R.drawable.reputation_diamond;
        } else if ("crown".equals(tag)) {
            return R.drawable.reputation_crown;
        }
        return R.drawable.reputation_goldcrown;
    }
}
