package com.velrono.android.module.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.UserVerification;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.activity.CountryRegionCodeActivity;
import com.velrono.android.module.login.model.bean.LoginTokenData;
import com.velrono.android.module.login.model.bean.VerificationData;
import com.velrono.android.module.login.task.GetSessionTask;
import com.velrono.android.module.login.union.VerifyCodeRequestParams;

/**
 * The phone form of registration: country code, phone number, the SMS code that it asks the
 * passport to send, and the image code when the passport wants one. "Next" hands the session on
 * to the page.
 */
public class CommonLoginView extends LinearLayout implements View.OnClickListener {
    private static final long SMS_INTERVAL = 60 * 1000L;

    private Activity mSourceActivity;
    private ViewStateListener mListener;
    private String mActionPosition = "1";

    private TextView mCountryCode;
    private EditText mPhoneInput;
    private EditText mSmsCodeInput;
    private Button mSmsCodeButton;
    private View mVerifyCodeItem;
    private EditText mVerifyCodeInput;
    private ImageView mVerifyCodeImage;
    private Button mNextButton;

    private String mSelectedCountryCode = "86";
    private String mSessionId;
    private String mEncryptKey;
    private CountDownTimer mTimer;
    private FLGenericTask mTask;

    public CommonLoginView(Context context) {
        this(context, null);
    }

    public CommonLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_common_login, this);
        mCountryCode = (TextView) findViewById(R.id.tv_country_code);
        mPhoneInput = (EditText) findViewById(R.id.login_phone);
        mSmsCodeInput = (EditText) findViewById(R.id.sms_verify_code);
        mSmsCodeButton = (Button) findViewById(R.id.btn_get_sms_code);
        mVerifyCodeItem = findViewById(R.id.verify_code_item);
        mVerifyCodeInput = (EditText) findViewById(R.id.image_verify_code);
        mVerifyCodeImage = (ImageView) findViewById(R.id.iv_login_verify_code);
        mNextButton = (Button) findViewById(R.id.btn_next);
        mCountryCode.setOnClickListener(this);
        mSmsCodeButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
        showCountryRegion(mSelectedCountryCode, null, "+" + mSelectedCountryCode);
    }

    public void setSourceActivity(Activity activity) {
        mSourceActivity = activity;
    }

    public void setViewStateListener(ViewStateListener listener) {
        mListener = listener;
    }

    public void setActionPositon(String position) {
        mActionPosition = position;
    }

    public String getPhoneNum() {
        return mPhoneInput.getText().toString().trim();
    }

    public String getSelectedCountryCode() {
        return mSelectedCountryCode;
    }

    public String getSMSVerifyCode() {
        return mSmsCodeInput.getText().toString().trim();
    }

    public void setSMSVerifyCode(String code) {
        mSmsCodeInput.setText(code);
    }

    public void setImageVerifyCode(String code) {
        mVerifyCodeInput.setText(code);
    }

    /** Shows the country or region that the user picked. */
    public void showCountryRegion(String code, String name, String codeString) {
        if (!TextUtils.isEmpty(code)) {
            mSelectedCountryCode = code;
        }
        mCountryCode.setText(TextUtils.isEmpty(codeString) ? "+" + mSelectedCountryCode : codeString);
    }

    /** Shows the image code that the passport asks for. */
    public void showImageVerification(UserVerification verification) {
        if (verification == null || verification.getType() != 1) {
            return;
        }
        mVerifyCodeItem.setVisibility(View.VISIBLE);
        mVerifyCodeInput.setText("");
        mVerifyCodeInput.requestFocus();
        if (!TextUtils.isEmpty(verification.getUrl())) {
            new VelronoImageHandler(getContext()).displayImage(mVerifyCodeImage, verification.getUrl(), -1, 3, 0, true);
        }
        if (!TextUtils.isEmpty(verification.getInfo())) {
            VelronoToast.makeText(getContext(), verification.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Lets the SMS code be asked for again at once. */
    public void resetSmsCodeButton() {
        stopTimer();
        mSmsCodeButton.setEnabled(true);
        mSmsCodeButton.setText(R.string.get_sms_code);
    }

    /** Stops what is still running, when the page goes. */
    public void release() {
        stopTimer();
        Utils.cancelTask(mTask);
    }

    /** Takes the next step again after a request ends. */
    public void enableNextButton() {
        mNextButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v == mCountryCode) {
            // the page takes the picked code back (request 56)
            if (mSourceActivity != null) {
                mSourceActivity.startActivityForResult(new Intent(mSourceActivity, CountryRegionCodeActivity.class), 56);
            }
        } else if (v == mSmsCodeButton) {
            requestSmsCode();
        } else if (v == mNextButton) {
            if (TextUtils.isEmpty(getPhoneNum()) || TextUtils.isEmpty(getSMSVerifyCode())) {
                VelronoToast.makeText(getContext(), getContext().getString(R.string.login_input_phone_and_code), Toast.LENGTH_SHORT).show();
                return;
            }
            if (mListener != null && mSessionId != null) {
                mNextButton.setEnabled(false);
                mListener.startRegistration(mSessionId, mEncryptKey);
            }
        }
    }

    private void requestSmsCode() {
        if (TextUtils.isEmpty(getPhoneNum())) {
            VelronoToast.makeText(getContext(), getContext().getString(R.string.login_input_phone_and_code), Toast.LENGTH_SHORT).show();
            return;
        }
        mSmsCodeButton.setEnabled(false);
        mTask = new GetSessionTask(getContext(), new AbstractController.IAdapter<LoginTokenData>() {
            @Override
            public void requestStart() {
            }

            @Override
            public void requestSuccess(LoginTokenData token) {
                mSessionId = token.getSid();
                mEncryptKey = token.getDecryptedEkey();
                sendSmsCode();
            }

            @Override
            public void requestError(int errorCode, String msg) {
                resetSmsCodeButton();
                VelronoToast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestEnd() {
            }
        });
        mTask.execute2();
    }

    private void sendSmsCode() {
        final VerifyCodeRequestParams params = new VerifyCodeRequestParams(getContext());
        params.setSid(mSessionId);
        params.setKey(mEncryptKey);
        params.setMobile(getPhoneNum());
        params.setCountryCode(mSelectedCountryCode);
        params.setPos(mActionPosition);
        params.setType("1");
        params.setVerificationCode(mVerifyCodeInput.getText().toString().trim());
        mTask = new FLGenericTask(getContext()) {
            @Override
            protected Object getContent() throws HttpException {
                return VelronoApi.getInstance(ctx).getSMSVerifyCode(params);
            }

            @Override
            protected void onSuccess(Object data) {
                VerificationData verification = (VerificationData) data;
                if (verification != null && verification.getShowVerification() == 1) {
                    showImageVerification(verification.getVerification());
                    resetSmsCodeButton();
                } else {
                    startTimer();
                }
            }

            @Override
            protected void onAnyError(int errorCode, String errorMsg) {
                resetSmsCodeButton();
                VelronoToast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        mTask.execute2();
    }

    private void startTimer() {
        stopTimer();
        mTimer = new CountDownTimer(SMS_INTERVAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSmsCodeButton.setText(getContext().getString(R.string.sms_code_resend_after, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resetSmsCodeButton();
            }
        }.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /** What the page does when the form goes on. */
    public interface ViewStateListener {
        void startRegistration(String sessionId, String encryptKey);

        void refreshVerification();
    }
}
