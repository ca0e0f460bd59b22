package com.velrono.android.module.privacyagreement.presenter;

import android.content.Context;

import com.velrono.android.module.privacyagreement.interfaces.PrivacyAgreementContract;

/**
 * Agreeing closes the page, which reports the agreement to the page that asked for it; disagreeing
 * explains that the app can't be used without it.
 */
public class PrivacyAgreementPresenter implements PrivacyAgreementContract.Presenter {
    private final Context mContext;
    private final PrivacyAgreementContract.View mView;

    public PrivacyAgreementPresenter(Context context, PrivacyAgreementContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void onAgreeBtnClick() {
        mView.closePage();
    }

    @Override
    public void onDisagreeBtnClick() {
        mView.showRationale();
    }
}
