/*
 * Hosts the privacy agreement screen: it inflates a container layout, styles the status bar with
 * ImmersionBar and places one PrivacyAgreementFragment in R.id.container. The back key is ignored,
 * so the screen leaves only through finish(), which plays a custom exit animation.
 */
package com.velrono.android.module.privacyagreement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;
import com.velrono.android.module.privacyagreement.fragment.PrivacyAgreementFragment;

public class PrivacyAgreementActivity extends FragmentActivity {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when the caller is not an Activity, for example an
     * application or service Context, since starting an activity from such a context needs a new
     * task.
     */
    public static Intent makeIntent(Context context) {
        Intent intent = new Intent(context, PrivacyAgreementActivity.class);
        if(!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
        // Status bar styling is optional; any failure is printed and the screen still shows its
        // content.
        try {
            initImmersionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After recreation the FragmentManager restores the earlier fragment, so one is added only
        // when the container is empty; this prevents two stacked copies.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if(fragment == null) {
            fragment = new PrivacyAgreementFragment();
            // commitNow adds the fragment at once rather than on a later pass, and the state-loss
            // variant does not throw if state was already saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commitNowAllowingStateLoss();
        }
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.transparent)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void finish() {
        // The exit transition is set right after finishing so it replaces the default animation
        // for this close.
        super.finish();
        overridePendingTransition(-1, R.anim.browser_out_from_top);
    }

    /**
     * Swallowing back means the user must act on the agreement page; the fragment's closePage is
     * what finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // ignore
    }
}
