/*
 * A FrameLayout that lets the user drag its content down to reveal a header bar above it and, if
 * dragged far enough, start a refresh. Touches pass through dispatchTouchEvent into a
 * GestureDetector, whose onScroll feeds halved drag distances to move; move changes the
 * non-positive offset mPading and steps a state machine. updateView and onLayout then shift the
 * bar and the later children by -mPading. On release, Flinger animates mPading back to zero, and a
 * release past UPDATE_LENGHT calls UpdateHandle.onUpdate on its first step. An optional image
 * resizes the bar's height to the screen width.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.velrono.android.basicarc.model.bean.RefreshAD;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.lib.R;

import java.util.Date;

public class PullDownShowView extends FrameLayout implements GestureDetector.OnGestureListener, IPullDownView {
	public static final int STATE_CLOSE = 1, STATE_OPEN = 2, STATE_OPEN_RELEASE = 3,
			STATE_OPEN_MAX = 4, STATE_OPEN_MAX_RELEASE = 5, STATE_UPDATE = 6,
			STATE_UPDATE_SCROLL = 7;
	/**
	 * Pull distance in pixels at which the state reaches the max states; static, so every
	 * instance's init rewrites it for all instances.
	 */
	public static int UPDATE_LENGHT;
	private GestureDetector mDetector = new GestureDetector(this);
	private Flinger mFlinger = new Flinger();
	/**
	 * Current pull offset, never above zero once move clamps it; its magnitude is how far the
	 * content sits below its resting place.
	 */
	private int mPading;
	private Date mDate;
	private UpdateHandle mUpdateHandle;
	private View vUpdateBar;
	/**
	 * mIsAutoScroller is true while Flinger animates, and dispatchTouchEvent swallows every touch
	 * until it is cleared.
	 */
	private boolean mIsAutoScroller, mEnable = true;
	/**
	 * Height used to place the bar; starts at UPDATE_LENGHT and is replaced by the scaled ad image
	 * height.
	 */
	public int mMaxHeight;
	private int mState = STATE_CLOSE;
	private boolean mNeedAd;
	private View mAdView;
	private Bitmap mAdBmp;
	private PullListener mPullListener;

	public PullDownShowView(Context context) {
		super(context);
		init();
		addUpdateBar();
	}

	public PullDownShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		addUpdateBar();
	}

	private void init() {
		UPDATE_LENGHT = getResources().getDimensionPixelSize(R.dimen.updatebar_height_home);
		mMaxHeight = UPDATE_LENGHT;
		setDrawingCacheEnabled(false);
		setBackgroundDrawable(null);
		setClipChildren(false);
		mDetector.setIsLongpressEnabled(true);
	}

	protected View getContentView() {
		// Index 0 holds the update bar added in the constructor, so the content is the next child.
		return getChildAt(1);
	}

	public void needAD(boolean need) {
		mNeedAd = need;
	}

	public void setUpdateHandle(UpdateHandle handle) {
		mUpdateHandle = handle;
	};

	protected void addUpdateBar() {
		vUpdateBar = LayoutInflater.from(getContext()).inflate(R.layout.pd_update_bar, null);
		vUpdateBar.setVisibility(View.GONE);
		addView(vUpdateBar);
		// At construction the bar is the only child, so this can only find the ad view inside the
		// inflated bar layout.
		mAdView = findViewById(R.id.pulldown_ad);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (!mEnable) {
			return super.dispatchTouchEvent(event);
		}
		if (mIsAutoScroller) {
			return true;
		}
		// The detector runs first so onScroll can update mPading and mState before the state
		// checks below.
		boolean result = mDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// On lift or cancel the detector's result is replaced by release, which starts the
			// close animation if the content was pulled.
			result = release();
			break;
		case MotionEvent.ACTION_CANCEL:
			result = release();
			break;
		}
		if (mState == STATE_UPDATE || mState == STATE_UPDATE_SCROLL) {
			updateView();
			return super.dispatchTouchEvent(event);
		} else if (result || mState == STATE_OPEN || mState == STATE_OPEN_MAX
				|| mState == STATE_OPEN_MAX_RELEASE || mState == STATE_OPEN_RELEASE) {
			if (getFirstVisibleChildTop() == 0) {
				updateView();
				super.dispatchTouchEvent(event);
				return true;
			}
			// the pull is being handled here, so the children only get a cancel
			event.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(event);
			updateView();
			return true;
		}
		updateView();
		super.dispatchTouchEvent(event);
		return true;
	}

	private boolean release() {
		// An unpulled view returns false so the touch is handled normally.
		if (mPading >= 0) {
			return false;
		}
		switch (mState) {
		case STATE_OPEN_RELEASE:
		case STATE_OPEN_MAX:
		case STATE_OPEN_MAX_RELEASE:
		case STATE_OPEN:
			// With UPDATE_LENGHT 100, a release at mPading -60 closes without refreshing, while
			// -120 becomes OPEN_MAX_RELEASE and triggers onUpdate when the animation starts.
			if (Math.abs(mPading) < UPDATE_LENGHT) {
				mState = STATE_OPEN_RELEASE;
			} else {
				mState = STATE_OPEN_MAX_RELEASE;
			}
			scrollToClose();
			break;
		}
		return true;
	}

	private void scrollToClose() {
		mFlinger.startUsingDistance(-mPading, 450);
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Halving the drag adds resistance: a 40 px downward finger move gives y = -20.
		float y = (float) (distanceY * 0.5d);
		boolean contentViewTop = false;
		View view = getChildAt(1);
		if (null == view) {
			return false;
		}
		if (view.getTop() == 0) {
			contentViewTop = true;
		}
		// For adapter views the top means the first item is shown and its view starts at 0, not
		// just that the list itself sits at 0.
		if (view instanceof AdapterView<?>) {
			AdapterView<?> absListView = (AdapterView<?>) view;
			contentViewTop = absListView.getFirstVisiblePosition() == 0;
			if (absListView.getChildCount() > 0) {
				contentViewTop = contentViewTop && absListView.getChildAt(0).getTop() == 0;
			}
		}
		// Pulling starts only when dragging down at the top, but once open any direction moves the
		// offset so the user can push it back.
		if ((y < 0 && contentViewTop) || mPading < 0) {
			return move(y, true);
		}
		return false;
	}

	private boolean move(float y, boolean user) {
		// During an update, further pulling is ignored; a user push upward switches to
		// UPDATE_SCROLL.
		if (mState == STATE_UPDATE) {
			if (y < 0) {
				return true;
			} else {
				if (user) {
					mState = STATE_UPDATE_SCROLL;
				}
			}
		}
		// In UPDATE_SCROLL the content cannot be pulled beyond UPDATE_LENGHT.
		if (mState == STATE_UPDATE_SCROLL && y < 0 && Math.abs(mPading) >= UPDATE_LENGHT) {
			return true;
		}
		mPading += y;
		if (mPading > 0) {
			mPading = 0;
		}
		if (mPullListener != null) {
			mPullListener.onPull(mPading);
		}
		// Non-user moves come from Flinger, so only the release and closing transitions apply
		// here.
		if (!user) {
			if (mState == STATE_OPEN_MAX_RELEASE) {
				mState = STATE_UPDATE;
				if (null != mUpdateHandle)
					mUpdateHandle.onUpdate();
			} else if (mState == STATE_UPDATE && mPading == 0) {
				mState = STATE_CLOSE;
			} else if (mState == STATE_OPEN_RELEASE && mPading == 0) {
				mState = STATE_CLOSE;
			} else if (mState == STATE_UPDATE_SCROLL && mPading == 0) {
				mState = STATE_CLOSE;
			}
			invalidate();
			return true;
		}
		switch (mState) {
		case STATE_CLOSE:
			if (mPading < 0) {
				mState = STATE_OPEN;
			}
			break;
		case STATE_OPEN:
			if (Math.abs(mPading) >= UPDATE_LENGHT) {
				mState = STATE_OPEN_MAX;
			} else if (mPading == 0) {
				mState = STATE_CLOSE;
			}
			break;
		case STATE_OPEN_RELEASE:
		case STATE_OPEN_MAX_RELEASE:
			if (user) {
				if (Math.abs(mPading) >= UPDATE_LENGHT) {
					mState = STATE_OPEN_MAX;
				} else if (Math.abs(mPading) < UPDATE_LENGHT) {
					mState = STATE_OPEN;
				} else if (mPading == 0) {
					mState = STATE_CLOSE;
				}
			} else if (mPading == 0) {
				mState = STATE_CLOSE;
			}
			invalidate();
			return true;
		case STATE_OPEN_MAX:
			if (Math.abs(mPading) < UPDATE_LENGHT) {
				mState = STATE_OPEN;
			}
			break;
		case STATE_UPDATE:
			if (mPading == 0) {
				mState = STATE_CLOSE;
			}
			invalidate();
			return true;
		}
		return true;
	}

	private void updateView() {
		View updateBar = vUpdateBar;
		if (null == mDate) {
			mDate = VelronoUtils.getNowDate();
		}
		switch (mState) {
		case STATE_CLOSE:
			if (updateBar.getVisibility() != View.GONE) {
				updateBar.setVisibility(View.GONE);
			}
			// Closed: shift the children back so the first visible one starts at 0.
			offsetAllChild(-getFirstVisibleChildTop());
			break;
		case STATE_OPEN:
		case STATE_OPEN_RELEASE: {
			// Moves the content so its top equals -mPading: with mPading -50 and a current top of
			// 30 the offset is 20.
			int offset = -mPading - getFirstVisibleChildTop();
			offsetAllChild(offset);
			if (updateBar.getVisibility() != View.VISIBLE) {
				updateBar.setVisibility(View.VISIBLE);
			}
			int top = updateBar.getTop();
			// The bar's top goes to -mMaxHeight - mPading, so with mMaxHeight 100 and mPading -50
			// its lower half shows above the content.
			offset = -mMaxHeight - mPading - top;
			updateBar.offsetTopAndBottom(offset);
			requestLayout();
		}
			break;
		case STATE_OPEN_MAX:
		case STATE_OPEN_MAX_RELEASE: {
			int offset = -mPading - getFirstVisibleChildTop();
			offsetAllChild(offset);
			if (updateBar.getVisibility() != View.VISIBLE) {
				updateBar.setVisibility(View.VISIBLE);
			}
			int top = updateBar.getTop();
			offset = -mMaxHeight - mPading - top;
			updateBar.offsetTopAndBottom(offset);
			requestLayout();
		}
			break;
		case STATE_UPDATE:
		case STATE_UPDATE_SCROLL: {
			int offset = -mPading - getFirstVisibleChildTop();
			offsetAllChild(offset);
			int top = updateBar.getTop();
			offset = -mMaxHeight - mPading - top;
			updateBar.offsetTopAndBottom(offset);
			if (updateBar.getVisibility() != View.VISIBLE) {
				updateBar.setVisibility(View.VISIBLE);
			}
			requestLayout();
		}
			break;
		default:
			break;
		}
	}

	private void offsetAllChild(int offset) {
		// Index 0 is skipped because the bar is positioned separately.
		int i = 1;
		while (i < getChildCount()) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE)
				child.offsetTopAndBottom(offset);
			i++;
		}
	}

	private int getFirstVisibleChildTop() {
		int i = 1;
		while (i < getChildCount()) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE)
				return child.getTop();
			i++;
		}
		// With no visible content child the top counts as 0.
		return 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The bar is laid out with a height equal to the pull distance, then visible children from
		// index 1 are stacked from -mPading at their measured sizes, ignoring padding and gravity.
		vUpdateBar.layout(0, 0, getMeasuredWidth(), -mPading);
		int top = -mPading;
		int i = 1;
		while (i < getChildCount()) {
			View v = getChildAt(i);
			if (v.getVisibility() != GONE) {
				int w = v.getMeasuredWidth();
				int aftertop = top + v.getMeasuredHeight();
				v.layout(0, top, w, aftertop);
				top = aftertop;
			}
			i++;
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	/**
	 * set End Update Date
	 */
	public void setUpdateDate(Date date) {
		mDate = date;
	}

	public void endUpdate(Date date) {
		mDate = date;
		// Still pulled: animate closed, and the closing moves set STATE_CLOSE on reaching 0.
		if (mPading != 0) {
			scrollToClose();
		} else {
			mState = STATE_CLOSE;
		}
	}

	public void update() {
		// Opens to the full length in UPDATE_SCROLL without calling onUpdate; the layout is
		// applied 10 ms later.
		mPading = -UPDATE_LENGHT;
		mState = STATE_UPDATE_SCROLL;
		postDelayed(new Runnable() {
			public void run() {
				updateView();
			}
		}, 10);
	}

	public void updateWithoutOffset() {
		// Changes only the state, leaving mPading as it is.
		mState = STATE_UPDATE_SCROLL;
		invalidate();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	/**
	 * Animates mPading by posting itself on the view's handler each frame until the Scroller
	 * finishes.
	 */
	private class Flinger implements Runnable {
		private Scroller mScroller = new Scroller(getContext());
		private int mLastFlingX;
		private boolean mIsStart;

		public Flinger() {
		}

		private void startCommon() {
			// Drops any pending frame so two animations never interleave.
			removeCallbacks(this);
		}

		public void startUsingDistance(int distance, int duration) {
			if (distance == 0) {
				// A zero distance becomes -1 so the scroller is always given a nonzero distance.
				distance -= 1;
			}
			startCommon();
			mLastFlingX = 0;
			// The scroller's x runs from 0 to -distance; run turns each change into a move:
			// closing from -120, x = -30 gives delta 30 and mPading -90.
			mScroller.startScroll(0, 0, -distance, 0, duration);
			mIsAutoScroller = true;
			post(this);
		}

		@Override
		public void run() {
			final Scroller scroller = mScroller;
			boolean more = scroller.computeScrollOffset();
			final int x = scroller.getCurrX();
			int delta = mLastFlingX - x;
			move(delta, false);
			updateView();
			if (more) {
				mLastFlingX = x;
				post(this);
			} else {
				// Once finished, touches are accepted again.
				mIsAutoScroller = false;
				removeCallbacks(this);
			}
		}
	}

	@Override
	public void setEnable(boolean enable) {
		// When disabled, dispatchTouchEvent hands touches straight to the children.
		mEnable = enable;
		invalidate();
	}

	public boolean isEnable() {
		return mEnable;
	}

	public void onConfigChange() {
		if (mNeedAd && null != mAdBmp && null != mAdBmp) {
			int height = mAdBmp.getHeight();
			int width = mAdBmp.getWidth();
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// Scales the stored image to screen width; multiplying first keeps integer precision:
			// a 400x100 bitmap on a 1080 px screen gives 270.
			mMaxHeight = height * metrics.widthPixels / width;
			BitmapDrawable drawable = new BitmapDrawable(mAdBmp);
			drawable.setBounds(0, 0, metrics.widthPixels, mMaxHeight);
			mAdView.setBackgroundDrawable(drawable);
		}
	}

	public void setAd(Drawable drawable) {
		if (null == drawable) {
			return;
		}
		if (!mNeedAd) {
			return;
		}
		// Unlike the bitmap overload, this keeps mMaxHeight and the stored bitmap unchanged.
		mAdView.setBackgroundDrawable(drawable);
	}
	
	public void clearAd() {
		mAdView.setBackgroundDrawable(null);
	}

	public void setAd(RefreshAD ad) {
		if (ad == null) {
			return;
		}
		if (!mNeedAd) {
			return;
		}
		Bitmap bmp = ad.bitmap;
		if (null == bmp) {
			return;
		}
		int height = bmp.getHeight();
		int width = bmp.getWidth();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		mMaxHeight = height * metrics.widthPixels / width;
		BitmapDrawable drawable = new BitmapDrawable(bmp);
		drawable.setBounds(0, 0, metrics.widthPixels, mMaxHeight);
		mAdView.setBackgroundDrawable(drawable);
		requestLayout();
		// The view owns the bitmap it keeps and recycles the previous one once the new one is
		// applied; the kept bitmap lets onConfigChange rescale later.
		if(null != mAdBmp) {
			mAdBmp.recycle();
		}
		mAdBmp = bmp;
	}

	/**
	 * Called from move when a release past UPDATE_LENGHT reaches its first animation step.
	 */
	public interface UpdateHandle {
		void onUpdate();
	}
	
	/**
	 * Receives mPading, zero or negative, after every move from either the user or the animation.
	 */
	public interface PullListener {
		public void onPull(float distance);
	}
	
	public void setPullListener(PullListener listener) {
		mPullListener = listener;
	}
}
