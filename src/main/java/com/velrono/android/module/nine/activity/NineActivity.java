/*
 * Hosts one fragment, chosen by NineUtils.isNewStyle as either NineMainFragment or
 * NewTHSListFragment. On the first create it is added to root_container under the tag
 * "single_pane"; after a restore it is found again by that tag. The focus, header-height,
 * back-logging and activity-result methods all dispatch on which of the two types mFragment holds.
 */
package com.velrono.android.module.nine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.lib.R;
import com.velrono.android.module.nine.NineUtils;
import com.velrono.android.module.nine.general.interfaces.NineFragmentListener;
import com.velrono.android.module.nine.ui.fragment.NewTHSListFragment;
import com.velrono.android.module.nine.ui.fragment.NineMainFragment;

import java.util.HashMap;
import java.util.Map;

public class NineActivity extends BaseNineActivity implements NineFragmentListener {
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setView(R.layout.activity_detail);

        setTitlebarVisible(false);
        super.onCreate(savedInstanceState);
        UserActLogCenter.onEvent(this, "ths_open");
        // 如果是程序重启，恢复时交给系统恢复不需要处理
        if (savedInstanceState == null) {
            if (NineUtils.isNewStyle()) { // 99新首页
                mFragment = new NineMainFragment();
            } else {
                mFragment = new NewTHSListFragment();
            }

            Intent intent = getIntent();
            // The launching intent's extras become the fragment's arguments, so both styles get
            // the same input.
            mFragment.setArguments(intentToFragmentArguments(intent));

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_container, mFragment, "single_pane").commit();
        } else {
            // The tag must match the one used in the add above, or mFragment stays null after a
            // restore.
            mFragment = getSupportFragmentManager().findFragmentByTag("single_pane");
        }

        // enable gesture for all THS pages
        setOnGestureEnable(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Any fragment that is not a NineMainFragment is cast to NewTHSListFragment, so only these
        // two types may be hosted.
        if (mFragment != null)
            if (mFragment instanceof NineMainFragment) {
                ((NineMainFragment) mFragment).onWindowFocusChanged(hasFocus);
            } else {
                ((NewTHSListFragment) mFragment).onWindowFocusChanged(hasFocus);
            }
    }

    /**
     * mFragment is not null-checked here, so this may only be called after onCreate has set the
     * fragment.
     */
    public int getCatsViewHeight() {
        int height;
        if (mFragment instanceof NineMainFragment) {
            height = ((NineMainFragment) mFragment).getHeaderViewHeight();
        } else {
            height = ((NewTHSListFragment) mFragment).getHeaderViewHeight();
        }
        return height;
    }

    @Override
    public void initData() {

        setTitlebar(getString(R.string.nine), R.drawable.icon_back, R.drawable.ic_large_search, 0);
    }

    /**
     * Logs the current category id from whichever fragment is shown, under the event home99_back.
     */
    private void onBackEvent() {
        if (mFragment != null) {
            Map<String, String> attributes = new HashMap<>();
            if (mFragment instanceof NineMainFragment) {
                attributes.put("cid", ((NineMainFragment) mFragment).getCurrentCid());
            } else {
                attributes.put("cid", ((NewTHSListFragment) mFragment).getCurrentCid());
            }
            UserActLogCenter.onEvent(this, "home99_back", attributes);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is logged after the default back handling, and it relies only on mFragment,
        // which is still set.
        onBackEvent();
    }

    @Override
    protected void handleTitleBarEvent(int eventId) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            // Results are forwarded by hand, so the hosted fragment receives them whatever request
            // code was used.
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void obtainUuid(String uuid) {
    }

    @Override
    protected boolean onGesture(boolean rightOrLeft) {
        // Returns true for both directions.
        return true;
    }
}
