/*
 * Shows the address a verification mail was sent to, offers a webmail page for that address's
 * domain, and collects the code the user types from the mail. A 60-second CountDownTimer hides the
 * resend link until it finishes, and tapping resend starts a new one. A non-empty code opens
 * RetrievePasswordNewActivity with request code 52, passing on the real address, the code and the
 * type from this activity's own Intent. A RESULT_OK reply is handed up through setResult and this
 * screen closes. onDestroy cancels the current timer so its callbacks stop once the activity is
 * gone.
 */
package com.velrono.android.basicarc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;

public class RetrievePasswordGoMailActivity extends BaseSherlockSubActivity
        implements View.OnClickListener {

    /**
     * Total countdown of 60000 ms; with the 1000 ms interval below, the label changes about once a
     * second.
     */
    private static final int MILLIS_IN_FUTURE = 60 * 1000;

    private static final int COUNT_DOWN_INTERVAL = 1000;

    private TangFontTextView mailTextView;

    private TangFontTextView resendTextView;

    private LinearLayout resendTextArea;

    private TangFontTextView countTextView;

    private Button goMailBtn;

    // 发送验证码按钮
    private Button sendCodeBtn;

    private EditText codeInputText;

    // 发送验证到的邮箱,用作显示
    private String mailAddress;

    // 发送验证到的邮箱,用作逻辑处理
    private String mailAddressReal;

    // 用户输入的验证码
    private String code;

    private int type;

    /**
     * Seconds shown in the countdown label. onTick only decrements it, so it must be set back to
     * 60 before every restart or the label would carry on from the old value.
     */
    private int count = 60;

    /**
     * Holds the timer most recently started so onDestroy can cancel it; each startCountDown call
     * replaces the reference.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setView(R.layout.activity_retrieve_password_go_mail_new);
        setTitlebar(getString(R.string.retrieve_pwd_title), R.drawable.icon_back, -1, 0);
        setTitleStyle(18, this.getResources().getColor(R.color.black), true);
        Intent i = getIntent();
        // mail_address is the form shown to the user, mail_address_real is the one sent on to the
        // next screen; type falls back to -1 when the extra is missing.
        mailAddress = i.getStringExtra("mail_address");
        mailAddressReal = i.getStringExtra("mail_address_real");
        type = i.getIntExtra("type", -1);
        mailTextView = (TangFontTextView) findViewById(R.id.mail_address);
        // The display address is put into the tip string and parsed as HTML, so markup in the
        // string resource is rendered, not shown as text.
        mailTextView.setText(Html.fromHtml(String.format(getString(R.string.retrieve_pwd_go_mail_tip_msg), mailAddress)));
        resendTextView = (TangFontTextView) findViewById(R.id.resend_mail_txt);
        resendTextArea = (LinearLayout) findViewById(R.id.resend_area);
        countTextView = (TangFontTextView) findViewById(R.id.count_sencond);
        goMailBtn = (Button) findViewById(R.id.go_to_mail);
        sendCodeBtn = (Button) findViewById(R.id.send_code);
        codeInputText = (EditText) findViewById(R.id.edit_code);
        resendTextView.setOnClickListener(this);
        goMailBtn.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
        // The resend area starts hidden; only the timer's onFinish shows it.
        resendTextArea.setVisibility(View.GONE);
        startCountDown();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.resend_mail_txt) {
            // 重新发送
            count = 60;
            // The resend area is only visible after the previous timer's onFinish ran, so the new
            // timer takes over from a stopped one.
            startCountDown();
            resendTextArea.setVisibility(View.GONE);
            countTextView.setVisibility(View.VISIBLE);
        } else if (id == R.id.go_to_mail) {
            // 进入对应邮箱
            if (mailAddress != null) {
                // The domain is taken from the display address, not from mailAddressReal.
                gotoMail(mailAddress);
            }
        } else if (id == R.id.send_code) {
            // 获得验证码
            code = codeInputText.getText().toString().trim();
            // The text was trimmed, so input of only spaces counts as empty and shows the code
            // hint as a toast instead of moving on.
            if (!TextUtils.isEmpty(code)) {
                sendCode(code);
            } else {
                VelronoToast.makeText(context,
                        getString(R.string.login_edittext_hint_veryfy_code), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void handleTitleBarEvent(int resId) {
        // Only title bar event 0 is handled, by going back; any other value is ignored.
        switch (resId) {
            case 0:
                onBackBtnClick();
                break;

            default:
                break;
        }
    }

    /**
     * 进入相关的邮箱
     * 
     * @param mAddress
     */
    private void gotoMail(final String mAddress) {
        String mName = "";
        // An address with no '@' opens nothing.
        if (mAddress.indexOf("@") > -1) {
            mName = mAddress.substring(mAddress.indexOf("@") + 1);
            String domain = null;
            if (mName.equalsIgnoreCase("qq.com") || mName.equalsIgnoreCase("126.com")
                    || mName.equalsIgnoreCase("163.com") || mName.equalsIgnoreCase("sohu.com")
                    || mName.equalsIgnoreCase("tom.com") || mName.equalsIgnoreCase("sogou.com")
                    || mName.equalsIgnoreCase("21cn.com") || mName.equalsIgnoreCase("msn.com")) {
                domain = String.format("http://mail.%1$s", mName);
            } else if (mName.equalsIgnoreCase("live.com") || mName.equalsIgnoreCase("live.cn")
                    || mName.equalsIgnoreCase("live.com.cn")) {
                domain = String.format("http://login.%1$s", mName);
            } else if (mName.equalsIgnoreCase("vip.qq.com")) {
                domain = "http://mail.qq.com";
            } else if (mName.equalsIgnoreCase("gmail.com")) {
                domain = "http://mail.google.com";
            } else if (mName.equalsIgnoreCase("sina.com") || mName.equalsIgnoreCase("sina.cn")) {
                domain = "http://mail.sina.com.cn";
            } else if (mName.equalsIgnoreCase("139.com")) {
                domain = "http://mail.10086.cn";
            } else if (mName.equalsIgnoreCase("189.com")) {
                domain = "http://webmail16.189.cn/webmail";
            } else {
                domain = String.format("http://www.%1$s", mName);
            }
            // The chosen URL opens inside the app with the email_login string as its title.
            getActivityHelper().goUrlInternal(domain, getString(R.string.email_login), null);
        }
    }

    /**
     * 发送验证
     * 
     * @param code
     */
    private void sendCode(String code) {
        // The request code 52 here must match the one onActivityResult checks, or a successful
        // reset would not close this screen.
        Intent intent = new Intent(context, RetrievePasswordNewActivity.class);
        intent.putExtra("mail_address", mailAddressReal);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        startActivityForResult(intent, 52);
    }

    /***
     * 开启一个CountDownTimer
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick comes right after start(), so the label first reads 59, not 60.
                count--;
                countTextView.setText(String.format(getString(R.string.retrieve_pwd_go_mail_count_msg), count));
                countTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label is hidden and the resend link takes its
                // place.
                countTextView.setVisibility(View.GONE);
                resendTextArea.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply closes this screen; any other result, such as backing out of the
        // next screen, leaves it open for another try.
        if (requestCode == 52) {
            // 处理从RetrievePasswordNewActivity返回结果
            if (resultCode == Activity.RESULT_OK) {
                // 修改成功
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
