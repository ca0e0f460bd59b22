package com.velrono.android.module.coupon.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.PopupWindow;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.system.AppStatus;
import com.velrono.android.base.general.system.DataCenter;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.FloatViewController;
import com.velrono.android.basicarc.controller.PageIndicator2Helper;
import com.velrono.android.basicarc.datacenter.DataStateChangedListener;
import com.velrono.android.basicarc.datacenter.DefaultDataStateChangedListener;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.interfaces.FolderCallback;
import com.velrono.android.basicarc.interfaces.PanoFragmentCallback;
import com.velrono.android.basicarc.interfaces.PanoMainCallback;
import com.velrono.android.basicarc.interfaces.UserGuideShowViewInterface;
import com.velrono.android.basicarc.interfaces.ViewStubUserGuideInterface;
import com.velrono.android.basicarc.manager.EntranceMain;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.manager.PerformanceAnalysis;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.CommonTabBean;
import com.velrono.android.basicarc.model.bean.ConfigCouponHome;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TabBarBgBean;
import com.velrono.android.basicarc.model.bean.TabEntry;
import com.velrono.android.basicarc.model.bean.event.BaseEvent;
import com.velrono.android.basicarc.model.bean.event.ComInfoEventForMain;
import com.velrono.android.basicarc.model.bean.event.MainFocusEvent;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.present.CommonTabContract;
import com.velrono.android.basicarc.present.CommonTabPresenter;
import com.velrono.android.basicarc.ui.activity.AbstractMainTabActivity;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.view.PagerIndicator2;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoSchemeFragmentHelper;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.actionscene.manager.InterstitialManager;
import com.velrono.android.module.asynctask.GetEntryGroupTask;
import com.velrono.android.module.main.ui.animator.AnimatorUtil;
import com.velrono.android.module.main.ui.helper.BaseUserGuideController;
import com.velrono.android.module.main.ui.helper.UserGuideController;
import com.velrono.android.module.main.ui.view.Folder;
import com.velrono.android.module.warden.interfaces.ShowQuickSearchWindowBehavior;
import com.velrono.android.module.webview.ui.fragment.BaseFragmentWebview;
import com.velrono.android.module.weex.VelronoWeexFragment;
import com.velrono.android.module.weex.ShareCallBackInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Main tab screen; it also serves as folder host, quick-search popup host and share callback
 * target for the selected tab fragment.
 */
public class CouponMainActivity extends AbstractMainTabActivity implements FolderCallback, PanoMainCallback, ViewStubUserGuideInterface, CommonTabContract.View
        , ShowQuickSearchWindowBehavior,ShareCallBackInterface {
    public static final String TAG = "CouponMainActivity";

    /**
     * Bundle key for the id that DataCenter.save returns for the tab list; initTabbar reads it
     * back to rebuild the tab list after recreation.
     */
    private static final String KEY_TAB_ENTRY_SAVE = "key_tab_entry_save";
    private CommonTabPresenter mCommonTabPresenter;
    private FragmentManager mFragmentManager;
    /**
     * Fragment last shown by changeFragment; isInMainPage, float view visibility, promotion, back
     * keys, share callbacks and interstitial checks all look at it.
     */
    private Fragment mSelectedFragment;
    private PagerIndicator2 mTabbar;
    private Folder mFolder;
    private ViewStub mFolderStub;
    private FloatViewController mFloatViewController;
    /**
     * True from onCreate until the first onWindowFocusChanged, which does one-time float view
     * setup and listener registration.
     */
    private boolean mFirst;
    /**
     * 缓存fragment的map，key为fragment的tab entry
     */
    private Map<TabEntry, Fragment> mFragmentMap;
    /**
     * Popup handed to showQuickSearchWindow while the window had no focus; the next
     * onWindowFocusChanged shows it and clears this field.
     */
    private PopupWindow mPendingPopupWindow;

    /**
     * Seeded in initVariable from the inherited mComInfo, then refilled on each tab switch and on
     * each ComInfoEventForMain.
     */
    private ComInfoHelper.ComInfo mComInfoCache;
    /**
     * Cleared when the app goes to background and set again on return; one of the conditions for
     * interstitials and icon animation.
     */
    private boolean mInForeground = true;

    @Override
    protected void onBackToForegroundFromGlobal() {
        VelronoLog.d(TAG, "onBackToForegroundFromGlobal: ");
        //小于配置的间隔不更新快捷入口
        ConfigCouponHome configCouponHome = VelronoApplication.configResource.getGeneral().getCouponHome();
        // With no coupon-home config the interval is 0, so any gap of 1000 or more triggers a
        // refresh.
        int interval = configCouponHome == null ? 0 : configCouponHome.getInterval();
        // The absolute timestamp gap is divided by 1000 with integer division; e.g. a gap of
        // 600000 gives 600, which exceeds an interval of 300 and refreshes quick entries, while a
        // gap of 999 gives 0 and never refreshes.
        if (Math.abs(AppStatus.defaultStatusObj().getForegroundTime() - AppStatus.defaultStatusObj().getBeBackgroundTime()) / 1000 > interval) {
            updateQuickEntry(true);
        }
        if (mUserGuideController != null) {
            mUserGuideController.showUserGuide(null);
        }
        if (mPresenter != null) {
            mPresenter.backToForeground();
        }
        // Foreground and popup flags must be set before showInterstitialReally, because its check
        // needs mInForeground; an interstitial requested while in background is retried here.
        mInForeground = true;
        mShowInterstitialPopUpEnabled = true;
        showInterstitialReally();
    }

    @Override
    protected void onBackToBackgroundFromGlobal() {
        VelronoLog.d(TAG, "onBackToBackgroundFromGlobal: ");
        super.onBackToBackgroundFromGlobal();
        mInForeground = false;
        // Interstitials stay disabled in the manager while in background.
        InterstitialManager.getInstance().setInterstitialEnable(false);
    }

    /**
     * Only showInterstitial assigns it true and nothing here resets it, so after the first request
     * every later return to foreground retries the interstitial.
     */
    private boolean mShouldshowInterstitial = false;

    @Override
    public void showInterstitial() {

        VelronoLog.d(TAG, "showInterstitial: ");

        mShouldshowInterstitial = true;

        showInterstitialReally();

    }

    private void showInterstitialReally() {

        VelronoLog.d(TAG, "showInterstitialReally: ");

        // All four conditions must hold; a request arriving while any fails is not queued apart
        // from the retry in onBackToForegroundFromGlobal.
        if (mUserGuideController != null
                && mUserGuideController.canShowPopupLayer()
                && mInForeground
                && mShouldshowInterstitial
        ) {
            super.showInterstitial();
        }
    }

    @Override
    public boolean canShowIconAnimation() {
        // Same gate as showInterstitialReally, plus the inherited activity state must be at least
        // 8.
        return mUserGuideController != null
                && mUserGuideController.canShowPopupLayer()
                && mInForeground
                && mShouldshowInterstitial
                && getActivityState() >= 8
                ;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Public mirror of the latest focus value for outside callers.
        this.hasFocus = hasFocus;
        // One-time setup on the first focus change: draws the float view from already loaded entry
        // data, then listens for later data updates.
        if (mFirst) {
            EntryGroup entryGroup = QuickEntryDataCenter.getInstance().getEntryGroup();
            if (entryGroup != null) {
                mFloatViewController.updateFloatView(entryGroup.getEntryPromotionBean() != null ? entryGroup.getEntryPromotionBean().getSuspendedBean() : null);
                processFloatViewVisibility();
            }
            // Added here rather than in onCreate; onDestroy removes it.
            QuickEntryDataCenter.getInstance().addDataChangedListener(mEntryChangeListener);
            mFirst = false;
        }
        // Logs the time from onCreate to first focus once per activity instance as the home load
        // metric.
        if (hasFocus && !mHasRecordVisible) {
            PerformanceAnalysis.onEvent("load_main_home", String.valueOf(System.currentTimeMillis() - onCreateTime), null);
            mHasRecordVisible = true;
        }
        // A deferred quick-search popup is shown on the next focus change whether focus was gained
        // or lost, anchored at the top-left of mBaseLayout.
        if (mPendingPopupWindow != null) {
            mPendingPopupWindow.update();
            mPendingPopupWindow.showAtLocation(mBaseLayout, Gravity.NO_GRAVITY, 0, 0);
            mPendingPopupWindow = null;
        }
        // Every focus change, gained or lost, is posted on the event bus.
        MainFocusEvent mainFocusEvent = new MainFocusEvent();
        mainFocusEvent.setFocused(hasFocus);
        EventBusManager.getInstance().post(mainFocusEvent);
    }

    private long onCreateTime;

    public boolean hasFocus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        VelronoLog.d(TAG, "onCreate: ");
        // Taken before super.onCreate so the load metric includes base class setup.
        onCreateTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        setView2(R.layout.activity_main_coupon, 2, true);

        // Order matters: initVariable creates mFragmentMap and initContentView finds mTabbar, and
        // initTabbar uses both.
        initGuideView();

        initVariable();

        initContentView();

        initTabbar(savedInstanceState);

        registerGenderChangeListener();

        // Created after initTabbar; processFloatViewVisibility null-checks it, so a tab switch
        // reached earlier simply skips the float view.
        mFloatViewController = new FloatViewController(this);

        mFirst = true;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        VelronoLog.d(TAG, "onSaveInstanceState: ");
        super.onSaveInstanceState(outState);

        // Only a lookup key goes into the bundle; the tab list itself is held by DataCenter until
        // initTabbar retrieves it.
        outState.putString(KEY_TAB_ENTRY_SAVE, DataCenter.getInstance().save(mTabEntrys));

    }

    @Override
    protected void onStart() {

        VelronoLog.d(TAG, "onStart: ");
        super.onStart();

        if (mPresenter != null) {
            // mPresenter stays null until a CouponMainContract.View fragment is created or
            // restored, hence the null checks in each lifecycle hook.
            mPresenter.start();
        }

    }

    @Override
    protected void onStop() {

        VelronoLog.d(TAG, "onStop: ");

        if (mPresenter != null) {
            mPresenter.stop();
        }

        // An open folder is closed with its hide animation whenever the activity stops.
        if (mFolder != null && mFolder.getVisibility() == View.VISIBLE) {
            mFolder.hideFolder(AnimatorUtil.getHideFolderAnimator(mFolder));
        }

        super.onStop();

    }

    @Override
    protected void onRestart() {

        VelronoLog.d(TAG, "onRestart: ");
        super.onRestart();

        if (mPresenter != null) {
            mPresenter.reStart();
        }

    }

    @Override
    protected void onDestroy() {

        VelronoLog.d(TAG, "onDestroy: ");

        // Clears the cache, drops the broadcast receiver and destroys the tab presenter before the
        // listeners are released.
        clearVariable();

        unregisterGenderChangeListener();

        // Never null here, since onCreate always creates it.
        mFloatViewController.destroy();

        QuickEntryDataCenter.getInstance().removeDataChangedListener(mEntryChangeListener);
        super.onDestroy();

    }

    /**
     * Holds only tabs whose isCanTransferFragment is true; tab bar indexes from the listener and
     * setSelectIndex are resolved against this list.
     */
    private List<TabEntry> mTabEntrys = new ArrayList<>();
    /**
     * Parsed update_time of the last loaded tab list; 0 means unknown and makes updateTabbar
     * rebuild unconditionally.
     */
    private long mLastUpdateTime = 0;

    private void initVariable() {
        mFragmentManager = getSupportFragmentManager();
        mFragmentMap = new HashMap<>();
        // All three actions go to mReceiver; ACTION_UPDATE_AD is registered but ignored on
        // receipt.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Const.ACTION_UPDATE_AD);
        filter.addAction(Const.ACTION_PANO_MAIN_GOTO_TAB);
        filter.addAction(Const.ACTION_LOGOUT_SUCCESS);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        mComInfoCache = new ComInfoHelper.ComInfo();
        // Copies the inherited rf and ci values so tab switches can refill this cache without
        // touching mComInfo.
        mComInfoCache.update(mComInfo.getRf(), mComInfo.getCi());

    }

    private void clearVariable() {
        mFragmentMap.clear();

        // Unregistering goes through a helper that swallows any exception.
        unregisterReceiverSafely(mReceiver);

        if (mCommonTabPresenter != null) {
            // Null only if initTabbar never ran.
            mCommonTabPresenter.destroy();
        }

    }

    private void unregisterReceiverSafely(BroadcastReceiver receiver) {

        // Null receiver is a no-op; any exception from unregistering is ignored.
        if (receiver == null) {
            return;
        }

        try {

            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        } catch (Exception e) {
//                ignore
        }

    }

    @Override
    public void onCreateAfterVisible() {
        super.onCreateAfterVisible();
        VelronoLog.d(TAG, "onCreateAfterVisible: ");
        // Logs the home view event once the page is visible.
        UserActLogCenter.onEvent(getApplicationContext(), "home_view");
    }

    @Override
    protected boolean isInMainPage() {
        // True only when the selected tab holds a CouponMainFragment; false before any tab is
        // shown.
        if (mSelectedFragment instanceof CouponMainFragment) {
            return true;
        } else {
            return false;
        }
    }

    private void initTabbar(final Bundle savedInstanceState) {

        // On recreation the fragment manager has already restored the tab fragments; they are
        // found by the tab id tag that changeFragment uses, cached again and hidden so none shows
        // until a tab is selected.
        if (savedInstanceState != null) {

            String retrieveId = savedInstanceState.getString(KEY_TAB_ENTRY_SAVE);
            List<TabEntry> entryList = (List<TabEntry>) DataCenter.getInstance().retrieve(retrieveId);

            if (entryList != null) {

                mTabEntrys = entryList;

                for (TabEntry entry : mTabEntrys) {

                    if (entry == null) {
                        continue;
                    }

                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(entry.getId()));

                    // If several restored fragments implement the contract view, the last one in
                    // list order ends up owning mPresenter.
                    if (fragment instanceof CouponMainContract.View) {
                        mPresenterView = (CouponMainContract.View) fragment;
                        mPresenter = createMainTabPresenter(mPresenterView);
                    }

                    if (fragment != null) {

                        mFragmentMap.put(entry, fragment);
                        // Each restored fragment is hidden in its own committed transaction.
                        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                    }

                }

            } else {

                // When the saved list cannot be retrieved, all restored fragments are removed
                // first so that tabs rebuilt from config do not sit on top of orphaned fragments.
                clearFragments();
                initTabEntry();

            }

        } else {
            initTabEntry();
        }

        // Created after mTabEntrys is final so red point checks run on the right tabs.
        mCommonTabPresenter = new CommonTabPresenter(this);

        List<CommonTabBean> list = PageIndicator2Helper.transferCommonEntryList(mTabEntrys);

        mTabbar.update(list);

        // Background comes from the current "tabbars" config, not the restored list.
        updateTabBg();

        checkTabBarRedPoint(list);

    }

    private void initGuideView() {
        mUserGuideController = new UserGuideController(this);
        mUserGuideController.initView();
    }

    /**
     * Runs one red point check per tab; a null list is skipped.
     */
    private void checkTabBarRedPoint(List<CommonTabBean> list) {
        if (list == null) {
            return;
        }

        int nums = list.size();

        for (int i = 0; i < nums; i++) {
            mCommonTabPresenter.checkRedPoint(list.get(i));
        }
    }

    private void clearFragments() {

        // Removes every fragment the manager holds, tab or not.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {

                Fragment fragment = fragments.get(i);

                if (fragment != null) {

                    transaction.remove(fragment);

                }
            }

            // commitNow applies the removals immediately, before new tab fragments can be added.
            transaction.commitNow();

        }
    }

    private void initTabEntry() {

        @SuppressWarnings("unchecked")
        EntryList tabList = VelronoApplication.panoEntryGroup.get("tabbars");

        // A missing or empty config leaves mTabEntrys unchanged, which is empty on first start, so
        // the bar shows no tabs.
        if (tabList == null) {
            return;
        }

        VelronoLog.d(TAG, "initTabEntry: ");
        List<TabEntry> list = tabList.getTabEntryList();

        if (list == null || list.isEmpty()) {
            return;
        }

        // Cleared only after the new list is known to be non-empty.
        mTabEntrys.clear();

        for (TabEntry tabEntry : list) {

            if (tabEntry.isCanTransferFragment()) {

                mTabEntrys.add(tabEntry);

            }

        }

        // Remembered so updateTabbar can tell whether the config changed since.
        mLastUpdateTime = strToLong(tabList.getUpdate_time());
    }

    /**
     * Any parse failure, including null, yields 0; e.g. "1500" gives 1500 and "abc" gives 0, which
     * updateTabbar treats as unknown.
     */
    private long strToLong(String updateTime) {
        try {
            return Long.valueOf(updateTime);
        } catch (Exception e) {
            return 0;
        }

    }

    private void initContentView() {

        mTabbar = (PagerIndicator2) findViewById(R.id.main_pano_tab_bar);
        // The listener's return value is changeFragment's result; a null bean returns false
        // without logging.
        mTabbar.setOnPageChangeListener(new PagerIndicator2.OnPageChangeListener() {
            @Override
            public boolean onPageChange(CommonTabBean commonEntry, int tabIndex) {

                if (commonEntry == null) {
                    return false;
                }

                recordTabClicked(commonEntry);

                return changeFragment(tabIndex);

            }
        });

        // Kept as a stub; openFolder inflates it on first use.
        mFolderStub = (ViewStub) findViewById(R.id.viewstub_folder_layout);

    }

    /**
     * Logs the tab id and name for each tab click handled by the listener.
     */
    private void recordTabClicked(CommonTabBean commonEntry) {
        if (commonEntry == null) {
            return;
        }
        int id = commonEntry.getId();
        String name = commonEntry.getName();
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("name", name);
        UserActLogCenter.onEvent(VelronoApplication.instance,
                "app_tabar",
                null,
                map);

    }

    /**
     * Returns false, leaving the current tab shown, when the tab is null or no fragment can be
     * built for it.
     */
    protected boolean changeFragment(TabEntry tab) {

        if (tab == null) {
            return false;
        }

        VelronoLog.d(TAG, "changeFragment: tab = " + tab.getName());

        Fragment fragment = getFragmentWithTab(tab);

        if (fragment == null) {
            return false;
        }

        // Any running icon animation is cleared and dropped on every successful switch.
        if (mIconAnimationManager != null) {
            mIconAnimationManager.clearEnviroment();
            mIconAnimationManager = null;
        }

        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setNeedTag(true);
        }

        //初始化
        ComInfoHelper.fillComInfo(this, mComInfoCache, tab.getURL());

        // Hide, show or add go into one transaction so the switch is applied as one step.
        FragmentTransaction fragmentTransaction = mFragmentManager
                .beginTransaction();

        // 隐藏当前显示的Fragment
        for (Fragment f : mFragmentMap.values()) {

            // Only the first visible cached fragment is hidden; the code relies on at most one
            // being visible.
            if (f != null && f.isVisible()) {

                fragmentTransaction.hide(f);

                break;
            }

        }

        // Set before committing so initProperty builds the page name from the new tab.
        mSchemeName = getPageName(tab);

        // Reused fragments are shown; a first-time fragment is added and also enables and requests
        // the interstitial, so the first tab shown starts the interstitial flow.
        if (fragment.isAdded()) {

            fragmentTransaction.show(fragment);

        } else {

            // The tab id string is the tag that initTabbar searches for after recreation.
            fragmentTransaction.add(R.id.main_pano_container, fragment, String.valueOf(tab.getId()));

            mShowInterstitialPopUpEnabled = true;
            showInterstitial();

        }

        // Allowing state loss lets switches from broadcasts or results run after the state is
        // saved; executePendingTransactions applies it at once so isAdded and isVisible are
        // current for the calls below.
        fragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();

        fragment.setUserVisibleHint(true);

        // Runs before mSelectedFragment is replaced because it needs the previous fragment.
        showPromotion(mSelectedFragment, fragment);

        mSelectedFragment = fragment;

        // The guide controller follows the selected fragment only when that fragment can show
        // guides; otherwise it keeps its previous view.
        if (mUserGuideController != null && fragment instanceof UserGuideShowViewInterface) {
            mUserGuideController.setUserGuideShowView((UserGuideShowViewInterface) fragment);
        }

        processFloatViewVisibility();

        return true;

    }

    @Override
    public void initProperty() {
        super.initProperty();
        // E.g. a scheme name "home" gives "home_activity"; a null scheme name gives
        // "null_activity".
        pageProperty.setPageName(mSchemeName + "_activity");
    }

    /**
     * Reacts only to moves into or out of a CouponMainFragment: coupon to web calls onHide, web to
     * coupon or first show of coupon calls onShow, and coupon to coupon or web to web does
     * nothing.
     */
    private void showPromotion(Fragment preFragment, Fragment newFragment) {

        // Nothing happens while the activity state is below 8 or the guide controller blocks popup
        // layers.
        if (getActivityState() < 8) {
            return;
        }

        if (!mUserGuideController.canShowPopupLayer()) {
            return;
        }

        if (preFragment instanceof CouponMainFragment) {

            if (!(newFragment instanceof CouponMainFragment)) {
                EntranceMain.getInstance().onHide();
            }

        } else {

            if (newFragment instanceof CouponMainFragment) {
                EntranceMain.getInstance().onShow();
            }

        }

    }

    /**
     * 根据tab的链接获取页面名称
     */
    private String getPageName(TabEntry tab) {

        // A native tab path takes its name from the "name" parameter and a web tab from "nn"; e.g.
        // "/app/show/native?name=home" gives "home", and any other path gives null.
        if (tab == null) {
            return null;
        }

        String tabURL = tab.getURL();

        VelronoUrl velronoUrl = new VelronoUrl(tabURL);

        String path = velronoUrl.getPath();

        if ("/app/show/native".equals(path)) {

            return velronoUrl.getQueryParameter("name");

        } else if ("/app/show/web".equals(path)) {

            return velronoUrl.getQueryParameter("nn");

        }

        return null;

    }

    /**
     * Looks up the cache by the TabEntry's equals and hashCode; on a miss it builds a fragment
     * from the tab URL and caches it.
     */
    private Fragment getFragmentWithTab(TabEntry tab) {

        if (mFragmentMap != null) {

            Fragment fragment = mFragmentMap.get(tab);

            if (fragment != null) {
                return fragment;
            }

        }

        SuperfanActionBean action = new SuperfanActionBean();

        action.setLink(tab.getURL());
        action.setType(2);

        // Arguments start from the activity intent's extras, then add the tab entry and both
        // button flags.
        Bundle bundle = intentToFragmentArguments(getIntent());

        bundle.putSerializable("pano_main_fragment_entry", tab);
        bundle.putBoolean("pano_main_fragment_close_btn", true);
        bundle.putBoolean("pano_main_fragment_back_btn", true);

        BaseFragment fragment = VelronoSchemeFragmentHelper.buildFragment(context, action, bundle);

        // A null build result is not cached, so the next switch to this tab tries again.
        if (fragment == null) {
            return null;
        }

        mFragmentMap.put(tab, fragment);

        // A new contract view fragment replaces any earlier presenter with one bound to this
        // fragment.
        if (fragment instanceof CouponMainContract.View) {
            mPresenterView = (CouponMainContract.View) fragment;
            mPresenter = createMainTabPresenter(mPresenterView);
        }

        return fragment;

    }

    private CouponMainContract.View mPresenterView;
    private CouponMainPresenter mPresenter;
    private BaseUserGuideController mUserGuideController;

    private CouponMainPresenter createMainTabPresenter(CouponMainContract.View fragment) {
        return new CouponMainPresenter(this, fragment);
    }

    @Override
    protected IntentFilter getEventFilter() {
        // Extends the inherited event filter, creating one when the base returns null.
        IntentFilter filter = super.getEventFilter();
        if (filter == null) {
            filter = new IntentFilter();
        }
        filter.addAction(ComInfoEventForMain.class.getName());
        return filter;
    }

    @Override
    protected void onReceiveEvent(String action, BaseEvent event) {
        super.onReceiveEvent(action, event);
        // Only ComInfoEventForMain is handled here; other actions go only to the base class.
        if (ComInfoEventForMain.class.getName().equals(action) && (event instanceof ComInfoEventForMain)) {
            onEventMainThread((ComInfoEventForMain) event);
        }
    }

    /**
     * A non-empty link takes precedence; otherwise the event's comInfo fills the cache.
     */
    public void onEventMainThread(ComInfoEventForMain event) {

        if (event == null) {
            return;
        }

        if (!TextUtils.isEmpty(event.link)) {

            ComInfoHelper.fillComInfo(this, mComInfoCache, event.link);

        } else {

            ComInfoHelper.fillComInfo(this, mComInfoCache, event.comInfo);

        }

    }

    @Override
    protected void onUpdateQuickEntryOrActivity(boolean showInterstitial) {
        // The flag is logged as isQuickEntry; only when true do the entry update and tab refresh
        // run.
        VelronoLog.d(TAG, "onUpdateQuickEntryOrActivity: isQuickEntry = " + showInterstitial);
        if (mPresenter != null && showInterstitial) {
            mPresenter.updateEntry();
        }
        if (showInterstitial) {

            if (mCommonTabPresenter != null &&
                    VelronoApplication.configResource.getSwitchs().getMainTabbarRefresh() == 1) {
                updateTabbar();
            }

        }

    }

    @Override
    protected void updateQuickEntryFinish() {
        VelronoLog.d(TAG, "updateQuickEntryFinish: ");
        // Redraws only the tab images, leaving tab order and selection alone.
        mTabbar.updateImageOnly();
    }

    @Override
    protected void handleBackToForegroundByTime() {
        VelronoLog.d(TAG, "handleBackToForegroundByTime: ");
        super.handleBackToForegroundByTime();
        // Red points are rechecked for the current tab list after a timed foreground return.
        checkTabBarRedPoint(PageIndicator2Helper.transferCommonEntryList(mTabEntrys));
    }

    @Override
    protected void handleTitleBarEvent(int arrived) {
        //do nothing
    }

    /**
     * Rebuilds when the stored time is unknown or differs; e.g. stored 100 and new 100 skips, new
     * 200 rebuilds, and stored 0 always rebuilds.
     */
    private void updateTabbar() {

        EntryList tabbarList = VelronoApplication.panoEntryGroup.get("tabbars");
        final long newUpdateTime = getLastUpdateTime(tabbarList);
        VelronoLog.d(TAG, "updateTabbar: before update");
        if (mLastUpdateTime <= 0 || mLastUpdateTime != newUpdateTime) {
            VelronoLog.d(TAG, "updateTabbar: update");

            // The old tab list is captured before mTabEntrys is replaced.
            List<CommonTabBean> oldTabbar = PageIndicator2Helper.transferCommonEntryList(mTabEntrys);


            // Also updates mLastUpdateTime as a side effect.
            List<TabEntry> tabEntryList = getCurrentTabBeanList();

            List<CommonTabBean> newTabbar = PageIndicator2Helper.transferCommonEntryList(tabEntryList);

            // Replaced before the presenter call, so callbacks such as setSelectIndex resolve
            // indexes and re-key the cache against the new list.
            mTabEntrys = tabEntryList;

            //update view
            mCommonTabPresenter.getTabDataAndSeletedIndex(newTabbar, oldTabbar, mTabbar.getCurrent());

            updateTabBg();
        }

    }

    /**
     * Never null; returns an empty list, leaving mLastUpdateTime unchanged, when the config is
     * missing or empty.
     */
    @NonNull
    private List<TabEntry> getCurrentTabBeanList() {

        List<TabEntry> currentTabList = new ArrayList<>();

        @SuppressWarnings("unchecked")
        EntryList tabList = VelronoApplication.panoEntryGroup.get("tabbars");

        if (tabList == null) {
            return currentTabList;
        }

        List<TabEntry> list = tabList.getTabEntryList();

        if (list == null || list.isEmpty()) {
            return currentTabList;
        }
        currentTabList.clear();

        for (TabEntry tabEntry : list) {

            if (tabEntry.isCanTransferFragment()) {

                currentTabList.add(tabEntry);

            }

        }

        mLastUpdateTime = strToLong(tabList.getUpdate_time());

        return currentTabList;
    }

    /**
     * Null list gives 0, the same value as an unparsable time.
     */
    private long getLastUpdateTime(EntryList tabbar) {
        return tabbar == null ? 0 : strToLong(tabbar.getUpdate_time());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 36 a returned tab entry switches tabs and returns early, skipping both
        // the base handler and the forwarding below; a cancelled result with no selected tab falls
        // back to the first tab.
        if (requestCode == 36) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getBundleExtra("pano_main_fragment_bundle");
                if (bundle != null) {
                    Serializable serializable = bundle.getSerializable("pano_main_fragment_entry");
                    if (serializable instanceof TabEntry) {
                        changeTabView((TabEntry) serializable);
                        return;
                    } else if (serializable instanceof String) {
                        // A String in place of a TabEntry is only logged.
                        UserActLogCenter.onEvent(VelronoApplication.instance, "pano_main_getSerializable_error", "serializable str = " + serializable);
                    }
                }
            } else {
                if (mSelectedFragment == null) {
                    mTabbar.setCurrentTab(0);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

        // The result is forwarded only to the first visible cached fragment.
        for (Fragment f : mFragmentMap.values()) {

            if (f != null && f.isVisible()) {

                f.onActivityResult(requestCode, resultCode, data);

                break;

            }

        }

    }

    @Override
    public void doCloseWv(String url, BaseFragmentWebview baseFragmentWebview) {

        // An empty cache means there is no tab fragment to close.
        if (mFragmentMap.size() == 0) {
            return;
        }

        VelronoLog.d(TAG, "doCloseWv: url = " + url);

        // Removes the closing web fragment, drops its cache entry and resets the bar to its
        // default tab; a fragment not in the cache is still removed but the tab stays.
        if (baseFragmentWebview != null && baseFragmentWebview.isAdded()) {

            FragmentTransaction fragmentTransaction = mFragmentManager
                    .beginTransaction();

            fragmentTransaction.remove(baseFragmentWebview);
            fragmentTransaction.commitAllowingStateLoss();

            Iterator<Map.Entry<TabEntry, Fragment>> iterator = mFragmentMap.entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry<TabEntry, Fragment> entry = iterator.next();

                if (baseFragmentWebview == entry.getValue()) {

                    TabEntry key = entry.getKey();
                    mFragmentMap.remove(key);

                    // Looping stops right after the map change, so iteration does not continue.
                    mTabbar.setDefaultIndex();

                    break;

                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Runs for every key code: an open folder is closed first and the key counts as handled.
        if (hideFolderWhenBackPressed()) {
            return true;
        }

        for (Fragment f : mFragmentMap.values()) {

            if (f != null && f.isVisible()) {

                // Only the visible fragment is asked; a false innerBackPressed result makes the
                // activity report the key as handled.
                if (f instanceof PanoFragmentCallback) {
                    if (!((PanoFragmentCallback) f).innerBackPressed()) {
                        return true;
                    }
                }
                break;
            }

        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * @return 返回true说明消费了按键，返回false表示还需要后面处理
     */
    public boolean hideFolderWhenBackPressed() {
        // True when a visible folder was hidden and the key is consumed.
        if (mFolder != null && mFolder.getVisibility() == View.VISIBLE) {
            mFolder.hideFolder(AnimatorUtil.getHideFolderAnimator(mFolder));
            return true;
        }
        return false;
    }

    /**
     * 切换到对应的tab，tab为空时切到默认tab
     */
    private void changeTabView(TabEntry tabEntry) {
        // Null goes to the default tab; an entry missing from mTabEntrys yields index -1, which is
        // passed on unchanged.
        if (tabEntry == null) {
            mTabbar.setDefaultIndex();
            return;
        }

        mTabbar.setCurrentTab(mTabEntrys.indexOf(tabEntry));
    }

    @Override
    public void openFolder(EntryList defaultEntryList, int defaultIndex, String userData,
                           int[] iconLocInScreen, String entryFrom) {

        // Inflated once on first use and kept hidden until showFolder animates it in from the icon
        // location.
        if (mFolder == null) {

            mFolder = (Folder) mFolderStub.inflate();
            mFolder.setVisibility(View.GONE);

        }

        mFolder.updateViews(userData, defaultEntryList, defaultIndex);
        mFolder.showFolder(AnimatorUtil.getShowFolderAnimator(mFolder, iconLocInScreen));

        HashMap<String, String> map = new HashMap<>();
        // A null userData is logged as an empty name.
        map.put("name", userData == null ? "" : userData);
        map.put("ud", entryFrom);
        UserActLogCenter.onEvent(this, "quck_nav_folder", map);

    }

    @Override
    protected boolean shouldShowInterstitialPopUp() {
        // The selected fragment can veto the popup; otherwise the base class decides.
        if (mSelectedFragment != null && mSelectedFragment instanceof BaseFragment) {

            if (!((BaseFragment) mSelectedFragment).shouldShowInterstitialPopUp()) {
                return false;
            }

        }
        return super.shouldShowInterstitialPopUp();
    }

    @Override
    public void onSplashCanceled() {

        super.onSplashCanceled();

        // The cancel is forwarded only to a selected BaseFragment.
        if (mSelectedFragment == null || !(mSelectedFragment instanceof BaseFragment)) {
            return;
        }
        ((BaseFragment) mSelectedFragment).onSplashCanceled();
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public void updateNewView(CommonTabBean current, SuperInfoBean superInfoBean) {
        // Redraws the red point for one tab with the presenter's data.
        mTabbar.updateRedPoint(current, superInfoBean);
    }

    @Override
    public void updateAllViews(List<CommonTabBean> newTabbar) {

        VelronoLog.d(TAG, "updateAllViews: ");

        mTabbar.update(newTabbar);
        // Red points are rechecked against mTabEntrys after each full bar redraw.
        checkTabBarRedPoint(PageIndicator2Helper.transferCommonEntryList(mTabEntrys));

    }

    @Override
    public void setSelectIndex(int whichItem, boolean needUpdate) {

        VelronoLog.d(TAG, "setSelectIndex: selectedIndex = " + whichItem);

        // The cache is re-keyed to the new tab entries first, so the index lookup below finds
        // reused fragments.
        updateFragmentCache();

        // When the target tab has no cached fragment yet, any shown interstitial popup is
        // dismissed; adding the new fragment in changeFragment requests the interstitial again.
        if (needUpdate && getFragmentByIndex(whichItem) == null) {
            dimissIntersitialPopUp();
        }

        // Bar selection and fragment switch both happen here, so both show the same index.
        mTabbar.setCurrentTab(whichItem);

        changeFragment(whichItem);

    }

    private Fragment getFragmentByIndex(int whichItem) {
        // Out-of-range indexes give null; e.g. with 4 tabs, 4 or -1 both return null.
        if (mTabEntrys == null || whichItem >= mTabEntrys.size() || whichItem < 0) {
            return null;
        }

        return mFragmentMap.get(mTabEntrys.get(whichItem));
    }

    private boolean changeFragment(int selectedIndex) {

        // Same bounds check; an out-of-range index leaves the current fragment shown and returns
        // false.
        if (mTabEntrys != null && selectedIndex < mTabEntrys.size() && selectedIndex >= 0) {

            VelronoLog.d(TAG, "changeFragment: index = " + selectedIndex);

            return changeFragment(mTabEntrys.get(selectedIndex));

        }
        return false;
    }

    /**
     * Matches each cached fragment to the current mTabEntrys: e.g. an old key with id 3 and action
     * X moves to the new entry with id 3 and action X, while one whose id or action no longer
     * appears is removed.
     */
    private void updateFragmentCache() {

        if (mFragmentMap == null || mFragmentMap.size() == 0) {
            return;
        }

        VelronoLog.d(TAG, "updateFragmentCache: ");

        // Iterates a copy of the keys because the map is changed inside the loop.
        Set<TabEntry> keys = new HashSet<>(mFragmentMap.keySet());
        TabEntry newTabEntry;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        for (TabEntry key : keys) {

            newTabEntry = getNewTabEntry(key);

            if (newTabEntry == null) {

                Fragment fragment = mFragmentMap.remove(key);

                // Dropping the presenter's fragment also drops the presenter, so lifecycle hooks
                // stop calling it.
                if (mPresenterView == fragment) {
                    mPresenterView = null;
                    mPresenter = null;
                }

                fragmentTransaction.remove(fragment);

            } else {

                Fragment value = mFragmentMap.remove(key);

                if (value != null) {

                    mFragmentMap.put(newTabEntry, value);

                }

            }

        }

        // All removals are applied at once before setSelectIndex looks up and switches fragments.
        fragmentTransaction.commitNowAllowingStateLoss();

    }

    /**
     * First entry with the same id and an action Utils.compareEquals accepts; null when none
     * matches.
     */
    private TabEntry getNewTabEntry(TabEntry oldTab) {

        if (oldTab == null || mTabEntrys == null) {
            return null;
        }

        for (TabEntry temp : mTabEntrys) {

            if (temp != null && temp.getId() == oldTab.getId() && Utils.compareEquals(temp.getAction(), oldTab.getAction())) {
                return temp;
            }

        }

        return null;
    }

    /**
     * Maps each cached fragment's root view to its tab, then walks up the parent chain from the
     * given view until it meets one; returns that tab's page name, or "" when no tab root is an
     * ancestor.
     */
    @Override
    public String getSchemeName(View view) {

        Map<View, TabEntry> viewTabMap = new HashMap<>();

        if (mFragmentMap != null) {

            for (Map.Entry<TabEntry, Fragment> entry : mFragmentMap.entrySet()) {

                if (entry.getValue() != null) {

                    viewTabMap.put(entry.getValue().getView(), entry.getKey());

                }

            }

        }
        TabEntry tabEntry;
        while (view != null) {

            tabEntry = viewTabMap.get(view);
            if (tabEntry != null) {
                return getPageName(tabEntry);
            }

            ViewParent v = view.getParent();

            if (v instanceof View) {
                view = (View) v;
            } else {
                break;
            }
        }

        return "";
    }

    private DataStateChangedListener<EntryGroup> mEntryChangeListener = new DefaultDataStateChangedListener<EntryGroup>() {

        // Redraws the float view from the fresh entry group and reapplies its tab-based
        // visibility.
        @Override
        public void onDataFetchSuccess() {
            if (mFloatViewController != null) {
                EntryGroup entryGroup = QuickEntryDataCenter.getInstance().getEntryGroup();
                mFloatViewController.updateFloatView(entryGroup.getEntryPromotionBean() != null ? entryGroup.getEntryPromotionBean().getSuspendedBean() : null);
                processFloatViewVisibility();
            }
        }

        @Override
        public void onDataFetchFinish() {
            // Each finished fetch redraws the tab images.
            updateQuickEntryFinish();
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Registered but deliberately ignored.
            if (Const.ACTION_UPDATE_AD.equals(action)) {
                return;
            }

            if (Const.ACTION_PANO_MAIN_GOTO_TAB.equals(action)) {

                // The extra carries a TabEntry; null switches to the default tab.
                TabEntry tabEntry = (TabEntry) intent.getSerializableExtra("pano_table_id");
                changeTabView(tabEntry);

            } else if (Const.ACTION_LOGOUT_SUCCESS.equals(action)) {

                VelronoLog.d(TAG, "onReceive: ACTION_LOGOUT_SUCCESS");

                // Logouts tagged "gourl" leave the cache untouched.
                if ("gourl".equals(intent.getStringExtra("logout_from"))) {
                    return;
                }

                if (mFragmentMap.size() == 0) {
                    return;
                }

                // 退出登录后移除未显示的网页和weex页面
                Iterator<Map.Entry<TabEntry, Fragment>> iterator = mFragmentMap.entrySet().iterator();

                while (iterator.hasNext()) {

                    Map.Entry<TabEntry, Fragment> entry = iterator.next();

                    if (entry == null) {
                        continue;
                    }

                    TabEntry key = entry.getKey();
                    Fragment value = entry.getValue();

                    // Removes only unselected web and weex fragments, each in its own transaction;
                    // the selected one stays.
                    if ((value instanceof BaseFragmentWebview || value instanceof VelronoWeexFragment)
                            && mSelectedFragment != value) {

                        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                        fragmentTransaction.remove(value);
                        fragmentTransaction.commitAllowingStateLoss();

                        iterator.remove();
                        mFragmentMap.remove(key);

                    }
                }
            }
        }
    };

    @Override
    public void sendShareCallBack(String result, int type, String shareUrl, String inviteCode) {
        // Share results reach the selected fragment only when it is a weex fragment.
        if(mSelectedFragment instanceof VelronoWeexFragment){
            ((VelronoWeexFragment)mSelectedFragment).sendShareCallBack(result,type,shareUrl,inviteCode);
        }
    }

    @Override
    public boolean showQuickSearchWindow(PopupWindow popupWindow) {
        // Accepts the popup only on the coupon main tab while not finishing; without window focus
        // it is held for onWindowFocusChanged, and either way true is returned.
        if (mSelectedFragment instanceof CouponMainFragment && !this.isFinishing()) {
            if (mHasWindowFocus) {
                popupWindow.update();
                popupWindow.showAtLocation(mBaseLayout, Gravity.NO_GRAVITY, 0, 0);
            } else {
                mPendingPopupWindow = popupWindow;
            }
            return true;
        }
        return false;
    }

    private void processFloatViewVisibility() {
        if (mFloatViewController != null) {
            mFloatViewController.setVisibility(shouldShowFloatView());
        }
    }

    /**
     * The float view shows only while a CouponMainFragment is selected.
     */
    private boolean shouldShowFloatView() {
        return (mSelectedFragment != null)
                && (mSelectedFragment instanceof CouponMainFragment);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private final GenderChangeListener mGenderChangeListener = new GenderChangeListener();

    private void registerGenderChangeListener() {
        GenderManager.getInstance().registerListener(mGenderChangeListener);
    }

    private void unregisterGenderChangeListener() {
        GenderManager.getInstance().unregisterListener(mGenderChangeListener);
        // Also cancels any entry group request still in flight.
        mGenderChangeListener.stop();
    }

    private class GenderChangeListener implements GenderManager.GenderChangeListener {

        private GetEntryGroupTask mGetEntryGroupTask = null;

        /**
         * Removes the first-use flag for the current app version, then restarts the entry group
         * request; a pending request is cancelled first so only one is tracked at a time.
         */
        @Override
        public void onChange(int newGender) {
            VelronoPerference.removeFirstUse(CouponMainActivity.this, Utils.getVersion(CouponMainActivity.this));
            VelronoLog.d(TAG, "onChange: new gender = " + newGender);
            cancelGetEntryTask();
            mGetEntryGroupTask = new GetEntryGroupTask(CouponMainActivity.this, null);
            mGetEntryGroupTask.execute2();
        }

        public void stop() {
            cancelGetEntryTask();
        }

        private void cancelGetEntryTask() {
            if (mGetEntryGroupTask != null) {
                mGetEntryGroupTask.cancelAndClean();
                mGetEntryGroupTask = null;
            }
        }

    }

    @Override
    public void showUserGuide(BaseUserGuideController.ShowGuideCallback callback) {
        // Without a guide controller the callback is never invoked.
        if (mUserGuideController != null) {
            mUserGuideController.showUserGuide(callback);
        }
    }

    /**
     * Applies the tab bar image and color from the current "tabbars" config; a missing list or
     * background leaves the bar as it is.
     */
    private void updateTabBg() {
        EntryList tabbarList = VelronoApplication.panoEntryGroup.get("tabbars");
        if (tabbarList == null) {
            return;
        }
        TabBarBgBean tabBgBean = tabbarList.getTabBgBean();
        if (tabBgBean != null) {
            mTabbar.updateTabBgDrawable(tabBgBean.getImg(), tabBgBean.getColor());
        }
    }

}
