package com.velrono.android.base.ui.dialog;

import android.content.Context;

/**
 * The app's common dialog (title, main text, positive and negative button), built with
 * {@code new CommonDialog.Builder(context)}: the builder is the one of
 * {@link PrivacyAgreementDialog}, whose build() makes a CommonDialog.
 */
public class CommonDialog extends PrivacyAgreementDialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
