package com.velrono.android.module.superfan.activity;

import android.support.v4.app.Fragment;

import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.ui.fragment.SuperfanFragment;

/**
 * The limited sale of the last (extra_activity 1, scheme sflast) or next (2, sfnext) period.
 */
public class ContainerActivity extends SfHostActivity {

    public static final String EXTRA_ACTIVITY = "extra_activity";

    @Override
    protected Fragment createFragment() {
        return new SuperfanFragment();
    }

    @Override
    protected String getTitleText() {
        return getIntent().getIntExtra(EXTRA_ACTIVITY, 1) == 2
                ? getString(R.string.sf_container_next) : getString(R.string.sf_container_last);
    }
}
