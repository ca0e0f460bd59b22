package com.velrono.android.module.webview.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Long press on an image of a page: offers to save the image to the pictures folder.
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
                                saveImage(imgUrl);
                            }
                        })
                .show();
    }

    private void saveImage(final String imgUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(imgUrl);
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

    private static boolean download(String imgUrl) {
        HttpURLConnection connection = null;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, "velrono_" + System.currentTimeMillis() + ".jpg");
            connection = (HttpURLConnection) new URL(imgUrl).openConnection();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
