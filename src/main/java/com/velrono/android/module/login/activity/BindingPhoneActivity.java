package com.velrono.android.module.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;

/**
 * Binds a phone number to the logged-in account.
 */
public class BindingPhoneActivity extends BaseSherlockSubActivity {
    private EditText mPhoneInput;
    private Button mSubmitButton;
    private BindPhoneTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_binding_phone);
        setTitlebar(getString(R.string.binding_phone_title), R.drawable.icon_back, -1, 0);
        mPhoneInput = (EditText) findViewById(R.id.login_phone);
        mSubmitButton = (Button) findViewById(R.id.btn_submit);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mPhoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    VelronoToast.makeText(BindingPhoneActivity.this, getString(R.string.login_phone_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                mTask = new BindPhoneTask(BindingPhoneActivity.this, mobile);
                mTask.execute2();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        Utils.cancelTask(mTask);
        super.onDestroy();
    }

    private class BindPhoneTask extends FLGenericTask<Boolean> {
        private final String mMobile;

        BindPhoneTask(Context context, String mobile) {
            super(context);
            mMobile = mobile;
        }

        @Override
        protected void onTaskBegin() {
            mSubmitButton.setEnabled(false);
        }

        @Override
        protected Boolean getContent() throws HttpException {
            return VelronoApi.getInstance(ctx).bindPhone(ctx, mMobile);
        }

        @Override
        protected void onSuccess(Boolean bound) {
            if (bound != null && bound) {
                VelronoToast.makeText(BindingPhoneActivity.this, getString(R.string.binding_phone_success), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                VelronoToast.makeText(BindingPhoneActivity.this, getString(R.string.net_data_error), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onAnyError(int errorCode, String errorMsg) {
            VelronoToast.makeText(BindingPhoneActivity.this, TextUtils.isEmpty(errorMsg)
                    ? getString(R.string.net_data_error) : errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onTaskFinished() {
            mSubmitButton.setEnabled(true);
        }
    }
}
