package com.velrono.android.basicarc.share.handler;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.share.ShareController;
import com.velrono.android.basicarc.share.ShareMediaType;
import com.velrono.android.basicarc.share.bean.ShareBean;
import com.velrono.android.basicarc.share.callback.ShareListener;
import com.velrono.android.basicarc.util.Utils;

import java.io.File;
import java.io.IOException;

/**
 * Shares through the system's send intent, to the target's app when it is installed (the social
 * apps' own SDKs aren't part of this build). A local image that the app saved for sharing is sent
 * as a file, else the text with its link. The outcome is told when the user is back: shared once
 * an app was chosen (or the target's own app was opened), cancelled otherwise.
 */
public class SystemShareHandler extends BaseShareHandler {
    private static final String ACTION_CHOSEN = "com.velrono.android.action.SHARE_CHOSEN";
    private final ShareMediaType mMediaType;

    public SystemShareHandler(ShareMediaType mediaType) {
        mMediaType = mediaType;
    }

    @Override
    public boolean share(Activity activity, ShareBean shareBean, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(shareBean.getLocalImg()) && new File(shareBean.getLocalImg()).exists()
                && isShareImage(activity, new File(shareBean.getLocalImg()))) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM,
                    Utils.getUriForFile(activity, new File(shareBean.getLocalImg()), intent));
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
        final boolean[] chosen = {false};
        if (!TextUtils.isEmpty(pkg) && Utils.isAppInstalled(activity, pkg)) {
            intent.setPackage(pkg);
            chosen[0] = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // the chooser tells through this sender which app the user picked
            PendingIntent picked = PendingIntent.getBroadcast(activity, 0,
                    new Intent(ACTION_CHOSEN).setPackage(activity.getPackageName()),
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
            intent = Intent.createChooser(intent, shareBean.getTitle(), picked.getIntentSender());
        } else {
            intent = Intent.createChooser(intent, shareBean.getTitle());
            chosen[0] = true;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(mMediaType, e);
            }
            return true;
        }
        ShareController.setListener(listener, mMediaType);
        waitForOutcome(activity, chosen);
        return true;
    }

    /** A picture that the app saved for sharing: a file in the folder that ImageUtil.getScreenShotSharePath writes to. */
    private static boolean isShareImage(Context context, File image) {
        try {
            File folder = image.getCanonicalFile().getParentFile();
            return context.getCacheDir().getCanonicalFile().equals(folder)
                    || (context.getExternalCacheDir() != null && context.getExternalCacheDir().getCanonicalFile().equals(folder));
        } catch (IOException e) {
            return false;
        }
    }

    /** Tells the listener of ShareController how the share ended once the activity shows again. */
    private static void waitForOutcome(final Activity activity, final boolean[] chosen) {
        final Context app = activity.getApplicationContext();
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                chosen[0] = true;
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_CHOSEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) {
                    return;
                }
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                app.unregisterReceiver(receiver);
                ShareListener listener = ShareController.getListener();
                if (listener == null) {
                    return;
                }
                if (chosen[0]) {
                    listener.onResult(ShareController.getShareMedia());
                } else {
                    listener.onCancel(ShareController.getShareMedia());
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    app.unregisterReceiver(receiver);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }
}
