/*
 * Shows the privacy agreement inside a hosting activity: a WebView loads a bundled HTML asset
 * while a spinner is shown until the first page finishes. A tip line carries a highlighted title
 * whose tap opens the detail asset in PrivacyAgreementDetailActivity. Taps on agree and disagree
 * are passed to a PrivacyAgreementPresenter, created at the end of onViewCreated. The fragment
 * implements the contract's View side: showRationale shows a dialog about the agreement, and
 * closePage sets RESULT_OK and finishes the host activity.
 */
package com.velrono.android.module.privacyagreement.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrono.android.base.ui.dialog.CommonDialog;
import com.velrono.android.basicarc.util.BaseClickableSpan;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.privacyagreement.activity.PrivacyAgreementDetailActivity;
import com.velrono.android.module.privacyagreement.interfaces.PrivacyAgreementContract;
import com.velrono.android.module.privacyagreement.presenter.PrivacyAgreementPresenter;

public class PrivacyAgreementFragment extends Fragment implements PrivacyAgreementContract.View {
    private static final String TAG = "PrivacyAgreementFragment";

    public static final String HTML_PRIVACY_AGREEMENT = "file:///android_asset/privacyAgreement/privacy_agreement.html";
    /**
     * Passed as the URL extra to the detail activity when the highlighted title is tapped.
     */
    private final String HTML_PRIVACY_AGREEMENT_DETAIL = "file:///android_asset/privacyAgreement/privacy_agreement_detail.html";

    private WebView mWebView;
    private TextView mTvTip;
    private TextView mTvAgree;
    private TextView mTvDisagree;
    private ProgressBar mLoading;

    /**
     * Stays null until the end of onViewCreated, which is why both click listeners check it before
     * forwarding.
     */
    private PrivacyAgreementContract.Presenter mPresenter;

    public PrivacyAgreementFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy_agreement_browser, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWebView = view.findViewById(R.id.webview);
        mTvTip = view.findViewById(R.id.tv_privacy_agreement_tip);
        mTvAgree = view.findViewById(R.id.tv_agree);
        mTvDisagree = view.findViewById(R.id.tv_disagree);
        mLoading = view.findViewById(R.id.privacy_agreement_loading);
        // The spinner is shown before the WebView starts loading and hidden by onPageFinished in
        // initWebView.
        showLoading();

        initTipView();

        mTvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPresenter != null) {
                    mPresenter.onAgreeBtnClick();
                }
            }
        });

        mTvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPresenter != null) {
                    mPresenter.onDisagreeBtnClick();
                }
            }
        });

        // The settings and client must be in place before loadUrl, or the spinner would never be
        // hidden.
        initWebView();
        mWebView.loadUrl(HTML_PRIVACY_AGREEMENT);

        mPresenter = new PrivacyAgreementPresenter(getActivity(), this);
    }

    private void initWebView() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAppCacheEnabled(true);
        try {
            ws.setDisplayZoomControls(false);
        } catch (Exception | Error e) {
            // ignore e
        }
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLoadsImagesAutomatically(true);
        mWebView.setInitialScale(100);
        // onPageFinished may fire more than once, for example after a redirect; hideLoading is
        // repeatable, so this is harmless.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                hideLoading();
            }
        });
    }

    /**
     * Builds one string from a prefix, a title and a trailing sentence, and makes only the title
     * part clickable.
     */
    private void initTipView() {
        String prefix = "如您同意";
        String title = "《券超人隐私政策》";
        SpannableString spannableString = new SpannableString(prefix + title + "，请点击“同意”开始使用我们的产品和服务，我们尽全力保护您的个人信息安全");
        BaseClickableSpan clickableSpan = new BaseClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = PrivacyAgreementDetailActivity.makeIntent(getActivity(),
                        HTML_PRIVACY_AGREEMENT_DETAIL);
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                // The link color is set here and underlining turned off, so the title stands out
                // without an underline.
                ds.setColor(Color.parseColor("#E00013"));
                ds.setUnderlineText(false);
            }
        };

        // The span runs from the end of the prefix to the end of the title: the prefix has 4
        // characters and the title 9, so it covers indices 4 to 13, exclusive at both ends.
        spannableString.setSpan(clickableSpan, prefix.length(), prefix.length() + title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showRationale() {
        Context context = getActivity();
        // Returns early when there is no host activity or it is finishing, since a dialog cannot
        // be shown on a closing window.
        if(context == null || ((Activity) context).isFinishing()) {
            return;
        }

        ImageView iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.dialog_icon_privacy_agreement);
        // The icon is 32 dip wide, converted to pixels by Utils.dip2px, and takes its height from
        // the image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(32.0f),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.request_perm_title_bottom_margin);
        iconView.setLayoutParams(params);

        CommonDialog commonDialog = new CommonDialog.Builder(context)
                .setTitleView(iconView)
                .setMainText(R.string.privacy_agreement_must_allow)
                .setPositiveButton(R.string.i_know, null)
                .build();

        // The positive button is looked up through the base module's R class, and it gets the same
        // color as the link in the tip text.
        TextView btnPositive = (TextView) commonDialog.findViewById(com.velrono.android.base.R.id.btn_positive);
        btnPositive.setTextColor(Color.parseColor("#E00013"));
        commonDialog.show();
    }

    /**
     * RESULT_OK lets a caller that started the host activity for a result see that the page closed
     * this way; when the host is PrivacyAgreementActivity, its finish() override plays the exit
     * animation.
     */
    @Override
    public void closePage() {
        Activity activity = getActivity();
        if(activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Both loading helpers check for null because the spinner field is set only in onViewCreated.
     */
    private void showLoading() {
        if(mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if(mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
    }

}
