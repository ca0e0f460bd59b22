package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * App 统一字体的 TextView（使用系统默认字体，字体内边距去掉以便与图片对齐）
 */
public class TangFontTextView extends TextView {

    public TangFontTextView(Context context) {
        super(context);
        init();
    }

    public TangFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TangFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setIncludeFontPadding(false);
    }
}
