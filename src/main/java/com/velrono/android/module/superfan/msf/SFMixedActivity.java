package com.velrono.android.module.superfan.msf;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.activity.SfHostActivity;

/**
 * A mixed superfan page (scheme msf with its magic key).
 */
public class SFMixedActivity extends SfHostActivity {

    public static Intent makeIntent(Context context, String magic) {
        Intent intent = new Intent(context, SFMixedActivity.class);
        intent.putExtra(SFMixedFragment.ARG_MAGIC, magic);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return SFMixedFragment.newInstance(getIntent().getStringExtra(SFMixedFragment.ARG_MAGIC));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sf_title);
    }
}
