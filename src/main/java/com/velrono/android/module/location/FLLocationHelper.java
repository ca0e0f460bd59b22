package com.velrono.android.module.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.runtimepermission.PermissionManager;

import java.util.List;

/**
 * Gets the device's location from the system's last known fixes and keeps it while it is fresh.
 */
public class FLLocationHelper {
    private static Option sOption = new Option();
    private static FLLocation sLocation;
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public enum LocationResultCode {
        SUCCESS(0), FAILED_NO_PERMISSION(1), FAILED_NO_PROVIDER(2), FAILED_OTHER(3);

        private final int mValue;

        LocationResultCode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum LocationResultValue {
        SUCCESS("success"), FAILED_NO_PERMISSION("no permission"), FAILED_NO_PROVIDER("no location provider"),
        FAILED_OTHER("failed");

        private final String mValue;

        LocationResultValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /** How long a fix stays valid. */
    public static class Option {
        public long validMillis = 10 * 60 * 1000L;
    }

    public static Option getOption() {
        return sOption;
    }

    public static void initLocation(Option option) {
        if (option != null) {
            sOption = option;
        }
    }

    public static void initAndObtainLocation() {
        initLocation(getOption());
        tryToObtainLocation(VelronoApplication.instance, false, null);
    }

    public static synchronized boolean isValidLocation() {
        return sLocation != null && sLocation.getResultCode() == LocationResultCode.SUCCESS
                && System.currentTimeMillis() - sLocation.getTime() < sOption.validMillis;
    }

    public static synchronized FLLocation obtainLocation() {
        return sLocation;
    }

    public static synchronized void cleanLocation() {
        sLocation = null;
    }

    /**
     * Reads the newest fix of the system's providers and hands it on, when a callback is given. A forced
     * request (a page's own) first asks the user for the location permission when the app lacks it.
     */
    public static void tryToObtainLocation(final Context context, final boolean force, final FLLocationCallback callback) {
        if (force && context != null && !PermissionManager.hasPermissions(context, LOCATION_PERMISSIONS)) {
            PermissionManager.getInstance(context).requestPermissions(new PermissionManager.PermissionCallbacks() {
                @Override
                public void onSomePermissionsDenied(List<String> denied, List<String> granted) {
                    obtain(context, force, callback);
                }

                @Override
                public void onSomePermissionsPermanentlyDenied(List<String> permanentlyDenied, List<String> denied,
                                                               List<String> granted) {
                    obtain(context, force, callback);
                }

                @Override
                public void onAllPermissionsGranted() {
                    obtain(context, force, callback);
                }
            }, LOCATION_PERMISSIONS);
            return;
        }
        obtain(context, force, callback);
    }

    private static void obtain(Context context, boolean force, FLLocationCallback callback) {
        FLLocation location;
        if (!force && isValidLocation()) {
            location = obtainLocation();
        } else {
            location = readLastKnown(context);
            if (location.getResultCode() == LocationResultCode.SUCCESS) {
                synchronized (FLLocationHelper.class) {
                    sLocation = location;
                }
            }
        }
        if (callback != null) {
            callback.onLocationChanged(location);
        }
    }

    private static FLLocation readLastKnown(Context context) {
        LocationManager manager = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return failed(LocationResultCode.FAILED_NO_PROVIDER, LocationResultValue.FAILED_NO_PROVIDER);
        }
        if (!PermissionManager.hasPermissions(context, LOCATION_PERMISSIONS[0])
                && !PermissionManager.hasPermissions(context, LOCATION_PERMISSIONS[1])) {
            return failed(LocationResultCode.FAILED_NO_PERMISSION, LocationResultValue.FAILED_NO_PERMISSION);
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
            if (best == null) {
                return failed(LocationResultCode.FAILED_OTHER, LocationResultValue.FAILED_OTHER);
            }
            return new FLLocation(best.getLatitude(), best.getLongitude(), best.getTime(),
                    LocationResultCode.SUCCESS, LocationResultValue.SUCCESS);
        } catch (SecurityException e) {
            return failed(LocationResultCode.FAILED_NO_PERMISSION, LocationResultValue.FAILED_NO_PERMISSION);
        }
    }

    private static FLLocation failed(LocationResultCode code, LocationResultValue value) {
        return new FLLocation(0, 0, System.currentTimeMillis(), code, value);
    }
}
