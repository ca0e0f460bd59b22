package com.velrono.android.basicarc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.ForceRegisterBean;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;
import com.velrono.android.module.asynctask.GetForceRegisterCheckPhoneNumTask;

/**
 * 强制注册第一步：输入手机号，查询该号码是否已有账户，再到 ForceRegisterSubmitActivity
 * 用验证码登录（已有账户）或注册（新用户）
 */
public class ForceRegisterMainActivity extends BaseSherlockSubActivity {

    private static final int REQUEST_SUBMIT = 1;
    private static final String REF = "native_force_reg";

    private EditText mPhoneEdit;
    private Button mNextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_force_register_main);
        setTitlebar(getString(R.string.force_register_title), R.drawable.icon_back, -1, 0);
        mPhoneEdit = (EditText) findViewById(R.id.force_register_phone);
        mNextButton = (Button) findViewById(R.id.force_register_next);
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPhone();
            }
        });
    }

    private void checkPhone() {
        final String phone = mPhoneEdit.getText().toString().trim();
        if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            VelronoToast.makeText(this, R.string.force_register_phone_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        GetForceRegisterCheckPhoneNumTask task = new GetForceRegisterCheckPhoneNumTask(this, phone, REF);
        task.setListener(new AbstractController.IAdapter<ForceRegisterBean>() {
            @Override
            public void requestStart() {
                showProgressBar();
                mNextButton.setEnabled(false);
            }

            @Override
            public void requestSuccess(ForceRegisterBean result) {
                if (result == null) {
                    VelronoToast.makeText(ForceRegisterMainActivity.this, R.string.force_register_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.getVerification() != null && !TextUtils.isEmpty(result.getInfo())) {
                    VelronoToast.makeText(ForceRegisterMainActivity.this, result.getInfo(), Toast.LENGTH_SHORT).show();
                }
                Intent intent = new Intent(ForceRegisterMainActivity.this, ForceRegisterSubmitActivity.class);
                intent.putExtra("user_phone", phone);
                intent.putExtra("is_new_user", !result.isSuccess());
                startActivityForResult(intent, REQUEST_SUBMIT);
            }

            @Override
            public void requestError(int errorCode, String errorInfo) {
                VelronoToast.makeText(ForceRegisterMainActivity.this,
                        TextUtils.isEmpty(errorInfo) ? getString(R.string.force_register_fail) : errorInfo,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestEnd() {
                hideProgressBar();
                mNextButton.setEnabled(true);
            }
        });
        executeNewWork(task);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUBMIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
