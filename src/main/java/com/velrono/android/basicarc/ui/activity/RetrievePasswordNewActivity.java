/*
 * Takes a new password twice and submits it with the address, code and type received from the
 * previous screen. A click first checks the input locally: both fields non-empty and accepted by
 * Utils.validatePwd (otherwise both are cleared), then equal, then 8 to 25 characters long. Valid
 * input starts a MailTask, whose getContent calls VelronoApi.sendNewPassword while a progress bar
 * shows between onTaskBegin and onTaskFinished. A true result sets RESULT_OK and finishes, which
 * lets the calling screen close as well. cancelTask cancels the running task through
 * Utils.cancelTask.
 */
package com.velrono.android.basicarc.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

public class RetrievePasswordNewActivity extends BaseSherlockSubActivity {

    private String mailAddress;

    private EditText setPwdEdit;

    private EditText conPwdEdit;

    private Button modifyPwdBtn;

    private MailTask mTask;

    private String code;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before the layout is set; type falls back to -1 when missing.
        Intent i = getIntent();
        mailAddress = i.getStringExtra("mail_address");
        code = i.getStringExtra("code");
        type = i.getIntExtra("type", -1);
        setView(R.layout.activity_retrieve_password_new);
        setTitlebar(getString(R.string.retrieve_pwd_title), R.drawable.icon_back, -1, 0);
        setTitleStyle(18, this.getResources().getColor(R.color.black), true);
        setPwdEdit = (EditText) findViewById(R.id.set_pwd);
        conPwdEdit = (EditText) findViewById(R.id.confirm_pwd);
        modifyPwdBtn = (Button) findViewById(R.id.btn_modify);
        modifyPwdBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both values are trimmed, so leading and trailing spaces never count as part of
                // the password.
                String setPwd = setPwdEdit.getText().toString().trim();
                String conPwd = conPwdEdit.getText().toString().trim();
                // 密码不合法
                if (TextUtils.isEmpty(setPwd) || !Utils.validatePwd(setPwd)
                        || TextUtils.isEmpty(conPwd) || !Utils.validatePwd(conPwd)) {
                    VelronoToast.makeText(context, R.string.retrieve_pwd_input_error, Toast.LENGTH_SHORT).show();
                    // Both fields are cleared only for invalid input; a mismatch or bad length
                    // keeps what was typed.
                    setPwdEdit.setText("");
                    conPwdEdit.setText("");
                    return;
                }

                if (!setPwd.equals(conPwd)) {
                    VelronoToast.makeText(context, getString(R.string.pwd_not_same), Toast.LENGTH_SHORT).show();
                    return;
                } else if (setPwd.length() < 8 || setPwd.length() > 25) {
                    VelronoToast.makeText(context, getString(R.string.pwd_tips), Toast.LENGTH_SHORT).show();
                    return;
                }

                setNewPwd();
            }
        });
        super.onCreate(savedInstanceState);
    }

    /**
     * Background request that sends the new password; its callbacks update the UI of this
     * activity.
     */
    private class MailTask extends FLGenericTask<Boolean> {

        public MailTask(Context context) {
            super(context);
        }

        @Override
        protected Boolean getContent() throws HttpException {
            // The password is read from the field again when the task runs, trimmed the same way
            // as during validation.
            return VelronoApi.getInstance(context).sendNewPassword(context, mailAddress, code
                    , setPwdEdit.getText().toString().trim(), type);
        }

        @Override
        protected void onSuccess(Boolean result) {
            // A false result shows a failure toast and leaves the screen open for another attempt.
            if (result) {
                // 成功了结束页面
                VelronoToast.makeText(context, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // 失败了重新输入

                VelronoToast.makeText(context, getString(R.string.modify_fail), Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        protected void onAnyError(int errorcode, String msgerror) {

            // The error text from the task is shown to the user as it is.
            VelronoToast.makeText(context, msgerror, Toast.LENGTH_SHORT).show();

        }

        @Override
        protected void onTaskBegin() {
            showProgressBar();
        }

        @Override
        protected void onTaskFinished() {
            hideProgressBar();
        }
    }

    private void setNewPwd() {
        // Each valid click creates a new task; mTask keeps only the latest one for cancelTask.
        mTask = new MailTask(this);
        mTask.execute2();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void cancelTask() {
        Utils.cancelTask(mTask);
        super.cancelTask();
    }

    @Override
    protected void handleTitleBarEvent(int resId) {
        switch (resId) {
            case 0:
                onBackBtnClick();
                break;

            default:
                break;
        }
    }

}
