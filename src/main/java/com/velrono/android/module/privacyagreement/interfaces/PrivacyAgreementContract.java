package com.velrono.android.module.privacyagreement.interfaces;

/**
 * The privacy agreement page: the view shows the rationale or closes, the presenter handles the
 * agree and disagree buttons.
 */
public interface PrivacyAgreementContract {

    interface View {
        void showRationale();

        void closePage();
    }

    interface Presenter {
        void onAgreeBtnClick();

        void onDisagreeBtnClick();
    }
}
