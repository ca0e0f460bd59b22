package com.velrono.android.basicarc.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.NewUpdateInfoBean;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.lib.R;
import com.velrono.android.module.asynctask.GetUpdateInfoTask;

import java.io.File;

/**
 * The app's own update: asks the server for a newer version and removes installers that were
 * downloaded before.
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";

    /** The check the app runs by itself at start (the option screen asks with type 2). */
    private static final int TYPE_AUTO_CHECK = 1;

    public static final String KEY_NEW_VERSION = "update_new_version";
    public static final String KEY_NEW_VERSION_LINK = "update_new_version_link";

    /** The version whose dialog was shown in this process; it is offered once per run. */
    private static String sShownVersion;

    private final Context mContext;
    /** The screen the dialogs show on (null when created with a non-screen context). */
    private final Activity mActivity;
    private AlertDialog mDialog;
    private BroadcastReceiver mConnectionReceiver;

    public UpdateManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mActivity = context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Shows the dialog of the newer version that the last check found, once per run.
     */
    public void tryToShowUpdateInfo() {
        final String version = VelronoPerference.getString(mContext, KEY_NEW_VERSION, "");
        final String link = VelronoPerference.getString(mContext, KEY_NEW_VERSION_LINK, "");
        if (mActivity == null || mActivity.isFinishing() || TextUtils.isEmpty(link)
                || TextUtils.equals(version, sShownVersion) || isDialogShown()) {
            return;
        }
        sShownVersion = version;
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.update_new_version_title, version))
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        } catch (Exception e) {
                            VelronoLog.d(TAG, "no app opens " + link);
                        }
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .create();
        mDialog.show();
    }

    /**
     * Checks for a newer version in the background; without a network the check waits for one.
     */
    public void workThreadNewsHandle() {
        if (isNetworkConnected()) {
            requestUpdateInfo();
            return;
        }
        if (mConnectionReceiver == null) {
            mConnectionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isNetworkConnected()) {
                        unregisterConnection();
                        requestUpdateInfo();
                    }
                }
            };
            mContext.registerReceiver(mConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unregisterConnection() {
        if (mConnectionReceiver != null) {
            try {
                mContext.unregisterReceiver(mConnectionReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            mConnectionReceiver = null;
        }
    }

    public boolean isDialogShown() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dimissAllDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Deletes the downloaded installers (.apk) from the app's download and cache folders.
     */
    public void tryToDeleteUselessAPK() {
        deleteApks(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        deleteApks(mContext.getExternalCacheDir());
        deleteApks(mContext.getCacheDir());
    }

    private void deleteApks(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".apk")) {
                file.delete();
            }
        }
    }

    /**
     * Asks the server for a newer version and keeps what it offers (version and download link).
     */
    public void requestUpdateInfo() {
        new GetUpdateInfoTask(mContext, TYPE_AUTO_CHECK, new GetUpdateInfoTask.UpdateInfoCallBackListener() {
            @Override
            public void onSuccess(NewUpdateInfoBean info) {
                if (info.getMid() == null) {
                    VelronoPerference.remove(mContext, KEY_NEW_VERSION);
                    VelronoPerference.remove(mContext, KEY_NEW_VERSION_LINK);
                    return;
                }
                VelronoPerference.saveString(mContext, KEY_NEW_VERSION, info.getMversion());
                VelronoPerference.saveString(mContext, KEY_NEW_VERSION_LINK, info.getMlink());
            }

            @Override
            public void onFail(int errorType, String source) {
                VelronoLog.d(TAG, "update check failed: " + errorType + " " + source);
            }
        }).execute2();
    }
}
