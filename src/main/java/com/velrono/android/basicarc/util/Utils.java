package com.velrono.android.basicarc.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.lib.R;
import com.velrono.android.base.router.RouteError;
import com.velrono.android.base.router.RouteResponse;
import com.velrono.android.base.router.Router;
import com.velrono.android.module.router.IfanliRouteHelper;
import com.velrono.android.module.router.IfanliRouteParam;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.CommonTabBean;
import com.velrono.android.basicarc.model.bean.RegisterBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.util.ifanli.IfanliProcessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's general helpers: screen sizes, preferences, links, devices, parsing.
 */
public class Utils {
    private static final String TAG = "Utils";
    private static final String SP_NAME = "velrono_utils";
    private static final String SP_ACTIVITY_V5 = "velrono_activity_v5";
    private static final String KEY_UUID = "velrono_uuid";

    private static long sLastClickTime;

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    // ---------------------------------------------------------------- screen

    public static int dip2px(float dpValue) {
        return dip2px(VelronoApplication.instance, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreentHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Scales a size given in a 720-wide design to the screen, at the given density.
     */
    public static int getPxByScreenWidth(int px, float density) {
        int screenWidth = VelronoApplication.instance.getResources().getDisplayMetrics().widthPixels;
        return (int) (px * screenWidth / 720f + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (result <= 0) {
            result = dip2px(context, 25);
        }
        return result;
    }

    public static int getFirstVisibleIndex(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] first = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            for (int i : first) {
                min = Math.min(min, i);
            }
            return min == Integer.MAX_VALUE ? -1 : min;
        }
        return -1;
    }

    public static void setViewAndChildrenEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewAndChildrenEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public static void setLTRDirectionOfViewTree(View view) {
        if (view == null) {
            return;
        }
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setLTRDirectionOfViewTree(group.getChildAt(i));
            }
        }
    }

    /**
     * A left-to-right gradient of the comma-separated colours ("#rrggbb,#rrggbb"); one colour gives a
     * plain fill.
     */
    public static Drawable getDrawableWithGradientColor(String gradientColors) {
        java.util.ArrayList<Integer> list = new java.util.ArrayList<Integer>();
        if (!TextUtils.isEmpty(gradientColors)) {
            for (String c : gradientColors.split(",")) {
                if (!TextUtils.isEmpty(c.trim())) {
                    list.add(parseColor(c.trim(), "ff"));
                }
            }
        }
        if (list.isEmpty()) {
            return new GradientDrawable();
        }
        if (list.size() == 1) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(list.get(0));
            return drawable;
        }
        int[] colors = new int[list.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = list.get(i);
        }
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    // ---------------------------------------------------------------- parsing

    /**
     * Parses "#rrggbb" or "rrggbb" with the given alpha ("ff"); a colour that already has its alpha is kept.
     */
    public static int parseColor(String color, String alpha) {
        return parseColor(color, alpha, Color.TRANSPARENT);
    }

    public static int parseColor(String color, String alpha, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        String c = color.trim();
        if (c.startsWith("#")) {
            c = c.substring(1);
        }
        if (c.length() == 6 && !TextUtils.isEmpty(alpha)) {
            c = alpha + c;
        }
        try {
            return Color.parseColor("#" + c);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInteger(String value) {
        return parseInt(value, 0);
    }

    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long getSafeLong(String value) {
        return parseLong(value);
    }

    /**
     * Reads the current value of a streaming parser as an int, whether it is a number or a quoted number.
     */
    public static int getIntegerByStreamParser(JsonParser parser) throws IOException {
        JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_NUMBER_INT || token == JsonToken.VALUE_NUMBER_FLOAT) {
            return parser.getIntValue();
        }
        return parseInt(parser.getText(), 0);
    }

    /**
     * The bit at the given index (0 = lowest) of a flags value.
     */
    public static int getBinaryValue(int value, int index) {
        return (value >> index) & 1;
    }

    public static String getFormattedCurrency(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            double d = Double.parseDouble(price.trim());
            return new DecimalFormat("0.##").format(d);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String nullToBlank(String s) {
        return s == null ? "" : s;
    }

    public static boolean isStringEqual(String a, String b) {
        return TextUtils.equals(nullToBlank(a), nullToBlank(b));
    }

    public static boolean compareEquals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    public static boolean isListEqualWithOrder(List<?> a, List<?> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!compareEquals(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static void assertNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("object is null");
        }
    }

    /**
     * Keeps text as it is; an empty text becomes the given marker, so "seen empty" can be stored and compared.
     */
    public static String transferString(String text, String emptyMarker) {
        if (TextUtils.isEmpty(text)) {
            return emptyMarker;
        }
        return text;
    }

    public static String[] getMatchStr(String src, String regular) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(regular)) {
            return null;
        }
        try {
            Matcher matcher = Pattern.compile(regular).matcher(src);
            if (matcher.find()) {
                String[] result = new String[matcher.groupCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = matcher.group(i + 1);
                }
                return result;
            }
        } catch (Exception e) {
            VelronoLog.e(TAG, "getMatchStr: " + e.getMessage());
        }
        return null;
    }

    /**
     * All the matches of the regular expression in the text (the whole match each).
     */
    public static String[] getMatchStr2(String src, String regular) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(regular)) {
            return null;
        }
        try {
            Matcher matcher = Pattern.compile(regular).matcher(src);
            java.util.ArrayList<String> list = new java.util.ArrayList<String>();
            while (matcher.find()) {
                list.add(matcher.group());
            }
            return list.toArray(new String[list.size()]);
        } catch (Exception e) {
            VelronoLog.e(TAG, "getMatchStr2: " + e.getMessage());
        }
        return null;
    }

    /** Whether the text is digits only (the forced registration's texted code). */
    public static boolean validateNumber(String number) {
        return number != null && number.matches("\\d+");
    }

    public static boolean validatePwd(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16 && !pwd.contains(" ");
    }

    public static boolean isHttpOrHttpsScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * The URI under which another app reads the file that the intent hands on: from Android 7 a
     * content URI of the app's FileProvider, with read permission granted on the intent; before,
     * a file URI.
     */
    public static Uri getUriForFile(Context context, File file, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return FileProvider.getUriForFile(context, context.getString(R.string.file_provider), file);
        }
        return Uri.fromFile(file);
    }

    /**
     * A JavaScript string literal of the text, for building js calls.
     */
    public static String generateJsParamStr(String param) {
        return JSONObject.quote(param == null ? "" : param);
    }

    public static String getMD5Str(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(String str) {
        return getMD5Str(str);
    }

    public static String appendQuery(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri.getQueryParameter(key) != null) {
                return url;
            }
        } catch (Exception e) {
            // not hierarchical: append plainly
        }
        String encoded = Uri.encode(value == null ? "" : value);
        int hash = url.indexOf('#');
        String fragment = "";
        String base = url;
        if (hash >= 0) {
            fragment = url.substring(hash);
            base = url.substring(0, hash);
        }
        String sep = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + sep + key + "=" + encoded + fragment;
    }

    /**
     * A preferences key made of the prefix and the tab's id and key, so each tab keeps its own value.
     */
    public static String obtainKey(String prefix, CommonTabBean bean) {
        if (bean == null) {
            return prefix;
        }
        return prefix + "_" + bean.getId() + "_" + nullToBlank(bean.getKey());
    }

    // ---------------------------------------------------------------- preferences & files

    public static void spSave(String key, String value, Context context) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void spSave(String key, long value, Context context) {
        spSave(key, String.valueOf(value), context);
    }

    public static String spCheck(String key, Context context) {
        return spCheck(key, context, "");
    }

    public static String spCheck(String key, Context context, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static String getUnixTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Saves the activity (ad) data of a position with its magic, as the server sent it.
     */
    public static void saveActivityV5(String pos, String magic, String data) {
        SharedPreferences sp = VelronoApplication.instance.getSharedPreferences(SP_ACTIVITY_V5, Context.MODE_PRIVATE);
        sp.edit().putString("data_" + pos, data).putString("magic_" + pos, magic).apply();
    }

    /**
     * The saved activity data of a position; with a magic given, only when it was saved under that magic.
     */
    public static String loadActivityV5(String pos, String magic) {
        SharedPreferences sp = VelronoApplication.instance.getSharedPreferences(SP_ACTIVITY_V5, Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(magic) && !magic.equals(sp.getString("magic_" + pos, null))) {
            return null;
        }
        return sp.getString("data_" + pos, null);
    }

    public static String getAssetsString(String fileName) {
        return getJS(VelronoApplication.instance, fileName);
    }

    /**
     * Reads a text file from the assets.
     */
    public static String getJS(Context context, String fileName) {
        if (context == null || fileName == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return readStream(in);
        } catch (IOException e) {
            VelronoLog.w(TAG, "asset not found: " + fileName);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * The built-in url rules of a kind (1 favourites, 2 item ids), read from the assets.
     */
    public static String getFromRaw(Context context, int type) {
        String s = getJS(context, "rules_" + type + ".json");
        return s == null ? "" : s;
    }

    public static String readContentFromLocal(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // the built-in scripts are named assets://dir/file
        if (path.startsWith("assets://")) {
            return getAssetsString(path.substring("assets://".length()));
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return readStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    // ---------------------------------------------------------------- device

    public static int getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return getVersionCode(info);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getVersionCode(PackageInfo packageInfo) {
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    @SuppressWarnings("MissingPermission")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
            // no permission
        }
        return getUUID(context);
    }

    @SuppressWarnings("MissingPermission")
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocalMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // none
        }
        return "";
    }

    /**
     * A random id made once per install and kept.
     */
    public static synchronized String getUUID(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * The id the servers use to tell this device: the android id, else the install uuid.
     */
    public static String getSrcureId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // none
        }
        return TextUtils.isEmpty(id) ? getUUID(context) : id;
    }

    public static String getMobileConnectionStr(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2g";
            default:
                return "mobile";
        }
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnection(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean canOpenTaobao(Context context) {
        return isAppInstalled(context, "com.taobao.taobao");
    }

    public static boolean queryActivityIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        return list != null && !list.isEmpty();
    }

    public static boolean isRunningForground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVelronoActivityRunning(Context context) {
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }
        return context != null;
    }

    public static boolean isFastDoubleClick(long interval) {
        long time = System.currentTimeMillis();
        long delta = time - sLastClickTime;
        if (delta > 0 && delta < interval) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    public static void executeDelayTaskOnUIThread(Runnable runnable, long delayMillis) {
        sUiHandler.postDelayed(runnable, delayMillis);
    }

    public static void cancelTask(AsyncTask<?, ?, ?> task) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    /**
     * Releases the views that some ROMs' InputMethodManager keeps after the activity is gone.
     */
    public static void fixHWInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] fields = {"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};
        for (String name : fields) {
            try {
                Field f = imm.getClass().getDeclaredField(name);
                f.setAccessible(true);
                Object obj = f.get(imm);
                if (obj instanceof View && ((View) obj).getContext() == destContext) {
                    f.set(imm, null);
                }
            } catch (Throwable t) {
                // field absent on this ROM
            }
        }
    }

    public static void quitApp(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(home);
        } catch (Exception e) {
            VelronoLog.w(TAG, "quitApp: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- shortcut

    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    private static final String ACTION_UNINSTALL_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";
    private static final String KEY_SHORTCUT = "shortcut_installed";

    public static boolean isInstallShortcut(Context context) {
        return "1".equals(spCheck(KEY_SHORTCUT, context, "0"));
    }

    public static void addShortcut(Activity activity) {
        Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, getLaunchIntent(activity));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity, activity.getApplicationInfo().icon));
        activity.sendBroadcast(shortcut);
        spSave(KEY_SHORTCUT, "1", activity);
    }

    /**
     * Removes the launcher shortcut; byComponent removes the one made for the launcher component itself.
     */
    public static void deleteShortCut(Activity activity, boolean byComponent) {
        Intent shortcut = new Intent(ACTION_UNINSTALL_SHORTCUT);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        Intent launch = getLaunchIntent(activity);
        if (byComponent) {
            launch = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(activity, activity.getClass()));
        }
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        activity.sendBroadcast(shortcut);
        spSave(KEY_SHORTCUT, "0", activity);
    }

    private static Intent getLaunchIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setPackage(context.getPackageName());
        }
        return intent;
    }

    // ---------------------------------------------------------------- account

    public static boolean isUserOAuthValid() {
        return isUserOAuthValid(VelronoApplication.userAuthdata);
    }

    public static boolean isUserOAuthValid(UserOAuthData data) {
        return data != null && data.id > 0 && !TextUtils.isEmpty(data.verifyCode);
    }

    // ---------------------------------------------------------------- links

    public static boolean openVelronoScheme(Context context, String url) {
        return openVelronoScheme(context, null, url, -1, null);
    }

    public static boolean openVelronoScheme(Context context, String url, String lc) {
        return openVelronoScheme(context, url, -1, lc);
    }

    public static boolean openVelronoScheme(Context context, String url, int requestCode, String lc) {
        return openVelronoScheme(context, null, url, requestCode, lc);
    }

    /**
     * Opens an app link (ifanli scheme, or a web page through it) with the link processor.
     */
    public static boolean openVelronoScheme(Context context, Fragment fragment, String url, int requestCode, String lc) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String link = url;
        Uri uri = Uri.parse(url);
        if (isHttpOrHttpsScheme(uri.getScheme())) {
            link = VelronoConfig.VELRONO_SCHEME + "://" + VelronoConfig.VELRONO_HOST + "/app/show/web?url=" + Uri.encode(url);
        }
        IfanliProcessor processor = new IfanliProcessor()
                .setContext(context)
                .setFragment(fragment)
                .setRequestCode(requestCode)
                .setLink(link);
        if (!TextUtils.isEmpty(lc)) {
            processor.setLc(lc);
        }
        try {
            return processor.open();
        } catch (Exception e) {
            VelronoLog.e(TAG, "openVelronoScheme " + url + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Opens an app link (or a web page through it) as the link bridge does: the Router's handler for
     * its path first, the link processor when the Router doesn't take it. The callback hears the
     * Router's response (with a page's script), or whether the processor opened the link.
     */
    public static boolean openVelronoSchemeWithRouter(final Context context, String url, final RouteCallback callback) {
        if (context == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(new RouteError(RouteError.CODE_BAD_URL, "empty url"));
            }
            return false;
        }
        final String link = isHttpOrHttpsScheme(Uri.parse(url).getScheme()) ? VelronoConfig.VELRONO_SCHEME + "://"
                + VelronoConfig.VELRONO_HOST + "/app/show/web?url=" + Uri.encode(url) : url;
        final boolean[] opened = new boolean[1];
        boolean routed = Router.getInstance().route(context, IfanliRouteHelper.applyMapping(context, link),
                new IfanliRouteParam(), new RouteCallback() {
                    @Override
                    public void onResponse(RouteResponse response) {
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(RouteError error) {
                        opened[0] = openVelronoScheme(context, link);
                        if (callback != null && opened[0]) {
                            callback.onResponse(new RouteResponse());
                        } else if (callback != null) {
                            callback.onFailure(error);
                        }
                    }
                });
        return routed || opened[0];
    }

    /**
     * Runs a server-given action: opens its link.
     */
    public static boolean doAction(Activity activity, SuperfanActionBean action, String lc) {
        if (activity == null || action == null || TextUtils.isEmpty(action.getLink())) {
            return false;
        }
        return openVelronoScheme(activity, action.getLink(), lc);
    }

    /**
     * The scheme (page name) registered for the activity class in the application's scheme map;
     * the last scheme when none is registered.
     */
    public static String getSchemeByActivityName(Context context, String activityName, String lastScheme) {
        if (TextUtils.isEmpty(activityName) || VelronoApplication.mSchemeActivityMap == null) {
            return lastScheme;
        }
        String scheme = VelronoApplication.mSchemeActivityMap.get(activityName);
        return TextUtils.isEmpty(scheme) ? lastScheme : scheme;
    }

    public static void showOneButtonDialog(final Activity activity, String title, String content,
                                           String button, final String url, final DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(TextUtils.isEmpty(button) ? activity.getString(android.R.string.ok) : button,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onClick(dialog, which);
                                } else if (!TextUtils.isEmpty(url)) {
                                    openVelronoScheme(activity, url);
                                }
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    /**
     * A token's fields as a JSON text for the page's callback.
     */
    public static String generateTokenJsParamStr(Context context, Object token) {
        String json = com.velrono.android.basicarc.util.gson.GsonUtils.toJson(token);
        return json == null ? "" : json;
    }

    /**
     * Goes to a shop through its goshop link (the sclick link when there is one), so the order is tracked.
     */
    public static void doGenDan(Activity activity, Object shopId, long itemId, String url, String sClick,
                                String fromTitle, boolean needLogin) {
        if (activity == null) {
            return;
        }
        String target = TextUtils.isEmpty(sClick) ? url : sClick;
        if (TextUtils.isEmpty(target)) {
            return;
        }
        if (needLogin || isUserOAuthValid()) {
            target = getAuthPacketGoshop(activity, target, fromTitle, String.valueOf(shopId));
        }
        target = appendQuery(target, "item_id", String.valueOf(itemId));
        openVelronoScheme(activity, target);
    }

    /**
     * A goshop link with the signed-in user's uid and the tracking lc and shop id.
     */
    public static String getAuthPacketGoshop(Context context, String url, String lc, String shopId) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = getAlreadyPackedAuthGoshop(context, url, lc);
        if (!TextUtils.isEmpty(shopId)) {
            result = appendQuery(result, "shopid", shopId);
        }
        return result;
    }

    public static String getAlreadyPackedAuthGoshop(Context context, String url, String lc) {
        long uid = isUserOAuthValid() ? VelronoApplication.userAuthdata.id : -1;
        return packGoshop(url, uid, lc);
    }

    public static String getAlreadyPackedAuthGoshop(Context context, String url, int uid, String lc) {
        return packGoshop(url, uid, lc);
    }

    private static String packGoshop(String url, long uid, String lc) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = url;
        if (uid > 0) {
            result = appendQuery(result, "uid", String.valueOf(uid));
        }
        if (!TextUtils.isEmpty(lc)) {
            result = appendQuery(result, "lc", lc);
        }
        result = appendQuery(result, "t", getUnixTimestamp());
        return result;
    }

    /**
     * After a registration or sign-in that asks for it, opens the welcome page.
     */
    public static void showWelcomPage(Activity activity, RegisterBean bean) {
        if (activity == null || bean == null) {
            return;
        }
        String show = String.valueOf(bean.getShowWelcom());
        if (!("1".equals(show) || "true".equals(show))) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getWelcomPage())) {
            openVelronoScheme(activity, bean.getWelcomPage());
        }
    }

    /**
     * Runs the action of the param; with a title, after the user confirms it in a dialog.
     */
    public static void doAction(final ActionParam param) {
        if (param == null || param.getContext() == null || param.getAction() == null) {
            return;
        }
        final Activity activity = param.getContext();
        if (TextUtils.isEmpty(param.getTitle())) {
            doAction(activity, param.getAction(), param.getLc());
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(param.getTitle())
                .setMessage(param.getAction().getLink())
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(param.getEventIdLeftClick())) {
                            com.velrono.android.basicarc.manager.UserActLogCenter.onEvent(activity, param.getEventIdLeftClick());
                        }
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(param.getEventIdRightClick())) {
                            com.velrono.android.basicarc.manager.UserActLogCenter.onEvent(activity, param.getEventIdRightClick());
                        }
                        dialog.dismiss();
                        doAction(activity, param.getAction(), param.getLc());
                    }
                })
                .show();
    }

    /**
     * The Taobao open-platform client of the union sign-in.
     */
    public static com.taobao.top.android.TopAndroidClient getTopAndroidClientPrimary(Context context) {
        return new com.taobao.top.android.TopAndroidClient(VelronoConfig.TAOBAO_APP_ID_UNION_LOGIN, VelronoConfig.TAOBAO_CALLBACK);
    }

    /**
     * Scales a size given in a 720-wide design to the screen.
     */
    public static int getPxByScreenWidth(int px) {
        return getPxByScreenWidth(px, VelronoApplication.SCREEN_DENSITY);
    }

    public static long parseLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
