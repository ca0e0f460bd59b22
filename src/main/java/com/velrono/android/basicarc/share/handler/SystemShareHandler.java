package com.velrono.android.basicarc.share.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.basicarc.share.ShareMediaType;
import com.velrono.android.basicarc.share.bean.ShareBean;
import com.velrono.android.basicarc.share.callback.ShareListener;
import com.velrono.android.basicarc.util.Utils;

import java.io.File;

/**
 * Shares through the system's send intent, to the target's app when it is installed (the social
 * apps' own SDKs aren't part of this build). A local image is sent as a file, else the text with
 * its link.
 */
public class SystemShareHandler extends BaseShareHandler {
    private final ShareMediaType mMediaType;

    public SystemShareHandler(ShareMediaType mediaType) {
        mMediaType = mediaType;
    }

    @Override
    public boolean share(Activity activity, ShareBean shareBean, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(shareBean.getLocalImg()) && new File(shareBean.getLocalImg()).exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareBean.getLocalImg())));
        } else {
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(shareBean.getContent())) {
                text.append(shareBean.getContent());
            }
            if (!TextUtils.isEmpty(shareBean.getContentUrl())) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(shareBean.getContentUrl());
            }
            if (text.length() == 0) {
                return false;
            }
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        if (!TextUtils.isEmpty(shareBean.getTitle())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, shareBean.getTitle());
        }
        String pkg = mMediaType.getPackageName();
        if (!TextUtils.isEmpty(pkg) && Utils.isAppInstalled(activity, pkg)) {
            intent.setPackage(pkg);
        } else {
            intent = Intent.createChooser(intent, shareBean.getTitle());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(mMediaType, e);
            }
            return true;
        }
        if (listener != null) {
            listener.onResult(mMediaType);
        }
        return true;
    }
}
