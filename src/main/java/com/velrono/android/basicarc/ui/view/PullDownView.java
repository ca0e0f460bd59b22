/*
 * A pull-to-refresh container: child 0 is an inflated update bar, and the remaining children are
 * content laid out below it. Each touch goes through dispatchTouchEvent into a GestureDetector,
 * whose onScroll feeds move(). move() changes the negative pull offset mPading and steps through
 * the mState machine, and updateView and onLayout then shift the content down by -mPading and
 * place the bar in the gap. On finger release, release() starts the Flinger, which animates
 * mPading to 0 or to -UPDATE_LENGHT. The first fling frame out of the armed state enters
 * STATE_UPDATE and calls UpdateHandle.onUpdate, and callers end a refresh with endUpdate.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Scroller;

import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

import java.util.Date;

/**
 * Implements OnGestureListener only to receive onScroll; every other gesture callback returns
 * false or does nothing.
 */
public class PullDownView extends FrameLayout implements
		GestureDetector.OnGestureListener, Animation.AnimationListener, IPullDownView {

	/**
	 * 监听padding变化
	 * 
	 */
	public interface OnPaddingChangeListener {

		/**
		 * Called from move() after every change to the pull offset, with the new value, which is
		 * zero or negative.
		 */
		void onPaddingChange(int padding);
	}

	public interface UpdateHandle {
		/**
		 * Called from the first fling frame after an armed pull is released; update() and
		 * updateWithoutOffset() do not call it.
		 */
		void onUpdate();
	}

	public static final int ARROW_DIRECTION_UP = 1;// 箭头向上
	public static final int ARROW_DIRECTION_DOWN = 2;// 箭头向下
	public static final String TAG = "PullDownView";

	private String mDropDownString;
	private String mReleaseUpdateString;
	private String mDoingUpdateString;
	protected PullDownArrowRoundView mArrow;
	protected Drawable mDownArrow, mUpArrow;
	/**
	 * Divisor for the arrow progress and base for the bar's top position; starts equal to
	 * UPDATE_LENGHT.
	 */
	public int mMaxHeight;
	/**
	 * Pull offset in pixels: 0 when closed and negative while pulled, so -80 puts the content 80
	 * px lower; move() clamps any positive result to 0.
	 */
	private int mPading;
	protected TangFontTextView mTvTitle;
	private View mUpdateBar;
	private ProgressBar mProgressBar;
	private UpdateHandle mUpdateHandle;
	private OnPaddingChangeListener mPaddingChangeListener;
	/**
	 * True while the Flinger animates; dispatchTouchEvent then consumes every touch, so a drag
	 * cannot fight the animation.
	 */
	private boolean mIsAutoScroller;
	/**
	 * 正常状态
	 */
	public static final int STATE_CLOSE = 1;
	/**
	 * 打开中
	 */
	public static final int STATE_OPEN = 2;
	/**
	 * 下拉中，手指在未到“释放刷新”状态时已释放
	 */
	public static final int STATE_OPEN_RELEASE = 3;
	/**
	 * 下拉中，手指滑到“释放刷新”状态，还未释放
	 */
	public static final int STATE_OPEN_MAX = 4;
	/**
	 * 正在下拉更新，手指已经释放，还在停留在“释放刷新”状态
	 * 
	 */
	public static final int STATE_OPEN_MAX_RELEASE = 5;
	/**
	 * 正在更新
	 */
	public static final int STATE_UPDATE = 6;
	/**
	 * 正在加载
	 */
	public static final int STATE_UPDATE_SCROLL = 7;
	/**
	 * 更新条的高度。
	 */
	public static int UPDATE_LENGHT;
	/**
	 * Starts as STATE_CLOSE and is changed only by move(), release(), endUpdate(), update() and
	 * updateWithoutOffset().
	 */
	private int mState = 1;

	private boolean mEnable = true;
	private ImageView mImageIndicator;

	private boolean mIsShowStatusIcon = true;

	/**
	 * Its listener is this view, and only onScroll does any work, so the detector serves as a
	 * source of drag distances.
	 */
	private GestureDetector mDetector = new GestureDetector(this);
	private int mArrowDirect = ARROW_DIRECTION_DOWN;

	/**
	 * Drives mPading along a timed path by feeding per-frame deltas into move() with pullUp false,
	 * which lets move() complete the release transitions.
	 */
	private class Flinger implements Runnable {
		private Scroller mScroller;
		private int mLastFlingX;
		private boolean mIsStart;

		public Flinger() {
			mScroller = new Scroller(getContext());
		}

		private void startCommon() {
			// Removing a pending frame makes a restart replace the running animation instead of
			// running two frame loops at once.
			removeCallbacks(this);
		}

		/**
		 * Scrolls x from 0 to -dx, and run() passes lastX minus x each frame, so the deltas sum to
		 * dx and mPading ends shifted by dx. With mPading -150 and UPDATE_LENGHT 100,
		 * scrollToUpdate passes dx 50 and mPading settles at -100. A dx of 0 becomes -1, so the
		 * scroll always has a nonzero distance.
		 */
		public void startUsingDistance(int dx, int duration) {
			int tempDx = dx;
			if (dx == 0) {
				tempDx = dx - 1;
			}
			startCommon();
			mLastFlingX = 0;
			mScroller.startScroll(0, 0, -tempDx, 0, duration);
			mIsAutoScroller = true;
			post(this);
		}

		/**
		 * One frame: advances the scroller, applies the step through move() and updateView(), and
		 * reposts itself until the scroller finishes, then clears mIsAutoScroller so touches pass
		 * again.
		 */
		@Override
		public void run() {
			Scroller scroller = mScroller;
			boolean more = scroller.computeScrollOffset();
			final int x = scroller.getCurrX();
			int delta = mLastFlingX - x;
			move(delta, false);
			updateView();
			if (more) {
				mLastFlingX = x;
				post(this);
			} else {
				mIsAutoScroller = false;
				removeCallbacks(this);
			}
		}
	}

	private Flinger mFlinger = new Flinger();

	public PullDownView(Context context) {
		super(context);
		init();
		addUpdateBar();
	}

	public void setmDropDownString(String mDropDownString) {
		this.mDropDownString = mDropDownString;
	}

	public void setmReleaseUpdateString(String mReleaseUpdateString) {
		this.mReleaseUpdateString = mReleaseUpdateString;
	}

	public void setmDoingUpdateString(String mDoingUpdateString) {
		this.mDoingUpdateString = mDoingUpdateString;
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		addUpdateBar();
	}

	private void init() {
		// UPDATE_LENGHT is static, so each new instance rewrites it from the dimension resource
		// for all instances; mMaxHeight copies it.
		UPDATE_LENGHT = getResources().getDimensionPixelSize(
				R.dimen.pull_down_update_bar_height);
		mMaxHeight = UPDATE_LENGHT;
		setDrawingCacheEnabled(false);
		setBackgroundDrawable(null);
		setClipChildren(false);

		mDetector.setIsLongpressEnabled(true);
		initArrow();
		mDropDownString = getResources().getString(R.string.drop_dowm);
		mReleaseUpdateString = getResources().getString(R.string.release_update);
		mDoingUpdateString = getResources().getString(R.string.doing_update);
	}

	private void initArrow() {
		mUpArrow = getResources().getDrawable(R.drawable.pull_up_icon);
		mDownArrow = getResources().getDrawable(R.drawable.pull_down_icon);
	}

	/**
	 * Index 1 because index 0 is the update bar added in the constructor; the result is null if no
	 * content child exists.
	 */
	protected View getContentView() {
		return getChildAt(1);
	}

	public void setUpdateHandle(UpdateHandle downUpdateHandle) {
		mUpdateHandle = downUpdateHandle;
	}

	public void setPaddingChangeListener(
			OnPaddingChangeListener paddingChangeListener) {
		mPaddingChangeListener = paddingChangeListener;
	}

	/**
	 * 添加更新条
	 */
	protected void addUpdateBar() {
		// The bar is added before any other child, so it is child 0; offsetAllChild,
		// getFirstVisibleChildTop and the onLayout loop all start at index 1 because of this. It
		// stays GONE until a pull begins.
		mUpdateBar = LayoutInflater.from(getContext()).inflate(
				R.layout.view_pulldown, null);
		mUpdateBar.setVisibility(View.GONE);
		addView(mUpdateBar);

		// Searched through this container rather than mUpdateBar; when called from the
		// constructors, the bar is the only child so far, so the search finds views inside it.
		mImageIndicator = (ImageView) findViewById(R.id.pull_down_image);
		mImageIndicator.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_pull_down));
		mArrow = (PullDownArrowRoundView) mUpdateBar.findViewById(R.id.iv_arrow);
		mArrow.setImageDrawable(mIsShowStatusIcon ? mDownArrow : null);

		mProgressBar = (ProgressBar) mUpdateBar.findViewById(R.id.pb_loading);

		mTvTitle = (TangFontTextView) findViewById(R.id.tv_title1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Each event goes to the GestureDetector first so onScroll can move the offset; on up, cancel
	 * or secondary pointer up, release() decides whether to fling, and its result replaces the
	 * detector's.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When disabled, a pull already in progress is still released on up or cancel, and the
		// event reaches the children unchanged.
		if (!mEnable) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_CANCEL) {
				release();
			}
			return super.dispatchTouchEvent(ev);
		}

		// During the Flinger animation, touches are swallowed and never reach the children.
		if (mIsAutoScroller) {
			return true;
		}

		boolean handle = mDetector.onTouchEvent(ev);

		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL
				|| action == MotionEvent.ACTION_POINTER_UP) {
			handle = release();
		}

		// While updating, children receive the real event, so the content stays scrollable and
		// tappable.
		if (mState == STATE_UPDATE || mState == STATE_UPDATE_SCROLL) {
			updateView();
			return super.dispatchTouchEvent(ev);
		}

		// During a pull, the content's first child sits at -mPading rather than 0, so children get
		// the event rewritten as ACTION_CANCEL and drop any press or scroll they began; the event
		// object itself is changed.
		if (handle || mState == STATE_OPEN || mState == STATE_OPEN_MAX
				|| mState == STATE_OPEN_MAX_RELEASE
				|| mState == STATE_OPEN_RELEASE) {
			if (getFirstVisibleChildTop() == 0) {
				updateView();
				super.dispatchTouchEvent(ev);
				return true;
			}
			ev.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(ev);
			updateView();
			return true;
		}

		updateView();
		super.dispatchTouchEvent(ev);
		return true;
	}

	/**
	 * Returns false when not pulled open (mPading is 0), leaving the detector's result in place.
	 * An armed pull flings to -UPDATE_LENGHT, and a shorter pull flings back to 0.
	 */
	private boolean release() {
		VelronoLog.v(TAG, "release: " + mPading);
		if (mPading >= 0) {
			return false;
		}
		switch (mState) {
		case PullDownView.STATE_OPEN_MAX_RELEASE:
		case PullDownView.STATE_OPEN_MAX: {
			mState = PullDownView.STATE_OPEN_MAX_RELEASE;
			onStatusChanged(mState);
			scrollToUpdate();
			break;
		}
		case PullDownView.STATE_OPEN:
		case PullDownView.STATE_OPEN_RELEASE: {
			// The state becomes OPEN_RELEASE only if the pull is short of UPDATE_LENGHT; either
			// way the content flies back closed.
			if (Math.abs(mPading) < UPDATE_LENGHT) {
				mState = PullDownView.STATE_OPEN_RELEASE;
				onStatusChanged(mState);
			}
			scrollToClose();
			break;
		}
		default:
			break;
		}
		return true;
	}

	private void scrollToUpdate() {
		mFlinger.startUsingDistance(-mPading - UPDATE_LENGHT, 300);
	}

	/**
	 * dx equals -mPading, so the offset returns to 0, where move() turns OPEN_RELEASE, UPDATE and
	 * UPDATE_SCROLL into STATE_CLOSE.
	 */
	private void scrollToClose() {
		mFlinger.startUsingDistance(-mPading, 300);
	}

	/**
	 * Turns a drag into an offset change. A pull starts only when the content child is at its very
	 * top, and once open (mPading below 0), drags in either direction keep moving the offset.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// distanceY is the previous y minus the current y, so a finger moving down gives a
		// negative value; halving it moves the bar at half the finger speed, so a 40 px drag down
		// gives delta -20.
		float delta = (float) (0.5 * distanceY);

		View view = getChildAt(1);
		if (view == null) {
			return false;
		}
		boolean isAdapterViewOnTop;
		// For other views, the content counts as at the top when the child itself has not been
		// shifted.
		isAdapterViewOnTop = (view.getTop() == 0);
		if(view instanceof AdapterView){
			AdapterView<?> adapterView = (AdapterView<?>) view;
			// Lists are at the top only when item 0 is the first shown and its view is flush with
			// the list's top; with no child views, only the position test applies.
			isAdapterViewOnTop = (adapterView.getFirstVisiblePosition() != 0)?false:true;
			if(adapterView.getChildCount()>0){
				isAdapterViewOnTop = isAdapterViewOnTop && (adapterView.getChildAt(0).getTop() == 0);
			}
		}else if(view instanceof RecyclerView){
			RecyclerView recyclerView = (RecyclerView) view;
			RecyclerView.LayoutManager layoutManager = recyclerView
					.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager) {
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
				// With a LinearLayoutManager or a subclass, the first child must be item 0 and sit
				// at y 0; an empty list is never at the top.
				isAdapterViewOnTop =
						(linearLayoutManager.findFirstVisibleItemPosition() == 0
						&&
						linearLayoutManager.getChildCount()  > 0 )
						?(linearLayoutManager.getChildAt(0).getTop() == 0)
						: false;
			}else if(layoutManager instanceof StaggeredGridLayoutManager){
				StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
				// For a staggered grid, the first child's top is compared with the RecyclerView's
				// top padding instead of 0.
				isAdapterViewOnTop =(Utils.getFirstVisibleIndex(gridLayoutManager) == 0
								&&
								recyclerView.getChildCount()>0)
						? (recyclerView.getChildAt(0).getTop() == recyclerView
								.getPaddingTop())
						: false;
			}
		}
		
		boolean moved = false;
		// Moves on a downward drag with the content at the top, or on any drag while the bar is
		// already open.
		if ((delta < 0.0f && isAdapterViewOnTop) || mPading < 0) {
			moved = move(delta, true);
		}
		return moved;
	}

	/**
	 * Applies delta to mPading and advances mState. pullUp is true for finger drags from onScroll
	 * and false for Flinger frames; only the false path completes release transitions and fires
	 * onUpdate. Every path returns true.
	 */
	private boolean move(float delta, boolean pullUp) {// 滑动方法
		// While updating, downward drags are ignored, and an upward finger drag switches to
		// STATE_UPDATE_SCROLL so the bar can be pushed away.
		if (this.mState == STATE_UPDATE) {
			if (delta < 0) {
				return true;
			} else {
				if (pullUp) {
					mState = STATE_UPDATE_SCROLL;
					onStatusChanged(mState);
				}
			}
		}
		// In STATE_UPDATE_SCROLL, the bar can be dragged shut but not pulled past UPDATE_LENGHT.
		if (this.mState == STATE_UPDATE_SCROLL) {
			if (delta < 0 && -mPading >= UPDATE_LENGHT) {
				return true;
			}
		}
		// The float sum is truncated toward zero, so mPading -10 plus delta -2.7 gives -12.
		int sum = (int) (mPading + delta);
		mPading = sum;

		if (mPading > 0) {
			mPading = 0;
		}

		if (mPaddingChangeListener != null) {
			mPaddingChangeListener.onPaddingChange(mPading);
		}

		// Flinger path: applies the release transitions and skips the drag state machine below.
		if (!pullUp) {
			// The first fling frame after an armed release enters STATE_UPDATE and notifies the
			// handle; the state changes at once, so this happens once per release.
			if (mState == PullDownView.STATE_OPEN_MAX_RELEASE) {
				mState = STATE_UPDATE;
				onStatusChanged(mState);
				if (mUpdateHandle != null) {
					mUpdateHandle.onUpdate();
				}
			} else if (mState == STATE_UPDATE && mPading == 0) {
				mState = STATE_CLOSE;
				onStatusChanged(mState);
			} else if (mState == STATE_OPEN_RELEASE && mPading == 0) {
				mState = STATE_CLOSE;
				onStatusChanged(mState);
			} else if (mState == STATE_UPDATE_SCROLL && mPading == 0) {
				mState = STATE_CLOSE;
				onStatusChanged(mState);
			}
			invalidate();
			return true;
		}

		switch (mState) {
		case STATE_CLOSE: // 正常状态
		{
			VelronoLog.v(TAG, "mPading=" + mPading + "||STATE_CLOSE");
			if (mPading < 0) {
				// 开始下拉
				mState = STATE_OPEN;
				onStatusChanged(mState);
				mProgressBar.setVisibility(View.GONE);
				mArrow.setVisibility(View.VISIBLE);
			}
			break;
		}
		case STATE_OPEN: // 下拉中，手指未滑到“释放刷新”状态
		{
			VelronoLog.v(TAG, "mPading=" + mPading + "||STATE_OPEN");
			Rect corners = new Rect();
			mArrow.getLocalVisibleRect(corners);
			VelronoLog.v(TAG, "corners=" + mArrow.getTop() + "||STATE_OPEN");
			// Arrow progress in degrees: pull depth minus the arrow's hidden top part, over
			// mMaxHeight. A 50 px pull with nothing hidden and mMaxHeight 100 gives 180.
			int process = (int) ((double) (Math.abs(mPading) - corners.top)
					/ mMaxHeight * 360);
			mArrow.setProgress(process);
			VelronoLog.v(TAG, "process=" + process + "||STATE_OPEN");
			// Reaching UPDATE_LENGHT arms the release, and onStatusChanged swaps in the up arrow.
			if (Math.abs(mPading) >= UPDATE_LENGHT) {
				mState = STATE_OPEN_MAX;
				onStatusChanged(mState);
				mProgressBar.setVisibility(View.GONE);
				mArrow.setVisibility(View.VISIBLE);
			} else if (mPading == 0) {
				mState = STATE_CLOSE;
				onStatusChanged(mState);
			}
			break;
		}
		case STATE_OPEN_MAX: // 下拉中，手指在“释放刷新”状态，还未释放
		{
			VelronoLog.v(TAG, "mPading=" + mPading + "||STATE_OPEN_MAX");
			mArrow.setProgress(360);
			if (Math.abs(mPading) < UPDATE_LENGHT) {
				mState = STATE_OPEN;
				onStatusChanged(mState);
				mProgressBar.setVisibility(View.GONE);
				mArrow.setVisibility(View.VISIBLE);
			}
			break;
		}
		case STATE_OPEN_MAX_RELEASE: // 下拉刷新，手指已经释放，还在停留在“释放刷新”状态
		case STATE_OPEN_RELEASE: // 手指在未到“释放刷新”状态时已释放
		{
			VelronoLog.v(TAG, "mPading=" + mPading + "||STATE_OPEN_RELEASE");
			// A drag in a released state returns to OPEN_MAX or OPEN depending on whether the
			// depth has reached UPDATE_LENGHT.
			if (Math.abs(mPading) >= UPDATE_LENGHT) {
				mState = STATE_OPEN_MAX;
				onStatusChanged(mState);
				mProgressBar.setVisibility(View.GONE);
				mArrow.setVisibility(View.VISIBLE);
			} else if (Math.abs(mPading) < UPDATE_LENGHT) {
				mState = STATE_OPEN;
				onStatusChanged(mState);
				mProgressBar.setVisibility(View.GONE);
				mArrow.setVisibility(View.VISIBLE);
			} else if (mPading == 0) {
				// 关闭状态，正常状态
				mState = STATE_CLOSE;
				onStatusChanged(mState);
			}
			invalidate();
			return true;
		}
		case STATE_UPDATE: // 正在更新
		{
			VelronoLog.v(TAG, "mPading=" + mPading + "||STATE_UPDATE");
			if (mPading == 0) {
				// 下拉刷新结束，关闭状态，正常状态
				mState = STATE_CLOSE;
				onStatusChanged(mState);
			}
			invalidate();
			return true;
		}

		default:
			break;
		}
		return true;
	}

	/**
	 * 根据状态更新view
	 */
	private void updateView() {
		// Shifts the content so its first visible child's top equals -mPading, moves the bar's top
		// to -mMaxHeight - mPading, and sets the title text for the current state.
		View stateView = mUpdateBar;
		switch (mState) {
		case STATE_CLOSE: // 正常状态
		{
			if (stateView.getVisibility() != View.GONE) {
				stateView.setVisibility(View.GONE);
			}
			// Closed: moves the content back so its first visible child's top is 0.
			int step = getFirstVisibleChildTop();
			offsetAllChild(-step);
			break;
		}
		case STATE_OPEN:
		case STATE_OPEN_RELEASE: // 下拉刷新状态
		{
			stateView.requestLayout();
			// A relative shift: a top already at 30 with mPading -50 moves the content by 20, to
			// 50.
			int off = (-mPading - getFirstVisibleChildTop());
			offsetAllChild(off);

			if (stateView.getVisibility() != View.VISIBLE) {
				stateView.setVisibility(View.VISIBLE);
			}
			int top = stateView.getTop();
			// With mMaxHeight 100 and mPading -40, the bar's top lands at -60.
			int y = -mMaxHeight - mPading - top;
			stateView.offsetTopAndBottom(y);
			mTvTitle.setText(mDropDownString);
			break;
		}
		case STATE_OPEN_MAX:
		case STATE_OPEN_MAX_RELEASE: // 释放刷新状态
		{
			stateView.requestLayout();
			int off = (-mPading - getFirstVisibleChildTop());
			offsetAllChild(off);

			if (stateView.getVisibility() != View.VISIBLE) {
				stateView.setVisibility(View.VISIBLE);
			}
			int top = stateView.getTop();
			int y = -mMaxHeight - mPading - top;
			stateView.offsetTopAndBottom(y);
			mTvTitle.setText(mReleaseUpdateString);
			break;
		}
		case STATE_UPDATE:
		case STATE_UPDATE_SCROLL: // 正在下拉刷新状态
		{
			stateView.requestLayout();
			int off = (-mPading - getFirstVisibleChildTop());
			offsetAllChild(off);

			int top = stateView.getTop();

			// The spinner appears only when status icons are enabled, and the arrow is hidden in
			// both update states.
			if (mProgressBar.getVisibility() != View.VISIBLE
					&& mIsShowStatusIcon) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			if (mArrow.getVisibility() != View.GONE) {
				mArrow.setVisibility(View.GONE);
			}

			mTvTitle.setText(mDoingUpdateString);
			int y = -mMaxHeight - mPading - top;
			stateView.offsetTopAndBottom(y);

			if (stateView.getVisibility() != View.VISIBLE) {
				stateView.setVisibility(View.VISIBLE);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 移动除了更新条外的其他孩子。
	 * 
	 * @param offSet
	 */
	private void offsetAllChild(int offSet) {
		// Starts at 1 to leave the update bar alone and skips GONE children, as onLayout does.
		for (int i = 1; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view.getVisibility() != View.GONE) {
				view.offsetTopAndBottom(offSet);
			}
		}
	}

	/**
	 * Returns the top of the first non-GONE content child, or 0 when there is none, which
	 * dispatchTouchEvent treats as being at the top.
	 */
	private int getFirstVisibleChildTop() {
		for (int i = 1; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view.getVisibility() != View.GONE) {
				return view.getTop();
			}
		}
		return 0;
	}

	public void destroy() {
	}

	/**
	 * Zero when closed, negative when pulled open.
	 */
	public int getPullPading() {
		return mPading;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The bar spans y 0 to the pull depth, and visible content children stack below it at
		// their measured sizes from x 0; this view's padding and the l, t, r, b bounds are not
		// used.
		mUpdateBar.layout(0, 0, getMeasuredWidth(), -mPading);
		int childTop = -mPading;
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();
				child.layout(0, childTop, childWidth, childTop + childHeight);
				childTop += childHeight;
			}
		}
	}

	/**
	 * 退出更新
	 */
	public void endUpdate(Date updateDate) {
		// When open, flings shut and lets move() switch to STATE_CLOSE at 0; otherwise it closes
		// at once. Either way, the arrow's animation is cleared and its direction reset.
		if (mPading != 0) {
			scrollToClose();
		} else {
			mState = STATE_CLOSE;
			onStatusChanged(mState);
		}
		mArrow.clearAnimation();
		mArrowDirect = PullDownView.ARROW_DIRECTION_DOWN;
	}

	/**
	 * 主动更新
	 */
	public void update() {
		// Jumps straight to the update position without animation and without calling
		// UpdateHandle; updateView runs 10 ms later from the view's message queue.
		mPading = -UPDATE_LENGHT;
		mState = STATE_UPDATE_SCROLL;
		onStatusChanged(mState);
		postDelayed(new Runnable() {

			@Override
			public void run() {
				updateView();
			}
		}, 10);
	}

	/**
	 * 此方法不做坐标的更改，只变更状态，按现有的坐标开始加载。
	 */
	public void updateWithoutOffset() {
		// Neither mPading nor child positions change here; only a later updateView applies the
		// update layout.
		mState = STATE_UPDATE_SCROLL;
		onStatusChanged(mState);
		invalidate();
	}

	@Override
	public void setEnable(boolean enable) {
		// Only the flag changes; dispatchTouchEvent reads it on the next event.
		mEnable = enable;
		invalidate();
	}

	public boolean isEnable() {
		return mEnable;
	}

	/**
	 * Both arrow directions do the same thing: clear the arrow's animation on the next pass of the
	 * message loop.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if (mArrowDirect == PullDownView.ARROW_DIRECTION_UP) {
			getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mArrow.clearAnimation();
				}
			}, 0);
		} else if (mArrowDirect == PullDownView.ARROW_DIRECTION_DOWN) {
			getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mArrow.clearAnimation();
				}
			}, 0);
		}
	}

	/**
	 * Only swaps the arrow image: down for closed and open, up once armed, and none when status
	 * icons are off; other states leave it unchanged.
	 */
	private void onStatusChanged(int status) {
		switch (status) {
		case PullDownView.STATE_CLOSE:
		case PullDownView.STATE_OPEN: {
			mArrow.setImageDrawable(mIsShowStatusIcon ? mDownArrow : null);
			break;
		}
		case PullDownView.STATE_OPEN_MAX:
			mArrow.setImageDrawable(mIsShowStatusIcon ? mUpArrow : null);
			break;
		default:
			break;
		}
	}

	public int getPullDownState() {
		return mState;
	}

	/**
	 * This return value only feeds the handle flag in dispatchTouchEvent, and scroll detection
	 * does not depend on it.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
