/*
 * Implements a pull-to-refresh container that lays its content out below a header bar that grows
 * as the user drags downward. Touches go to a gesture detector, whose onScroll turns drags into
 * move calls that change the negative offset mPading and step a small state machine. On release
 * the inner Flinger animates the offset toward closed or toward the refresh height. Each animation
 * frame calls move and then updateView, which shifts the children and the header to match mPading
 * and the state. The UpdateHandle is told to refresh only when a max-released pull starts
 * animating, and endUpdate scrolls the header away again.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;

import com.velrono.android.basicarc.model.bean.RefreshAD;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.interfaces.IWebViewEx;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SuperfanPullDownView extends FrameLayout implements GestureDetector.OnGestureListener, Animation.AnimationListener, IPullDownView {

    public static final int DURATION_SCROLL_TO_UPDATE = 300;
    public static final int DURATION_SCROLL_TO_CLOSE = 300;
    /**
     * State machine values: CLOSE is fully hidden, OPEN is dragging below the refresh height,
     * OPEN_MAX is dragging at or past it, the two RELEASE states are set when the finger lifts,
     * and the UPDATE states mean a refresh is running.
     */
    public static final int STATE_CLOSE = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPEN_RELEASE = 3;
    public static final int STATE_OPEN_MAX = 4;
    public static final int STATE_OPEN_MAX_RELEASE = 5;
    public static final int STATE_UPDATE = 6;
    public static final int STATE_UPDATE_SCROLL = 7;
    public static final int ARROW_DIRECTION_UP = 1;
    public static final int ARROW_DIRECTION_DOWN = 2;
    /**
     * Static, so each new instance overwrites it with the update bar height read from resources in
     * init.
     */
    public static int UPDATE_LENGHT;
    /**
     * Shared by all instances; onGMTChange replaces it, because a SimpleDateFormat keeps the
     * default time zone it was built with.
     */
    private static SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Receives every touch while the view is enabled and not auto-scrolling; only its onScroll
     * callback does real work.
     */
    private GestureDetector mDetector = new GestureDetector(this);
    /**
     * Drives the animated return to closed or to refresh height after release, one posted frame at
     * a time.
     */
    private Flinger mFlinger = new Flinger();
    protected Drawable mUpArrow, mDownArrow;
    private Bitmap mAdBmp;

    /**
     * 级别控制, 0 为关闭, -UPDATE_LENGHT 为打开也松开, -UPDATE_LENGHT以下就要分情况，如果不松开则为滑动到最大位置
     */
    private int mPading;

    /**
     * <li>关闭
     */
    private int mState = STATE_CLOSE;

    private boolean mEnable = true;
    protected LinearLayout mTitleGroup;
    protected TangFontTextView mTitle1;
    protected TangFontTextView mTitle2;

    private View vUpdateBar;
    protected PullDownArrowRoundView mArrow;
    private ProgressBar mProgressBar;
    private UpdateHandle mUpdateHandle;
    private Animation mAnimationUp, mAnimationDown;
    private Date mDate;
    private View mAdView;
    private boolean mNeedAd;
    private Drawable mLoadingDrawable;
    /**
     * Remembers the last rotation started by makeArrowUp or makeArrowDown, so neither restarts an
     * animation already showing.
     */
    private int mArrowDirect = ARROW_DIRECTION_DOWN;
    private boolean mIsShowDate = true;
    private boolean mIsShowStatusIcon = true;
    private ImageView mImageIndicator;

    private String dropDownString;

    private String releaseUpdateString;

    private String doingUpdateString;

    /**
     * Set by Flinger while an animation runs; dispatchTouchEvent swallows every event until it
     * clears.
     */
    private boolean mIsAutoScroller;
    private FrameLayout mUpdateContent;
    /**
     * Only visible views of this class take part in the at-top check in onScroll; AdapterView
     * unless setTargetViewClass changes it.
     */
    private Class mTargetViewClaz = AdapterView.class;
    /**
     * Reference height of the header: updateView places the header top at -mMaxHeight - mPading,
     * and the arrow progress is scaled against it. It starts equal to UPDATE_LENGHT and is
     * recomputed from an ad bitmap's aspect ratio.
     */
    public int mMaxHeight;

    /**
     * init must run before addUpdateBar, because addUpdateBar sets the arrow image from
     * mDownArrow, which initArrow loads.
     */
    public SuperfanPullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        addUpdateBar();
    }

    public SuperfanPullDownView(Context context) {
        super(context);
        init();
        addUpdateBar();
    }

    public void setDropDownString(String dropDownString) {
        this.dropDownString = dropDownString;
    }

    public void setReleaseUpdateString(String releaseUpdateString) {
        this.releaseUpdateString = releaseUpdateString;
    }

    public void setDoingUpdateString(String doingUpdateString) {
        this.doingUpdateString = doingUpdateString;
    }

    public void setShowDate(boolean mIsShowDate) {
        this.mIsShowDate = mIsShowDate;
    }

    /**
     * Turning the icon off clears the arrow image at once; turning it back on shows nothing until
     * the next onStatusChanged call sets an image.
     */
    public void setShowStatusIcon(boolean mIsShowStatusIcon) {
        this.mIsShowStatusIcon = mIsShowStatusIcon;
        if (!this.mIsShowStatusIcon) {
            mArrow.setImageDrawable(null);
        }
    }

    private void init() {
        Resources res = getResources();
        // Both the pull threshold and the starting header height come from the same dimension.
        UPDATE_LENGHT = res.getDimensionPixelSize(R.dimen.pull_down_update_bar_height);
        mMaxHeight = UPDATE_LENGHT;
        setDrawingCacheEnabled(false);
        setBackgroundDrawable(null);
        setClipChildren(false);
        mDetector.setIsLongpressEnabled(true);
        initArrow();
        dropDownString = res.getString(R.string.drop_dowm);
        releaseUpdateString = res.getString(R.string.release_update);
        doingUpdateString = res.getString(R.string.doing_update);
    }

    private void initArrow() {
        Resources res = getResources();
        mUpArrow = res.getDrawable(R.drawable.pull_up_icon);
        mDownArrow = res.getDrawable(R.drawable.pull_down_icon);
    }

    /**
     * 要跳过第一个，因为第一个是下拉刷新栏。
     * 如果子View是ViewGroup，还要判断其子View。
     */
    private View getFirstVisibleTargetView() {
        View child;
        ViewGroup parent;
        for (int i = 1, size = getChildCount(); i < size; i++) {
            child = getChildAt(i);
            if (isTargetView(child)) {
                return child;
            } else if (child instanceof ViewGroup) {
                parent = ((ViewGroup) child);
                // Searches only one level into a ViewGroup child; deeper descendants are not
                // examined.
                for (int j = 0; j < parent.getChildCount(); j++) {
                    if (isTargetView(parent.getChildAt(j))) {
                        return parent.getChildAt(j);
                    }
                }
            }
        }
        return null;
    }

    private boolean isTargetView(View v) {
        // A view that is INVISIBLE or GONE is never a target, even when its class matches.
        return v.getVisibility() == View.VISIBLE && mTargetViewClaz.isInstance(v);
    }

    public void setTargetViewClass(Class viewClaz) {
        // A null class is ignored, so the previous target class stays in effect.
        if (viewClaz == null) {
            return;
        }
        mTargetViewClaz = viewClaz;
    }

    public void needAD(boolean flag) {
        mNeedAd = flag;
    }

    public void setUpdateHandle(UpdateHandle h) {
        mUpdateHandle = h;
    }

    public static void onGMTChange() {
        DISPLAY_DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm");
    }

    /**
     * Swaps in a different up-arrow drawable and shows it right away, whatever the current state.
     * The new progress drawable takes over the old one's bounds, so a skin change keeps the
     * spinner the same size.
     */
    public void initSkin() {
        Resources resource = getResources();
        mUpArrow = resource.getDrawable(R.drawable.tableview_pull_refresh_arrow_up);
        mArrow.setImageDrawable(mIsShowStatusIcon ? mUpArrow : null);

        Drawable newLoadingDrawable = getResources().getDrawable(R.drawable.pull_refresh_progress);
        if (mLoadingDrawable != null) {
            newLoadingDrawable.setBounds(mLoadingDrawable.getBounds());
        }
        mLoadingDrawable = newLoadingDrawable;
        mProgressBar.setIndeterminateDrawable(mLoadingDrawable);
        mProgressBar.setProgressDrawable(mLoadingDrawable);
        mTitle1.setTextColor(getResources().getColor(R.color.main_content_button_text_color));
        mTitle2.setTextColor(getResources().getColor(R.color.main_content_button_text_color));
    }

    protected void addUpdateBar() {

        mAnimationUp = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_up);
        mAnimationUp.setFillAfter(true);
        mAnimationUp.setFillBefore(false);

        mAnimationUp.setAnimationListener(this);
        mAnimationDown = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_down);
        mAnimationDown.setFillAfter(true);
        mAnimationDown.setFillBefore(false);
        mAnimationDown.setAnimationListener(this);

        vUpdateBar = LayoutInflater.from(getContext()).inflate(R.layout.vw_update_bar,
                null);
        vUpdateBar.setVisibility(View.GONE);
        // Added during construction, before any children inflated from XML, so the bar is child 0;
        // the loops in this class start at index 1 to skip it.
        addView(vUpdateBar);
        mUpdateContent = vUpdateBar.findViewById(R.id.iv_content);
        // Looked up on this view rather than the bar, but the bar is already attached, so the
        // search reaches its subtree.
        mImageIndicator = (ImageView) findViewById(R.id.pull_down_image);
        mImageIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_pull_down));
        int colorint = getResources().getColor(R.color.main_content_button_text_color);
        mArrow = vUpdateBar.findViewById(R.id.iv_arrow);
        mArrow.setImageDrawable(mIsShowStatusIcon ? mDownArrow : null);
        mProgressBar = vUpdateBar.findViewById(R.id.pb_loading);

        mTitleGroup = findViewById(R.id.ly_title);
        mTitle1 = findViewById(R.id.tv_title1);
        mTitle2 = findViewById(R.id.tv_title2);
        mAdView = findViewById(R.id.pulldown_ad);
        mTitle1.setTextColor(colorint);
        mTitle2.setTextColor(colorint);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, a pending pull is still released on finger up or cancel, so an open
        // header can animate closed; everything else passes through unchanged.
        if (!mEnable) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                release();
            }
            return super.dispatchTouchEvent(ev);
        }
        // Returning true without dispatching keeps both the detector and the children from seeing
        // events until the Flinger finishes.
        if (mIsAutoScroller) { // 如果在自动滚动，不到头则拦截一切消息
            return true;
        }
        boolean res = false;
        res = mDetector.onTouchEvent(ev);
        int action = ev.getAction();
        // getAction keeps the pointer index in the bits above the action, so 256 plus
        // ACTION_POINTER_UP is the pointer-up of pointer index 1 and is treated like a final lift.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || (action == (256 + MotionEvent.ACTION_POINTER_UP))) {
            res = release();
        }
        // During a refresh, children get the event unchanged, so the list can still be scrolled.
        if (mState == STATE_UPDATE || mState == STATE_UPDATE_SCROLL) { // 更新
            updateView();
            return super.dispatchTouchEvent(ev);
        }
        // res is true when release found the header pulled open, so that gesture counts as a pull
        // even though the state may have changed.
        if ((res) || (mState == STATE_OPEN) || (mState == STATE_OPEN_MAX) || (mState == STATE_OPEN_MAX_RELEASE)
                || (mState == STATE_OPEN_RELEASE)) { // 打开的状态,传入cancel消息给子消息
            // With content flush at the top, children still get the real event; otherwise they get
            // a CANCEL below so a pull does not also trigger taps or scrolling inside them.
            if (getFirstVisibleChildTop() == 0) {
                updateView();
                super.dispatchTouchEvent(ev);
                return true;
            }
            // The same MotionEvent object is modified in place before being dispatched to the
            // children.
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(ev);
            updateView();
            return true;
        } else {
            updateView();
            super.dispatchTouchEvent(ev);
            return true;
        }
    }

    /**
     * Returns false when nothing is pulled open (mPading at or above 0), which lets
     * dispatchTouchEvent treat the gesture as an ordinary touch.
     */
    private boolean release() {
        if (mPading >= 0) {
            return false;
        }
        switch (mState) {
            case STATE_OPEN:
            case STATE_OPEN_RELEASE:
                // A short pull becomes OPEN_RELEASE, and the scroll to 0 then reaches CLOSE
                // through move.
                if (Math.abs(mPading) < UPDATE_LENGHT) {
                    mState = STATE_OPEN_RELEASE;
                    onStatusChanged(mState);
                }
                scrollToClose();
                break;
            case STATE_OPEN_MAX:
            case STATE_OPEN_MAX_RELEASE:
                mState = STATE_OPEN_MAX_RELEASE;
                onStatusChanged(mState);
                // Example: mPading -200 and UPDATE_LENGHT 150 give a distance of 50, so the header
                // animates back to exactly -150 and stays open while refreshing.
                scrollToUpdate();
                break;
            case STATE_UPDATE:
            case STATE_CLOSE:
            default:
                break;
        }
        return true;
    }

    private void scrollToUpdate() {
        // Distance is how much mPading must grow; Flinger turns it into positive move steps that
        // add up to it.
        mFlinger.startUsingDistance(-mPading - UPDATE_LENGHT, DURATION_SCROLL_TO_UPDATE);
    }

    private void scrollToClose() {
        // Example: mPading -80 gives a distance of 80, so the animation adds 80 in total and ends
        // at 0.
        mFlinger.startUsingDistance(-mPading, DURATION_SCROLL_TO_CLOSE);
    }

    @Override
    public boolean onDown(MotionEvent e) {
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
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // With no visible target view the drag is never captured, so pulling does nothing.
        View nextView = getFirstVisibleTargetView();
        if (nextView == null) {
            return false;
        }
        // Default at-top test for a plain view; the branches below replace it for adapter views
        // and observable web views.
        boolean onTop = (nextView.getTop() == 0) ? true : false;
        if (nextView instanceof AdapterView) {
            onTop = (((AdapterView) nextView).getFirstVisiblePosition() == 0) ? true : false;
            if (((AdapterView) nextView).getChildCount() > 0) {
                // The list counts as at top only when its first item is position 0 and that item's
                // top, less its own top padding, is 0.
                onTop = onTop && (((AdapterView) nextView).getChildAt(0).getTop() - ((AdapterView) nextView).getChildAt(0).getPaddingTop() == 0 ? true : false);
            }
        } else {
            if (nextView instanceof IWebViewEx && ((IWebViewEx) nextView).isObservable()) {
                onTop = ((IWebViewEx) nextView).getScrollTop() == 0 ? true : false;
            }
        }
        // distanceY is the previous Y minus the current Y, so a downward drag is negative. Once
        // the header is open, upward drags are also taken so it can be pushed closed. Halving
        // damps the pull: a 20px drag down moves mPading by -10.
        if ((distanceY < 0 && onTop) || mPading < 0) {
            return move((float) (distanceY * 0.5), true);
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * 移动
     *
     * @param distance <li>负数向下移动
     * @param isScroll 是否为手动滑动
     */
    private boolean move(float distance, boolean isScroll) {
        // While refreshing, pulling further is ignored; a user push upward switches to
        // UPDATE_SCROLL so the header can be scrolled away.
        if (mState == STATE_UPDATE) {
            if (distance < 0) {
                return true;
            } else {
                if (isScroll) {
                    mState = STATE_UPDATE_SCROLL;
                    onStatusChanged(mState);
                }
            }
        }

        // In UPDATE_SCROLL the header may shrink but not grow past the refresh height.
        if (mState == STATE_UPDATE_SCROLL) {
            if (distance < 0 && -mPading >= UPDATE_LENGHT) {
                return true;
            }
        }

        // The int cast truncates toward zero, so a sub-pixel step is lost: -10 plus -0.5 gives
        // -10.5, stored as -10. The clamp keeps mPading at 0 or below.
        mPading = (int) (mPading + distance);
        if (mPading > 0) {
            mPading = 0;
        }

        // Animation frames from Flinger only finish transitions; they never move into the open
        // states.
        if (!isScroll) {//不是手动移动而是自动滚动
            // The refresh starts on the first animation frame after a max release, not when the
            // header settles.
            if (mState == STATE_OPEN_MAX_RELEASE) {//进入更新状态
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

        // Manual drag transitions follow; each time an open state is entered, the arrow is shown
        // and the spinner hidden.
        switch (mState) {
            case STATE_CLOSE:
                if (mPading < 0) {
                    mState = STATE_OPEN;
                    onStatusChanged(mState);
                    mProgressBar.setVisibility(View.GONE);
                    mArrow.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_OPEN:
                // Arrow progress is the pull past the arrow's visible top, as a fraction of
                // mMaxHeight in degrees. Example: mPading -75, rect top 0, mMaxHeight 150 give 75
                // / 150 * 360 = 180.
                Rect rect = new Rect();
                mArrow.getLocalVisibleRect(rect);
                double diff = Math.abs(mPading) - rect.top;
                double max = mMaxHeight;
                mArrow.setProgress((int) (diff / max * 360));
                // Crossing UPDATE_LENGHT switches the icon to the up arrow through
                // onStatusChanged.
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
            case STATE_OPEN_MAX:
                mArrow.setProgress(360);
                // Dragging back below the threshold returns to OPEN, and onStatusChanged shows the
                // down arrow again.
                if (Math.abs(mPading) < UPDATE_LENGHT) {
                    mState = STATE_OPEN;
                    onStatusChanged(mState);
                    mProgressBar.setVisibility(View.GONE);
                    mArrow.setVisibility(View.VISIBLE);
                }
                break;
            // Dragging again after release picks the open state that matches the current depth.
            case STATE_OPEN_RELEASE:
            case STATE_OPEN_MAX_RELEASE:
                if (isScroll) {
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
                        mState = STATE_CLOSE;
                        onStatusChanged(mState);
                    }
                } else {
                    if (mPading == 0) {
                        mState = STATE_CLOSE;
                        onStatusChanged(mState);
                    }
                }

                invalidate();
                return true;
            case STATE_UPDATE:
                if (mPading == 0) {
                    mState = STATE_CLOSE;
                    onStatusChanged(mState);
                }
                invalidate();
                return true;
            default:
                // Reached from STATE_UPDATE_SCROLL: if the header is still partly shown after the
                // drag, the state becomes OPEN.
                if (mPading < 0) {
                    mState = STATE_OPEN;
                    onStatusChanged(mState);
                    mProgressBar.setVisibility(View.GONE);
                    mArrow.setVisibility(View.VISIBLE);
                }
        }
        return true;
    }

    /**
     * Applies mPading to the real view positions; it is called after every touch and every Flinger
     * frame. Children move by the difference between their current top and -mPading, and the
     * header is moved so that its top sits at -mMaxHeight - mPading. The titles are set for each
     * state.
     */
    private void updateView() {
        View v = vUpdateBar;
        int offset;
        int finaloffset;
        // The date shown in the header defaults to the current time until setUpdateDate or
        // endUpdate supplies one.
        if (mDate == null) {
            mDate = VelronoUtils.getNowDate();
        }
        switch (mState) {
            case STATE_CLOSE:
                if (v.getVisibility() != View.GONE) {
                    v.setVisibility(View.GONE);
                }
                // Moves the content back so the first visible child's top is 0 again.
                offset = -getFirstVisibleChildTop();
                offsetAllChild(offset);
                break;
            case STATE_OPEN_RELEASE:
            case STATE_OPEN:
                v.requestLayout();
                // Example: mPading -60 with the first child's top at 20 gives an offset of 40,
                // putting the content top at 60.
                offset = -mPading;
                offset = offset - getFirstVisibleChildTop();
                offsetAllChild(offset);
                if (v.getVisibility() != View.VISIBLE) {
                    v.setVisibility(View.VISIBLE);
                }
                offset = v.getTop();
                // Example: mMaxHeight 150, mPading -60 and current header top 0 give -90, so the
                // header top ends at -90.
                finaloffset = -mMaxHeight - mPading - offset;
                v.offsetTopAndBottom(finaloffset);
                mTitle1.setText(dropDownString);
                mTitle2.setVisibility(View.GONE);
                break;
            case STATE_OPEN_MAX_RELEASE:
            case STATE_OPEN_MAX:
                v.requestLayout();
                offset = -mPading;
                offset = offset - getFirstVisibleChildTop();
                offsetAllChild(offset);
                if (v.getVisibility() != View.VISIBLE) {
                    v.setVisibility(View.VISIBLE);
                }
                offset = v.getTop();
                finaloffset = -mMaxHeight - mPading - offset;
                v.offsetTopAndBottom(finaloffset);
                mTitle1.setText(releaseUpdateString);
                if (mIsShowDate) {
                    mTitle2.setVisibility(View.VISIBLE);
                    mTitle2.setText(getContext().getString(R.string.update_time) + ":" + DISPLAY_DATE_FORMAT.format(mDate));
                }
                break;
            case STATE_UPDATE:
            case STATE_UPDATE_SCROLL:
                offset = -mPading;
                offset = offset - getFirstVisibleChildTop();
                offsetAllChild(offset);
                offset = v.getTop();
                // The spinner appears only when status icons are enabled, but the arrow is hidden
                // either way.
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    if (mIsShowStatusIcon) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
                if (mArrow.getVisibility() != View.GONE) {
                    mArrow.setVisibility(View.GONE);
                }
                finaloffset = -mMaxHeight - mPading - offset;
                mTitle1.setText(doingUpdateString);
                if (mIsShowDate) {
                    mTitle2.setText(getContext().getString(R.string.update_time) + ":" + DISPLAY_DATE_FORMAT.format(mDate));
                }
                v.offsetTopAndBottom(finaloffset);
                if (v.getVisibility() != View.VISIBLE) {
                    v.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 将所有子View都下移距离
     */
    private void offsetAllChild(int offset) {
        View child;
        // Index 0 is the header, and GONE children are skipped, matching the views onLayout
        // positions.
        for (int i = 1, size = getChildCount(); i < size; i++) {
            child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            child.offsetTopAndBottom(offset);
        }
    }

    /**
     * Returns 0 when every content child is GONE or there is none, so callers then use an offset
     * of -mPading alone.
     */
    private int getFirstVisibleChildTop() {
        View child;
        for (int i = 1, size = getChildCount(); i < size; i++) {
            child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            return child.getTop();
        }
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Replaces FrameLayout's overlapping layout: children are stacked vertically at left 0
        // from the header's bottom, using measured sizes and ignoring gravity and margins.
        int top = -mPading;
        View v = vUpdateBar;
        // The header fills the band from 0 to -mPading, so it has zero height when closed.
        v.layout(0, 0, getMeasuredWidth(), -mPading);
        top = -mPading;

        View child;
        for (int i = 1, size = getChildCount(); i < size; i++) {
            child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                child.layout(0, top, width, top + height);
                top = top + height;
            }
        }
    }

    /**
     * Callback the host implements to start loading; it is called once per max-released pull.
     */
    public interface UpdateHandle {
        public void onUpdate();
    }

    /**
     * Runnable that steps a Scroller on the view's message queue, feeding how much currX changed
     * since the last frame into move as a non-manual step.
     */
    private class Flinger implements Runnable {
        private Scroller mScroller;
        private int mLastFlingX;
        private boolean mIsStart;

        public Flinger() {
            mScroller = new Scroller(getContext());
        }

        private void startCommon() {
            removeCallbacks(this);
        }

        public void startUsingDistance(int distance, int duration) {
            // A zero distance becomes -1, so the scroller still moves one pixel and mPading ends
            // one pixel further open.
            if (distance == 0) {
                distance -= 1;
            }
            startCommon();
            mLastFlingX = 0;
            // Scrolls by -distance, so currX falls from 0 and the per-frame difference computed in
            // run is positive for a positive distance.
            mScroller.startScroll(0, 0, -distance, 0, duration);
            // Set before the first frame is posted so touches are blocked right away.
            mIsAutoScroller = true;
            post(this);
        }

        @Override
        public void run() {
            Scroller scroller = mScroller;
            boolean more = scroller.computeScrollOffset();
            final int ax = scroller.getCurrX();
            // The change since the previous frame; added up over all frames it equals the distance
            // passed to startUsingDistance.
            int diff = mLastFlingX - ax;
            move(diff, false);
            updateView();
            if (more) {
                mLastFlingX = ax;
                post(this);
            } else {
                // Touch handling resumes only after the final frame has applied the last step.
                mIsAutoScroller = false;
                removeCallbacks(this);
            }
        }
    }

    @Override
    public void setEnable(boolean b) {
        // Only the flag changes; an open header is closed by the next up or cancel event through
        // release.
        mEnable = b;
        invalidate();
    }


    public void setUpdateDate(Date date) {
        mDate = date;
    }

    /**
     * 停止刷新,应当在刷新结束后被调用
     */
    public void endUpdate(Date date) {
        mDate = date;
        // An open header animates closed, and move sets CLOSE when the animation reaches 0; with
        // nothing shown, the state is closed at once.
        if (mPading != 0) {
            scrollToClose();
        } else {
            mState = STATE_CLOSE;
            onStatusChanged(mState);
        }
        // Resets the arrow so the next pull starts from the down position.
        mArrow.clearAnimation();
        mArrowDirect = ARROW_DIRECTION_DOWN;
    }

    public void update() {
        // Opens the header to the refresh height in code. The UpdateHandle is not called here; it
        // is only called from move after a max release.
        mPading = -UPDATE_LENGHT;
        mState = STATE_UPDATE_SCROLL;
        onStatusChanged(mState);
        // updateView runs a little later on the message queue instead of at once.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                updateView();
            }
        }, 10);
    }

    public void updateWithoutOffset() {
        // Marks a refresh as running without changing mPading, so the header stays where it is.
        mState = STATE_UPDATE_SCROLL;
        onStatusChanged(mState);
        this.invalidate();
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void onConfigChange() {
        // Recomputes the header height from the stored ad bitmap for the new screen width.
        // Example: a 720x200 bitmap on a 1080px-wide screen gives 1080 * 200 / 720 = 300.
        if (mNeedAd) {
            if (mAdBmp != null) {
                if (mAdBmp != null) {
                    int height = mAdBmp.getHeight();
                    int width = mAdBmp.getWidth();
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    mMaxHeight = dm.widthPixels * height / width;
                    BitmapDrawable bd = new BitmapDrawable(mAdBmp);
                    bd.setBounds(0, 0, dm.widthPixels, mMaxHeight);
                    mAdView.setBackgroundDrawable(bd);
                }
            }
        }
    }

    public void setAd(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (!mNeedAd) {
            return;
        }
        // Only the background changes; mMaxHeight keeps its value.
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
        // mMaxHeight is the bitmap height scaled to the screen width, multiplied before dividing
        // so integer division loses less.
        if (ad != null && ad.bitmap != null) {
            int height = ad.bitmap.getHeight();
            int width = ad.bitmap.getWidth();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            mMaxHeight = dm.widthPixels * height / width;
            BitmapDrawable bd = new BitmapDrawable(ad.bitmap);
            bd.setBounds(0, 0, dm.widthPixels, mMaxHeight);
            mAdView.setBackgroundDrawable(bd);
            //使用广告的下拉提示
            if (!TextUtils.isEmpty(ad.dropDownString)) {
                // Each ad string replaces the default only when it is not empty.
                this.dropDownString = ad.dropDownString;
            }
            if (!TextUtils.isEmpty(ad.doingUpdateString)) {
                this.doingUpdateString = ad.doingUpdateString;
            }
            if (!TextUtils.isEmpty(ad.releaseUpdateString)) {
                this.releaseUpdateString = ad.releaseUpdateString;
            }
            // The color must be three comma-separated decimal components such as "255,128,0". A
            // parse failure leaves the title colors as they were.
            try {
                if (!TextUtils.isEmpty(ad.color)) {
                    String[] rgbs = ad.color.split(",");
                    if (rgbs != null && rgbs.length == 3) {
                        int r = Integer.parseInt(rgbs[0]);
                        int g = Integer.parseInt(rgbs[1]);
                        int b = Integer.parseInt(rgbs[2]);
                        int colorint = Color.rgb(r, g, b);
                        mTitle1.setTextColor(colorint);
                        mTitle2.setTextColor(colorint);
                    }
                }
            } catch (NumberFormatException e) {
            }
            // A layout pass is needed so the new mMaxHeight and background take effect.
            requestLayout();

            // The old bitmap is recycled once the new drawable is set, and the new one is kept for
            // onConfigChange.
            if (mAdBmp != null) {
                mAdBmp.recycle();
            }
            mAdBmp = ad.bitmap;
        }
    }

    /**
     * Starts the rotate-up animation only when the arrow does not already point up.
     */
    private void makeArrowUp() {
        if (mArrowDirect == ARROW_DIRECTION_UP) {
            return;
        }
        mArrow.startAnimation(mAnimationUp);
        mArrowDirect = ARROW_DIRECTION_UP;
    }

    private void makeArrowDown() {
        if (mArrowDirect == ARROW_DIRECTION_DOWN) {
            return;
        }
        mArrow.startAnimation(mAnimationDown);
        mArrowDirect = ARROW_DIRECTION_DOWN;
    }

    /**
     * Only the icon changes here, and only for CLOSE, OPEN and OPEN_MAX; the titles are set in
     * updateView.
     */
    private void onStatusChanged(int state) {
        Drawable d = null;
        switch (state) {
            case STATE_CLOSE:
                d = mIsShowStatusIcon ? mDownArrow : null;
                mArrow.setImageDrawable(d);
                break;
            case STATE_OPEN:
                d = mIsShowStatusIcon ? mDownArrow : null;
                mArrow.setImageDrawable(d);
                break;
            case STATE_OPEN_MAX:
                d = mIsShowStatusIcon ? mUpArrow : null;
                mArrow.setImageDrawable(d);
                break;
            // Release and update states keep whatever image the arrow already has.
            default:
                break;
        }
    }

    public int getPullDownState() {
        return mState;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        if (mArrowDirect == ARROW_DIRECTION_UP) {
            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mArrow.clearAnimation();
                }
            }, 0);

        } else if (mArrowDirect == ARROW_DIRECTION_DOWN) {
            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mArrow.clearAnimation();
                }
            }, 0);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
