/*
 * Hosts a single SimpleBrowserFragment under the tag "single_pane" and offers makeIntent for
 * opening it with a URL and a title.
 */
package com.velrono.android.module.webview.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.ui.fragment.SimpleBrowserFragment;

public class BrowserSimpleActivity extends BaseBrowserActivity {

    /**
     * @param activity Context
     * @param url      A string that contains a URL.
     * @param title    A string that contains a title.
     * @return Intent
     */
    public static Intent makeIntent(Activity activity, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_URL, url);
        bundle.putString(TITLE, title);
        // TextUtils.isEmpty treats this empty scheme name as absent, so the base onCreate keeps
        // its inherited mSchemeName.
        bundle.putString(PARAM_SCHEME_NAME, "");
        Intent intent = new Intent(activity, BrowserSimpleActivity.class);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserActLogCenter.onEvent(this, "webview_open");

        // A fresh start builds the fragment from the intent extras; after recreation the fragment
        // manager already holds it, so it is only looked up.
        if (savedInstanceState == null) {
            onCreatePane();
            mWebviewFragment.setArguments(intentToFragmentArguments(intent));
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, mWebviewFragment, "single_pane").commit();
        } else {
            mWebviewFragment = (SimpleBrowserFragment) getSupportFragmentManager().findFragmentByTag("single_pane");
        }

    }

    @Override
    public void onBackPressed() {
        // No null check: this relies on onCreate having set mWebviewFragment in one of its
        // branches.
        mWebviewFragment.onBackPressed();
    }

    protected Fragment onCreatePane() {
        // The listener is set only on creation; a restored fragment is reused as found.
        mWebviewFragment = new SimpleBrowserFragment();
        mWebviewFragment.setIFragmentListener(this);
        return mWebviewFragment;
    }

    @Override
    protected void handleTitleBarEvent(int which) {
    }
}
