/*
 * Shows a single VelronoWeexFragment. onCreate copies the "module" and "urlParams" extras from the
 * launching intent into the fragment's arguments and puts the fragment into R.id.framelayout.
 * Share results are passed on to that fragment, which is assigned only in onCreate.
 */
package com.velrono.android.module.weex;

import android.os.Bundle;

import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.lib.R;

/**
 * 专门展示weex的Activity
 */

public class VelronoWeexActivity extends BaseSherlockActivity implements ShareCallBackInterface {
    private VelronoWeexFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weex);
        Bundle bundle = new Bundle();
        // Missing extras are stored as null values under the same keys.
        bundle.putString("module", getIntent().getStringExtra("module"));
        bundle.putSerializable("urlParams", getIntent().getSerializableExtra("urlParams"));
        fragment = VelronoWeexFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
        getSupportFragmentManager().beginTransaction().show(fragment);
    }

    @Override
    protected void handleTitleBarEvent(int id) {

    }

    @Override
    public void sendShareCallBack(String status, int id, String title, String subscript) {
        fragment.sendShareCallBack(status, id, title, subscript);
    }
}
