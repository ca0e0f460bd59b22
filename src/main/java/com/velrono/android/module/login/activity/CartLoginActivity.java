package com.velrono.android.module.login.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.account.TaobaoAuthHandler;
import com.velrono.android.module.login.callback.LoginCallback;

/**
 * Signs in to Taobao before the Taobao cart opens; on success the cart link goes back to the page
 * that asked, which opens it.
 */
public class CartLoginActivity extends BaseSherlockSubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_transparent_login, 2);
        showProgressBar();
        new TaobaoAuthHandler().authorize(new LoginCallback() {
            @Override
            public void onSuccess() {
                Intent data = new Intent();
                data.putExtra("extra_ifanli_only", getIntent().getStringExtra("extra_ifanli_only"));
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(int errorType, String msg) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
