package com.velrono.android.module.webview.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.interfaces.IFavUI;
import com.velrono.android.module.webview.interfaces.IOuterUI;
import com.velrono.android.module.webview.ui.activity.BrowserInnerActivity;

/**
 * A shop page (outer browser): it goes to the shop through goshop, may hand the shop to its app
 * after an alert, and offers a favourite button.
 */
public class BrowserThridFragment extends SimpleBrowserFragment implements IOuterUI, IFavUI {

    private AlertDialog mAlertDialog;
    private int mFavType;
    private String mGoshopTipsUrl;

    @Override
    protected int getBrowserType() {
        return BROWSER_TYPE_SIDE;
    }

    /** Shows the cashback tip of the shop that the goshop link leads to; the modules learn the shop. */
    public void doGoshopTips(String goshopUrl) {
        if (mWebViewManager != null && !TextUtils.isEmpty(goshopUrl)) {
            mWebViewManager.getDispatcher().doGoshopTips(goshopUrl);
        }
        if (TextUtils.isEmpty(goshopUrl) || goshopUrl.equals(mGoshopTipsUrl) || getActivity() == null) {
            return;
        }
        mGoshopTipsUrl = goshopUrl;
        VelronoToast.makeText(getActivity(), getString(R.string.goshop_tips), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishPage() {
        if (getActivity() instanceof BrowserInnerActivity) {
            if (mWebViewManager != null) {
                mWebViewManager.getDispatcher().doBeforeFinish();
            }
            ((BrowserInnerActivity) getActivity()).closeOutBrowser();
            return;
        }
        super.finishPage();
    }

    @Override
    public void showAlertDialog(DialogInterface.OnDismissListener listener) {
        if (getActivity() == null || isAlertShowing()) {
            return;
        }
        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.open_third_app_alert)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        mAlertDialog.setOnDismissListener(listener);
        mAlertDialog.show();
    }

    @Override
    public boolean isAlertShowing() {
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

    @Override
    public void setFavType(int favType) {
        mFavType = favType;
    }

    @Override
    public void showFav(boolean show, final boolean isFaved) {
        View view = getView() == null ? null : getView().findViewById(R.id.browser_fav);
        if (!(view instanceof TextView)) {
            return;
        }
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        ((TextView) view).setText(isFaved ? R.string.browser_faved : R.string.browser_fav);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebViewManager != null) {
                    mWebViewManager.getDispatcher().requestFav(isFaved ? 0 : 1);
                }
            }
        });
    }

    @Override
    public void showRequestSuccess(boolean isFaved) {
        if (getActivity() != null) {
            VelronoToast.makeText(getActivity(), getString(isFaved ? R.string.browser_fav_success : R.string.browser_unfav_success), Toast.LENGTH_SHORT).show();
        }
        showFav(true, isFaved);
    }

    @Override
    public void showRequestError(String message) {
        if (getActivity() != null) {
            VelronoToast.makeText(getActivity(),
                    TextUtils.isEmpty(message) ? getString(R.string.browser_fav_fail) : message,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
