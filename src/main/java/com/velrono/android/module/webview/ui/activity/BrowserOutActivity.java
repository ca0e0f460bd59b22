/*
 * Hosts a single BrowserOutFragment under the tag "single_pane". The fragment is created from the
 * intent on a fresh start and found by tag after recreation, and back presses go straight to it.
 */
package com.velrono.android.module.webview.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velrono.android.lib.R;
import com.velrono.android.module.webview.ui.fragment.BrowserOutFragment;

public class BrowserOutActivity extends BaseBrowserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            onCreatePane();
            mWebviewFragment.setArguments(intentToFragmentArguments(intent));
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, mWebviewFragment, "single_pane").commit();
        } else {
            mWebviewFragment = (BrowserOutFragment) getSupportFragmentManager().findFragmentByTag("single_pane");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The base onNewIntent also does this; from here on getIntent() returns the new intent.
        setIntent(intent);

        // A new fragment is built only when none is held; otherwise the one in the manager is
        // looked up again. In both cases initData receives the new intent.
        if (mWebviewFragment == null) {
            onCreatePane();
            mWebviewFragment.setArguments(intentToFragmentArguments(intent));
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, mWebviewFragment, "single_pane").commit();
        } else {
            mWebviewFragment = (BrowserOutFragment) getSupportFragmentManager().findFragmentByTag("single_pane");
        }

        mWebviewFragment.initData(intent);
    }

    protected Fragment onCreatePane() {
        mWebviewFragment = new BrowserOutFragment();
        mWebviewFragment.setIFragmentListener(this);
        return mWebviewFragment;
    }

    @Override
    protected void handleTitleBarEvent(int which) {
    }

    @Override
    public void onBackPressed() {
        // The fragment decides what back does; this activity adds nothing of its own.
        mWebviewFragment.onBackPressed();
    }
}
