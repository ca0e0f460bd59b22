/*
 * Shows a draggable ImageView in its own window added through WindowManager when the view is
 * constructed, left hidden until show() is called. Its position is kept in mWmParams.x and y as
 * offsets from the screen's top-left corner, because gravity is LEFT|TOP. onTouchEvent drags the
 * window once the finger passes a third of the window's width or height. On release, a drag snaps
 * the window to the left or right edge, and a touch without a drag calls the click listener. Until
 * updateLayoutParams sets a size, width and height keep the WindowManager.LayoutParams defaults of
 * MATCH_PARENT (-1), so integer division by 3 gives a threshold of 0 and any movement counts as a
 * drag.
 */
package com.velrono.android.basicarc.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.Utils;

@SuppressLint("AppCompatCustomView")
public class FloatView extends ImageView {

    /**
     * mTouchX and mTouchY are the raw screen coordinates of the latest event. mTouchStartX and
     * mTouchStartY are the touch point inside the view at ACTION_DOWN, and subtracting them gives
     * the window's top-left corner.
     */
    private float mTouchX, mTouchY;
    private float mTouchStartX;
    private float mTouchStartY;
    /**
     * The window position saved at ACTION_DOWN, compared on ACTION_UP to decide whether the
     * gesture was a tap.
     */
    private int mOldOffsetX = 0;
    private int mOldOffsetY = 0;
    /**
     * Set once a move passes the threshold, and cleared on ACTION_UP.
     */
    private boolean mIsScroll;

    /**
     * Side codes for updateViewPosition(int). autoView only ever passes LEFT or RIGHT.
     */
    private static final int BUTTOM = 4;
    private static final int LEFT = 0;
    private static final int TOP = 3;
    private static final int RIGHT = 1;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;

    private View.OnClickListener mOnClickListener;

    // 屏幕尺寸
    private int mScreenWidth;
    private int mScreenHeight;

    // touch
    private int mTouchSlop = Utils.dip2px(10);

    /**
     * The window is added and then hidden, so it exists from construction on but stays GONE until
     * show().
     */
    public FloatView(Activity act) {
        super(act);
        // 拿到窗口对象
        mWindowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen size is read once here and never refreshed by this class; the right-edge snap
        // depends on it.
        mScreenWidth = mWindowManager.getDefaultDisplay().getWidth();
        mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
        mWmParams = new android.view.WindowManager.LayoutParams();
        // FLAG_NOT_FOCUSABLE keeps key input going to the windows behind this one.
        mWmParams.type = android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW;
        mWmParams.format = PixelFormat.RGBA_8888;
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWmParams.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager.addView(this, mWmParams);
        hide();
    }

    /**
     * 设置 布局参数
     *
     * @param width
     * @param height
     */
    public void updateLayoutParams(int width, int height) {
        // updateViewLayout needs the view still attached, so this must not be called after
        // destory().
        mWmParams.width = width;
        mWmParams.height = height;
        mWindowManager.updateViewLayout(this, mWmParams);
    }

    /**
     * 更新位置
     *
     * @param x
     * @param y
     */
    public void updatePosition(int x, int y) {
        // 更新浮动窗口位置参数
        mWmParams.x = x;
        mWmParams.y = y;
        mWindowManager.updateViewLayout(this, mWmParams); // 刷新显示
    }

    /**
     * 显示
     */
    public void show() {
        if (isShown()) {
            return;
        }
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 取消显示（释放窗口）
     */
    public void destory() {
        // Removes the window, so it must not be followed by update calls, which need the view to
        // be attached.
        hide();
        mWindowManager.removeViewImmediate(this);
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */
    public void setClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * 触摸事件监听
     *
     * @param event 触摸事件
     * @return true : 表示已经处理touch事件，不用在继续传递 ；false 开放权限，继续传递
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are recorded on every event, before the switch, so updateViewPosition
        // always uses the latest finger position.
        mTouchX = event.getRawX();
        mTouchY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下
                // 刚开始时候的坐标
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                // 刚点击时候的坐标
                mOldOffsetX = mWmParams.x;
                mOldOffsetY = mWmParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动
                if (mIsScroll) {
                    //说明在滑动
                    updateViewPosition();
                } else {
                    // Example: with a width of 150 px the horizontal threshold is 50 px. Once it
                    // is passed, mIsScroll makes every later move update the position directly.
                    if (Math.abs(mTouchStartX - event.getX()) > mWmParams.width / 3 || Math.abs(mTouchStartY - event.getY()) > mWmParams.height / 3) {
                        //说明在滑动
                        updateViewPosition();
                    } else {
                        // 未超过阈值，不算滑动
                        break;
                    }
                }
                mIsScroll = true;
                break;
            case MotionEvent.ACTION_UP:
                // 松手
                boolean wasScroll = mIsScroll;
                if (mIsScroll) {
                    autoView();// 自适应
                }
                mIsScroll = false;
                // 置空，重新计算
                mTouchStartY = mTouchStartX = 0;
                int newOffsetX = mWmParams.x;
                int newOffsetY = mWmParams.y;

                // The click test compares window positions after snapping, within 10dp on both
                // axes, and only when no drag took place.
                if (!wasScroll && Math.abs(newOffsetX - mOldOffsetX) <= mTouchSlop
                        && Math.abs(newOffsetY - mOldOffsetY) <= mTouchSlop) {
                    // 点击事件
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(FloatView.this);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true on every event consumes the whole gesture, so the tap is handled here
        // through mOnClickListener rather than the view's standard click handling.
        return true;
    }

    /**
     * 判断 新放下的位置 是 左右 哪个方位
     */
    private void autoView() {
        // 获取当前 view 在屏幕上的绝对坐标
        int[] location = new int[2];
        getLocationOnScreen(location);

        // Example: screen width 1080 and view width 150 give a limit of 540 - 75 = 465. A left
        // edge at 400 snaps left, and one at 500 snaps right.
        if (location[0] < mScreenWidth / 2 - getWidth() / 2) {
            // 左边
            updateViewPosition(LEFT);
        } else {
            // 右边
            updateViewPosition(RIGHT);
        }
    }

    /**
     * 更新view 的 布局参数，即view 最终的 x y 值，实现上下左右的功能
     *
     * @param which
     */
    private void updateViewPosition(int which) {
        switch (which) {
            case LEFT:
                mWmParams.x = 0;
                break;
            case RIGHT:
                // Uses the window's width from mWmParams, not getWidth(). For example, 1080 - 150
                // = 930.
                mWmParams.x = mScreenWidth - mWmParams.width;
                break;
            case TOP:
                mWmParams.y = 0;
                break;
            case BUTTOM:
                mWmParams.y = mScreenHeight - mWmParams.height;
                break;
            default:
                break;
        }
        mWindowManager.updateViewLayout(this, mWmParams);
    }

    /**
     * X,Y 是屏幕上的位置，固定值
     * 更新浮标距离左上角的距离，这个是自定义的
     */
    private void updateViewPosition() {
        // 更新浮动窗口位置参数
        mWmParams.x = (int) (mTouchX - mTouchStartX); // 相对于屏幕左上角的x坐标值
        mWmParams.y = (int) (mTouchY - mTouchStartY); // 相对于屏幕左上角的y坐标值
        mWindowManager.updateViewLayout(this, mWmParams); // 刷新显示
    }
}
