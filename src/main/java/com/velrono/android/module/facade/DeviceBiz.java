package com.velrono.android.module.facade;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.asynctask.LoadCertificateTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's certificate from the server: kept in the preferences, backed up to a file of the
 * app's external storage, and restored from it when the preferences lost it.
 */
public class DeviceBiz {
    private static final String TAG = "DeviceBiz";
    private static final String BACKUP_FILE = "device_cert";
    public static final String KEY_NEED_FORCE_REGISTER = "need_force_register";

    /** Restores the certificate from the backup when the preferences have none. */
    public static void loadCertFromLocal(Context context) {
        if (!TextUtils.isEmpty(VelronoPerference.getString(context, LoadCertificateTask.KEY_DEVICE_CERT, ""))) {
            return;
        }
        File file = backupFile(context);
        if (file == null || !file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            if (read > 0) {
                VelronoPerference.saveString(context, LoadCertificateTask.KEY_DEVICE_CERT, new String(data, 0, read, "UTF-8"));
            }
        } catch (IOException e) {
            VelronoLog.e(TAG, "restore cert: " + e.getMessage());
        }
    }

    /** Backs the certificate up, when storage may be written. */
    public static void checkPermissionAndBackUp() {
        Context context = VelronoApplication.instance;
        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String cert = VelronoPerference.getString(context, LoadCertificateTask.KEY_DEVICE_CERT, "");
        File file = backupFile(context);
        if (TextUtils.isEmpty(cert) || file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(cert.getBytes("UTF-8"));
        } catch (IOException e) {
            VelronoLog.e(TAG, "back up cert: " + e.getMessage());
        }
    }

    /** Whether the server asked this device to register before it goes on. */
    public static boolean needDoForceRegister() {
        return VelronoPerference.getBoolean(VelronoApplication.instance, KEY_NEED_FORCE_REGISTER, false);
    }

    private static File backupFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : new File(dir, BACKUP_FILE);
    }
}
