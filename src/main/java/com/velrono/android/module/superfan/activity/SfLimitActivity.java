package com.velrono.android.module.superfan.activity;

import android.support.v4.app.Fragment;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.ui.fragment.SuperfanFragment;

/**
 * The superfan limited sale (scheme sflimit).
 */
public class SfLimitActivity extends SfHostActivity {

    @Override
    protected Fragment createFragment() {
        return new SuperfanFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sf_limit_title);
    }
}
