package com.velrono.android.module.superfan.activity;

import android.support.v4.app.Fragment;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.ui.fragment.SfAllCatsFragment;

/**
 * All superfan categories and brands (scheme sfallcats).
 */
public class SuperfanSearchActivity extends SfHostActivity {

    @Override
    protected Fragment createFragment() {
        return new SfAllCatsFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sf_all_cats_title);
    }
}
