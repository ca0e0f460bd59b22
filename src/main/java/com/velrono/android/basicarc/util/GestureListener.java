package com.velrono.android.basicarc.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that tells swipes to the left and right and taps; each hook returns whether it
 * consumed the touch (false lets the view go on as usual).
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private static final int MIN_DISTANCE = 100;
    private final GestureDetector mGestureDetector;
    private boolean mConsumed;

    public GestureListener(Context context) {
        mGestureDetector = new GestureDetector(context, this);
    }

    public boolean left() {
        return false;
    }

    public boolean right() {
        return false;
    }

    public boolean click() {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mConsumed = false;
        mGestureDetector.onTouchEvent(event);
        return mConsumed;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mConsumed = click();
        return mConsumed;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dx) > MIN_DISTANCE && Math.abs(dx) > Math.abs(dy)) {
            mConsumed = dx < 0 ? left() : right();
        }
        return mConsumed;
    }
}
