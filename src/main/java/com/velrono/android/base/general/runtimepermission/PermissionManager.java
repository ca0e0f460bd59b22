package com.velrono.android.base.general.runtimepermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions from any context: the request runs in {@link PermissionActivity},
 * and the callbacks hear which permissions were granted, denied, or denied for good (the system
 * will not ask again).
 */
public class PermissionManager {

    private static final String PREF_NAME = "runtime_permission";
    private static final String KEY_REQUEST_TIME = "request_time_";

    private static PermissionManager sInstance;

    private final Context mContext;
    private final SparseArray<Request> mRequests = new SparseArray<Request>();
    private int mNextId = 1;

    private PermissionManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PermissionManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new PermissionManager(context);
        }
        return sInstance;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasInstallPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * When the permission was last asked for (milliseconds since the epoch), 0 when never.
     */
    public static long getRequestTime(Context context, String permission) {
        return prefs(context).getLong(KEY_REQUEST_TIME + permission, 0);
    }

    public void requestPermissions(PermissionCallbacks callbacks, String... permissions) {
        requestPermissions(0, callbacks, permissions);
    }

    /**
     * @param rationaleResId the text that tells why the permissions are needed, shown before
     *                       asking; 0 for none
     */
    public void requestPermissions(int rationaleResId, PermissionCallbacks callbacks, String... permissions) {
        if (hasPermissions(mContext, permissions)) {
            if (callbacks != null) {
                callbacks.onAllPermissionsGranted();
            }
            return;
        }
        SharedPreferences.Editor editor = prefs(mContext).edit();
        long now = System.currentTimeMillis();
        for (String permission : permissions) {
            editor.putLong(KEY_REQUEST_TIME + permission, now);
        }
        editor.apply();
        start(PermissionActivity.MODE_REQUEST, rationaleResId, null, callbacks, permissions);
    }

    /**
     * Tells the user to grant the permissions in the app's system settings and opens them.
     */
    public void showAppSettingDialog(String title, PermissionCallbacks callbacks, String... permissions) {
        start(PermissionActivity.MODE_SETTINGS, 0, title, callbacks, permissions);
    }

    /**
     * Asks for the right to install packages (Android 8 and later).
     */
    public void requestInstallPermission(PermissionCallbacks callbacks) {
        if (hasInstallPermission(mContext)) {
            if (callbacks != null) {
                callbacks.onAllPermissionsGranted();
            }
            return;
        }
        start(PermissionActivity.MODE_INSTALL, 0, null, callbacks, new String[0]);
    }

    private void start(int mode, int rationaleResId, String title, PermissionCallbacks callbacks, String[] permissions) {
        int id;
        synchronized (mRequests) {
            id = mNextId++;
            Request request = new Request(callbacks, permissions);
            request.install = mode == PermissionActivity.MODE_INSTALL;
            mRequests.put(id, request);
        }
        Intent intent = new Intent(mContext, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_ID, id);
        intent.putExtra(PermissionActivity.EXTRA_MODE, mode);
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, permissions);
        intent.putExtra(PermissionActivity.EXTRA_RATIONALE, rationaleResId);
        intent.putExtra(PermissionActivity.EXTRA_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Sorts the permissions of a finished request by their state and tells its callbacks.
     */
    void onRequestFinished(Activity activity, int id) {
        Request request;
        synchronized (mRequests) {
            request = mRequests.get(id);
            mRequests.remove(id);
        }
        if (request == null || request.callbacks == null) {
            return;
        }
        if (request.install) {
            if (hasInstallPermission(activity)) {
                request.callbacks.onAllPermissionsGranted();
            } else {
                request.callbacks.onSomePermissionsDenied(new ArrayList<String>(), new ArrayList<String>());
            }
            return;
        }
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        List<String> permanentlyDenied = new ArrayList<String>();
        for (String permission : request.permissions) {
            if (hasPermissions(activity, permission)) {
                granted.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                denied.add(permission);
            } else {
                permanentlyDenied.add(permission);
            }
        }
        if (denied.isEmpty() && permanentlyDenied.isEmpty()) {
            request.callbacks.onAllPermissionsGranted();
        } else if (!permanentlyDenied.isEmpty()) {
            request.callbacks.onSomePermissionsPermanentlyDenied(permanentlyDenied, denied, granted);
        } else {
            request.callbacks.onSomePermissionsDenied(denied, granted);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static class Request {
        final PermissionCallbacks callbacks;
        final String[] permissions;
        boolean install;

        Request(PermissionCallbacks callbacks, String[] permissions) {
            this.callbacks = callbacks;
            this.permissions = permissions == null ? new String[0] : Arrays.copyOf(permissions, permissions.length);
        }
    }

    /**
     * Told the outcome of a permission request.
     */
    public interface PermissionCallbacks {

        void onSomePermissionsDenied(List<String> deniedPermissions, List<String> grantedPermissions);

        void onSomePermissionsPermanentlyDenied(List<String> permanentlyDeniedPermissions,
                                                List<String> deniedPermissions,
                                                List<String> grantedPermissions);

        void onAllPermissionsGranted();
    }
}
