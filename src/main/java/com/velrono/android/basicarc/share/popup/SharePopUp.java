package com.velrono.android.basicarc.share.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.velrono.android.basicarc.share.ShareController;
import com.velrono.android.basicarc.share.ShareMediaType;
import com.velrono.android.basicarc.share.ShareQRBitmapHelper;
import com.velrono.android.lib.R;
import com.velrono.browsercore.CompactWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The share panel: lists the targets; picking one runs that target's share link.
 */
public class SharePopUp {
    private final Activity mActivity;
    private final Map<String, String> mActionMap;
    private final CompactWebView mWebView;
    private final ShareQRBitmapHelper mHelper;
    private AlertDialog mDialog;

    public SharePopUp(Activity activity, Map<String, String> actionMap, CompactWebView webView, ShareQRBitmapHelper helper) {
        mActivity = activity;
        mActionMap = actionMap;
        mWebView = webView;
        mHelper = helper;
    }

    /**
     * Shows the panel (the anchor is not needed: it is a dialog).
     */
    public void show(View anchor) {
        if (mActivity == null || mActivity.isFinishing() || mActionMap == null || mActionMap.isEmpty()) {
            return;
        }
        final List<String> targets = new ArrayList<String>();
        List<String> labels = new ArrayList<String>();
        for (ShareMediaType type : ShareMediaType.values()) {
            if (mActionMap.containsKey(type.getTarget()) && type.getLabelResId() != 0) {
                targets.add(type.getTarget());
                labels.add(mActivity.getString(type.getLabelResId()));
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.share_title)
                .setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String action = mActionMap.get(targets.get(which));
                        ShareController.processShareScheme(mHelper, mActivity, mWebView, action);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
