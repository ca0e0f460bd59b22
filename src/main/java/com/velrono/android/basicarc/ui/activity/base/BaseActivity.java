package com.velrono.android.basicarc.ui.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.model.bean.event.BaseEvent;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;
import com.velrono.android.module.misc.PageNameProvider;

import java.io.Serializable;

/**
 * Root of the app's screens: the base layout (an optional title bar above the content), the
 * title bar events, the activity state, the swipe-back gesture, the com info (rf/ci) of the
 * page, the app's event bus receiver and the immersion status bar.
 */
public abstract class BaseActivity extends FragmentActivity implements ComInfoHelper.OnUpdateComInfoListener,
        View.OnClickListener, PageNameProvider {

    public static final int STATE_DESTROY = 0;
    public static final int STATE_STOP = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_CREATE = 7;
    public static final int STATE_START = 8;
    public static final int STATE_RESUME = 9;

    /** 从后台回到前台超过这个时间（毫秒）才调用 handleBackToForegroundByTime */
    private static final long BACK_TO_FOREGROUND_INTERVAL = 5 * 60 * 1000;

    /** setView 的模式：0 带标题栏，1 标题栏浮在内容上，2 无标题栏 */
    public static final int MODE_TITLE = 0;
    public static final int MODE_TITLE_OVERLAY = 1;
    public static final int MODE_NO_TITLE = 2;

    protected RelativeLayout mBaseLayout;
    protected View mContentLayout;
    protected RelativeLayout mTitleBar;
    protected ImageView mTitleLeft;
    protected ImageView mTitleRight;
    protected TextView mTitleText;
    protected View mTitleBottomLine;

    protected int mActivityState = STATE_DESTROY;

    protected ComInfoHelper.ComInfo mComInfo = new ComInfoHelper.ComInfo();

    protected ImmersionBar mImmersionBar;

    private boolean mGestureEnable;
    private GestureDetector mGestureDetector;
    private long mStopTime;
    private BroadcastReceiver mEventReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 标题栏由 setView 自己画，不用窗口自带的标题（已先放了内容的页面不能再改窗口特性）
        if (getWindow().peekDecorView() == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        mActivityState = STATE_CREATE;
        registerEventReceiver();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isImmersionBarEnabled() && mImmersionBar == null) {
            initImmersionBar();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityState = STATE_START;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mStopTime > 0 && System.currentTimeMillis() - mStopTime >= BACK_TO_FOREGROUND_INTERVAL) {
            handleBackToForegroundByTime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityState = STATE_RESUME;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityState = STATE_PAUSE;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityState = STATE_STOP;
        mStopTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        mActivityState = STATE_DESTROY;
        if (mEventReceiver != null) {
            EventBusManager.getInstance().unregister(this, mEventReceiver);
            mEventReceiver = null;
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    public int getActivityState() {
        return mActivityState;
    }

    /**
     * 页面名称，供统计和 JS 桥使用
     */
    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    // ---------------- layout and title bar ----------------

    public void setView(int layoutResId) {
        setView(layoutResId, MODE_TITLE);
    }

    public void setView(int layoutResId, int mode) {
        setView2(layoutResId, mode, false);
    }

    /**
     * @param fitsSystemWindows 内容是否为状态栏让出位置
     */
    public void setView2(int layoutResId, int mode, boolean fitsSystemWindows) {
        mBaseLayout = new RelativeLayout(this);
        mBaseLayout.setFitsSystemWindows(fitsSystemWindows);
        mContentLayout = LayoutInflater.from(this).inflate(layoutResId, mBaseLayout, false);

        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_height);
        mTitleBar = createTitleBar(titleHeight);
        mTitleBar.setId(R.id.base_title_bar);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mode == MODE_TITLE) {
            contentParams.addRule(RelativeLayout.BELOW, R.id.base_title_bar);
        }
        mBaseLayout.addView(mContentLayout, contentParams);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mBaseLayout.addView(mTitleBar, titleParams);
        if (mode == MODE_NO_TITLE) {
            mTitleBar.setVisibility(View.GONE);
        }
        setContentView(mBaseLayout);
    }

    private RelativeLayout createTitleBar(int titleHeight) {
        RelativeLayout bar = new RelativeLayout(this);
        bar.setBackgroundColor(getResources().getColor(R.color.title_bar_bg));

        mTitleLeft = new ImageView(this);
        mTitleLeft.setId(R.id.base_title_left);
        mTitleLeft.setScaleType(ImageView.ScaleType.CENTER);
        mTitleLeft.setVisibility(View.GONE);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTitleBarEvent(0);
            }
        });
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(titleHeight, titleHeight);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(mTitleLeft, leftParams);

        mTitleRight = new ImageView(this);
        mTitleRight.setId(R.id.base_title_right);
        mTitleRight.setScaleType(ImageView.ScaleType.CENTER);
        mTitleRight.setVisibility(View.GONE);
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTitleBarEvent(1);
            }
        });
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(titleHeight, titleHeight);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(mTitleRight, rightParams);

        mTitleText = new TextView(this);
        mTitleText.setId(R.id.base_title_text);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setSingleLine(true);
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        mTitleText.setTextColor(getResources().getColor(R.color.title_bar_text));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textParams.addRule(RelativeLayout.RIGHT_OF, R.id.base_title_left);
        textParams.addRule(RelativeLayout.LEFT_OF, R.id.base_title_right);
        bar.addView(mTitleText, textParams);

        mTitleBottomLine = new View(this);
        mTitleBottomLine.setBackgroundColor(getResources().getColor(R.color.title_bar_line));
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bar.addView(mTitleBottomLine, lineParams);
        return bar;
    }

    /**
     * @param title      标题，null 时不改
     * @param leftResId  左侧按钮图片，-1 或 0 时隐藏
     * @param rightResId 右侧按钮图片，-1 或 0 时隐藏
     * @param bgColor    标题栏背景色，0 时保持默认
     */
    public void setTitlebar(String title, int leftResId, int rightResId, int bgColor) {
        if (mTitleBar == null) {
            return;
        }
        setTitlebar(title, leftResId > 0 ? getResources().getDrawable(leftResId) : null,
                rightResId > 0 ? getResources().getDrawable(rightResId) : null);
        if (bgColor != 0) {
            mTitleBar.setBackgroundColor(bgColor);
        }
    }

    public void setTitlebar(String title, Drawable left, Drawable right) {
        if (mTitleBar == null) {
            return;
        }
        if (title != null) {
            mTitleText.setText(title);
        }
        mTitleLeft.setImageDrawable(left);
        mTitleLeft.setVisibility(left == null ? View.GONE : View.VISIBLE);
        mTitleRight.setImageDrawable(right);
        mTitleRight.setVisibility(right == null ? View.GONE : View.VISIBLE);
    }

    public void setTitleStyle(int textSizeSp, int textColor, boolean bold) {
        if (mTitleText == null) {
            return;
        }
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        mTitleText.setTextColor(textColor);
        mTitleText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void updateTitleText(String title) {
        if (mTitleText != null && title != null) {
            mTitleText.setText(title);
        }
    }

    public void setTitlebarVisible(boolean visible) {
        if (mTitleBar != null) {
            mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitlebarBackground(int color) {
        if (mTitleBar != null) {
            mTitleBar.setBackgroundColor(color);
        }
    }

    public void setBottomLineVisible(boolean visible) {
        if (mTitleBottomLine != null) {
            mTitleBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public int getTitleBarHeight() {
        if (mTitleBar != null && mTitleBar.getVisibility() == View.VISIBLE && mTitleBar.getHeight() > 0) {
            return mTitleBar.getHeight();
        }
        return getResources().getDimensionPixelSize(R.dimen.title_height);
    }

    public void setBackground(Drawable drawable) {
        if (mBaseLayout != null) {
            mBaseLayout.setBackgroundDrawable(drawable);
        } else {
            getWindow().setBackgroundDrawable(drawable);
        }
    }

    /**
     * 页面内 View 的点击；子类处理自己的 View 时先调用 super.onClick
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 标题栏点击：0 左侧按钮，1 右侧按钮
     */
    protected void handleTitleBarEvent(int eventId) {
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    // ---------------- swipe back gesture ----------------

    public void setOnGestureEnable(boolean enable) {
        mGestureEnable = enable;
        if (enable && mGestureDetector == null) {
            mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 == null || e2 == null) {
                        return false;
                    }
                    float dx = e2.getX() - e1.getX();
                    float dy = Math.abs(e2.getY() - e1.getY());
                    float minDistance = 100 * getResources().getDisplayMetrics().density;
                    if (dx > minDistance && dy < dx / 2 && Math.abs(velocityX) > Math.abs(velocityY)) {
                        if (!onGesture(true)) {
                            onBackPressed();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 右滑返回手势触发时调用，返回 true 表示已处理，不再关闭页面
     */
    protected boolean onGesture(boolean play) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestureEnable && mGestureDetector != null) {
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---------------- immersion bar ----------------

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    // ---------------- com info ----------------

    protected void initLocalComInfo() {
        ComInfoHelper.initLocalComInfo(this);
    }

    @Override
    public void onUpdateComInfo(String rf, String ci) {
        mComInfo.update(rf, ci);
    }

    @Override
    public Intent obtainIntent() {
        return getIntent();
    }

    @Override
    public ComInfoHelper.ComInfo obtainComInfo() {
        return mComInfo;
    }

    // ---------------- event bus ----------------

    /**
     * 子类追加要接收的事件（事件类名）；返回 null 表示不接收
     */
    protected IntentFilter getEventFilter() {
        return null;
    }

    protected void onReceiveEvent(String action, BaseEvent event) {
    }

    private void registerEventReceiver() {
        IntentFilter filter = getEventFilter();
        if (filter == null || filter.countActions() == 0) {
            return;
        }
        mEventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Serializable s = intent.getSerializableExtra("extra_event");
                onReceiveEvent(intent.getAction(), s instanceof BaseEvent ? (BaseEvent) s : null);
            }
        };
        EventBusManager.getInstance().register(this, mEventReceiver, filter);
    }

    /**
     * 从后台回到前台且离开超过一段时间时调用
     */
    protected void handleBackToForegroundByTime() {
    }
}
