package com.velrono.android.basicarc.network.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.model.bean.AccessToken;
import com.velrono.android.basicarc.model.bean.PullNotify;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.TaobaoKey;
import com.velrono.android.basicarc.model.bean.UserInfo;
import com.velrono.android.basicarc.model.bean.UserLoginData;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings and login state, in SharedPreferences. Objects (auth token, user
 * info, login data, push notices) are kept as Base64 of their Java serialization.
 */
public class VelronoPerference {

    private static final String TAG = "VelronoPerference";

    public static final String PREF_NAME = "velrono_pref";

    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_USER_LOGIN_DATA = "user_login_data";
    private static final String KEY_UNION_LOGIN_TOKEN = "union_login_token";
    private static final String KEY_UNION_LOGIN_TYPE = "union_login_type";
    private static final String KEY_UNION_LOGIN_NICK = "union_login_nick";
    private static final String KEY_TAOBAO_PRIMARY_KEY = "taobao_primary_key";
    private static final String KEY_FIRST_USE = "first_use_version";
    private static final String KEY_DEVICE_VERSION = "device_version";
    public static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_PULL_NOTIFY = "pull_notify_";

    private static final int MAX_SEARCH_HISTORY = 20;

    private VelronoPerference() {
    }

    private static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(TextUtils.isEmpty(name) ? PREF_NAME : name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPrefs(Context context) {
        return getPrefs(context, PREF_NAME);
    }

    // ---------------------------------- plain values ----------------------------------

    public static String getString(Context context, String key, String defValue) {
        return getString(context, key, defValue, PREF_NAME);
    }

    public static String getString(Context context, String key, String defValue, String prefName) {
        return getPrefs(context, prefName).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        saveString(context, key, value, PREF_NAME);
    }

    public static void saveString(Context context, String key, String value, String prefName) {
        getPrefs(context, prefName).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getInt(context, key, defValue, PREF_NAME);
    }

    public static int getInt(Context context, String key, int defValue, String prefName) {
        return getPrefs(context, prefName).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        saveInt(context, key, value, PREF_NAME);
    }

    public static void saveInt(Context context, String key, int value, String prefName) {
        getPrefs(context, prefName).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    // ---------------------------------- objects ----------------------------------

    private static void saveObject(Context context, String key, Serializable value) {
        if (value == null) {
            remove(context, key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
            saveString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            VelronoLog.e(TAG, "save " + key + " failed: " + e);
        }
    }

    private static Object loadObject(Context context, String key) {
        String text = getString(context, key, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            VelronoLog.e(TAG, "load " + key + " failed: " + e);
            return null;
        }
    }

    // ---------------------------------- login state ----------------------------------

    public static void saveAuthToken(Context context, UserOAuthData authData) {
        saveObject(context, KEY_AUTH_TOKEN, authData);
    }

    public static UserOAuthData getAuthToken(Context context) {
        Object value = loadObject(context, KEY_AUTH_TOKEN);
        return value instanceof UserOAuthData ? (UserOAuthData) value : null;
    }

    public static void forgetAuth(Context context) {
        remove(context, KEY_AUTH_TOKEN);
    }

    /** Drops the stored verify code and keeps the user id. */
    public static void forgetVerifyCode(Context context) {
        UserOAuthData authData = getAuthToken(context);
        if (authData != null) {
            authData.verifyCode = null;
            saveAuthToken(context, authData);
        }
    }

    /** Resets the stored daily go-shop counter. */
    public static void clearGoshopTime(Context context) {
        UserOAuthData authData = getAuthToken(context);
        if (authData != null) {
            authData.goshopTime = 0;
            saveAuthToken(context, authData);
        }
    }

    /** The user info that VelronoApi saved with the last getUserInfo answer. */
    public static UserInfo getUserInfo(Context context) {
        String json = Utils.spCheck(Const.SP_USER_INFO_V4, context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new UserInfo(json);
        } catch (HttpException e) {
            return null;
        }
    }

    public static void removeUserInfo(Context context) {
        Utils.spSave(Const.SP_USER_INFO_V4, "", context);
    }

    public static void saveUserLoginData(Context context, UserLoginData loginData) {
        saveObject(context, KEY_USER_LOGIN_DATA, loginData);
    }

    /** Keeps the token of a union (third-party) login with its type and nick name. */
    public static void saveUserLoginData(Context context, AccessToken token, String type, String nickName) {
        saveObject(context, KEY_UNION_LOGIN_TOKEN, token);
        getPrefs(context).edit().putString(KEY_UNION_LOGIN_TYPE, type).putString(KEY_UNION_LOGIN_NICK, nickName).apply();
    }

    public static UserLoginData getUserLoginData(Context context) {
        Object value = loadObject(context, KEY_USER_LOGIN_DATA);
        return value instanceof UserLoginData ? (UserLoginData) value : null;
    }

    public static TaobaoKey getTaobaoPrimaryKey(Context context) {
        Object value = loadObject(context, KEY_TAOBAO_PRIMARY_KEY);
        return value instanceof TaobaoKey ? (TaobaoKey) value : null;
    }

    // ---------------------------------- versions ----------------------------------

    /** The app version that last passed the first-use guide; 0 when none has. */
    public static int isFirstUse(Context context) {
        return getInt(context, KEY_FIRST_USE, 0);
    }

    public static void removeFirstUse(Context context, int version) {
        saveInt(context, KEY_FIRST_USE, version);
    }

    public static String getDeviceVersion(Context context) {
        return getString(context, KEY_DEVICE_VERSION, "");
    }

    public static void saveDeviceVersion(Context context, String version) {
        saveString(context, KEY_DEVICE_VERSION, version);
    }

    // ---------------------------------- push ----------------------------------

    /** Keeps each notice under its id, the request code of its alarm. */
    public static void savePullNotify(Context context, PullNotify[] notifys) {
        if (notifys == null) {
            return;
        }
        for (PullNotify notify : notifys) {
            if (notify != null && notify.getId() != null) {
                saveObject(context, KEY_PULL_NOTIFY + notify.getId(), notify);
            }
        }
    }

    public static PullNotify getPullNotify(Context context, String id) {
        Object value = loadObject(context, KEY_PULL_NOTIFY + id);
        return value instanceof PullNotify ? (PullNotify) value : null;
    }

    // ---------------------------------- search history ----------------------------------

    /** Puts the keyword first in the history (once), newest first, at most 20. */
    public static void appendSearchHistory(Context context, String type, String keyword) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        String word = keyword.trim();
        if (word.length() == 0) {
            return;
        }
        JSONArray result = new JSONArray();
        try {
            JSONObject first = new JSONObject();
            first.put("type", type);
            first.put("content", word);
            result.put(first);
            JSONArray old = readHistory(context);
            for (int i = 0; i < old.length() && result.length() < MAX_SEARCH_HISTORY; i++) {
                JSONObject item = old.optJSONObject(i);
                if (item != null && !word.equals(item.optString("content"))) {
                    result.put(item);
                }
            }
        } catch (JSONException e) {
            return;
        }
        saveString(context, KEY_SEARCH_HISTORY, result.toString());
    }

    public static List<SearchResultBean> getSearchHistory(Context context) {
        List<SearchResultBean> list = new ArrayList<SearchResultBean>();
        if (context == null) {
            return list;
        }
        JSONArray array = readHistory(context);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && !TextUtils.isEmpty(item.optString("content"))) {
                SearchResultBean bean = new SearchResultBean();
                bean.setContent(item.optString("content"));
                list.add(bean);
            }
        }
        return list;
    }

    private static JSONArray readHistory(Context context) {
        String text = getString(context, KEY_SEARCH_HISTORY, null);
        if (!TextUtils.isEmpty(text)) {
            try {
                return new JSONArray(text);
            } catch (JSONException e) {
                // a broken history starts over
            }
        }
        return new JSONArray();
    }
}
