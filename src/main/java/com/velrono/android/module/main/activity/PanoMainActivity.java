/*
 * The activity hosts the main tab bar. It filters the entries of the "tabbars" group in
 * VelronoApplication.panoEntryGroup into mTabEntrys, builds one fragment per entry on demand
 * through VelronoSchemeFragmentHelper, caches each in mFragmentMap and shows one at a time in
 * main_pano_container. The tab bar listener and setSelectIndex both call changeFragment, which
 * records mSelectedFragment; broadcasts and activity results move the tab bar's current tab
 * instead. A PanoMainPresenter is made whenever a fragment implementing PanoMainContract.View is
 * built or restored, and it follows the activity's start, stop and restart. The guide overlay,
 * folder, pending quick-search popup and interstitial share flags, so the interstitial waits until
 * the first focus change, foreground state, a pending request and a hidden guide all hold.
 */
package com.velrono.android.module.main.activity;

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
import com.velrono.android.base.general.system.DataCenter;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.PageIndicator2Helper;
import com.velrono.android.basicarc.interfaces.FolderCallback;
import com.velrono.android.basicarc.interfaces.PanoFragmentCallback;
import com.velrono.android.basicarc.interfaces.PanoMainCallback;
import com.velrono.android.basicarc.interfaces.UserGuideCallback;
import com.velrono.android.basicarc.interfaces.UserGuiderInterface;
import com.velrono.android.basicarc.manager.EntranceMain;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.manager.PerformanceAnalysis;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.CommonTabBean;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TabEntry;
import com.velrono.android.basicarc.model.bean.event.BaseEvent;
import com.velrono.android.basicarc.model.bean.event.ComInfoEventForMain;
import com.velrono.android.basicarc.model.bean.event.MainFocusEvent;
import com.velrono.android.basicarc.present.CommonTabContract;
import com.velrono.android.basicarc.present.CommonTabPresenter;
import com.velrono.android.basicarc.ui.activity.AbstractMainTabActivity;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.view.PagerIndicator2;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.VelronoSchemeFragmentHelper;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.actionscene.manager.InterstitialManager;
import com.velrono.android.module.main.bean.GuideData;
import com.velrono.android.module.main.interfaces.RefreshCallback;
import com.velrono.android.module.main.presenter.PanoMainContract;
import com.velrono.android.module.main.presenter.PanoMainPresenter;
import com.velrono.android.module.main.support.GuideHelper;
import com.velrono.android.module.main.ui.animator.AnimatorUtil;
import com.velrono.android.module.main.ui.fragment.PanoMainFragment;
import com.velrono.android.module.main.ui.view.Folder;
import com.velrono.android.module.main.ui.view.PanoUserGuideView;
import com.velrono.android.module.warden.interfaces.ShowQuickSearchWindowBehavior;
import com.velrono.android.module.webview.ui.fragment.BaseFragmentWebview;
import com.velrono.android.module.weex.VelronoWeexFragment;
import com.velrono.android.module.weex.ShareCallBackInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PanoMainActivity extends AbstractMainTabActivity implements FolderCallback, PanoMainCallback, CommonTabContract.View, RefreshCallback, ShowQuickSearchWindowBehavior, ShareCallBackInterface {

    public static final String TAG = "PanoMainActivity";

    /**
     * Bundle key for the String handle that DataCenter.save returns for mTabEntrys; initTabbar
     * passes it back to DataCenter.retrieve after the activity is recreated.
     */
    private static final String KEY_TAB_ENTRY_SAVE = "key_tab_entry_save";

    private PagerIndicator2 mTabbar;
    /**
     * Both stubs are inflated lazily, in openFolder and dealUserGuider, so mFolder and
     * mUserGuideView stay null until first use, and several checks below treat null as "never
     * shown".
     */
    private ViewStub mFolderStub, mUserGuideStub;
    private Folder mFolder;
    private PanoUserGuideView mUserGuideView;
    /**
     * 新手引导专用play动画的回调
     */
    private UserGuiderInterface mUserGuiderInterface;
    /**
     * One fragment per tab entry, keyed by TabEntry, so lookups depend on TabEntry equality;
     * updateFragmentCache re-keys it when the tab data is replaced.
     */
    private Map<TabEntry, Fragment> mFragmentMap;
    private FragmentManager mFragmentManager;
    /**
     * Fragment last shown by changeFragment; it is set back to null when a logout removes it, and
     * onActivityResult uses that null to fall back to the first tab.
     */
    private Fragment mSelectedFragment;
    /**
     * Tab entries in tab bar order: an index into this list is the same as a tab bar index, which
     * getFragmentByIndex, changeFragment(int) and changeTabView rely on.
     */
    private List<TabEntry> mTabEntrys = new ArrayList<>();
    /**
     * Parsed update_time of the "tabbars" group when the tabs were last loaded; 0 means unknown or
     * unparsable, and with 0 updateTabbar never skips a rebuild.
     */
    private long mLastUpdateTime = 0;
    /**
     * Seeded from the inherited mComInfo in initVariable, then refilled by
     * ComInfoHelper.fillComInfo on each tab change and each ComInfoEventForMain.
     */
    private ComInfoHelper.ComInfo mComInfoCache;
    /**
     * Presenter for the cached fragment that implements PanoMainContract.View; it is null until
     * such a fragment exists and is reset to null if updateFragmentCache drops that fragment, so
     * every use checks for null.
     */
    private PanoMainContract.Presenter mPresenter;
    public boolean hasFocus;
    /**
     * Quick-search popup that arrived while the window had no focus; the next onWindowFocusChanged
     * shows it and clears it.
     */
    private PopupWindow mPendingPopupWindow;
    private CommonTabPresenter mCommonTabPresenter;
    /**
     * Stays false until the first onWindowFocusChanged call or the end of the guide animation;
     * until then showInterstitialReally never shows anything.
     */
    private boolean mCheckUserGuiderInActivityLife = false;
    /**
     * Starts true and is toggled only by the global foreground and background callbacks below.
     */
    private boolean mInForeground = true;
    /**
     * The fragment the current mPresenter was built for; updateFragmentCache compares against it
     * to know when the presenter must be dropped.
     */
    private PanoMainContract.View mPresenterView;
    /**
     * 用于记录oncreate的时间，然后到windowfoucus的时候上报首页加载耗时
     */
    private long onCreateTime;
    /**
     * 是否显示插屏
     */
    private boolean mShouldshowInterstitial = false;

    /**
     * Coming back to the foreground reruns the guide if the guiding fragment is visible and the
     * guide view is unloaded or in state 0, notifies the presenter, then reopens the interstitial
     * gates and retries.
     */
    @Override
    protected void onBackToForegroundFromGlobal() {
        super.onBackToForegroundFromGlobal();
        if (mUserGuiderInterface != null && mUserGuiderInterface.isCurrentVisible() && validUserGuideState()) {
            dealUserGuider();
        }
        if (mPresenter != null) {
            mPresenter.backToForeground();
        }
        mInForeground = true;
        // The inherited pop-up flag is raised before showInterstitialReally so an interstitial
        // requested earlier can be shown right away.
        mShowInterstitialPopUpEnabled = true;
        showInterstitialReally();
    }

    @Override
    protected void onBackToBackgroundFromGlobal() {
        super.onBackToBackgroundFromGlobal();
        mInForeground = false;
        //一旦回到后台，就把插屏弹出置为默认状态
        InterstitialManager.getInstance().setInterstitialEnable(false);
    }

    /**
     * Overrides the inherited entry point: the request is remembered in mShouldshowInterstitial,
     * so later calls to showInterstitialReally from focus or foreground changes can still honour
     * it when the other gates are closed now.
     */
    @Override
    public void showInterstitial() {
        mShouldshowInterstitial = true;
        showInterstitialReally();
    }

    /**
     * True when the guide view has never been inflated; otherwise true only while its guide state
     * is 0.
     */
    private boolean validUserGuideState() {
        if (mUserGuideView == null) {
            // 还没有加载过user guide
            return true;
        } else {
            return mUserGuideView.getUserguiderState() == 0;
        }
    }

    /**
     * 这里控制插屏是否真正显示
     */
    private void showInterstitialReally() {
        //判断是否在显示user guide
        boolean canShowInterstitial = mUserGuideView == null || mUserGuideView.getVisibility() != View.VISIBLE;
        // All four gates must hold. For example, a request made before the first focus change is
        // only recorded here; it is shown later when onWindowFocusChanged sets
        // mCheckUserGuiderInActivityLife and calls this method again.
        if (mCheckUserGuiderInActivityLife && mInForeground && mShouldshowInterstitial && canShowInterstitial) {
            super.showInterstitial();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // The guide runs here only on the first handling of focus, because the flag is set
            // just below on that first call even when hasFocus is false; later attempts come from
            // the foreground callback and the quick-entry broadcast.
            if (mUserGuiderInterface != null && mUserGuiderInterface.isCurrentVisible() && !mCheckUserGuiderInActivityLife) {
                dealUserGuider();
            }
        }
        if (!mCheckUserGuiderInActivityLife) {

            mCheckUserGuiderInActivityLife = true;
            showInterstitialReally();
        }
        // The load time is reported once, guarded by the inherited mHasRecordVisible. For example,
        // onCreate at 1000 ms and first focus at 1850 ms reports "850".
        if (hasFocus && !mHasRecordVisible) {
            // 统计首页加载耗时
            String showTime = String.valueOf(System.currentTimeMillis() - onCreateTime);
            PerformanceAnalysis.onEvent("load_main_home", showTime, null);
            mHasRecordVisible = true;
        }
        // The deferred popup is anchored to the inherited mBaseLayout and then cleared, so it is
        // shown only once even though focus changes repeat.
        if (mPendingPopupWindow != null) {
            mPendingPopupWindow.update();
            mPendingPopupWindow.showAtLocation(mBaseLayout, Gravity.NO_GRAVITY, 0, 0);
            mPendingPopupWindow = null;
        }
        // The focus state is posted on every call, gained or lost, so subscribers see both
        // transitions.
        MainFocusEvent mainFocusEvent = new MainFocusEvent();
        mainFocusEvent.setFocused(hasFocus);
        EventBusManager.getInstance().post(mainFocusEvent);
    }

    /**
     * onCreateTime is taken before super.onCreate so the reported load time includes the base
     * class setup. setView2 must come before initContentView, which looks views up; initVariable
     * must come before initTabbar, which fills mFragmentMap; and initContentView must also precede
     * initTabbar, which updates mTabbar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //记录activity 的oncreate事件
        onCreateTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setView2(R.layout.activity_main_panoramic, 2, true);
        initVariable();
        initContentView();
        initTabbar(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the handle from DataCenter goes into the Bundle, not the list itself; if retrieve
        // later returns null, initTabbar clears the restored fragments and reloads the tabs.
        outState.putString(KEY_TAB_ENTRY_SAVE, DataCenter.getInstance().save(mTabEntrys));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    /**
     * The presenter stops first, and an open folder is closed with its hide animation before the
     * activity stops.
     */
    @Override
    protected void onStop() {
        if (mPresenter != null) {
            mPresenter.stop();
        }
        if (mFolder != null && mFolder.getVisibility() == View.VISIBLE) {
            Folder folder = mFolder;
            mFolder.hideFolder(AnimatorUtil.getHideFolderAnimator(folder));
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mPresenter != null) {
            mPresenter.reStart();
        }
    }

    @Override
    protected void onDestroy() {
        // clearVariable runs before super.onDestroy: it empties the cache, unregisters the local
        // receiver and destroys the tab presenter.
        clearVariable();
        super.onDestroy();
    }

    /**
     * Handles the five local broadcast actions registered in initVariable; the entry and ad
     * updates are ignored while no presenter exists.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Const.ACTION_UPDATE_ENTRY.equals(action)) {
                // update entry
                if (mPresenter != null) {
                    mPresenter.updateEntryFromReceiver();
                }
            } else if (Const.ACTION_UPDATE_AD.equals(action)) {
                // update ad area
                if (mPresenter != null) {
                    mPresenter.updateAdAreaFromReceiver();
                }
            } else if (Const.ACTION_PANO_MAIN_GOTO_TAB.equals(action)) {
                // pano main goto tab
                TabEntry entry = (TabEntry) intent.getSerializableExtra("pano_table_id");
                changeTabView(entry);
            } else if (Const.ACTION_LOGOUT_SUCCESS.equals(action)) {
                if ("gourl".equals(intent.getStringExtra("logout_from"))) { // 从网页goUrl跳转的logout时不处理
                    return;
                }
                if (mFragmentMap.size() == 0) { // 退出登录时清理缓存的webview
                    return;
                }
                // Every web and weex fragment is removed from the FragmentManager and from the
                // cache so it is rebuilt after logout; iterator.remove keeps the loop valid while
                // the map shrinks.
                Iterator<Map.Entry<TabEntry, Fragment>> iterator = mFragmentMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<TabEntry, Fragment> next = iterator.next();
                    if (next == null) {
                        continue;
                    }
                    TabEntry entry = next.getKey();
                    Fragment fragment = next.getValue();
                    if (fragment instanceof BaseFragmentWebview || fragment instanceof VelronoWeexFragment) {
                        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                        fragmentTransaction.remove(fragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        iterator.remove();
                        mFragmentMap.remove(entry);
                        // Clearing the selection stops later code from reusing a fragment that has
                        // just been removed.
                        if (mSelectedFragment == fragment) {
                            mSelectedFragment = null;
                        }
                    }
                }
                // Once the web fragments are gone, the tab bar returns to the first tab.
                mTabbar.setCurrentTab(0);
            } else if (Const.ACTION_QUICKENTRY_VIEW_PREPARED.equals(action)) {//快速入口加载好了
                dealUserGuider();
            }
        }
    };

    /**
     * Shows the guide only when the "montanus" group exists, GuideHelper returns a non-empty gif
     * list, the stub inflates and the guiding fragment allows it; if the fragment is missing or
     * refuses, the view is hidden. When shown, the gif list is bound and an open folder is closed
     * without animation.
     */
    private void dealUserGuider() {
        EntryList entryList = VelronoApplication.panoEntryGroup.get("montanus");
        if (entryList == null) {
            return;
        }

        GuideData data = GuideHelper.tryToShowGuide(this, entryList, null);

        if (data == null || data.getGifList() == null || data.getGifList().size() == 0) {
            return;
        }

        if (mUserGuideView == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused on
            // every later call.
            mUserGuideView = (PanoUserGuideView) mUserGuideStub.inflate();
        }

        if (mUserGuideView == null) {
            return;
        }

        if (mUserGuiderInterface == null || !mUserGuiderInterface.canShowGuider()) {
            mUserGuideView.setVisibility(View.GONE);
            return;
        }

        mUserGuideView.setVisibility(View.VISIBLE);
        mUserGuideView.setUserGuiderCallback(new UserGuideCallback() {
            @Override
            public void userGuideAnimEnd() {
                // When the guide animation ends, both interstitial flags open, so the request made
                // next can pass showInterstitialReally even if the window has not had focus yet.
                isShowInterstitialEnabled = true;
                mCheckUserGuiderInActivityLife = true;
                if (mUserGuiderInterface != null) {
                    mUserGuiderInterface.userGuideAnimEnd(mUserGuideView);
                }
                // 显示插屏
                showInterstitial();
            }
        });

        mUserGuiderInterface.bindView(mUserGuideView, data.getGifList());

        // 如果folder正在展示，那么隐藏掉
        if (mFolder != null && mFolder.getVisibility() == View.VISIBLE) {
            mFolder.hideFolder(null);
        }
    }

    /**
     * Creates the fragment cache, registers the receiver with LocalBroadcastManager for the five
     * actions, and copies rf and ci from the inherited mComInfo into the local cache.
     */
    private void initVariable() {
        mFragmentManager = getSupportFragmentManager();
        mFragmentMap = new HashMap<TabEntry, Fragment>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Const.ACTION_UPDATE_ENTRY);
        intentFilter.addAction(Const.ACTION_UPDATE_AD);
        intentFilter.addAction(Const.ACTION_PANO_MAIN_GOTO_TAB);
        intentFilter.addAction(Const.ACTION_LOGOUT_SUCCESS);
        intentFilter.addAction(Const.ACTION_QUICKENTRY_VIEW_PREPARED);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
        mComInfoCache = new ComInfoHelper.ComInfo();
        mComInfoCache.update(mComInfo.getRf(), mComInfo.getCi());
    }

    private void clearVariable() {
        mFragmentMap.clear();
        unregisterReceiverSafely(mReceiver);
        if (mCommonTabPresenter != null) {
            mCommonTabPresenter.destroy();
        }
    }

    /**
     * Any exception thrown while unregistering is swallowed, so teardown continues.
     */
    private void unregisterReceiverSafely(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateAfterVisible() {
        super.onCreateAfterVisible();
        UserActLogCenter.onEvent(getApplicationContext(), "home_view");
    }

    /**
     * Only PanoMainFragment counts as the main page; any other selected fragment, or none, gives
     * false.
     */
    @Override
    protected boolean isInMainPage() {
        if (mSelectedFragment instanceof PanoMainFragment) {
            return true;
        }
        return false;
    }

    /**
     * With saved state, the tab list comes back from DataCenter and fragments that the
     * FragmentManager recreated are matched to entries by tag and hidden; if the saved list is
     * gone, those fragments are removed and the tabs are reloaded. Without saved state, tabs load
     * fresh. Either way the tab bar and red points are then built from mTabEntrys.
     */
    private void initTabbar(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String s = savedInstanceState.getString(KEY_TAB_ENTRY_SAVE);
            List<TabEntry> tabEntrys = (List<TabEntry>)DataCenter.getInstance().retrieve(s);
            if (tabEntrys != null){
                mTabEntrys = tabEntrys;
                for (TabEntry tabEntry : mTabEntrys) {
                    if (tabEntry == null) {
                        continue;
                    }
                    // changeFragment adds each fragment with its tab id as the tag, so this lookup
                    // finds the instance the FragmentManager recreated.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(tabEntry.getId()));
                    if (fragment instanceof PanoMainContract.View) {
                        mPresenterView = (PanoMainContract.View) fragment;
                        mPresenter = createMainTabPresenter(mPresenterView);
                    }
                    if (fragment != null) {
                        mFragmentMap.put(tabEntry, fragment);
                        // Each restored fragment is hidden here, so restored tabs start out
                        // hidden.
                        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                    }
                }
            }else {
                // Removing every recreated fragment synchronously keeps stale ones from staying in
                // the container next to the fragments built after the reload.
                clearFragments();
                initTabEntry();
            }
        } else {
            initTabEntry();
        }
        // The tab presenter is created only after mTabEntrys is final, because the red point check
        // below uses it for each tab bean.
        mCommonTabPresenter = new CommonTabPresenter(this);
        List<CommonTabBean> commonEntryList = PageIndicator2Helper.transferCommonEntryList(mTabEntrys);
        mTabbar.update(commonEntryList);
        checkTabBarRedPoint(commonEntryList);
    }

    /**
     * Removes every fragment the support manager knows of in one synchronous commitNow
     * transaction, so none remain when the tabs are rebuilt.
     */
    private void clearFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitNow();
        }
    }

    private void checkTabBarRedPoint(List<CommonTabBean> commonTabBeanList) {

        if (commonTabBeanList == null) {
            return;
        }

        // Each converted tab bean gets its own red point check; a null list does nothing.
        for (int i = 0, size = commonTabBeanList.size(); i < size; i++) {
            CommonTabBean commonTabBean = commonTabBeanList.get(i);
            mCommonTabPresenter.checkRedPoint(commonTabBean);
        }
    }

    /**
     * Keeps only entries for which isCanTransferFragment is true; mTabEntrys is cleared only when
     * the new list is non-empty, so a missing or empty group leaves the earlier entries and
     * mLastUpdateTime unchanged.
     */
    private void initTabEntry() {
        EntryList entryList = VelronoApplication.panoEntryGroup.get("tabbars");
        if (entryList == null) {
            return;
        }
        List<TabEntry> tabEntryList = entryList.getTabEntryList();
        if (tabEntryList != null && !tabEntryList.isEmpty()) {
            mTabEntrys.clear();
            for (TabEntry tabEntry : tabEntryList) {
                if (tabEntry.isCanTransferFragment()) {
                    mTabEntrys.add(tabEntry);
                }
            }
        } else {
            return;
        }
        // For example, an update_time of "42" stores 42; null or "abc" stores 0 through strToLong.
        mLastUpdateTime = strToLong(entryList.getUpdate_time());
    }

    /**
     * Long.valueOf throws NumberFormatException for null or non-numeric text; any exception here
     * gives 0.
     */
    private long strToLong(String str) {
        try {
            return Long.valueOf(str);
        } catch (Exception e) {
            return 0;
        }
    }

    private void initContentView() {
        mTabbar = (PagerIndicator2) findViewById(R.id.main_pano_tab_bar);
        mTabbar.setOnPageChangeListener(new PagerIndicator2.OnPageChangeListener() {
            @Override
            public boolean onPageChange(CommonTabBean commonTabBean, int selectIndex) {
                // A null bean is rejected before logging; otherwise the tab name is logged and the
                // result of the switch decides whether the tab bar accepts the change.
                if (commonTabBean == null) {
                    return false;
                }
                UserActLogCenter.onEvent(VelronoApplication.instance, "app_tabar", "name=" + commonTabBean.getName());
                return changeFragment(selectIndex);
            }
        });
        mFolderStub = (ViewStub) findViewById(R.id.viewstub_folder_layout);
        mUserGuideStub = (ViewStub) findViewById(R.id.viewstub_user_guide_layout);
    }

    /**
     * Resolves the fragment (cached or newly built), refreshes com info from the tab URL, hides
     * the currently visible fragment, shows or adds the target, runs the transaction at once, then
     * updates the promotion layer and the selection. It returns false for a null entry or when no
     * fragment can be built.
     */
    protected boolean changeFragment(TabEntry tabEntry) {
        if (tabEntry == null) {
            return false;
        }
        Fragment fragment = getFragmentWithTab(tabEntry);
        if (fragment == null) {
            return false;
        }
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setNeedTag(true);
        }
        ComInfoHelper.fillComInfo(this, mComInfoCache, tabEntry.getURL());
        // clear selected fragment status
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Collection<Fragment> c = mFragmentMap.values();
        // Only the first visible fragment is hidden, which relies on at most one cached fragment
        // being visible at a time.
        for (Fragment f : c) {
            if (f != null && f.isVisible()) {
                transaction.hide(f);
                break;
            }
        }
        // mSchemeName is read by initProperty to build the page name.
        mSchemeName = getPageName(tabEntry);
        // A fragment added for the first time gets the tab id as its tag, the same tag initTabbar
        // looks up after recreation, and triggers an interstitial request.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_pano_container, fragment, String.valueOf(tabEntry.getId()));
            mShowInterstitialPopUpEnabled = true;
            showInterstitial();
        }
        transaction.commitAllowingStateLoss();
        // Pending transactions run right away so the fragment is added or shown before
        // setUserVisibleHint and showPromotion act on it.
        mFragmentManager.executePendingTransactions();
        fragment.setUserVisibleHint(true);
        // The previous selection is passed before mSelectedFragment is overwritten, so
        // showPromotion can compare the old tab with the new one.
        showPromotion(mSelectedFragment, fragment);
        mSelectedFragment = fragment;
        return true;
    }

    @Override
    public void initProperty() {
        super.initProperty();
        pageProperty.setPageName(mSchemeName + "_activity");
    }

    /**
     * Does nothing while getActivityState() is below 8. Going from PanoMainFragment to another
     * fragment hides the entrance layer; going from another fragment to PanoMainFragment shows it;
     * main to main or other to other changes nothing.
     */
    private void showPromotion(Fragment mSelectedFragment, Fragment fragment) {
        if (getActivityState() < 8) {
            return;
        }
        // 从首页切走时隐藏浮层，切到首页时显示浮层
        if (mSelectedFragment instanceof PanoMainFragment) {
            if (!(fragment instanceof PanoMainFragment)) {
                EntranceMain.getInstance().onHide();
            }
        } else if (fragment instanceof PanoMainFragment) {
            EntranceMain.getInstance().onShow();
        }
    }

    /**
     * For example, a tab URL with path /app/show/native and name=home gives "home"; path
     * /app/show/web reads the "nn" parameter instead; any other path, or a null entry, gives null.
     */
    private String getPageName(TabEntry tabEntry) {
        if (tabEntry == null) {
            return null;
        }
        String url = tabEntry.getURL();
        VelronoUrl velronoUrl = new VelronoUrl(url);
        String path = velronoUrl.getPath();
        if ("/app/show/native".equals(path)) {
            return velronoUrl.getQueryParameter("name");
        } else if ("/app/show/web".equals(path)) {
            return velronoUrl.getQueryParameter("nn");
        }
        return null;
    }

    /**
     * A cached fragment is returned first. Otherwise a fragment is built from the tab URL with
     * type 2, using the launch intent's extras plus the entry and two button flags, then cached. A
     * new PanoMainContract.View fragment replaces the current presenter.
     */
    private Fragment getFragmentWithTab(TabEntry tabEntry) {
        Fragment fragment;
        if (mFragmentMap != null) {
            fragment = mFragmentMap.get(tabEntry);
            if (fragment != null) {
                return fragment;
            }
        }
        // SuperfanActionBean 只是为了使用Helper
        SuperfanActionBean bean = new SuperfanActionBean();
        bean.setLink(tabEntry.getURL());
        bean.setType(2);
        Bundle extras = intentToFragmentArguments(getIntent());
        extras.putSerializable("pano_main_fragment_entry", tabEntry);
        extras.putBoolean("pano_main_fragment_close_btn", true);
        extras.putBoolean("pano_main_fragment_back_btn", true);
        fragment = VelronoSchemeFragmentHelper.buildFragment(context, bean, extras);
        if (fragment == null) {
            return null;
        }
        mFragmentMap.put(tabEntry, fragment);
        if (fragment instanceof PanoMainContract.View) {
            mPresenterView = (PanoMainContract.View) fragment;
            mPresenter = createMainTabPresenter(mPresenterView);
        }
        // 记录新手引导回调
        if (fragment instanceof UserGuiderInterface) {
            mUserGuiderInterface = (UserGuiderInterface)fragment;
        }
        return fragment;
    }

    /**
     * A frog switch of 2 makes isFrog2 true, 1 makes isFrog true, and any other value leaves both
     * false; the frog style is passed on unchanged.
     */
    private PanoMainPresenter createMainTabPresenter(PanoMainContract.View view) {
        boolean isFrog2 = VelronoApplication.configResource.getSwitchs().getFrog() == 2;
        boolean isFrog = VelronoApplication.configResource.getSwitchs().getFrog() == 1;
        int frogStyle = VelronoApplication.configResource.getSwitchs().getFrogStyle();
        return new PanoMainPresenter(this, view, isFrog2, isFrog, frogStyle);
    }

    @Override
    protected IntentFilter getEventFilter() {
        // The inherited filter is extended, or a new one created when it is null, so
        // ComInfoEventForMain reaches onReceiveEvent.
        IntentFilter filter = super.getEventFilter();
        if (filter == null) {
            filter = new IntentFilter();
        }
        filter.addAction(ComInfoEventForMain.class.getName());
        return filter;
    }

    @Override
    protected void onReceiveEvent(String eventAction, BaseEvent event) {
        super.onReceiveEvent(eventAction, event);
        if (ComInfoEventForMain.class.getName().equals(eventAction)) {
            if (event instanceof ComInfoEventForMain) {
                onEventMainThread((ComInfoEventForMain) event);
            }
        }
    }

    /**
     * A non-empty link takes precedence over the event's comInfo when the cache is refilled.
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
    protected void onUpdateQuickEntryOrActivity(boolean updated) {
        if (mPresenter != null) {
            mPresenter.onUpdateConfig(updated);
        }
        if (updated && mCommonTabPresenter!=null && VelronoApplication.configResource.getSwitchs().getMainTabbarRefresh()==1) {
            updateTabbar();
        }
    }

    @Override
    protected void updateQuickEntryFinish() {
        mTabbar.updateImageOnly();
    }

    @Override
    protected void handleBackToForegroundByTime() {
        super.handleBackToForegroundByTime();
        // Returning to the foreground after the base class's time check re-checks every tab's red
        // point.
        checkTabBarRedPoint(PageIndicator2Helper.transferCommonEntryList(mTabEntrys));
    }

    /**
     * Skips when the stored time is positive and equal to the group's time: stored 42 and
     * update_time "42" means no rebuild, while stored 0 never skips. Otherwise mTabEntrys is
     * replaced before the presenter compares the old and new beans with the current tab index, so
     * later index lookups use the new list.
     */
    private void updateTabbar() {
        EntryList entryList = VelronoApplication.panoEntryGroup.get("tabbars");
        long latestUpdate = getLastUpdateTime(entryList);
        if (mLastUpdateTime > 0 && mLastUpdateTime == latestUpdate) {
            return;
        }
        List<CommonTabBean> oldData = PageIndicator2Helper.transferCommonEntryList(mTabEntrys);
        List<TabEntry> newTabbarData = getCurrentTabBeanList();
        List<CommonTabBean> newData = PageIndicator2Helper.transferCommonEntryList(newTabbarData);
        mTabEntrys = newTabbarData;
        mCommonTabPresenter.getTabDataAndSeletedIndex(newData,oldData,mTabbar.getCurrent());
    }

    /**
     * Uses the same filter as initTabEntry but returns a new list that is never null; it is empty
     * when the group is missing or empty, and only a non-empty result updates mLastUpdateTime.
     */
    @NonNull
    private List<TabEntry> getCurrentTabBeanList() {
        List<TabEntry> result = new ArrayList<>();
        EntryList entryList = VelronoApplication.panoEntryGroup.get("tabbars");
        if (entryList == null) {
            return result;
        }
        List<TabEntry> tabEntryList = entryList.getTabEntryList();
        if (tabEntryList != null && !tabEntryList.isEmpty()) {
            result.clear();
            for (TabEntry tabEntry : tabEntryList) {
                if (tabEntry.isCanTransferFragment()) {
                    result.add(tabEntry);
                }
            }
        } else {
            return result;
        }
        mLastUpdateTime = strToLong(entryList.getUpdate_time());
        return result;
    }

    private long getLastUpdateTime(EntryList entryList) {
        if (entryList == null) {
            return 0;
        } else {
            return strToLong(entryList.getUpdate_time());
        }
    }

    /**
     * For request 36 with RESULT_OK, a returned TabEntry switches the tab and returns early,
     * skipping both super and the forwarding below; a String is logged; anything else moves to the
     * default tab. Without RESULT_OK the first tab is chosen only when nothing is selected. Every
     * other result goes to super and then to the first visible cached fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 36) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getBundleExtra("pano_main_fragment_bundle");
                if (bundle != null) {
                    Serializable serializable = bundle.getSerializable("pano_main_fragment_entry");
                    if (serializable instanceof TabEntry) {
                        TabEntry entry = (TabEntry) serializable;
                        changeTabView(entry);
                        return;
                    } else if (serializable instanceof String) {//返回的是String而不是Tabentry
                        String serializable_str = (String) serializable;
                        UserActLogCenter.onEvent(VelronoApplication.instance, "pano_main_getSerializable_error", "serializable str = " + serializable_str);
                    }
                }
                mTabbar.setDefaultIndex();
            } else {
                // 没有选中的页卡时回到第一个
                if (mSelectedFragment == null) {
                    mTabbar.setCurrentTab(0);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        Collection<Fragment> c = mFragmentMap.values();
        for (Fragment f : c) {
            if (f == null) {
                continue;
            }
            if (f.isVisible()) {
                f.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    /**
     * Removes a closing web fragment that is still added, drops its cache entry and resets the tab
     * bar; changing the map inside the loop is harmless here only because the loop breaks right
     * after.
     */
    @Override
    public void doCloseWv(String url, BaseFragmentWebview fragment) {
        if (mFragmentMap.size() == 0) {
            return;
        }
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            for (Map.Entry<TabEntry, Fragment> entry : mFragmentMap.entrySet()) {
                if (fragment == entry.getValue()) {
                    TabEntry tabEntry = entry.getKey();
                    mFragmentMap.remove(tabEntry);
                    mTabbar.setDefaultIndex();
                    break;
                }
            }
        }
    }

    /**
     * Applies to any key: an open folder consumes it first; otherwise the visible fragment, if it
     * implements PanoFragmentCallback, consumes it when innerBackPressed returns false; all other
     * cases go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (hideFolderWhenBackPressed()) {
            return true;
        }
        Collection<Fragment> fragments = mFragmentMap.values();
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            if (fragment.isVisible()) {
                if (fragment instanceof PanoFragmentCallback) {
                    if (!((PanoFragmentCallback) fragment).innerBackPressed()) {
                        return true;
                    }
                }
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when a visible folder was hidden with its hide animation.
     */
    public boolean hideFolderWhenBackPressed() {
        if (mFolder != null && mFolder.getVisibility() == View.VISIBLE) {
            Folder folder = mFolder;
            mFolder.hideFolder(AnimatorUtil.getHideFolderAnimator(folder));
            return true;
        }
        return false;
    }

    /**
     * indexOf gives -1 for an entry not in mTabEntrys, and that -1 is passed to setCurrentTab as
     * is.
     */
    private void changeTabView(TabEntry entry) {
        if (entry == null) {
            mTabbar.setDefaultIndex();
        } else {
            mTabbar.setCurrentTab(mTabEntrys.indexOf(entry));
        }
    }

    /**
     * The folder is inflated once and starts GONE so the show animation begins from a hidden
     * state; the log uses an empty name when ud is null.
     */
    @Override
    public void openFolder(EntryList entryList, int index, String ud, int[] ints, String event) {
        if (mFolder == null) {
            mFolder = (Folder) mFolderStub.inflate();
            mFolder.setVisibility(View.GONE);
        }
        mFolder.updateViews(ud, entryList, index);
        mFolder.showFolder(AnimatorUtil.getShowFolderAnimator(mFolder, ints));
        HashMap<String, String> actParam = new HashMap<String, String>();
        actParam.put("name", ud == null ? "" : ud);
        actParam.put("ud", event);
        UserActLogCenter.onEvent(this, "quck_nav_folder", actParam);
    }


    /**
     * The selected BaseFragment can veto the interstitial pop-up; otherwise the inherited decision
     * applies.
     */
    @Override
    protected boolean shouldShowInterstitialPopUp() {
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
        if (mSelectedFragment != null && mSelectedFragment instanceof BaseFragment) {
            ((BaseFragment) mSelectedFragment).onSplashCanceled();
        }
    }

    /**
     * Accepted only while PanoMainFragment is selected and the activity is not finishing. Without
     * window focus the popup is stored and shown on the next focus change; a second deferred popup
     * replaces the first. True means shown or deferred.
     */
    @Override
    public boolean showQuickSearchWindow(PopupWindow popupWindow) {
        if (mSelectedFragment instanceof PanoMainFragment && !isFinishing()) {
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

    @Override
    protected void handleTitleBarEvent(int titleBarEvent) {
    }

    @Override
    protected void showInterstitialDelay() {
    }

    @Override
    public void updateNewView(CommonTabBean commonTabBean, SuperInfoBean superInfoBean) {
        mTabbar.updateRedPoint(commonTabBean, superInfoBean);
    }

    /**
     * Red points are re-checked from mTabEntrys rather than from the list passed in.
     */
    @Override
    public void updateAllViews(List<CommonTabBean> commonTabBeanList) {
        mTabbar.update(commonTabBeanList);
        checkTabBarRedPoint(PageIndicator2Helper.transferCommonEntryList(mTabEntrys));
    }

    /**
     * The cache is re-keyed first so getFragmentByIndex reads it against the new tab list; when
     * reset is set and the target tab has no fragment yet, the interstitial pop-up is dismissed
     * before the switch.
     */
    @Override
    public void setSelectIndex(int index, boolean reset) {
        updateFragmentCache();
        // 目标页卡的fragment还没有创建时需要dismiss插屏弹窗
        if (reset && getFragmentByIndex(index) == null) {
            dimissIntersitialPopUp();
        }
        mTabbar.setCurrentTab(index);
        changeFragment(index);
    }

    /**
     * Always reports index 0.
     */
    @Override
    public int getIndex() {
        return 0;
    }

    private Fragment getFragmentByIndex(int index) {
        if (mTabEntrys != null && index < mTabEntrys.size() && index >= 0) {
            return mFragmentMap.get(mTabEntrys.get(index));
        }
        return null;
    }

    /**
     * An out-of-range index returns false without switching.
     */
    private boolean changeFragment(int index) {
        if (mTabEntrys != null && index < mTabEntrys.size() && index >= 0) {
            return changeFragment(mTabEntrys.get(index));
        }
        return false;
    }

    /**
     * Iterates a copy of the keys because the map changes inside the loop. An old entry that has a
     * match in mTabEntrys keeps its fragment under the new entry; one without a match loses its
     * fragment, and the presenter too if it belonged to it. For example, old id 3 action "x" is
     * kept when the new list holds id 3 action "x", and removed when it holds id 3 action "y".
     */
    private void updateFragmentCache() {
        if (mFragmentMap == null || mFragmentMap.size() == 0) {
            return;
        }
        Set<TabEntry> needled = new HashSet<>(mFragmentMap.keySet());
        Fragment removedFragment;
        TabEntry newTarget;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (TabEntry tabEntry : needled) {
            newTarget = getNewTabEntry(tabEntry);
            if (newTarget == null) {
                removedFragment = mFragmentMap.remove(tabEntry);
                if (mPresenterView == removedFragment) {
                    mPresenter = null;
                    mPresenterView = null;
                }
                transaction.remove(removedFragment);
            } else {
                removedFragment = mFragmentMap.remove(tabEntry);
                if (removedFragment != null) {
                    mFragmentMap.put(newTarget, removedFragment);
                }
            }
        }
        transaction.commitNow();
    }

    /**
     * A match needs the same id and equal actions by Utils.compareEquals; the first match in
     * mTabEntrys wins, and null input gives null.
     */
    private TabEntry getNewTabEntry(TabEntry oldTabBean) {
        if (oldTabBean != null && mTabEntrys != null) {
            for (TabEntry eachNewTabBean : mTabEntrys) {
                if (eachNewTabBean != null && eachNewTabBean.getId() == oldTabBean.getId() && Utils.compareEquals(eachNewTabBean.getAction(), oldTabBean.getAction())) {
                    return eachNewTabBean;
                }
            }
        }
        return null;
    }

    /**
     * Maps each cached fragment's root view to its entry, then walks up from child through its
     * parents until one is a fragment root; it returns that tab's page name, which may be null, or
     * "" when no ancestor matches.
     */
    @Override
    public String getSchemeName(View child) {
        HashMap<View, TabEntry> menu = new HashMap<>();
        if (mFragmentMap != null) {
            for (Map.Entry<TabEntry, Fragment> entry : mFragmentMap.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                menu.put(entry.getValue().getView(), entry.getKey());
            }
        }
        View targetView = child;
        TabEntry tabEntry;
        ViewParent parent;
        while (targetView != null) {
            tabEntry = menu.get(targetView);
            if (tabEntry != null) {
                return getPageName(tabEntry);
            }
            parent = targetView.getParent();
            if (parent instanceof View) {
                targetView = (View) parent;
            } else {
                break;
            }
        }
        return "";
    }

    @Override
    public boolean refreshContent() {
        // Always returns true after asking the base class to update quick entries.
        updateQuickEntry(true);
        return true;
    }

    @Override
    public void sendShareCallBack(String name, int code, String shareCount, String channel) {
        // Share results reach only a selected weex fragment; with any other selection they are
        // dropped.
        if (mSelectedFragment instanceof VelronoWeexFragment) {
            ((VelronoWeexFragment) mSelectedFragment).sendShareCallBack(name, code, shareCount, channel);
        }
    }
}
