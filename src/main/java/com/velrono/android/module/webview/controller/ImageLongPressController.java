package com.velrono.android.module.webview.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Long press on an image of a page: offers to save the image to the pictures folder (fetched
 * through the app's HTTP layer).
 */
public class ImageLongPressController {

    private final WeakReference<Activity> mActivityRef;

    public ImageLongPressController(WeakReference<Activity> activityRef) {
        mActivityRef = activityRef;
    }

    public void handleLongPress(View anchor, final String imgUrl) {
        final Activity activity = mActivityRef.get();
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(R.string.long_press_save_image)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveImage(activity.getApplicationContext(), imgUrl);
                            }
                        })
                .show();
    }

    private void saveImage(final Context context, final String imgUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(context, imgUrl);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = mActivityRef.get();
                        if (activity != null) {
                            VelronoToast.makeText(activity, activity.getString(ok ? R.string.long_press_save_image_done
                                    : R.string.long_press_save_image_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "ImageLongPress").start();
    }

    private static boolean download(Context context, String imgUrl) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            in = VelronoApi.getInstance(context).requestBitmap(imgUrl);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(new File(dir, "velrono_" + System.currentTimeMillis() + ".jpg"));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                // nothing more to do
            }
        }
    }
}
