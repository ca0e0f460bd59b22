package com.velrono.android.module.superfan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.lib.R;

/**
 * A superfan page that shows one fragment under the title bar; the fragment gets the intent's
 * extras as its arguments.
 */
public abstract class SfHostActivity extends BaseSherlockActivity {

    private static final String TAG_FRAGMENT = "sf_fragment";

    protected abstract Fragment createFragment();

    protected abstract String getTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setView(R.layout.activity_detail);
        super.onCreate(savedInstanceState);
        setTitlebar(getTitleText(), getResources().getDrawable(R.drawable.icon_back), null);
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                Bundle args = intentToFragmentArguments(getIntent());
                if (fragment.getArguments() != null) {
                    args.putAll(fragment.getArguments());
                }
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.root_container, fragment, TAG_FRAGMENT).commit();
            }
        }
    }

    @Override
    protected void handleTitleBarEvent(int eventId) {
        if (eventId == 0) {
            onBackBtnClick();
        }
    }
}
