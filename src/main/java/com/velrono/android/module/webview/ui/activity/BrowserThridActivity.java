/*
 * Hosts a single BrowserThridFragment under the tag "single_pane". It is built from the intent on
 * a fresh start or found by tag after recreation.
 */
package com.velrono.android.module.webview.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velrono.android.lib.R;
import com.velrono.android.module.webview.ui.fragment.BrowserThridFragment;

public class BrowserThridActivity extends BaseBrowserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            onCreatePane();
            mWebviewFragment.setArguments(intentToFragmentArguments(intent));
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, mWebviewFragment, "single_pane").commit();
        } else {
            mWebviewFragment = (BrowserThridFragment) getSupportFragmentManager().findFragmentByTag("single_pane");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a missing fragment is created here; an existing one keeps its reference without a
        // lookup, and initData then receives the new intent in both cases.
        if (mWebviewFragment == null) {
            onCreatePane();
            mWebviewFragment.setArguments(intentToFragmentArguments(intent));
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, mWebviewFragment, "single_pane").commit();
        }

        mWebviewFragment.initData(intent);
    }

    /**
     * Assigns mWebviewFragment directly, which onCreate and onNewIntent rely on before they set
     * the arguments.
     */
    protected Fragment onCreatePane() {
        mWebviewFragment = new BrowserThridFragment();
        mWebviewFragment.setIFragmentListener(this);
        return mWebviewFragment;
    }

    @Override
    protected void handleTitleBarEvent(int which) {

    }

    @Override
    public void onBackPressed() {
        // Null-guarded, so a back press with no fragment does nothing.
        if (null != mWebviewFragment) {
            mWebviewFragment.onBackPressed();
        }
    }
}
