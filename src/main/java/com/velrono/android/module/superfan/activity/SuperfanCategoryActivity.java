package com.velrono.android.module.superfan.activity;

import android.support.v4.app.Fragment;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.ui.fragment.BrandCategoryFragment;

/**
 * The brands of a superfan category (scheme sfcat, extras cid and adPos).
 */
public class SuperfanCategoryActivity extends SfHostActivity {

    @Override
    protected Fragment createFragment() {
        return new BrandCategoryFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sf_category_title);
    }
}
