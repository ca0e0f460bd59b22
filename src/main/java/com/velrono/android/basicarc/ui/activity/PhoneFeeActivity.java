package com.velrono.android.basicarc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.lib.R;

/**
 * 话费：返利以现金提现后用于话费；页面说明并进入现金提现
 */
public class PhoneFeeActivity extends BaseSherlockSubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_phone_fee);
        setTitlebar(getString(R.string.phone_fee_title), R.drawable.icon_back, -1, 0);
        findViewById(R.id.phone_fee_go_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneFeeActivity.this, DrawActivity.class);
                intent.putExtra("cash_type", DrawActivity.CASH_TYPE_CASH);
                intent.putExtra("needlogin", true);
                startActivity(intent);
            }
        });
    }
}
