/*
 * Answers two route paths about Android runtime permissions, named by short tags such as "camera"
 * or "location". queryAccess reports the current state of each comma-separated tag. requestAccess
 * asks the system for any missing permissions and reports a state per tag. Tags resolve to
 * permission arrays through mPermissionMap, filled in the constructor. Each path sends a JSON
 * array of {target, state} objects, with date added on queries, to notifyCallback along with the
 * cb and cd values from the URI.
 */
package com.velrono.android.module.router.handler;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.runtimepermission.PermissionManager;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.basicarc.util.CollectionUtils;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.router.IfanliBaseRouteHandler;
import com.velrono.android.module.router.IfanliRouteParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用触屏权限相关
 */
public class PermissionRouteHandler extends IfanliBaseRouteHandler {
    private static final String TAG = PermissionRouteHandler.class.getSimpleName();

    private static final String TAG_CALENDAR = "calendar";
    private static final String TAG_CAMERA = "camera";
    private static final String TAG_PHOTO = "photo";
    private static final String TAG_RECORDER = "recorder";
    private static final String TAG_LOCATION = "location";
    private static final String TAG_SD = "sd";
    /**
     * Push has no entry in mPermissionMap. Queries read the notification setting for it, while
     * requests report it as state -100.
     */
    private static final String TAG_PUSH = "push";
    private static final String TAG_IMEI = "imei";

    /**
     * Used both as the query parameter that holds the tag list and as the JSON key for each tag in
     * the results.
     */
    private static final String TARGET = "target";
    /**
     * cb and cd are read from the URI and handed to notifyCallback unchanged.
     */
    private static final String CB = "cb";
    private static final String CD = "cd";
    private static final String STATE = "state";
    private static final String DATE = "date";

    /**
     * -100 marks a tag with no mapping. -1 comes only from a request callback, so queries report
     * just -100, 0 or 1.
     */
    private static final int STATE_NO_PERMISSION = -100;
    private static final int STATE_DENIED_PERMANENTLY = -1;
    private static final int STATE_DENIED = 0;
    private static final int STATE_GRANTED = 1;

    private final Map<String, String[]> mPermissionMap = new HashMap<>();

    public PermissionRouteHandler() {
        initPermissionMap();
    }

    private void initPermissionMap() {
        // One array is shared by "photo" and "sd", so both tags always get the same state.
        String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        mPermissionMap.put(TAG_CALENDAR, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR});
        mPermissionMap.put(TAG_CAMERA, new String[]{Manifest.permission.CAMERA});
        mPermissionMap.put(TAG_PHOTO, storagePermissions);
        mPermissionMap.put(TAG_LOCATION, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
        mPermissionMap.put(TAG_SD, storagePermissions);
        mPermissionMap.put(TAG_IMEI, new String[]{Manifest.permission.READ_PHONE_STATE});
        mPermissionMap.put(TAG_RECORDER, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    @Override
    protected boolean handleInternal(@NonNull Context context, @NonNull Uri url, @NonNull IfanliRouteParam params, RouteCallback callback) {
        // Paths are compared ignoring case. Any other path returns false, so this handler does not
        // claim the route.
        String path = new VelronoUrl(url.toString()).getPath();
        if ("/app/action/queryAccess".equalsIgnoreCase(path)) {
            handleQueryPermission(context, url, params, callback);
            return true;
        } else if ("/app/action/requestAccess".equalsIgnoreCase(path)) {
            handleRequestPermission(context, url, params, callback);
            return true;
        } else {
            VelronoLog.d(TAG, "handleInternal: unsupported path = " + path);
            return false;
        }
    }

    private void handleQueryPermission(@NonNull Context context, @NonNull Uri url, @NonNull IfanliRouteParam params, RouteCallback callback) {
        String permissions = Utils.nullToBlank(UrlUtils.getParamsFromUrl(url.toString()).getParameter(TARGET));
        String cb = url.getQueryParameter(CB);
        String cd = url.getQueryParameter(CD);
        JSONArray results = buildPermissionStates(context, permissions);
        notifyCallback(cb, cd, results.toString(), callback);
    }

    @NonNull
    private JSONArray buildPermissionStates(@NonNull Context context, @NonNull String permissions) {
        JSONArray resArray = new JSONArray();
        // Tags are not trimmed, so "camera, photo" looks up " photo", finds no mapping and reports
        // -100 for it.
        String[] targets = permissions.split(",");
        if (targets == null){
            return resArray;
        }
        // One result per listed tag, in the given order, so a tag listed twice appears twice here.
        for (String tag : targets) {
            int state;
            long date = 0L;
            if (TAG_PUSH.equals(tag)) {
                // The date stays 0 for push, since no request time is looked up.
                state = Utils.areNotificationsEnabled(context) ? STATE_GRANTED : STATE_DENIED;
            } else {
                String[] p = mPermissionMap.get(tag);
                if (p == null) {
                    // 不支持的权限标记
                    state = STATE_NO_PERMISSION;
                    resArray.put(buildQueryResult(tag, state, date));
                    continue;
                }
                state = PermissionManager.hasPermissions(context, p) ? STATE_GRANTED : STATE_DENIED;
                // The date is the latest recorded request time among the tag's permissions.
                date = getLastRequestTime(p);
            }
            resArray.put(buildQueryResult(tag, state, date));
        }
        return resArray;
    }

    @NonNull
    private JSONObject buildQueryResult(String target, int state, long date) {
        JSONObject result = new JSONObject();
        try {
            result.put(TARGET, target);
            result.put(STATE, state);
            result.put(DATE, date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the largest request time, or 0 when none is above 0. It reads through the
     * application instance, not the caller's context.
     */
    private long getLastRequestTime(@NonNull String[] permissions) {
        long date = 0L;
        for (String permission : permissions) {
            long time = PermissionManager.getRequestTime(VelronoApplication.instance, permission);
            if (time > date) {
                date = time;
            }
        }
        return date;
    }

    private void handleRequestPermission(@NonNull Context context, @NonNull Uri url, @NonNull IfanliRouteParam params, RouteCallback callback) {
        String permissions = Utils.nullToBlank(UrlUtils.getParamsFromUrl(url.toString()).getParameter(TARGET));
        String cb = url.getQueryParameter(CB);
        String cd = url.getQueryParameter(CD);
        final Map<String, JSONObject> targetResult = new HashMap<>();
        String[] targets = permissions.split(",");
        if (targets == null){
            return;
        }
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw
        // UnsupportedOperationException on iterator.remove below.
        final List<String> targetList = new ArrayList<>(Arrays.asList(targets));
        // A union with no duplicates. "photo,sd" adds the same two storage permissions twice, so
        // the set holds 2.
        Set<String> needCheckSet = new HashSet<>();
        for (Iterator<String> iterator = targetList.iterator(); iterator.hasNext(); ) {
            String tag = iterator.next();
            String[] p = mPermissionMap.get(tag);
            if (p == null) {
                // 不支持的权限标记
                targetResult.put(tag, buildRequestResult(tag, STATE_NO_PERMISSION));
                // Unknown tags are dropped here, so every later step sees only tags that have a
                // mapping, and their -100 entries stay in targetResult.
                iterator.remove();
            } else {
                needCheckSet.addAll(Arrays.asList(p));
            }
        }

        // Reached only when no mapped tag remains, since every mapped array is non-empty. The
        // unknown tags' entries are sent right away.
        if (needCheckSet.isEmpty()) {
            for (String tag : targetList) {
                targetResult.put(tag, buildRequestResult(tag, STATE_NO_PERMISSION));
            }
            callbackRequestResult(targetResult, cb, cd, callback);
        } else {
            String[] p = needCheckSet.toArray(new String[needCheckSet.size()]);
            // When everything is already granted, no request is made and every remaining tag
            // reports 1.
            if (PermissionManager.hasPermissions(context, p)) {
                handleAllPermissionsGranted(targetList, targetResult, cb, cd, callback);
            } else {
                // The request finishes later, through one of the callbacks below. They fill the
                // same targetResult map, which already holds the -100 entries.
                PermissionManager.getInstance(context).requestPermissions(new PermissionManager.PermissionCallbacks() {
                    @Override
                    public void onSomePermissionsDenied(List<String> deniedList, List<String> grantedList) {
                        // Later calls overwrite earlier ones for the same tag, so a tag is granted only
                        // when none of its permissions is denied, as the query reports it. Example:
                        // "calendar" with READ_CALENDAR denied and WRITE_CALENDAR granted ends up as state 0.
                        handleRequestResult(targetList, grantedList, STATE_GRANTED, targetResult);
                        handleRequestResult(targetList, deniedList, STATE_DENIED, targetResult);
                        callbackRequestResult(targetResult, cb, cd, callback);
                    }

                    @Override
                    public void onSomePermissionsPermanentlyDenied(List<String> permanentlyDeniedList, List<String> normalDeniedList, List<String> grantedList) {
                        // Same overwrite order applies here: granted first, then permanently
                        // denied, then denied. Each tag keeps the state of the last list that
                        // contains any of its permissions.
                        handleRequestResult(targetList, grantedList, STATE_GRANTED, targetResult);
                        handleRequestResult(targetList, permanentlyDeniedList, STATE_DENIED_PERMANENTLY, targetResult);
                        handleRequestResult(targetList, normalDeniedList, STATE_DENIED, targetResult);
                        callbackRequestResult(targetResult, cb, cd, callback);
                    }

                    @Override
                    public void onAllPermissionsGranted() {
                        handleAllPermissionsGranted(targetList, targetResult, cb, cd, callback);
                    }
                }, p);
            }
        }
    }

    /**
     * Only tags still in targetList become 1. Unknown tags were removed earlier and keep their
     * -100.
     */
    private void handleAllPermissionsGranted(List<String> targetList, Map<String, JSONObject> targetResult, String cb, String cd, RouteCallback callback) {
        for (String target : targetList) {
            targetResult.put(target, buildRequestResult(target, STATE_GRANTED));
        }
        callbackRequestResult(targetResult, cb, cd, callback);
    }

    /**
     * Sets caseType on each tag that has at least one permission in the given list. An empty list
     * returns early, so earlier states are kept.
     */
    private void handleRequestResult(@NonNull final List<String> targetList, @NonNull List<String> permissions, int caseType, Map<String, JSONObject> targetResult) {
        if (permissions.isEmpty()) {
            return;
        }
        for (String target : targetList) {
            String[] p = mPermissionMap.get(target);
            for (final String perm : permissions) {
                // p is never null here, because unknown tags were removed from targetList. A
                // non-null result means perm belongs to this tag.
                String result = CollectionUtils.find(p, new CollectionUtils.Predicate<String>() {
                    @Override
                    public boolean test(@Nonnull String s) {
                        return s.equals(perm);
                    }
                });
                if (result != null) {
                    targetResult.put(target, buildRequestResult(target, caseType));
                    // One match is enough, so each tag gets one put per list.
                    break;
                }
            }
        }
    }

    @NonNull
    private JSONObject buildRequestResult(String target, int state) {
        JSONObject result = new JSONObject();
        try {
            result.put(TARGET, target);
            result.put(STATE, state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The map holds one entry per tag, so "camera,camera" yields a single result. HashMap order is
     * unspecified, so the order may differ from the requested order.
     */
    private void callbackRequestResult(@NonNull Map<String, JSONObject> result, String cb, String cd, RouteCallback callback) {
        JSONArray resArray = new JSONArray();
        for (JSONObject r : result.values()) {
            resArray.put(r);
        }
        VelronoLog.d(TAG, "result: " + resArray.toString());
        notifyCallback(cb, cd, resArray.toString(), callback);
    }
}
