/*
 * Makes a list view stretchable at both ends: dragging down while the first row sits flush at the
 * top grows a header view, and dragging up while the last row sits flush at the bottom grows a
 * footer view, each by five ninths of the finger travel. onTouchEvent drives a small state machine
 * held in mState, moving from normal to a ready state when an edge is reached and to a pull state
 * once the finger passes the touch slop in the matching direction. dispatchTouchEvent runs before
 * it on each press to record the start point and check the edges. On release the stretched view
 * animates back to zero height through its CloseTimer, whose onFinish hands the next state back
 * through setState. OnPullListener receives direction changes and every new header or footer
 * height.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.nineoldandroids.view.ViewHelper;

public class PullListView extends EasyListView implements IPullDownView {

    protected ListHeaderView mListHeaderView;
    protected ListBottomView mListBottomView;

    /**
     * READY states mean the list rests against the top or bottom edge; PULL states mean the drag
     * has been taken over from the list; while STATE_UPDATING every touch goes straight to the
     * list.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_PULL = 2;
    private static final int STATE_UPDATING = 3;
    private static final int UP_STATE_READY = 4;
    private static final int UP_STATE_PULL = 5;

    /**
     * Minimum travel in pixels, from ViewConfiguration, before a move starts a pull or counts as a
     * direction change.
     */
    private int mTouchSlop;
    /**
     * Baseline y of the active pointer; per-move deltas are measured from it, and it only advances
     * on pull transitions, pull moves and pointer changes.
     */
    private float mLastY;
    /**
     * Y where the last moveDown or moveUp was reported; it only advances after the finger has
     * moved at least the slop from it.
     */
    private float mLastRecordY;

    // setting values
    private int mState;
    private boolean mEnabled = true;
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Set to INVALID_POINTER_ID on up or cancel, which makes every move ignored until the next
     * press records a pointer.
     */
    private int mActivePointerId;

    //是否需要显示底部
    public boolean mIsNeedShowBottom = true;

    private OnPullListener mOnPullListener;

    public void setOnPullListener(OnPullListener onPullListener) {
        this.mOnPullListener = onPullListener;
    }

    public ListHeaderView getListHeaderView( )
    {
        return mListHeaderView;
    }
    /**
     * onPullDown and onPullUp get each accepted new height, chosen by the stretched view's mode;
     * moveDown and moveUp fire from computeDirect whenever the finger has travelled the slop since
     * the last report.
     */
    public interface OnPullListener {

        void onPullDown(int Y);
        void onPullUp(int Y);
        void moveDown();
        void moveUp();
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        Context context = getContext();

        mListHeaderView = new ListHeaderView(context, this);
        // The header is added as a non-selectable list row, so it sits at position 0 and
        // isFirstViewTop can test it.
        addHeaderView(mListHeaderView, null, false);

        mListBottomView = new ListBottomView(getContext(),this);
        addFooterView(mListBottomView, null, false);

        mState = STATE_NORMAL;
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
        // Both views start with alpha 0, so they take up their height but draw nothing until their
        // alpha is raised.
        ViewHelper.setAlpha(mListHeaderView, 0);
        ViewHelper.setAlpha(mListBottomView, 0);
    }


    /**
     * Starts the footer's close animation; when it finishes, the list is set back to STATE_NORMAL.
     */
    private void pullUpUpdate() {
        mListBottomView.close(STATE_NORMAL);
    }
    private void update() {
        // update UI
        mListHeaderView.close(STATE_NORMAL);
    }

    /**
     * Runs before the list's own handling on every event, so each press records its pointer and
     * start y and rechecks the edges even when onTouchEvent is bypassed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                mLastY = event.getY();
                // Order matters: when the whole list fits so both edges hold, the later call wins
                // and mState becomes UP_STATE_READY. Neither check resets mState when its edge is
                // not reached.
                isFirstViewTop();
                isLastViewBottom();
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or updating lists keep plain scrolling and never start a pull.
        if (this.mState == STATE_UPDATING) {
            return super.onTouchEvent(event);
        }
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                mLastY = event.getY();
                mLastRecordY = mLastY;
                //一开始只判断顶部和底部是否到顶
                isFirstViewTop();
                isLastViewBottom();
                break;
            // The new finger becomes the active one and its y the baseline, so the pull continues
            // from it without a jump.
            case MotionEventCompat.ACTION_POINTER_DOWN:
                int index = MotionEventCompat.getActionIndex(event);
                float y = MotionEventCompat.getY(event, index);
                mLastY = y;
                mActivePointerId = MotionEventCompat.getPointerId(event, index);
                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerIdI = mActivePointerId;
                if (activePointerIdI == INVALID_POINTER_ID) {
                    break;
                }
                float yMove = getY(MotionEventCompat.findPointerIndex(event, activePointerIdI), event);
                // Direction reports run on every move, including while a pull is in progress.
                computeDirect(yMove);
                // A list scrolled into the top or bottom during the gesture can become ready here
                // without a new press.
                if (STATE_NORMAL == mState) {
                    isFirstViewTop();
                    isLastViewBottom();
                }
                if (STATE_READY == mState) {
                    float point = getY(MotionEventCompat.findPointerIndex(event, mActivePointerId), event);
                    if (point == Float.MAX_VALUE) {
                        break;
                    }
                    int delta = (int) (point - mLastY);
                    // Example with slop 16 and baseline 200 at READY: a move to 210 gives delta
                    // 10, so the state drops to NORMAL without moving the baseline; the next move
                    // rechecks the edges, and at 220 the delta of 20 starts the pull.
                    if (delta > 0 && !(Math.abs(delta) < mTouchSlop)) {
                        mLastY = point;
                        mState = STATE_PULL;
                        // Sending the list a cancel ends its own scroll and press handling; the
                        // same event then falls through to the pull block below with delta 0.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(event);
                    } else {
                        mState = STATE_NORMAL;
                    }
                } else if (UP_STATE_READY == mState) {
                    float point = getY(MotionEventCompat.findPointerIndex(event, mActivePointerId), event);
                    if (point == Float.MAX_VALUE) {
                        break;
                    }
                    int delta = (int) (point - mLastY);
                    if (delta < 0 && !(Math.abs(delta) < mTouchSlop)) {
                        mLastY = point;
                        mState = UP_STATE_PULL;
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(event);
                    } else {
                        mState = STATE_NORMAL;
                    }
                }
                if (mState == STATE_PULL) {
                    float point = getY(MotionEventCompat.findPointerIndex(event, mActivePointerId), event);
                    if (point == Float.MAX_VALUE) {
                        break;
                    }

                    int delta = (int) (point - mLastY);
                    mLastY = point;
                    // Example: 18 pixels down adds 18 * 5 / 9 = 10 to the header; integer division
                    // truncates toward zero, so a 1 pixel move in either direction adds nothing.
                    // Heights above the header's limit are ignored.
                    setHeaderHeight(mListHeaderView.getHeight() + delta * 5 / 9);
                    // Consuming the move keeps the list from scrolling while the header grows.
                    return true;
                }
                if (UP_STATE_PULL == mState) {
                    float point = getY(MotionEventCompat.findPointerIndex(event, mActivePointerId), event);
                    if (point == Float.MAX_VALUE) {
                        break;
                    }
                    int delta = (int) (point - mLastY);
                    mLastY = point;
                    // Moving up gives a negative delta, so subtracting it grows the footer.
                    setBottomHeight(mListBottomView.getHeight() - delta * 5 / 9);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = INVALID_POINTER_ID;
                // Only a pulled view is closed; mState stays at the pull state until the close
                // animation ends and setState restores it.
                if (mState == STATE_PULL) {
                    update();
                } else if (mState == UP_STATE_PULL) {
                    pullUpUpdate();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Example with slop 16 and last report at 100: y 110 reports nothing, y 120 calls moveDown and
     * makes 120 the new reference. Float.MAX_VALUE means no y could be read.
     */
    private void computeDirect(float y) {
        if (y == Float.MAX_VALUE) {
            return;
        }
        float yDiff = y - mLastRecordY;
        if (Math.abs(yDiff) >= mTouchSlop) {
            if (mOnPullListener != null) {
                if (yDiff > 0) {
                    mOnPullListener.moveDown();

                } else {
                    mOnPullListener.moveUp();
                }
            }
            mLastRecordY = y;
        }
    }

    /**
     * The argument is a pointer index, as returned by findPointerIndex. A negative one falls back
     * to the event's action index, and any exception while reading yields Float.MAX_VALUE, which
     * callers treat as no reading and stop handling the move.
     */
    private float getY(int activePointerIdI, MotionEvent event) {
        if (activePointerIdI < 0) {
            int index = MotionEventCompat.getActionIndex(event);
            if (index >= 0) {
                activePointerIdI = index;
            } else {
                if (event.getPointerCount() >= 2) {
                    activePointerIdI = 1;
                } else if (event.getPointerCount() == 1) {
                    activePointerIdI = 0;
                }
            }
        }
        float y = Float.MAX_VALUE;
        try {
            y = MotionEventCompat.getY(event, activePointerIdI);
        } catch (Exception e) {
        }
        return y;
    }


    /**
     * When the lifted finger is the active one, the other of the first two pointers takes over and
     * its y becomes the baseline so deltas do not jump; lifting a different finger changes
     * nothing.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = MotionEventCompat.getActionIndex(ev);
        int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastY = MotionEventCompat.getY(ev, newPointerIndex);
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    /**
     * Called by the close animation when it ends, to hand the list its next state.
     */
    void setState(int state) {
        this.mState = state;
    }

    private void setHeaderHeight(int height) {
        mListHeaderView.setHeaderHeight(height);
    }

    /**
     * 设置底部拖动高度
     */
    private void setBottomHeight(int height) {
        if (mIsNeedShowBottom) {
            mListBottomView.setBottomHeight(height);
        }
    }

    /**
     * 是否最后一个到达底部
     */
    private boolean isLastViewBottom() {
        // With no children this returns false without touching mState, so an empty list never
        // becomes ready at the bottom.
        if (getChildCount() == 0) {
            return false;
        }
        boolean isTrue = false;
        int lastVisiblePosition = getLastVisiblePosition();
        // Example: with an adapter count of 12, headers and footers included, and one footer view,
        // position 11 must be the last visible one, and the last child's bottom plus the bottom
        // padding must equal the list's height.
        boolean istrue = lastVisiblePosition == getAdapter().getCount() - getFooterViewsCount()
                && (getChildAt(getChildCount() - 1).getBottom() + getPaddingBottom()) == getBottom() - getTop();
        if (istrue) {
            isTrue = true;
            mState = UP_STATE_READY;
        } else {
            isTrue = false;
        }
        return isTrue;
    }


    /**
     * 是否顶部第一个可见
     */
    private boolean isFirstViewTop() {
        // With no children this returns true without setting mState, so an empty list never
        // becomes ready at the top.
        if (getChildCount() == 0) {
            return true;
        }
        boolean isTrue = false;
        int firstVisiblePosition = getFirstVisiblePosition();
        // Requires the zero-height header row at position 0 to be visible with its top at exactly
        // 0.
        if (getChildAt(0).getTop() == 0 && firstVisiblePosition == 0) {
            isTrue = true;
            mState = STATE_READY;
        } else {
            isTrue = false;
        }
        return isTrue;
    }

    @Override
    public void setEnable(boolean enable) {
        mEnabled = enable;
    }

    /**顶部动画试图
     *
     */
    public class ListHeaderView extends ViewGroup {
        protected PullListView mListView;
        /**
         * Current stretched height that onMeasure reports; a negative value measures as 0.
         */
        private int mHeight;
        /**
         * Measured height of the single child, the threshold at which mCanUpdate turns true.
         */
        private int mUpdateHeight;
        /**
         * 0 sends height changes to onPullDown, any other value to onPullUp.
         */
        protected int mode;
        private int mMaxPullHeight;
        /**
         * State handed to the list when the close animation ends; INVALID_STATE means none is
         * pending.
         */
        private int mNextState = -1;

        int mUpdatingStatus = UPDATING_IDLE;
        private static final int UPDATING_IDLE = 0;
        private static final int UPDATING_READY = 1;
        private static final int UPDATING_ON_GOING = 2;
        private static final int UPDATING_FINISH = 3;
        private static final int INVALID_STATE = -1;
        private int mInitHeight;
        private int mDistance;
        private static final int MAX_PULL_HEIGHT_DP = 640;
        private boolean mCanUpdate;

        public ListHeaderView(Context context, PullListView listView) {
            super(context);
            mListView = listView;
            float density = context.getResources().getDisplayMetrics().density;
            // Example: at density 2 the limit is 1280 pixels; heights above it are dropped by
            // setHeaderHeight.
            mMaxPullHeight = (int) (density * MAX_PULL_HEIGHT_DP + 0.5f);
        }

        /**
         * The child is pinned to the bottom edge, so a growing header reveals the child's bottom
         * first; with the header at 40 and a 100 pixel child, the child spans -60 to 40.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View contentView = getChildView();
            if (contentView == null) {
                return;
            }
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            int realheight = getMeasuredHeight();
            contentView.layout(0, realheight - height, width, realheight);
        }

        /**
         * The height comes from mHeight, not from the spec, which is how setHeaderHeight plus
         * requestLayout resizes the row.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (mHeight < 0) {
                mHeight = 0;
            }
            setMeasuredDimension(width, mHeight);
            View contentView = getChildView();
            if (contentView != null) {
                contentView.measure(widthMeasureSpec, heightMeasureSpec);
                mUpdateHeight = contentView.getMeasuredHeight();
            }
        }

        /**
         * Example: closing from 60 pixels runs 240 ms; from 100 pixels it would run 400 ms, capped
         * to 350. Setting FINISH makes setHeaderHeight skip its threshold tracking until the
         * height reaches 0.
         */
        public int close(int nextState) {

            mUpdatingStatus = UPDATING_FINISH;

            mInitHeight = mHeight;
            mDistance = mHeight;

            int duration = mDistance * 4;
            if (duration > MAX_DURATION) {
                duration = MAX_DURATION;
            }
            mNextState = nextState;
            new CloseTimer(duration).startTimer();
            return duration;
        }

        /**
         * Returns null unless there is exactly one child, which makes layout and measuring leave
         * the row empty.
         */
        protected View getChildView() {
            if (getChildCount() != 1) {
                return null;
            }
            View contentView = getChildAt(0);
            return contentView;
        }

        /**
         * Only this single-argument overload enforces the one-child rule.
         */
        public void addView(View view) {
            if (getChildCount() > 0) {
                throw new IllegalStateException("ListHeaderView can only have one child view");
            }
            super.addView(view);
        }

        /**
         * Equal heights and heights over the limit return before the listener is told, so every
         * reported height is one that is then applied.
         */
        public void setHeaderHeight(int height) {
            if (mHeight == height) {
                return;
            }
            if (height > mMaxPullHeight) {
                return;
            }
            if (mOnPullListener != null) {
                if (mode == 0) {
                    mOnPullListener.onPullDown(height);
                } else {
                    mOnPullListener.onPullUp(height);
                }
            }
            int updateHeight = mUpdateHeight;
            mHeight = height;

            // While idle, mCanUpdate records whether the height has reached the child's full
            // height.
            switch (mUpdatingStatus) {
                case UPDATING_IDLE:
                    if (mHeight < updateHeight && mCanUpdate) {
                        mCanUpdate = false;
                    } else if (mHeight >= updateHeight && !mCanUpdate) {
                        mCanUpdate = true;
                    }
                    break;
                case UPDATING_READY:
                    mUpdatingStatus = UPDATING_ON_GOING;
                    break;
            }
            requestLayout();
            // Reaching 0, as the close animation's last step does, returns the view to idle for
            // the next pull.
            if (mHeight == 0) {
                mUpdatingStatus = UPDATING_IDLE;
                mCanUpdate = false;
            }

        }


        /**
         * Cubic ease-out: f(t) = (t - 1)^3 + 1, so halfway through, t = 0.5 gives 0.875 of the
         * distance already closed.
         */
        private final Interpolator sInterpolator = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                t -= 1.0f;
                return t * t * t + 1;
            }
        };

        private static final int MAX_DURATION = 350;

        /**
         * Ticks every 15 ms and sets the height from elapsed time rather than from tick count, so
         * late ticks still land on the curve.
         */
        private class CloseTimer extends CountDownTimer {
            private static final int COUNT_DOWN_INTERVAL = 15;
            private long mStart;
            private float mDurationReciprocal;

            public CloseTimer(long millisInFuture) {
                super(millisInFuture, COUNT_DOWN_INTERVAL);
                mDurationReciprocal = 1.0f / millisInFuture;
            }

            public void startTimer() {
                mStart = AnimationUtils.currentAnimationTimeMillis();
                start();
            }

            @Override
            public void onFinish() {
                // The state is handed over before the final height is set, so the list is already
                // normal when the listener sees the last height.
                if (mNextState != INVALID_STATE) {
                    mListView.setState(mNextState);
                    mNextState = INVALID_STATE;
                }
                // mInitHeight and mDistance both come from the height at close, so this always
                // sets 0.
                setHeaderHeight((int) (mInitHeight - mDistance * 1.0f));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long currentMilliseconds = AnimationUtils.currentAnimationTimeMillis();
                float elapsedTime = (int) (currentMilliseconds - mStart);
                float progress = elapsedTime * mDurationReciprocal;
                float interpolatedRatio = sInterpolator.getInterpolation(progress);
                // Example: from 60 pixels over 240 ms, 120 ms in gives progress 0.5, ratio 0.875
                // and height (int) (60 - 52.5) = 7.
                int height = (int) (mInitHeight - mDistance * interpolatedRatio);
                setHeaderHeight(height);
            }
        }


    }

    /**底部动画试图
     *
     */
    public class ListBottomView extends ListHeaderView {

        public ListBottomView(Context context, PullListView listView) {
            super(context, listView);
            this.mode = 1;
        }

        /**
         * The child is pinned to the top edge, so a growing footer reveals the child's top first.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View contentView = getChildView();
            if (contentView == null) {
                return;
            }
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            contentView.layout(0, 0, width, height);
        }

        /**
         * After resizing, the last adapter position is selected to keep the growing footer in
         * view. The close animation calls setHeaderHeight directly, so it neither reselects nor
         * checks mIsNeedShowBottom.
         */
        public void setBottomHeight(int height) {
            setHeaderHeight(height);
            mListView.setSelection(mListView.getAdapter().getCount() - 1);
        }

        public void setHeaderHeight(int height) {
            super.setHeaderHeight(height);
        }
    }
}
