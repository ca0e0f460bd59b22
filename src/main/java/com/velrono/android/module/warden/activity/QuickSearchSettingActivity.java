package com.velrono.android.module.warden.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.lib.R;
import com.velrono.android.module.warden.manager.QuickSearchManager;

/**
 * Quick search setting (link .../switch?type=quick_search): one switch that turns the clipboard quick
 * search on or off.
 */
public class QuickSearchSettingActivity extends BaseSherlockSubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_quick_search_setting);
        setTitlebar(getString(R.string.quick_search_setting_title), R.drawable.icon_back, -1, 0);
        CompoundButton switchView = (CompoundButton) findViewById(R.id.quick_search_switch);
        switchView.setChecked(QuickSearchManager.getInstance().getSwitch());
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                QuickSearchManager.getInstance().setSwitch(isChecked);
            }
        });
    }

    @Override
    protected void handleTitleBarEvent(int viewId) {
        if (viewId == 0) {
            onBackBtnClick();
        }
    }
}
