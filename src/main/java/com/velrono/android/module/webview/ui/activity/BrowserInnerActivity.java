/*
 * Hosts two webview fragments stacked in one root_container. The inner BrowserInnerFragment is
 * built from the launch intent, and an optional BrowserThridFragment is added on top by
 * openOutBrowser and removed by closeOutBrowser. The tag field names the fragment in front; it is
 * written to preferences when state is saved and read back on recreation to choose
 * mWebviewFragment and the soft-input mode. A ComInfo snapshot taken at creation is pushed back
 * whenever the outer page closes.
 */
package com.velrono.android.module.webview.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.velrono.android.basicarc.interfaces.ISideListener;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.interfaces.IInnerBrowser;
import com.velrono.android.module.webview.ui.fragment.BaseFragmentWebview;
import com.velrono.android.module.webview.ui.fragment.BrowserInnerFragment;
import com.velrono.android.module.webview.ui.fragment.BrowserThridFragment;

public class BrowserInnerActivity extends BaseBrowserActivity implements ISideListener,
        IInnerBrowser {

    private BaseFragmentWebview innerBrowserFragment;
    private BaseFragmentWebview outerBrowserFragment;
    /**
     * Tag of the front fragment; it starts empty and is set to "single_pane" or "single_pane_out"
     * by every create, restore, open and close path.
     */
    private String tag = "";

    private ComInfoHelper.ComInfo mComInfoCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnGestureEnable(true);
        mComInfoCache = new ComInfoHelper.ComInfo();
        mComInfoCache.update(mComInfo.getRf(), mComInfo.getCi());

        if (savedInstanceState == null) {
            onCreatePane();
            Bundle bundle = intentToFragmentArguments(intent);
            //由子类决定是否标记透明状态栏
            if(needFragmentTransparentStatusBar()){
                bundle.putBoolean("need_transparent_status_bar",true);
            }
            innerBrowserFragment.setArguments(bundle);
            mWebviewFragment = innerBrowserFragment;

            // The inner page resizes the window for the keyboard while the outer page pans
            // instead, and each switch sets the matching mode.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            tag = "single_pane";
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, innerBrowserFragment, tag).commit();
            innerBrowserFragment.setUserVisibleHint(true);
        } else {
            // The front tag comes from preferences, not the bundle; with nothing stored, the
            // default empty string selects the inner fragment. Either fragment found here may be
            // null if the manager does not hold it.
            String tagStr = VelronoPerference.getString(this, getClass().getName(), "");
            innerBrowserFragment = (BrowserInnerFragment) getSupportFragmentManager().findFragmentByTag("single_pane");
            outerBrowserFragment = (BrowserThridFragment) getSupportFragmentManager().findFragmentByTag("single_pane_out");
            if (tagStr.equals("single_pane_out")){
                mWebviewFragment = outerBrowserFragment;
                tag = "single_pane_out";
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                mWebviewFragment = innerBrowserFragment;
                tag = "single_pane";
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        mSideListener = this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the field is unset, the manager is searched by tag first, and a new inner fragment is
        // built and added only when none exists. The intent is then passed to the inner fragment
        // in every case.
        if (innerBrowserFragment == null) {
            innerBrowserFragment = (BrowserInnerFragment) getSupportFragmentManager().findFragmentByTag("single_pane");
            if (innerBrowserFragment == null) {
                onCreatePane();
                Bundle bundle = intentToFragmentArguments(intent);
                //由子类决定是否标记透明状态栏
                if(needFragmentTransparentStatusBar()){
                    bundle.putBoolean("need_transparent_status_bar",true);
                }
                innerBrowserFragment.setArguments(bundle);
                mWebviewFragment = innerBrowserFragment;
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                tag = "single_pane";
                getSupportFragmentManager().beginTransaction().add(R.id.root_container, innerBrowserFragment, tag).commit();
            }
        }

        innerBrowserFragment.onNewIntent(intent);
    }

    protected Fragment onCreatePane() {
        innerBrowserFragment = new BrowserInnerFragment();
        innerBrowserFragment.setIFragmentListener(this);
        return innerBrowserFragment;
    }

    @Override
    public void onBackPressed() {
        // The outer page gets back presses whenever it exists, otherwise the inner page does; the
        // activity itself never finishes here.
        if (outerBrowserFragment != null)
            outerBrowserFragment.onBackPressed();
        else if (innerBrowserFragment != null)
            innerBrowserFragment.onBackPressed();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written to preferences under the class name so that the restore branch of onCreate can
        // read it; all instances of this class share that one entry.
        VelronoPerference.saveString(this, getClass().getName(), tag);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void handleTitleBarEvent(int which) {

    }

    @Override
    public void onSideCreate() {

    }

    /**
     * Hiding or destroying the side panel both ask the inner fragment to close its out page; the
     * cast requires innerBrowserFragment to be a BrowserInnerFragment.
     */
    @Override
    public void onSideDestory() {
        ((BrowserInnerFragment) innerBrowserFragment).closeOutPage();
    }

    @Override
    public void onSideShow() {

    }

    @Override
    public void onSideHide() {
        ((BrowserInnerFragment) innerBrowserFragment).closeOutPage();
    }

    @Override
    public void onOutBrowserClose() {
        ((BrowserInnerFragment) innerBrowserFragment).onOutBrowserClose();
    }

    @Override
    public void onOutBrowserOpen() {
        ((BrowserInnerFragment) innerBrowserFragment).onOutBrowserOpen();
    }

    @Override
    public void openOutBrowser(Bundle bundle) {
        // The first call builds the outer fragment from the bundle and adds it over the inner one
        // with a slide-in animation; later calls ignore the bundle and only find the fragment
        // again by tag.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (outerBrowserFragment == null) {
            outerBrowserFragment = new BrowserThridFragment();
            outerBrowserFragment.setIFragmentListener(this);
            outerBrowserFragment.setArguments(bundle);
            tag = "single_pane_out";
            ft.setCustomAnimations(
                    R.anim.browser_in_from_bottom,0);
            ft.add(R.id.root_container, outerBrowserFragment, tag);
            ft.commitAllowingStateLoss();
        } else {
            BaseFragmentWebview found = (BrowserThridFragment) getSupportFragmentManager().findFragmentByTag("single_pane_out");
            if (found != null) {
                outerBrowserFragment = found;
            }
        }

        // Makes the outer page the front one: pan mode, swapped visibility hints, the inner page's
        // uuid recorded as the outer page's last uuid, and the activity's uuid taken from the
        // outer page.
        mWebviewFragment = outerBrowserFragment;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        outerBrowserFragment.setUserVisibleHint(true);
        innerBrowserFragment.setUserVisibleHint(false);

        outerBrowserFragment.setLastUUid(innerBrowserFragment.pageProperty.getUuid());
        pageProperty.setUuid(mWebviewFragment.pageProperty.getUuid());

        onOutBrowserOpen();
    }

    @SuppressLint("Recycle")
    @Override
    public void closeOutBrowser() {
        if (outerBrowserFragment == null) {
            return;
        }
        outerBrowserFragment.onDestroyView();
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(
                R.anim.browser_out_from_top,0);
        ft.remove(outerBrowserFragment);
        // The front page reverts to inner before the commit, and afterwards the outer reference is
        // cleared, so back presses and restart go to the inner page.
        mWebviewFragment = innerBrowserFragment;
        tag = "single_pane";
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ft.commitAllowingStateLoss();

        outerBrowserFragment.setUserVisibleHint(false);
        innerBrowserFragment.setUserVisibleHint(true);
        resumeComInfoFromCache();
        outerBrowserFragment = null;

        pageProperty.setUuid(mWebviewFragment.pageProperty.getUuid());

        onOutBrowserClose();
    }

    public void closeFromOutBrowser() {
        // Restores the cached com info and notifies the inner fragment without removing any
        // fragment.
        resumeComInfoFromCache();
        onOutBrowserClose();
    }


    public ComInfoHelper.ComInfo getComInfoCache() {
        return mComInfoCache;
    }

    public void resumeComInfoFromCache() {
        if (mComInfoCache != null) {
            onUpdateComInfo(mComInfoCache.getRf(), mComInfoCache.getCi());
        }
    }

    @Override
    protected void restart() {
        if (outerBrowserFragment != null && outerBrowserFragment.isVisible()) {
            outerBrowserFragment.onRestart();
        } else {
            innerBrowserFragment.onRestart();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 请求码64成功返回时，恢复内部浏览器状态
        if (requestCode == 64 && resultCode == Activity.RESULT_OK) {
            // Runs before super, so the state is restored before the result reaches the active
            // fragment.
            closeFromOutBrowser();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 是否需要给fragment标记透明状态栏*/
    protected boolean needFragmentTransparentStatusBar(){
        // Subclasses return true to add need_transparent_status_bar to the inner fragment's
        // arguments in both onCreate and onNewIntent.
        return false;
    }
}
