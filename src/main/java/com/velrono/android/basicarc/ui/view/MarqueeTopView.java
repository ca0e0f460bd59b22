/*
 * Shows one adapter item at a time in a vertical strip and, on a timer, scrolls the next item up
 * into view, wrapping to the first after the last. A Handler message drives each step: it advances
 * mPosition, appends the next view through addChildView, and starts a Scroller animation of one
 * item height that computeScroll applies frame by frame. At most two children exist, and the child
 * that has scrolled out is handed back to the adapter as the convertView for the incoming one.
 * start and stop schedule and cancel the messages, and window attach and detach call them.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;

/**
 * 自动滚动且由下往上滚动的列表，一般用来展示提示信息或公告。
 */
public class MarqueeTopView extends LinearLayout {

    private static final String TAG = "MarqueeTopView";

    private BaseAdapter mAdapter;
    // 切换间隔时间，时间间隔需大于滚动的时间
    private int mSwitchTime;
    private Scroller mScroller;
    private int mScrollTime;
    // 替换item的高度
    private int mItemHeight = Utils.dip2px(getContext(), 40);
    // 当前展示的位置
    private int mPosition;

    private Handler mHandler;

    public MarqueeTopView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mSwitchTime = 4000;
        mScrollTime = 1000;
        // The no-argument Handler binds to the Looper of the thread running the constructor, so
        // every step runs on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Clears any other queued step first, so repeated scheduling, for example start
                // called twice, still leaves a single pending message after this one.
                removeMessages(0);
                // A step that arrives while the previous scroll is still running is skipped but
                // still rescheduled below.
                if (mScroller.isFinished() && mAdapter != null && mAdapter.getCount() > 0) {
                    // With 3 items the positions run 0, 1, 2, 0, 1 and so on.
                    mPosition = (mPosition == mAdapter.getCount() - 1) ? 0 : mPosition + 1;
                    addChildView();
                    // After addChildView the outgoing item sits at the top and the new one
                    // directly below it, so scrolling from 0 by one item height slides the new one
                    // into place.
                    mScroller.startScroll(0, 0, 0, mItemHeight, mScrollTime);
                }
                sendEmptyMessageDelayed(0, mSwitchTime);
            }
        };
        mScroller = new Scroller(context);
    }

    public MarqueeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    	setOrientation(VERTICAL);
        mSwitchTime = 4000;
        mScrollTime = 1000;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                removeMessages(0);
                if (mScroller.isFinished() && mAdapter != null && mAdapter.getCount() > 0) {
                    mPosition = (mPosition == mAdapter.getCount() - 1) ? 0 : mPosition + 1;
                    addChildView();
                    mScroller.startScroll(0, 0, 0, mItemHeight, mScrollTime);
                }
                sendEmptyMessageDelayed(0, mSwitchTime);
            }
        };
        mScroller = new Scroller(context);
    }
    
    public void reset(){
    	// A zero-distance scroll to Y 0 lasting 1 ms makes computeScroll snap the content back to
    	// the top while the scroller finishes almost at once.
    	mScroller.startScroll(0, 0, 0, 0, 1);
    	stop();
    }
    
    public int getCurrentPos(){
    	return mPosition;
    }

    public void start() {
        // Needs more than one item; the first step waits mSwitchTime minus mScrollTime, 3000 ms
        // with the defaults, so the first scroll ends when a full switch interval has passed.
        if (mAdapter != null && mAdapter.getCount() > 1) {
        	VelronoLog.d(TAG, "start: " + this.hashCode());
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(0, mSwitchTime - mScrollTime);
        }
    }

    public void stop() {
    	VelronoLog.d(TAG, "stop: " + this.hashCode());
        if (mHandler != null) {
            // Passing null removes every queued message and callback of this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Applies the animated offset and invalidates to request another frame until the
            // Scroller reports completion.
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    public MarqueeTopView setAdapter(BaseAdapter adapter) {
        return setAdapter(adapter, true);
    }
    
    public MarqueeTopView setAdapter(BaseAdapter adapter, boolean reset) {
        mAdapter = adapter;
        if (reset) {
            mPosition = 0;
            removeAllViews();
            reset();
            if (mAdapter != null && mAdapter.getCount() > 0)
                addChildView();
        } else {
            if (getChildCount() == 0) {
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    mPosition = 0;
                    addChildView();
                }
            } else {
                // The current children are kept and mPosition becomes the last index so the next
                // step wraps to 0; with 5 items it becomes 4.
                if (mAdapter != null) {
                    mPosition = mAdapter.getCount() - 1;
                }                
            }
        }
        return this;
    }

    private void addChildView(){
        View view = null;
        // Once two children exist the top one has scrolled out of sight, so it is removed and
        // passed to getView as the convertView.
        if (getChildCount() > 1) {
            view = getChildAt(0);
            removeView(view);
        }  
        view = mAdapter.getView(mPosition, view, null);
        if (view != null)
        	addView(view, LayoutParams.MATCH_PARENT, mItemHeight);
    }

    public MarqueeTopView setScrollTime(int scrollTime) {
        mScrollTime = scrollTime;
        return this;
    }

    public MarqueeTopView setSwitchTime(int switchTime) {
        mSwitchTime = switchTime;
        return this;
    }

    public MarqueeTopView setItemHeight(int height) {
        mItemHeight = height;
        // Existing children get the new height here; views added later and the scroll distance
        // read mItemHeight directly.
        int count = getChildCount();
        if (count > 0) {
            View v;
            ViewGroup.LayoutParams lp;
            for (int i = 0; i < count; i++) {
                v = getChildAt(i);
                lp = v.getLayoutParams();
                if (lp != null) {
                    lp.height = mItemHeight;
                    v.setLayoutParams(lp);
                }
            }
        }
        return this;
    }

    public BaseAdapter getAdapter(){
    	return mAdapter;
    }
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	VelronoLog.w("dev", "maquee detach");
    	stop();
    }
    
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	start();
    }
    
    public void destroy(){
    	stop();
		// With the handler cleared, start and stop do nothing, so the view no longer animates even
		// after it is attached again.
		mHandler = null;	
    }
}
