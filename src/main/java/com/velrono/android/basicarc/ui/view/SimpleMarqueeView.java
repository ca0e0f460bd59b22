package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行滚动文字，没有数据时显示默认文字
 */
public class SimpleMarqueeView extends TextView {

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    public void setDefultText(String text) {
        setText(text);
    }

    /**
     * 跑马灯中的一条数据
     */
    public interface IMarqueeData {
        String getText();
    }
}
