package com.velrono.android.basicarc.share.handler;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.basicarc.share.ShareMediaType;
import com.velrono.android.basicarc.share.bean.ShareBean;
import com.velrono.android.basicarc.share.callback.ShareListener;

/**
 * "Copy link": puts the link (or the text) on the clipboard.
 */
public class CopyShareHandler extends BaseShareHandler {
    @Override
    public boolean share(Activity activity, ShareBean shareBean, ShareListener listener) {
        String text = !TextUtils.isEmpty(shareBean.getContentUrl()) ? shareBean.getContentUrl() : shareBean.getContent();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(shareBean.getTitle(), text));
        if (listener != null) {
            listener.onResult(ShareMediaType.COPY);
        }
        return true;
    }
}
