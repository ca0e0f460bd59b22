/*
 * Link movement method for TextViews that swallows touches landing past the end of the text,
 * shared as one instance created on first use.
 */
package com.velrono.android.base.ui.dialog;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 *Description: 用户协议点击监听器
 */

public class MovementMethod extends LinkMovementMethod {

    private static MovementMethod sInstance;


    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are moved into the layout's space by removing padding and adding
            // scroll, then mapped to a line and the nearest character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            //点击位置处于文字末尾之后时，消费该点击事件
            if (off >= widget.getText().length()) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
