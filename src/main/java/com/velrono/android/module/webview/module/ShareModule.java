package com.velrono.android.module.webview.module;

import android.content.Context;
import android.content.Intent;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.browsercore.CompactWebView;

/**
 * Share links of a page (velrono scheme, path /app/share or /share): shared as text through the
 * system's share chooser, with the link's title and url parameters.
 */
public class ShareModule extends BaseModule {

    private final Context mContext;

    public ShareModule(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url) {
        if (!checkIfanliScheme(url.getScheme())) {
            return false;
        }
        String path = url.getPath();
        if (!"/app/share".equals(path) && !"/share".equals(path)) {
            return false;
        }
        String title = url.getQueryParameter("title");
        String link = url.getQueryParameter("url");
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title);
        }
        if (link != null) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(mContext instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(chooser);
        return true;
    }
}
