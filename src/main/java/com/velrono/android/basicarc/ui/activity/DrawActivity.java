package com.velrono.android.basicarc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.android.basicarc.model.bean.CashAccountBean;
import com.velrono.android.basicarc.model.bean.VerifyCode;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * 提现：cash_type 1 现金提到已绑定的收款账户，cash_type 2 集分宝兑换。
 * 需要短信验证时（prepareCash 返回 need=1）先显示验证码输入框，再次提交时带上验证码。
 */
public class DrawActivity extends BaseSherlockSubActivity {

    public static final int CASH_TYPE_CASH = 1;
    public static final int CASH_TYPE_FB = 2;

    private int mCashType;
    private CashAccountBean mAccount;
    private TextView mAccountText;
    private EditText mAmountEdit;
    private EditText mCodeEdit;
    private Button mSubmitButton;
    private boolean mNeedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashType = getCashType();
        setView(R.layout.activity_draw);
        setTitlebar(getString(mCashType == CASH_TYPE_FB ? R.string.draw_fb_title : R.string.draw_cash_title),
                R.drawable.icon_back, -1, 0);
        mAccountText = (TextView) findViewById(R.id.draw_account);
        mAmountEdit = (EditText) findViewById(R.id.draw_amount);
        mCodeEdit = (EditText) findViewById(R.id.draw_code);
        mSubmitButton = (Button) findViewById(R.id.draw_submit);
        mAmountEdit.setHint(mCashType == CASH_TYPE_FB ? R.string.draw_fb_amount_hint : R.string.draw_cash_amount_hint);
        mAccountText.setVisibility(mCashType == CASH_TYPE_FB ? View.GONE : View.VISIBLE);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        if (mCashType == CASH_TYPE_CASH) {
            executeNewWork(new LoadAccountTask(this));
        }
    }

    private int getCashType() {
        return getIntent() == null ? CASH_TYPE_CASH : getIntent().getIntExtra("cash_type", CASH_TYPE_CASH);
    }

    /**
     * 一个页面对应 draw、drawfb 两个 scheme，按类型取 "_1"/"_2" 后缀登记的名字
     */
    @Override
    public String loadSchemeName(String lastScheme) {
        mSchemeName = Utils.getSchemeByActivityName(getApplicationContext(),
                getClass().getName() + "_" + getCashType(), lastScheme);
        return mSchemeName;
    }

    private void submit() {
        String amount = mAmountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            VelronoToast.makeText(this, R.string.draw_amount_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCashType == CASH_TYPE_CASH && mAccount == null) {
            VelronoToast.makeText(this, R.string.draw_no_account, Toast.LENGTH_SHORT).show();
            return;
        }
        String code = mCodeEdit.getText().toString().trim();
        if (mNeedCode && TextUtils.isEmpty(code)) {
            VelronoToast.makeText(this, R.string.draw_code_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        executeNewWork(new DrawTask(this, amount, code, !mNeedCode));
    }

    private class LoadAccountTask extends FLGenericTask<List<CashAccountBean>> {

        LoadAccountTask(Context context) {
            super(context);
        }

        @Override
        protected List<CashAccountBean> getContent() throws HttpException {
            return VelronoApi.getInstance(ctx).getBindedAccount(ctx);
        }

        @Override
        protected void onSuccess(List<CashAccountBean> result) {
            if (result != null && !result.isEmpty()) {
                mAccount = result.get(0);
                String bank = TextUtils.isEmpty(mAccount.getPaybank()) ? "" : mAccount.getPaybank() + " ";
                mAccountText.setText(getString(R.string.draw_account, bank + mAccount.getPayaccount()));
            } else {
                mAccountText.setText(R.string.draw_no_account);
            }
        }

        @Override
        protected void onAnyError(int errorCode, String errorMsg) {
            mAccountText.setText(TextUtils.isEmpty(errorMsg) ? getString(R.string.draw_no_account) : errorMsg);
        }
    }

    /**
     * checkFirst 为 true 时先问是否需要验证码，不需要则直接提交
     */
    private class DrawTask extends FLGenericTask<Boolean> {

        private final String mAmount;
        private final String mCode;
        private final boolean mCheckFirst;
        private boolean mAskedCode;

        DrawTask(Context context, String amount, String code, boolean checkFirst) {
            super(context);
            mAmount = amount;
            mCode = code;
            mCheckFirst = checkFirst;
        }

        @Override
        protected void onTaskBegin() {
            showProgressBar();
            mSubmitButton.setEnabled(false);
        }

        @Override
        protected Boolean getContent() throws HttpException {
            VelronoApi api = VelronoApi.getInstance(ctx);
            if (mCheckFirst) {
                String payMethod = mAccount == null ? "" : mAccount.getPaymethod();
                String payAccount = mAccount == null ? "" : mAccount.getPayaccount();
                VerifyCode verify = api.checkNeedPassCode(ctx, payMethod, payAccount, mAmount, String.valueOf(mCashType));
                if (verify != null && verify.getNeed() == 1) {
                    mAskedCode = true;
                    return false;
                }
            }
            try {
                if (mCashType == CASH_TYPE_FB) {
                    return api.autoCashAlipayJifen(ctx, Long.parseLong(mAmount), mCode);
                }
                return api.autoCashDuixian(ctx, Float.parseFloat(mAmount), mAccount.getPayaccount(),
                        mAccount.getPaymethod(), mCode);
            } catch (NumberFormatException e) {
                throw new HttpException(getString(R.string.draw_amount_empty));
            }
        }

        @Override
        protected void onSuccess(Boolean result) {
            if (mAskedCode) {
                mNeedCode = true;
                mCodeEdit.setVisibility(View.VISIBLE);
                VelronoToast.makeText(DrawActivity.this, R.string.draw_code_empty, Toast.LENGTH_SHORT).show();
            } else if (Boolean.TRUE.equals(result)) {
                VelronoToast.makeText(DrawActivity.this, R.string.draw_success, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                VelronoToast.makeText(DrawActivity.this, R.string.draw_fail, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onAnyError(int errorCode, String errorMsg) {
            VelronoToast.makeText(DrawActivity.this,
                    TextUtils.isEmpty(errorMsg) ? getString(R.string.draw_fail) : errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onTaskFinished() {
            hideProgressBar();
            mSubmitButton.setEnabled(true);
        }
    }
}
