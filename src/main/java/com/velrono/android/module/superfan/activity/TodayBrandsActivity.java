package com.velrono.android.module.superfan.activity;

import android.support.v4.app.Fragment;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.ui.fragment.SuperfanBrandsPagerFragment;

/**
 * Today's superfan brands (scheme tdbrands).
 */
public class TodayBrandsActivity extends SfHostActivity {

    @Override
    protected Fragment createFragment() {
        return new SuperfanBrandsPagerFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sf_today_brands_title);
    }
}
