package com.velrono.android.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velrono.android.basicarc.controller.PageLoginController;
import com.velrono.android.basicarc.model.bean.RegisterBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.SetPasswordParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.LoginSignHelper;

/**
 * The last step of registering by phone: the user sets a password for the new account, and the
 * registration result goes back to the page that asked.
 */
public class SetPasswordActivity extends BaseSherlockSubActivity {
    private static final int MIN_PASSWORD_LENGTH = 6;

    private EditText mPasswordInput;
    private Button mSubmitButton;
    private SetPasswordTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_set_password);
        setTitlebar(getString(R.string.set_password_title), R.drawable.icon_back, -1, 0);
        mPasswordInput = (EditText) findViewById(R.id.et_password);
        mSubmitButton = (Button) findViewById(R.id.btn_submit);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = mPasswordInput.getText().toString().trim();
                if (password.length() < MIN_PASSWORD_LENGTH) {
                    VelronoToast.makeText(SetPasswordActivity.this, getString(R.string.set_password_too_short), Toast.LENGTH_SHORT).show();
                    return;
                }
                mTask = new SetPasswordTask(SetPasswordActivity.this, password);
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

    private class SetPasswordTask extends FLGenericTask<RegisterBean> {
        private final String mPassword;

        SetPasswordTask(Context context, String password) {
            super(context);
            mPassword = password;
        }

        @Override
        protected void onTaskBegin() {
            mSubmitButton.setEnabled(false);
            showProgressBar();
        }

        @Override
        protected RegisterBean getContent() throws HttpException {
            Intent intent = getIntent();
            SetPasswordParam param = new SetPasswordParam(ctx);
            param.setPhoneNum(intent.getStringExtra("phone_number_extra"));
            param.setCountryCode(intent.getStringExtra("country_code_extra"));
            param.setSessionId(intent.getStringExtra("session_id_extra"));
            param.setKey(intent.getStringExtra("encrypt_key_extra"));
            param.setPos(intent.getStringExtra("activity_from_extra"));
            param.setUserPassword(Utils.getMD5Str(mPassword));
            param.setDi(LoginSignHelper.buildDeviceSignature(ctx));
            return VelronoApi.getInstance(ctx).setPassword(param);
        }

        @Override
        protected void onSuccess(RegisterBean result) {
            if (result == null) {
                VelronoToast.makeText(SetPasswordActivity.this, getString(R.string.net_data_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // the new account is signed in with the password just set
            PageLoginController.onLoginSuccess(SetPasswordActivity.this, result.getResult());
            Intent data = new Intent();
            data.putExtra("result", result);
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        protected void onAnyError(int errorCode, String errorMsg) {
            VelronoToast.makeText(SetPasswordActivity.this, TextUtils.isEmpty(errorMsg)
                    ? getString(R.string.net_data_error) : errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onTaskFinished() {
            mSubmitButton.setEnabled(true);
            hideProgressBar();
        }
    }
}
