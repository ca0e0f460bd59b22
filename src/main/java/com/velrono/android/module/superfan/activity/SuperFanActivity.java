/*
 * Hosts the superfan screen, where a bottom tab indicator switches among one fragment per tab; the
 * fragments are cached in mFragments and hidden rather than removed, under a navigation container
 * whose layout follows each tab's navigation type. Tab data comes from the static
 * BaseSuperfanFragment.categoryList. drawTabs rebuilds every fragment and the indicator when the
 * tab list or version style differs from the snapshot in mUiTabs and mUiVersionStyle;
 * applyCatsChange otherwise only refreshes images and extra categories. A pop-message window is
 * requested through the first tab's fragment, loaded by an async task, built asynchronously and
 * shown above the indicator. Several boolean flags and a Handler coordinate window focus, delays
 * and teardown in clearPopMessage, and the class also runs a favorite tip, a remind toast and the
 * red-packet versus interstitial pop-up exclusion.
 */
package com.velrono.android.module.superfan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.controller.FloatViewController;
import com.velrono.android.basicarc.controller.PageIndicator2Helper;
import com.velrono.android.basicarc.controller.popmessage.CreatePopMessageCallback;
import com.velrono.android.basicarc.controller.popmessage.PopMessageWindowController;
import com.velrono.android.basicarc.interfaces.OnUpdateSuspendedActivity;
import com.velrono.android.basicarc.interfaces.SuperfanFragmentInterface;
import com.velrono.android.basicarc.manager.ClockManager;
import com.velrono.android.basicarc.manager.EntranceSuperfan;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.CommonTabBean;
import com.velrono.android.basicarc.model.bean.PopMessageBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.SuperfanCategoryBean;
import com.velrono.android.basicarc.model.bean.SuperfanCategoryList;
import com.velrono.android.basicarc.model.bean.SuperfanClockBean;
import com.velrono.android.basicarc.model.bean.TabBean;
import com.velrono.android.basicarc.model.bean.UserdataBean;
import com.velrono.android.basicarc.model.bean.event.BaseEvent;
import com.velrono.android.basicarc.model.bean.event.ComInfoEvent;
import com.velrono.android.basicarc.model.bean.event.SFRChangedEvent;
import com.velrono.android.basicarc.model.bean.event.SuperfanActivityBottomBarEvent;
import com.velrono.android.basicarc.model.bean.event.SuperfanCatsUpdateEvent;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.present.CommonTabContract;
import com.velrono.android.basicarc.present.CommonTabPresenter;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSfActivity;
import com.velrono.android.basicarc.ui.activity.widget.CustomToast;
import com.velrono.android.basicarc.ui.view.PagerIndicator2;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.LcGroup;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;
import com.velrono.android.module.asynctask.GetCategoryTask;
import com.velrono.android.module.asynctask.GetUserdataTask;
import com.velrono.android.module.redpacket.RedPacketManager;
import com.velrono.android.module.redpacket.RedPacketObserver;
import com.velrono.android.module.superfan.general.util.SFNavigationHelper;
import com.velrono.android.module.superfan.interfaces.IPopMessage;
import com.velrono.android.module.superfan.interfaces.PopMessageCallback;
import com.velrono.android.module.superfan.ui.fragment.BaseSuperfanFragment;
import com.velrono.android.module.superfan.ui.fragment.SuperfanFragment;
import com.velrono.android.module.superfan.ui.fragment.SuperfanFragmentBuilder;
import com.velrono.android.module.superfan.ui.view.SFNavigationBar;
import com.velrono.android.module.superfan.ui.view.SFNavigationContainer;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperFanActivity extends BaseSfActivity implements
        OnUpdateSuspendedActivity,
        ClockManager.OnNewIconUIRefreshListener, ClockManager.OnRemindUIUpdateListener,
        CommonTabContract.View, RedPacketObserver {
    /**
     * Preference key recording that the favorite tip has been shown once, so showFavTip never
     * inflates it again after that.
     */
    private static final String KEY_SUPER_FAVORITE_TIP = "super_favorite_tip";

    /**
     * True only while an instance of exactly this class exists; subclasses skip both the set in
     * onCreate and the reset in onDestroy.
     */
    public static boolean isCreated;

    /**
     * Intent extra carrying the key of the tab to open first; when present it overrides the tab
     * the category data marks as selected.
     */
    public static final String EXTRA_SELECTED_TAB = "selected_tab";
    /**
     * Duration in milliseconds of both indicator slide animations.
     */
    private static final int ANIMATION_DURATION = 500;
    /**
     * Handler message posted 20 seconds after a pop window is shown, tearing everything down
     * through clearPopMessage.
     */
    private static final int MESSAGE_HIDE_POP_MESSAGE = 1;
    /**
     * Handler message posted 48 ms after a pop window is shown; on arrival it sets
     * mPopMessageShowing, which stops changeFragment from hiding the window on later tab switches.
     */
    private static final int MESSAGE_MAKE_SURE_POP_MESSAGE_SHOWING = 2;

    /**
     * 存储BaseFragment的Map集合
     */
    protected Map<String, BaseFragment> mFragments = new HashMap<>();

    /**
     * Support fragment manager captured in onCreate; every tab transaction and tag lookup goes
     * through it.
     */
    FragmentManager mFm;
    /**
     * Tab currently displayed, set in changeFragment; it decides float-view visibility and the
     * navigation type.
     */
    protected TabBean mCurrentTabBean;
    /**
     * Key of the selected tab; it feeds the indicator's initial selection in drawTabs and the
     * fragment that runAfterActivityVisible marks visible.
     */
    protected String selectedTabKey;
    // 外部通过intent指定选中的tab
    protected String selectedTabOutside;
    /**
     * The fragment container view; showNavigation moves it down under the title bar or up to the
     * top by changing its top margin.
     */
    private View mFrameContainer;
    protected BaseFragment mCurrentFragment;
    protected List<TabBean> mUiTabs;
    protected List<SuperfanCategoryBean> mUiCats;
    protected String mUiVersionStyle;
    /**
     * Per-activity copy of the inherited common info's rf and ci values, later refilled from tab
     * action links and ComInfoEvents.
     */
    private ComInfoHelper.ComInfo mComInfoCache;
    private GetCategoryTask mGetCategoryTask;
    private GetUserdataTask mGetPopMessageTask;
    protected CommonTabPresenter mSuperFanTabPresenter;
    protected PopMessageWindowController mPopController;
    /**
     * Listener for the pop-message request; it is cleared when the request ends or when
     * clearPopMessage runs.
     */
    private AbstractController.IAdapter<UserdataBean> mListener;
    /**
     * True until the first pop-message request is wired up; loadOrReloadPopMessage uses it to pick
     * a first request over a reload.
     */
    private boolean mRequestPopMessage = true;
    /**
     * Fragment that currently owns the pop-message callback; it is detached whenever tabs are
     * rebuilt or the message is cleared.
     */
    private IPopMessage mPopMessage;
    /**
     * Runs the two delayed pop-message messages on the main thread; onDestroy sets it to null
     * after clearPopMessage has removed any pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_HIDE_POP_MESSAGE:
                    clearPopMessage();
                    break;
                case MESSAGE_MAKE_SURE_POP_MESSAGE_SHOWING:
                    mPopMessageShowing = true;
                    break;
            }
        }
    };
    /**
     * Becomes true on the first focus change; before that showPopMessageWindow refuses to show
     * anything.
     */
    private boolean mWindowFoucs = false;
    /**
     * Set by clearPopMessage and never reset in this class, so once a pop message has been
     * cleared, later results reaching updatePopMessage are dropped.
     */
    private boolean mPopWindowCanceled = false;
    /**
     * Set when drawTabs detaches the old pop-message owner, so the next fresh first tab
     * re-attaches through reloadPopMessage instead of issuing a new request.
     */
    private boolean mUpdatePopMessage = false;
    /**
     * Marks a pop window that is waiting to be shown; showPopMessageWindow refuses while it is
     * set, and showPopMessageWindowImmediately clears it and shows.
     */
    private boolean mShowPopMessageDelayed = false;
    /**
     * Set by the delayed MESSAGE_MAKE_SURE_POP_MESSAGE_SHOWING message once a window has been up
     * for 48 ms.
     */
    private boolean mPopMessageShowing = false;

    /**
     * Bottom tab indicator; it also anchors the pop window and is the view the hide and show
     * animations move.
     */
    protected PagerIndicator2 mIndicator2;
    protected View mVIndicator;
    /**
     * Distance in pixels the indicator travels when hidden, and the bottom bar height it reports
     * while visible.
     */
    protected float mIndicatorHeight;
    /**
     * In-memory flag meaning the tip was handled by this instance; later calls only remove any tip
     * view still on screen.
     */
    private boolean mHasShowFavTip;
    private RelativeLayout mFavPosToastView;
    /**
     * Remind toast built on first use and reused, with only its texts replaced on each call.
     */
    private Toast mRemindToast;

    /**
     * Local receiver that jumps to a tab when another component broadcasts ACTION_GOTO_TAB with a
     * "key" extra; the indicator is moved before the fragment switch.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Const.ACTION_GOTO_TAB.equals(action)) {
                String key = intent.getStringExtra("key");
                mIndicator2.setCurrentTab(getIndex(key));
                changeFragment(key);
            }
        }

    };
    /**
     * Read into a local in changeFragment; targets always get setNeedTag(true) there regardless of
     * its value.
     */
    protected boolean needTagProperty = false;
    /**
     * Both flags are kept by the animation listeners and block overlapping or repeated hide and
     * show calls.
     */
    protected boolean mIsTitleBarAndIndicatorHidden;
    protected boolean mIndicatorAnimatorRunning;
    protected FloatViewController mFloatViewController;
    protected SFNavigationContainer mSFNavigationContainer;
    /**
     * Selects the search-style layout, navigation bar, toast offset and title-bar link; it is
     * initialised to true here.
     */
    protected boolean mUserSearchNavMode = true;
    /**
     * Set once a type 1 category event arrives, after which type 2 events are ignored.
     */
    private boolean hasLoadedNetData;
    /**
     * Not read or written anywhere in this class.
     */
    private boolean hasChangedTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        VelronoLog.d("hxdg", "SuperfanActivity onCreate");
        // The class comparison keeps subclasses from touching the static flag.
        if (SuperFanActivity.class == getClass()) {
            isCreated = true;
        }
        super.onCreate(savedInstanceState);
        if (mUserSearchNavMode) {
            // Both branches set up the same base view, differing only in the layout resource
            // chosen by the navigation mode.
            setView2(R.layout.activity_superfan_34728, 2, true);
        } else {
            setView2(R.layout.activity_superfan, 2, true);
        }
        setBackground(new ColorDrawable(getResources().getColor(R.color.white)));
        mFm = getSupportFragmentManager();
        selectedTabKey = getIntent().getStringExtra(EXTRA_SELECTED_TAB);
        selectedTabOutside = selectedTabKey;
        // Copies rf and ci from the inherited mComInfo so that later per-tab fills change only
        // this copy.
        mComInfoCache = new ComInfoHelper.ComInfo();
        mComInfoCache.update(mComInfo.getRf(), mComInfo.getCi());
        mFloatViewController = new FloatViewController(this);

        // initView must run before loadCats and initNavigationBar, because the indicator listener
        // and mFrameContainer are used once tabs switch.
        initView();
        ClockManager.getInstance().registerListener(this);
        loadCats(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Const.ACTION_GOTO_TAB);
        filter.addAction(Const.BACK_TO_FOREGROUND);
        // BACK_TO_FOREGROUND is also in the filter, but the receiver only acts on ACTION_GOTO_TAB.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        initNavigationBar();
    }

    /**
     * The float view shows only when a tab is current and that tab's isShowYyg flag is set; with
     * no tab it stays hidden.
     */
    private boolean shouldShowFloatView() {
        return mCurrentTabBean != null && mCurrentTabBean.isShowYyg();
    }

    /**
     * Builds the navigation container, routes its left image to the back action, pins it to the
     * top at title height, and applies navigation type 0 so content starts below it.
     */
    private void initNavigationBar() {
        mSFNavigationContainer = new SFNavigationContainer(this);
        mSFNavigationContainer.setUserSearchNavMode(mUserSearchNavMode);
        mSFNavigationContainer.setNavClickListener(new SFNavigationBar.NavBarClickListener() {
            @Override
            public void onLeftImageClick() {
                onBackBtnClick();
            }
        });
        RelativeLayout.LayoutParams initParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.title_height));
        initParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mBaseLayout.addView(mSFNavigationContainer, initParams);
        showNavigation(0, null);
    }

    /**
     * Stays true until the end of the first onResume, so the foreground handler skips its reload
     * on the initial launch.
     */
    private boolean mFirstUpdate = true;

    @Override
    public void onResume() {
        super.onResume();
        // drawTabs runs on every resume, so category data loaded while the screen was away is
        // applied here.
        drawTabs();
        mFirstUpdate = false;
        if (getClass() == SuperFanActivity.class) {
            // Only the exact class takes red-packet focus; the matching release happens in onStop.
            RedPacketManager.getInstance().requestFocus(this, loadSchemeName(null), this);
        }
    }

    @Override
    protected void handleBackToForegroundByTime() {
        // Refreshes red points and reloads categories from cache when returning to the foreground,
        // except before the first resume has finished.
        if (!mFirstUpdate) {
            updateRedPoint();
            loadCats(false);
        }
    }

    private void updateRedPoint() {
        // Red points need both the indicator and category data; without either the call is
        // skipped.
        if (mIndicator2 == null || BaseSuperfanFragment.categoryList == null) {
            return;
        }
        checkTabBarRedPoint(PageIndicator2Helper.transferCommonTabBeanList(BaseSuperfanFragment.categoryList.getTabs()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting the flag lets interstitial pop-ups be considered again after the screen
        // returns.
        mbRedPacketShowed = false;
        if (getClass() == SuperFanActivity.class) {
            RedPacketManager.getInstance().releaseFocus(this);
        }
        mSFNavigationContainer.stop();
    }

    /**
     * Once the activity is visible, the fragment for selectedTabKey is marked visible; nothing
     * happens if that fragment was never created.
     */
    @Override
    protected void runAfterActivityVisible() {
        super.runAfterActivityVisible();
        BaseFragment currentFragment = mFragments.get(selectedTabKey);
        if (currentFragment == null) {
            return;
        }
        currentFragment.setUserVisibleHint(true);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: receivers and listeners first, then clearPopMessage while mHandler is
        // still set so its pending messages are removed, then the handler is dropped.
        if (SuperFanActivity.class == getClass()) {
            isCreated = false;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        ClockManager.getInstance().unregisterListener(this);
        mFloatViewController.destroy();
        if (mSuperFanTabPresenter != null) {
            mSuperFanTabPresenter.destroy();
        }
        clearPopMessage();
        mHandler = null;
        super.onDestroy();
        mSFNavigationContainer.destroy();
    }

    @Override
    protected void cancelTask() {
        super.cancelTask();
        // Besides the inherited tasks, a running category task is also cancelled.
        Utils.cancelTask(mGetCategoryTask);
    }

    @Override
    public void startActivityForResult(android.content.Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Launching another screen closes a visible pop window, or marks the pending one as
        // delayed so it waits for the return.
        closeOrShowDelayedWindow();
    }

    private String getCurrentTabKey() {
        if (mCurrentTabBean == null) {
            return null;
        }
        return mCurrentTabBean.getKey();
    }

    /**
     * Requires mFrameContainer to sit inside a RelativeLayout; the new margin applies on the next
     * layout pass.
     */
    private void setTopMargin(int margin) {
        ((RelativeLayout.LayoutParams) mFrameContainer.getLayoutParams()).topMargin = margin;
    }

    private void initView() {
        mFrameContainer = findViewById(R.id.fragment_container);
        mIndicator2 = (PagerIndicator2) findViewById(R.id.pager_indicator);
        // Every tab tap is logged with its 1-based position over the tab count, e.g. position 0 of
        // 5 tabs gives "1/5", then switches fragments; the returned result comes from
        // changeFragment, or false for a null tab.
        mIndicator2.setOnPageChangeListener(new PagerIndicator2.OnPageChangeListener() {
            @Override
            public boolean onPageChange(CommonTabBean tabBean, int position) {
                processFloatViewVisibility();
                if (tabBean != null) {
                    Map<String, String> map = new HashMap<>();
                    // Relies on mUiTabs having been filled by drawTabs before any tab can be
                    // tapped.
                    String dpt = (position + 1) + "/" + mUiTabs.size();
                    map.put("dpt", dpt);
                    String id = "" + tabBean.getId();
                    map.put("tbid", id);
                    map.put("name", tabBean.getName());
                    UserActLogCenter.onEvent(SuperFanActivity.this,
                            "sf_global_click", map);
                    return changeFragment(tabBean.getKey());
                }
                return false;
            }
        });
        // The animations move mVIndicator, which is simply the indicator itself.
        mVIndicator = mIndicator2;
        mIndicatorHeight = getResources().getDimension(R.dimen.sf_indicator_height);
    }

    private void processFloatViewVisibility() {
        mFloatViewController.setVisibility(shouldShowFloatView());
    }

    /**
     * Shows the one-time favorite tip under the title bar at the given right margin; it reads a
     * stored flag so the tip appears at most once per install, and removes it after 4 seconds.
     */
    private void showFavTip(int rightMargin) {
        if (mHasShowFavTip) {
            if (mBaseLayout != null && mFavPosToastView != null) {
                mBaseLayout.removeView(mFavPosToastView);
                mFavPosToastView = null;
            }
            return;
        }
        // Read only when this instance has not handled the tip yet; the flag is saved right after
        // the view is added.
        Boolean hasShowFavTip = VelronoPerference.getBoolean(this, KEY_SUPER_FAVORITE_TIP, false);
        if (!hasShowFavTip) {
            mFavPosToastView = (RelativeLayout) View
                    .inflate(this, R.layout.superfan_fav_tip_toast, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Top margin is the title bar height minus 4 dp, plus the status bar height when the
            // current fragment uses immersion, so the tip sits against the bar's bottom edge.
            int topMargin = getTitleBarHeight();
            topMargin -= Utils.dip2px(this, 4);
            if (mCurrentFragment instanceof SuperfanFragment
                    && ((SuperfanFragment) mCurrentFragment).isImmersionBarEnabled()) {
                topMargin += ImmersionBar.getStatusBarHeight(this);
            }
            params.setMargins(0, topMargin, rightMargin, 0);
            if (mBaseLayout != null) {
                mBaseLayout.addView(mFavPosToastView, params);
                // Auto-removal after 4000 ms, guarded in case the view was already removed by an
                // earlier call.
                mFavPosToastView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBaseLayout != null && mFavPosToastView != null) {
                            mBaseLayout.removeView(mFavPosToastView);
                            mFavPosToastView = null;
                        }
                    }
                }, 4000);
            }
            // Both flags are set even when mBaseLayout was null and nothing was added.
            mHasShowFavTip = true;
            VelronoPerference.saveBoolean(this, KEY_SUPER_FAVORITE_TIP, true);
        }
    }

    @Override
    public boolean showRemindSuccessToast(SuperfanClockBean bean) {
        String msg = bean.getTip();
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        // Splits at the first newline only; e.g. "Saved\nRemind at 8\nToday" gives title "Saved"
        // and content "Remind at 8\nToday", while text with no newline returns false.
        String[] texts = msg.split("\n", 2);
        if (texts.length < 2) {
            return false;
        }
        String title = texts[0];
        String content = texts[1];

        if (mRemindToast == null) {
            // The position is fixed when the toast is first built, so later offset changes do not
            // move an existing toast.
            int toastOffset = getToastRightOffset();
            // 偏移量为负数时无法定位
            if (toastOffset < 0) {
                return false;
            }
            mRemindToast = new Toast(getApplicationContext());
            // Anchored at the top right, offset horizontally by the icon's right offset and
            // vertically by title height minus 4 dp.
            mRemindToast.setGravity(Gravity.TOP | Gravity.RIGHT, toastOffset, getTitleBarHeight() - Utils.dip2px(this, 4));
            RelativeLayout toastDetail = (RelativeLayout) View.inflate(this, R.layout.superfan_fav_remind_toast, null);
            mRemindToast.setView(toastDetail);
        }
        View toastView = mRemindToast.getView();
        // Empty parts leave the previous text in place, since the toast view is reused.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) toastView.findViewById(R.id.title)).setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            ((TextView) toastView.findViewById(R.id.content)).setText(content);
        }
        // setView才会重新measure
        mRemindToast.setView(toastView);
        // The toast is shown for 2000 ms.
        CustomToast.singleShow(mRemindToast, 2000);
        return true;
    }

    /**
     * 获取toast右边偏移量
     */
    private int getToastRightOffset() {
        // Returns a fixed 52 dp in the old layout, else the favorite icon's offset reported by the
        // navigation container, which showRemindSuccessToast rejects when negative.
        if (!mUserSearchNavMode) {
            // 原导航栏使用固定偏移量
            return Utils.dip2px(this, 52);
        } else {
            return mSFNavigationContainer.getFavIconRightOffset();
        }
    }

    /**
     * Switches the visible tab: it refreshes common info from the tab's action link, finds or
     * builds the fragment, hides all others, shows or adds the target, then updates navigation,
     * float view, pop message state and the favorite tip; it returns false for an empty key or a
     * missing fragment.
     */
    protected boolean changeFragment(String orgTabKey) {
        if (TextUtils.isEmpty(orgTabKey)) {
            return false;
        }
        if (mUiTabs != null) {
            // getIndex falls back to 0 for an unknown key, so the first tab's action is used then.
            TabBean tabBean = mUiTabs.get(getIndex(orgTabKey));
            if (tabBean != null) {
                SuperfanActionBean action = tabBean.getAction();
                if (action != null) {
                    ComInfoHelper.fillComInfo(this, mComInfoCache,
                            action.getLink());
                }
            }
        }
        BaseFragment targetFragment = getTabFragment(orgTabKey);
        if (targetFragment == null) {
            // Clearing the key keeps a failed tab from being treated as selected.
            selectedTabKey = null;
            return false;
        }
        boolean needTagProperty = this.needTagProperty;
        targetFragment.setNeedTag(true);
        // When the config switch tab_hide is 1, the indicator is hidden and the fragment is told
        // it has no bottom bar.
        if (VelronoApplication.configResource.getSwitchs().getTab_hide() == 1) {
            mIndicator2.setVisibility(View.GONE);
            if (targetFragment instanceof SuperfanFragmentInterface) {
                ((SuperfanFragmentInterface) targetFragment).setHasBottomBar(false);
            }
        }
        // 不移除只hide
        hideAllFragments();

        FragmentTransaction ft = mFm.beginTransaction();
        boolean showNow = false;
        // A fragment already added is only shown, which keeps its state; a new one is added with a
        // tag built the same way getTabFragment looks it up, so it can be found again after
        // recreation.
        if (targetFragment.isAdded()) {
            ft.show(targetFragment).commitAllowingStateLoss();
        } else {
            ft.add(R.id.fragment_container, targetFragment,
                    "tag" + orgTabKey + EntranceSuperfan.getVersionStyle());
            ft.show(targetFragment);
            ft.commitAllowingStateLoss();
            showNow = true;
        }
        // Runs the commit at once so the fragment is attached before it gets the tab bean,
        // visibility hint and pop-message callback below.
        mFm.executePendingTransactions();

        mCurrentFragment = targetFragment;

        if (!orgTabKey.equalsIgnoreCase(selectedTabKey)) {
            selectedTabKey = orgTabKey;
        }
        if (mUiTabs != null) {
            int tab_index = getIndex(orgTabKey);
            // Uses the same index fallback as getIndex, so an unknown key updates state with the
            // first tab.
            TabBean tabBean = mUiTabs.get(tab_index);
            if (mCurrentFragment instanceof SuperfanFragmentInterface) {
                ((SuperfanFragmentInterface) mCurrentFragment).updateTabBean(tabBean);
            }
            mCurrentFragment.setUserVisibleHint(true);
            mCurrentTabBean = tabBean;
            if (tabBean != null) {
                int navigationType = SFNavigationHelper.getNavigationType(
                        tabBean, tab_index, !mUserSearchNavMode);
                showNavigation(navigationType, tabBean);
            }
            processFloatViewVisibility();
        }

        // Only a freshly added first tab that supports IPopMessage starts or re-attaches the pop
        // message; a freshly added other tab hides a window not yet confirmed showing and leaves
        // it pending as delayed.
        if (getIndex(orgTabKey) == 0 && showNow && mCurrentFragment instanceof IPopMessage) {
            loadOrReloadPopMessage();
        } else if (showNow && mPopController != null && !mPopMessageShowing) {
            mHandler.removeMessages(MESSAGE_MAKE_SURE_POP_MESSAGE_SHOWING);
            mPopController.hidePopMessageWindow();
            mShowPopMessageDelayed = true;
        }
        // Right margin is 12 dp in search-nav mode and 52 dp otherwise, matching
        // getToastRightOffset's fixed value.
        showFavTip(Utils.dip2px(this, mUserSearchNavMode ? 12 : 52));
        return true;
    }

    /**
     * Types 0 and 3 put content below a title-height bar; type 4 lets content start at the top
     * with the bar overlaying it; other types only zero the content margin and leave the bar's
     * margin as it was, before the container draws the type.
     */
    private void showNavigation(int navigationType, TabBean tabBean) {
        switch (navigationType) {
            case 0:
            case 3: {
                int height = getResources().getDimensionPixelSize(R.dimen.title_height);
                setTopMargin(height);
                setCustomBarTopMargin((RelativeLayout.LayoutParams) mSFNavigationContainer.getLayoutParams());
            }
            break;
            case 4:
                setTopMargin(0);
                setCustomBarTopMargin((RelativeLayout.LayoutParams) mSFNavigationContainer.getLayoutParams());
                break;
            default:
                setTopMargin(0);
                break;
        }
        mSFNavigationContainer.showNavigation(navigationType, tabBean);
    }

    /**
     * The bar drops by the status bar height only when the current fragment enables immersion,
     * otherwise it sits at the top.
     */
    private void setCustomBarTopMargin(RelativeLayout.LayoutParams lp) {
        if (mCurrentFragment instanceof SuperfanFragment
                && ((SuperfanFragment) mCurrentFragment).isImmersionBarEnabled()) {
            lp.topMargin = ImmersionBar.getStatusBarHeight(this);
        } else {
            lp.topMargin = 0;
        }
    }

    /**
     * Linear search by exact key, skipping null tabs and null keys; e.g. with keys [home, shop,
     * live], "live" gives 2, while a missing or empty key, or no tabs, gives 0.
     */
    private int getIndex(String key) {
        int returnIndex = 0;
        if (TextUtils.isEmpty(key) || mUiTabs == null) {
            return returnIndex;
        }
        for (int i = 0; i < mUiTabs.size(); i++) {
            TabBean temp = mUiTabs.get(i);
            if (temp == null || temp.getKey() == null) {
                continue;
            }

            if (key.equals(temp.getKey())) {
                returnIndex = i;
                break;
            }
        }
        return returnIndex;
    }

    /**
     * Hides every cached fragment in one transaction and runs it immediately unless the manager is
     * destroyed, so the later show commits on top of it.
     */
    protected void hideAllFragments() {
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        for (String key : mFragments.keySet()) {
            if (mFragments.get(key) != null) {
                fragmentTransaction.hide(mFragments.get(key));
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
        if (!mFm.isDestroyed()) {
            mFm.executePendingTransactions();
        }
    }

    /**
     * Empties the cache and removes every fragment the manager holds, first detaching the async
     * tasks of BaseFragments; any exception is swallowed so a rebuild continues.
     */
    private void clearAllFragments() {
        try {
            mFragments.clear();
            mCurrentFragment = null;
            List<Fragment> fragments = mFm.getFragments();
            if (fragments == null || fragments.size() == 0) {
                return;
            }
            if (!mFm.isDestroyed()) {
                FragmentTransaction ft = mFm.beginTransaction();
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        if (fragment instanceof BaseFragment) {
                            ((BaseFragment) fragment).detachAllAsyncTask();
                        }
                        ft.remove(fragment);
                    }
                }
                ft.commitAllowingStateLoss();
                mFm.executePendingTransactions();
            }
        } catch (Exception e) {
        }
    }

    /**
     * tab或版本有变更时重建全部tab，返回是否重建
     */
    public boolean drawTabs() {
        boolean sucess = false;
        // Unchanged tabs and style: only images and the copied data are refreshed, and false is
        // returned.
        if (!isNeedToChangeAllTabs()) {
            if (mIndicator2 != null) {
                mIndicator2.updateImageOnly();
            }
            useNewCatsData(BaseSuperfanFragment.categoryList);
            return sucess;
        }

        // The old pop-message owner is about to be removed, so it is detached and
        // mUpdatePopMessage set so the new first tab re-attaches via reload.
        if (mPopMessage != null) {
            mPopMessage.removePopMessageCallback();
            mPopMessage.stopRecordScroll();
            mPopMessage = null;
            mUpdatePopMessage = true;
        }

        clearAllFragments();

        useNewCatsData(BaseSuperfanFragment.categoryList);

        // Recording the style here lets isNeedToChangeAllTabs compare against the style these
        // fragments were built for.
        mUiVersionStyle = EntranceSuperfan.getVersionStyle();
        if (mUiTabs != null && mUiTabs.size() != 0) {
            boolean selectDone = true;
            // Without an outside key, the first tab flagged selected wins; selectDone turns false
            // after the first match so later flagged tabs are ignored.
            for (int i = 0; i < mUiTabs.size(); i++) {
                TabBean temp = mUiTabs.get(i);
                if (temp == null) {
                    continue;
                }
                if (TextUtils.isEmpty(selectedTabOutside) && temp.isSelected()) {
                    if (selectDone) {
                        selectedTabKey = temp.getKey();
                        selectDone = false;
                    }
                }
            }

            // With no key chosen by either route, the first tab is selected when it is non-null.
            if (TextUtils.isEmpty(selectedTabKey)) {
                // 默认选中第一个tab
                if (mUiTabs.get(0) != null) {
                    selectedTabKey = mUiTabs.get(0).getKey();
                }
            }

            // A new presenter is made on every rebuild; checkTabBarRedPoint depends on it
            // existing.
            mSuperFanTabPresenter = new CommonTabPresenter(this);
            List<CommonTabBean> tabs = PageIndicator2Helper.transferCommonTabBeanList(mUiTabs);
            // the indicator opens the tab it finds selected: the one chosen above (the link's key)
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i) != null) {
                    tabs.get(i).setSelected(i == getIndex(selectedTabKey));
                }
            }
            mIndicator2.update(tabs);
            checkTabBarRedPoint(tabs);
            sucess = true;
        }
        return sucess;
    }

    /**
     * Replaces mUiTabs with clone() results of each incoming tab and takes the extra categories; a
     * null or empty tab list leaves both fields unchanged.
     */
    private void useNewCatsData(SuperfanCategoryList categoryList) {
        List<TabBean> temp = null;
        if (categoryList != null) {
            temp = categoryList.getTabs();
        }
        if (temp == null || temp.size() == 0) {
            return;
        }
        if (mUiTabs != null) {
            mUiTabs.clear();
        } else {
            mUiTabs = new ArrayList<>();
        }
        for (int i = 0; i < temp.size(); i++) {
            mUiTabs.add(temp.get(i).clone());
        }
        mUiCats = categoryList.getAdditionalCats();
    }

    /**
     * Asks the presenter to check every tab; results come back through updateNewView.
     */
    protected void checkTabBarRedPoint(List<CommonTabBean> tabs) {
        if (tabs == null) {
            return;
        }
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            mSuperFanTabPresenter.checkRedPoint(tabs.get(i));
        }
    }

    /**
     * The first call sets up a fresh request; after a tab rebuild, it re-attaches to the new
     * fragment instead; otherwise nothing happens.
     */
    private void loadOrReloadPopMessage() {
        if (mRequestPopMessage) {
            mRequestPopMessage = false;
            requestPopMessage();
        } else if (mUpdatePopMessage) {
            mUpdatePopMessage = false;
            reloadPopMessage();
        }
    }

    /**
     * Hooks the fragment's callbacks; showPopMessage from the fragment is what actually starts the
     * network load.
     */
    private void requestPopMessage() {
        if (mCurrentFragment instanceof IPopMessage) {
            mPopMessage = (IPopMessage) mCurrentFragment;
            mPopMessage.setPopMessageCallback(new PopMessageCallback() {
                @Override
                public void showPopMessage() {
                    loadPopMessage();
                }

                @Override
                public void hidePopMessage() {
                    clearPopMessage();
                }

                @Override
                public void closeOrDelayedShowPopMessage() {
                    closeOrShowDelayedWindow();
                }

                @Override
                public void showPopMessageImmediately() {
                    showPopMessageWindowImmediately();
                }
            });
        }
    }

    /**
     * Same hooks as requestPopMessage, except that showing either restarts scroll tracking on a
     * visible window or shows the pending one, without loading again; a fragment without
     * IPopMessage clears the message.
     */
    private void reloadPopMessage() {
        if (mCurrentFragment instanceof IPopMessage) {
            mPopMessage = (IPopMessage) mCurrentFragment;
            mPopMessage.setPopMessageCallback(new PopMessageCallback() {
                @Override
                public void showPopMessage() {
                    if (mPopController != null && mPopController.isPopMessageShowing()) {
                        mPopMessage.startRecordScroll();
                    } else {
                        showPopMessageWindowImmediately();
                    }
                }

                @Override
                public void hidePopMessage() {
                    clearPopMessage();
                }

                @Override
                public void closeOrDelayedShowPopMessage() {
                    closeOrShowDelayedWindow();
                }

                @Override
                public void showPopMessageImmediately() {
                    showPopMessageWindowImmediately();
                }
            });
        } else {
            clearPopMessage();
        }
    }

    /**
     * Shows only a window marked as delayed, clearing the mark first so showPopMessageWindow is
     * not blocked by it.
     */
    private void showPopMessageWindowImmediately() {
        if (mShowPopMessageDelayed) {
            mShowPopMessageDelayed = false;
            showPopMessageWindow();
        }
    }

    /**
     * A visible window is torn down; otherwise a later show is marked as delayed.
     */
    private void closeOrShowDelayedWindow() {
        if (mPopController != null && mPopController.isPopMessageShowing()) {
            clearPopMessage();
        } else {
            mShowPopMessageDelayed = true;
        }
    }

    /**
     * Looks up the fragment in three places: the cache, then the manager by tag (a restored
     * fragment is cached again), then a new one built from the intent extras plus the tab, its
     * index and navigation type; it returns null when the tab list is missing or the builder
     * fails.
     */
    protected BaseFragment getTabFragment(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (mFragments.get(key) != null) {
            return mFragments.get(key);
        }
        String tag = "tag" + key + EntranceSuperfan.getVersionStyle();
        Fragment restoreFragment = mFm.findFragmentByTag(tag);
        if (restoreFragment != null) {
            mFragments.put(key, (BaseFragment) restoreFragment);
            return (BaseFragment) restoreFragment;
        }
        if (mUiTabs == null) {
            return null;
        }
        int index = getIndex(key);
        // Index fallback to 0 means an unknown key builds a fragment for the first tab under that
        // key.
        TabBean tabBean = mUiTabs.get(index);
        Bundle data = intentToFragmentArguments(getIntent());
        data.putSerializable("extra_tab", tabBean);
        data.putInt("tab_index", index);
        int navigationType = SFNavigationHelper
                .getNavigationType(tabBean, index, !mUserSearchNavMode);
        data.putInt("super_nav_type", navigationType);
        BaseFragment fragment = SuperfanFragmentBuilder
                .buildFragmentByTab(this, tabBean, data, key, this);
        if (fragment == null) {
            return null;
        }
        mFragments.put(key, fragment);
        return mFragments.get(key);
    }

    @Override
    protected void handleTitleBarEvent(int event) {
        // Event 0 is back; event 1 logs a search click and opens one of two in-app scheme links
        // depending on the navigation mode.
        switch (event) {
            case 0:
                onBackBtnClick();
                break;
            case 1:
                Map<String, String> map = new HashMap<>();
                map.put("location", "center");
                UserActLogCenter.onEvent(SuperFanActivity.this, "sf_search_click", map);
                String link;
                if (mUserSearchNavMode) {
                    link = VelronoConfig.VELRONO_SCHEME + "://m.velrono.com/app/show/native?name=sfsearch&lc="
                            + LcGroup.getLcSfHot();
                } else {
                    link = VelronoConfig.VELRONO_SCHEME + "://m.velrono.com/app/show/native?name=sfallcats";
                }
                Utils.openVelronoScheme(this, link);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 36 results carrying an "extra_data" bundle are handled here: OK with
        // "select_key" moves the indicator, OK with "select_cat" goes to the current fragment, and
        // any other result code finishes this screen.
        boolean called = false;
        if (requestCode == 36 && data != null) {
            Bundle extra = data.getBundleExtra("extra_data");
            if (extra != null) {
                called = true;
                if (resultCode == RESULT_OK) {
                    String tabKey = extra.getString("select_key");
                    if (!TextUtils.isEmpty(tabKey)) {
                        mIndicator2.setCurrentTab(getIndex(tabKey));
                    } else {
                        String catKey = extra.getString("select_cat");
                        if (!TextUtils.isEmpty(catKey)) {
                            BaseFragment currentFragment = mCurrentFragment;
                            if (currentFragment != null) {
                                currentFragment.onActivityResult(requestCode, resultCode, data);
                            }
                        }
                    }
                } else {
                    finish();
                }
            }
        }
        // Every other result goes to the default handling and then to the current fragment.
        if (!called) {
            super.onActivityResult(requestCode, resultCode, data);
            BaseFragment currentFragment = mCurrentFragment;
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Slides the indicator down by its height over 500 ms and tells the current fragment once
     * hidden; it does nothing when already hidden, mid-animation, or in version style "b".
     */
    public void hideTitleBarAndIndicator() {
        if (mIsTitleBarAndIndicatorHidden || mIndicatorAnimatorRunning) {
            return;
        }
        if ("b".equalsIgnoreCase(EntranceSuperfan.getVersionStyle())) {
            return;
        }
        // Only the indicator view moves; the running flag is set in onAnimationStart, so a second
        // call before the start callback is not blocked by it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mVIndicator, "translationY", 0, mIndicatorHeight);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim);
        set.setDuration(ANIMATION_DURATION);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIndicatorAnimatorRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsTitleBarAndIndicatorHidden = true;
                mIndicatorAnimatorRunning = false;
                if (mCurrentFragment instanceof SuperfanFragmentInterface) {
                    ((SuperfanFragmentInterface) mCurrentFragment).onHideBottomBar();
                }
            }
        });
        set.start();
    }

    /**
     * Mirror of the hide animation: the indicator slides back from its height to 0 and the
     * fragment is told the bottom bar is shown.
     */
    public void showTitleBarAndIndicator() {
        if (!mIsTitleBarAndIndicatorHidden || mIndicatorAnimatorRunning) {
            return;
        }
        if ("b".equalsIgnoreCase(EntranceSuperfan.getVersionStyle())) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(mVIndicator, "translationY", mIndicatorHeight, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim);
        set.setDuration(ANIMATION_DURATION);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIndicatorAnimatorRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsTitleBarAndIndicatorHidden = false;
                mIndicatorAnimatorRunning = false;
                if (mCurrentFragment instanceof SuperfanFragmentInterface) {
                    ((SuperfanFragmentInterface) mCurrentFragment).onShowBottomBar();
                }
            }
        });
        set.start();
    }

    /**
     * Skips when a category task is still running; refresh=true turns off the cache load, e.g.
     * loadCats(true) from onRefresh goes straight to the network.
     */
    protected void loadCats(boolean refresh) {
        if (mGetCategoryTask != null
                && mGetCategoryTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        mGetCategoryTask = new GetCategoryTask();
        mGetCategoryTask.setNeedLoadCache(!refresh);
        executeNewWork(mGetCategoryTask);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The navigation container is restarted here after being stopped in onStop.
        mSFNavigationContainer.refreshUnreadMsg();
        mSFNavigationContainer.start();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadSfResource();
        loadCats(true);
    }

    @Override
    public void updateSuspendedActivity(UserdataBean userdataBean) {
        // A null userdata passes null to the float view, then visibility is recomputed from the
        // current tab.
        mFloatViewController.updateFloatView(
                userdataBean == null ? null : userdataBean.getSuspendedActivity());
        processFloatViewVisibility();
    }

    @Override
    public void updateNewView(CommonTabBean key, SuperInfoBean superInfoBean) {
        // Presenter callback carrying the red point state for one tab.
        mIndicator2.updateRedPoint(key, superInfoBean);
    }

    @Override
    public void onRemindUIUpdate(boolean success, SuperfanClockBean bean,
            Rect iconRect) {
        // The icon rectangle is not used here.
        showRemindAnimation(success, bean);
    }

    @Override
    public void onNewIconUIRefresh(boolean isClockByTime) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to the current fragment before normal dispatch, and the result of
        // normal dispatch is returned unchanged.
        BaseFragment baseFragment = mCurrentFragment;
        if (baseFragment != null && baseFragment instanceof SuperfanFragmentInterface) {
            ((SuperfanFragmentInterface) baseFragment).onTouch();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected IntentFilter getEventFilter() {
        // Extends the inherited filter, or a new one if it is null, with the four event class
        // names handled in onReceiveEvent.
        IntentFilter filter = super.getEventFilter();
        if (filter == null) {
            filter = new IntentFilter();
        }
        filter.addAction(SuperfanCatsUpdateEvent.class.getName());
        filter.addAction(SuperfanActivityBottomBarEvent.class.getName());
        filter.addAction(ComInfoEvent.class.getName());
        filter.addAction(SFRChangedEvent.class.getName());
        return filter;
    }

    @Override
    protected void onReceiveEvent(String action, BaseEvent event) {
        super.onReceiveEvent(action, event);
        // Each branch checks both the action name and the event type before casting.
        if (SFRChangedEvent.class.getName().equals(action) && event instanceof SFRChangedEvent) {
            onEventMainThread((SFRChangedEvent) event);
        } else if (SuperfanCatsUpdateEvent.class.getName().equals(action)
                && event instanceof SuperfanCatsUpdateEvent) {
            onEventMainThread((SuperfanCatsUpdateEvent) event);
        } else if (SuperfanActivityBottomBarEvent.class.getName().equals(action)
                && event instanceof SuperfanActivityBottomBarEvent) {
            onEventMainThread((SuperfanActivityBottomBarEvent) event);
        } else if (ComInfoEvent.class.getName().equals(action)
                && event instanceof ComInfoEvent) {
            onEventMainThread((ComInfoEvent) event);
        }
    }

    public void onEventMainThread(SFRChangedEvent _event) {
        // Only a changed resource reapplies the category data and refreshes the marquee.
        if (_event.isChanged()) {
            checkVersionStyleAndCatsData();
            mSFNavigationContainer.updateMarqueeView(false);
        }
    }

    public void onEventMainThread(SuperfanCatsUpdateEvent _event) {
        // Type 1 marks that data has loaded and applies it; type 2 is applied only while no type 1
        // event has arrived, so it cannot replace it.
        if (_event.type == 1) {
            hasLoadedNetData = true;
            checkVersionStyleAndCatsData();
        } else if (_event.type == 2 && !hasLoadedNetData) {
            checkVersionStyleAndCatsData();
        }
    }

    public void onEventMainThread(SuperfanActivityBottomBarEvent _event) {
        // Only type 241 events toggle the indicator; all other types are ignored.
        if (_event.type != 241) {
            return;
        }
        if (_event.isEnable) {
            showTitleBarAndIndicator();
        } else {
            hideTitleBarAndIndicator();
        }
    }

    public void onEventMainThread(ComInfoEvent _event) {
        // A non-empty link takes precedence; otherwise the event's common info object is used.
        if (!TextUtils.isEmpty(_event.link)) {
            ComInfoHelper.fillComInfo(this, mComInfoCache, _event.link);
        } else {
            ComInfoHelper.fillComInfo(this, mComInfoCache, _event.comInfo);
        }
    }

    private void checkVersionStyleAndCatsData() {
        applyCatsChange();
    }

    /**
     * Applies the current static category data: changed tabs go through drawTabs, otherwise images
     * are refreshed, the tab copy updated and, when extra categories differ, every cached fragment
     * is told to update them.
     */
    public void applyCatsChange() {
        if (BaseSuperfanFragment.categoryList == null) {
            return;
        }
        if (isTabsChanged()) {
            drawTabs();
        } else {
            if (mIndicator2 != null) {
                mIndicator2.updateImageOnly();
            }
            // Must be computed before useNewCatsData replaces mUiCats, or the comparison would
            // always see equal lists.
            boolean catsChanged = isCatsChanged();
            useNewCatsData(BaseSuperfanFragment.categoryList);
            if (catsChanged) {
                mUiCats = BaseSuperfanFragment.categoryList.getAdditionalCats();
                if (mFragments.values() != null) {
                    for (BaseFragment fragment : mFragments.values()) {
                        if (fragment instanceof SuperfanFragmentInterface) {
                            ((SuperfanFragmentInterface) fragment).updateCats();
                        }
                    }
                }
            }
        }
    }

    /**
     * False with no data; true when tabs differ or the version style differs from the one recorded
     * at the last rebuild, so the first call with non-null tabs rebuilds because mUiTabs is still
     * null.
     */
    private boolean isNeedToChangeAllTabs() {
        if (BaseSuperfanFragment.categoryList == null) {
            return false;
        }
        if (isTabsChanged()) {
            return true;
        }
        String versionStyle = EntranceSuperfan.getVersionStyle();
        return !Utils.isStringEqual(mUiVersionStyle, versionStyle);
    }

    /**
     * Compares extra categories by position; a null incoming list counts as unchanged, a missing
     * or different-size copy as changed, and null entries on either side are skipped; e.g. [A, B]
     * against [A, C] is changed at index 1.
     */
    private boolean isCatsChanged() {
        List<SuperfanCategoryBean> temp = BaseSuperfanFragment.categoryList.getAdditionalCats();
        if (temp == null) {
            return false;
        }
        if (mUiCats == null || mUiCats.size() != temp.size()) {
            return true;
        }
        for (int i = 0; i < temp.size(); i++) {
            SuperfanCategoryBean a = temp.get(i);
            SuperfanCategoryBean b = mUiCats.get(i);
            if (a == null || b == null) {
                continue;
            }
            if (!a.equals(b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same positional comparison for tabs; the caller must first check that categoryList is
     * non-null.
     */
    protected boolean isTabsChanged() {
        List<TabBean> temp = BaseSuperfanFragment.categoryList.getTabs();
        if (temp == null) {
            return false;
        }
        if (mUiTabs == null || mUiTabs.size() != temp.size()) {
            return true;
        }
        for (int i = 0; i < temp.size(); i++) {
            TabBean a = temp.get(i);
            TabBean b = mUiTabs.get(i);
            if (a == null || b == null) {
                continue;
            }
            if (!a.equals(b)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateAllViews(List<CommonTabBean> tabBeans) {
    }

    @Override
    public void setSelectIndex(int index, boolean smooth) {
    }

    /**
     * The first focus change, gained or lost, marks the window as focused and tries to show the
     * pop window; later changes only release a delayed one.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!mWindowFoucs) {
            mWindowFoucs = true;
            showPopMessageWindow();
        } else {
            if (mShowPopMessageDelayed) {
                showPopMessageWindowImmediately();
            }
        }
    }

    public int getTitleHeight() {
        return getResources().getDimensionPixelSize(R.dimen.title_height);
    }

    /**
     * Rounds the indicator height when the indicator is visible, e.g. 48.6 gives 49, and gives 0
     * when it is gone.
     */
    public int getBottomBarHeight() {
        if (mIndicator2 != null && mIndicator2.getVisibility() == View.VISIBLE) {
            return Math.round(mIndicatorHeight);
        }
        return 0;
    }

    @Override
    public boolean shouldRedPacketShow() {
        if (mInterstitialPopUp != null && mInterstitialPopUp.isShowing()) {
            return false;
        }
        mbRedPacketShowed = true;
        return true;
    }

    private boolean mbRedPacketShowed;

    @Override
    protected boolean shouldShowInterstitialPopUp() {
        if (mbRedPacketShowed) {
            return false;
        }
        return super.shouldShowInterstitialPopUp();
    }

    @Override
    public int getTitleBarHeight() {
        return (int) getResources().getDimension(R.dimen.title_height);
    }

    /**
     * Needs a valid user login; it builds a new controller and requests the "popmsg" user data,
     * where success with a message builds the window, an empty result clears everything, and an
     * error only detaches the fragment callback.
     */
    private void loadPopMessage() {
        if (!Utils.isUserOAuthValid()) {
            return;
        }
        mPopController = new PopMessageWindowController("superfan");
        mListener = new AbstractController.IAdapter<UserdataBean>() {
            @Override
            public void requestStart() {
            }

            @Override
            public void requestSuccess(UserdataBean data) {
                if (data == null || data.getPopMessageBean() == null) {
                    VelronoLog.e("huaice", "pop message fail:" + (data == null));
                    clearPopMessage();
                } else {
                    updatePopMessage(data.getPopMessageBean());
                }
            }

            @Override
            public void requestError(int errorCode, String errorMessage) {
                if (mPopMessage != null) {
                    mPopMessage.removePopMessageCallback();
                }
            }

            @Override
            public void requestEnd() {
                // The listener reference is dropped when the request ends, whatever the outcome.
                mListener = null;
            }
        };
        mGetPopMessageTask = new GetUserdataTask(this, mListener, "popmsg");
        executeNewWork(mGetPopMessageTask);
    }

    protected void updatePopMessage(@NonNull PopMessageBean popMessageBean) {
        // Nothing is built once the controller is gone or a clear has happened.
        if (mPopController == null || mPopWindowCanceled) {
            return;
        }
        mPopController.createPopupWindowAsync(this, popMessageBean,
                new CreatePopMessageCallback() {

                    @Override
                    public void createSuccess() {
                        VelronoLog.e("huaice", "createSuccess pop message");
                        showPopMessageWindow();
                    }

                    @Override
                    public void createFail() {
                        VelronoLog.e("huaice", "create fail pop message");
                        clearPopMessage();
                    }
                });
    }

    /**
     * Shows the built window above the indicator; it needs a controller, a prior focus change and
     * no pending delay, then the controller must report a message to show.
     */
    private void showPopMessageWindow() {
        if (mPopController == null || !mWindowFoucs || mShowPopMessageDelayed) {
            return;
        }
        mPopController.setActivityWindowHasFocus();
        if (!mPopController.hasPopMessageNeedShow()) {
            return;
        }

        // Width is the screen minus 22 dp and is centred by half the leftover; e.g. if the screen
        // is 1080 px and 22 dp converts to 66 px, width is 1014 and xOff is 33.
        int width = VelronoApplication.SCREEN_WIDTH - Utils.dip2px(22);
        int height = Utils.dip2px(55);
        mPopController.setWindowWidthAndHeight(width, height);

        int xOff = (VelronoApplication.SCREEN_WIDTH - width) / 2;
        int marginL = Utils.dip2px(14);
        // The negative offset is the sum of indicator height, window height and a 14 dp margin;
        // e.g. 150, 165 and 42 px give -357.
        int yOff = -(mIndicator2.getHeight() + height + marginL);

        mPopController.showPopMessageWindow(mIndicator2, xOff, yOff);
        mPopController.setOnClickListener(new PopMessageWindowController.OnViewClickListener() {
            @Override
            public void onClick(@NonNull PopMessageBean popMessageBean) {
                // A tap runs the message's action and then tears the window down.
                Utils.doAction(SuperFanActivity.this, popMessageBean.getActionBean(),
                        "");
                clearPopMessage();
            }
        });
        if (mPopMessage != null) {
            mPopMessage.startRecordScroll();
        }
        // Auto-hide after 20 seconds, and confirmation of showing after 48 ms.
        mHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_POP_MESSAGE, 20 * 1000);
        mHandler.sendEmptyMessageDelayed(MESSAGE_MAKE_SURE_POP_MESSAGE_SHOWING, 48);
    }

    /**
     * Tears down every piece of pop-message state: the cancel flag, listener, fragment callbacks,
     * both pending Handler messages, a running request and the controller's window; it is safe to
     * call repeatedly and after mHandler is null.
     */
    private void clearPopMessage() {
        mPopWindowCanceled = true;
        mListener = null;
        if (mPopMessage != null) {
            mPopMessage.stopRecordScroll();
            mPopMessage.removePopMessageCallback();
            mPopMessage = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mGetPopMessageTask != null &&
                mGetPopMessageTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetPopMessageTask.cancelAndClean();
        }
        mShowPopMessageDelayed = false;
        if (mPopController != null) {
            mPopController.hideAndClearPopMessageWindow();
            mPopController = null;
        }
    }
}
