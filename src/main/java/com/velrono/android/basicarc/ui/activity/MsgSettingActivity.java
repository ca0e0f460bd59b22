package com.velrono.android.basicarc.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;
import com.velrono.android.module.push.FLPushHelper;

/**
 * 消息设置：打开时按配置重新注册推送，关闭时注销推送
 */
public class MsgSettingActivity extends BaseSherlockSubActivity {

    private static final String KEY_PUSH_ENABLED = "msg_setting_push_enabled";

    private CompoundButton mPushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_msg_setting);
        setTitlebar(getString(R.string.msg_setting_title), R.drawable.icon_back, -1, 0);
        mPushSwitch = (CompoundButton) findViewById(R.id.msg_setting_push_switch);
        mPushSwitch.setChecked(VelronoPerference.getBoolean(this, KEY_PUSH_ENABLED, true));
        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VelronoPerference.saveBoolean(MsgSettingActivity.this, KEY_PUSH_ENABLED, isChecked);
                if (isChecked) {
                    FLPushHelper.onMainActivityStart(getApplicationContext());
                } else {
                    unRegisterPush();
                }
            }
        });
    }

    private void unRegisterPush() {
        FLPushHelper.FLPush push = new FLPushHelper.XGPushFactory().produce(getApplicationContext());
        push.unRegisterPush(new FLPushHelper.FLPushUnRegisterCallback() {
            @Override
            public void onUnRegisterSuccess(Object token, int flags) {
            }

            @Override
            public void onUnRegisterFail(Object token, int flags, String msg) {
                VelronoToast.makeText(MsgSettingActivity.this, R.string.msg_setting_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
