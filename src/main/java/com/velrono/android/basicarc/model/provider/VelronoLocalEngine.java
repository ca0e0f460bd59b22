package com.velrono.android.basicarc.model.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.db.VelronoDB;
import com.velrono.android.basicarc.model.bean.ActionLog;
import com.velrono.android.basicarc.model.bean.AlarmInfo;
import com.velrono.android.basicarc.model.bean.ClipHistoryBean;
import com.velrono.android.basicarc.model.bean.HelpBean;
import com.velrono.android.basicarc.model.bean.HotWordBean;
import com.velrono.android.basicarc.model.bean.PullNotify;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SplashBean;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.FilterActivity;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.ad.model.bean.AdCallBacks;
import com.velrono.android.module.calendar.DBCalendarReminder;
import com.velrono.android.module.jsbridge.storage.JSStorageItem;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The app's local storage on the tables of VelronoDB (search histories, link rules, splash, help,
 * alarms, action logs, clipboard history, push notices, page storage, calendar reminders,
 * favourites). Small key/value data that has no table (the nine-nine data) is kept in internal
 * files.
 */
public class VelronoLocalEngine implements IVelronoLocalEngine {

    private static final String TAG = "VelronoLocalEngine";

    private static final String KEY_HOTWORD_VERSION = "hotword_version";

    private static VelronoLocalEngine sInstance;

    private final Context mContext;
    private final VelronoDB mDB;

    private VelronoLocalEngine(Context context) {
        mContext = context.getApplicationContext();
        mDB = VelronoDB.getInstance(mContext);
    }

    public static synchronized VelronoLocalEngine getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VelronoLocalEngine(context);
        }
        return sInstance;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private Cursor query(String table, String[] columns, String selection, String orderBy, String limit, String... args) {
        return mDB.query(table, columns, selection, null, null, orderBy, limit, args);
    }

    private boolean exists(String table, String selection, String... args) {
        Cursor cursor = query(table, new String[]{"_id"}, selection, null, "1", args);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private List<String> readStrings(Cursor cursor) {
        List<String> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // ------------------------------------ link rules ------------------------------------

    private static String ruleTable(int type) {
        return type == 1 ? VelronoDB.TABLE_GENDANITEMRULES : VelronoDB.TABLE_TAOBAOITEMRULES;
    }

    /**
     * The link expressions per host: the stored ones of the type (1: order-tracking rules, else
     * the Taobao item rules), or those of the given JSON ({"host": ["regex", ...]}) when none are
     * stored.
     */
    @Override
    public Map<String, List<String>> preferRegexs(String item_ids, int uid) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        Cursor cursor = query(ruleTable(uid), new String[]{"host", "regex"}, null, "_id ASC", null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    addRule(map, cursor.getString(0), cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
        }
        if (map.isEmpty() && !TextUtils.isEmpty(item_ids)) {
            try {
                readRules(new JSONObject(item_ids), map);
            } catch (JSONException e) {
                VelronoLog.e(TAG, "rules: " + e.getMessage());
            }
        }
        return map;
    }

    private static void addRule(Map<String, List<String>> map, String host, String regex) {
        if (host == null || TextUtils.isEmpty(regex)) {
            return;
        }
        List<String> list = map.get(host);
        if (list == null) {
            list = new ArrayList<>();
            map.put(host, list);
        }
        list.add(regex);
    }

    private static void readRules(JSONObject json, Map<String, List<String>> map) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String host = keys.next();
            JSONArray array = json.optJSONArray(host);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    addRule(map, host, array.optString(i));
                }
            } else {
                addRule(map, host, json.optString(host));
            }
        }
    }

    private void saveRules(String table, JSONObject json) {
        if (json == null) {
            return;
        }
        Map<String, List<String>> map = new LinkedHashMap<>();
        readRules(json, map);
        List<ContentValues> rows = new ArrayList<>();
        long updated = now();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            for (String regex : entry.getValue()) {
                ContentValues values = new ContentValues();
                values.put("updated", updated);
                values.put("host", entry.getKey());
                values.put("regex", regex);
                rows.add(values);
            }
        }
        mDB.delete(table, null, null);
        mDB.batchInsert(table, rows);
    }

    @Override
    public void updateTaobaoItemRegex(JSONObject json) {
        saveRules(VelronoDB.TABLE_TAOBAOITEMRULES, json);
    }

    @Override
    public void updateTaobaoItemRegex2(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            saveRules(VelronoDB.TABLE_TAOBAOITEMRULES, new JSONObject(json));
        } catch (JSONException e) {
            VelronoLog.e(TAG, "taobao rules: " + e.getMessage());
        }
    }

    @Override
    public void updateGenDanRegex(JSONObject json) {
        saveRules(VelronoDB.TABLE_GENDANITEMRULES, json);
    }

    // ------------------------------------ areas ------------------------------------

    @Override
    public List<FilterActivity.Node> getTaobaoArea(List<String> ids) {
        List<FilterActivity.Node> nodes = new ArrayList<>();
        for (String name : readStrings(query(VelronoDB.TABLE_AREAS, new String[]{"showName"}, null, "updated DESC", null))) {
            if (ids == null || ids.isEmpty() || ids.contains(name)) {
                FilterActivity.Node node = new FilterActivity.Node();
                node.name = name;
                nodes.add(node);
            }
        }
        return nodes;
    }

    @Override
    public void saveTaobaoArea(List<FilterActivity.Node> nodes) {
        if (nodes == null) {
            return;
        }
        long updated = now();
        for (FilterActivity.Node node : nodes) {
            if (node != null && !TextUtils.isEmpty(node.name)) {
                ContentValues values = new ContentValues();
                values.put("updated", updated);
                values.put("showName", node.name);
                mDB.insert(VelronoDB.TABLE_AREAS, values);
            }
        }
    }

    // ------------------------------------ splash ------------------------------------

    private static final String[] SPLASH_COLUMNS = {"id", "ad_url", "bg_url", "start_time", "end_time", "is_skip",
            "display_time", "action_type", "action_link", "ud", "video", "callbacks"};

    @Override
    public List<SplashBean> getSplahList() {
        List<SplashBean> list = new ArrayList<>();
        Cursor cursor = query(VelronoDB.TABLE_SPLASH_TB, SPLASH_COLUMNS, null, "_id ASC", null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                SplashBean bean = new SplashBean();
                bean.setId(cursor.getString(0));
                bean.setForegroundFile(cursor.getString(1));
                bean.setBgFile(cursor.getString(2));
                bean.setStartTime(parseLong(cursor.getString(3)));
                bean.setEndTime(parseLong(cursor.getString(4)));
                bean.setSkip(cursor.getInt(5));
                bean.setDisplayTime(cursor.getInt(6));
                bean.setActionType(cursor.getString(7));
                bean.setActionLink(cursor.getString(8));
                bean.setUd(cursor.getString(9));
                bean.setVideo(cursor.getString(10));
                bean.setCallbacks(GsonUtils.fromJson(cursor.getString(11), AdCallBacks.class));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void addSplashData(SplashBean item) {
        if (item == null || item.getId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("ad_url", item.getForegroundFile());
        values.put("bg_url", item.getBgFile());
        values.put("start_time", String.valueOf(item.getStartTime()));
        values.put("end_time", String.valueOf(item.getEndTime()));
        values.put("is_skip", item.isSkip());
        values.put("display_time", item.getCurrentDisplayTime());
        values.put("action_type", item.getActionType());
        values.put("action_link", item.getActionLink());
        values.put("ud", item.getUd());
        values.put("video", item.getVideo());
        values.put("callbacks", GsonUtils.toJson(item.getCallbacks()));
        mDB.insert(VelronoDB.TABLE_SPLASH_TB, values);
    }

    @Override
    public boolean deleteSplashData(String fileNmae) {
        return mDB.delete(VelronoDB.TABLE_SPLASH_TB, "bg_url=? OR ad_url=? OR video=?",
                new String[]{fileNmae, fileNmae, fileNmae});
    }

    @Override
    public boolean hasSplashData(String fileName) {
        return exists(VelronoDB.TABLE_SPLASH_TB, "bg_url=? OR ad_url=? OR video=?", fileName, fileName, fileName);
    }

    @Override
    public boolean clearSplashDb() {
        return mDB.delete(VelronoDB.TABLE_SPLASH_TB, null, null);
    }

    // ------------------------------------ search histories ------------------------------------

    @Override
    public void addNewSearchWordToDb(String keyword, String jsonString) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("updated", now());
        values.put("keyword", keyword);
        values.put("keywordCataLog", jsonString);
        mDB.insert(VelronoDB.TABLE_HISTORY, values);
    }

    @Override
    public void addSfSearchWordToDb(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("updated", now());
        values.put("keyword", keyword);
        mDB.insert(VelronoDB.TABLE_SF_HISTORY, values);
    }

    @Override
    public void createTable(String name) {
        mDB.createTable(name);
    }

    private List<SearchResultBean> readHistory(String table) {
        List<SearchResultBean> list = new ArrayList<>();
        for (String keyword : readStrings(query(table, new String[]{"keyword"}, null, "updated DESC", null))) {
            SearchResultBean bean = new SearchResultBean();
            bean.setContent(keyword);
            list.add(bean);
        }
        return list;
    }

    @Override
    public List<SearchResultBean> getSearchHistory() {
        return readHistory(VelronoDB.TABLE_HISTORY);
    }

    @Override
    public List<SearchResultBean> getSfSearchHistory() {
        return readHistory(VelronoDB.TABLE_SF_HISTORY);
    }

    @Override
    public void deleteSearchHistory() {
        mDB.delete(VelronoDB.TABLE_HISTORY, null, null);
    }

    @Override
    public void deleteSearchShopHistory() {
        mDB.delete(VelronoDB.TABLE_SHOP_HISTORY, null, null);
    }

    @Override
    public void clearSfSearchWords() {
        mDB.delete(VelronoDB.TABLE_SF_HISTORY, null, null);
    }

    /** Oldest first: the 9.9 search page turns the list round to show the latest first. */
    @Override
    public List<String> getNineSearchHistory() {
        return readStrings(query(VelronoDB.TABLE_NINE_SEARCH_HISTROY, new String[]{"keyword"}, null, "_id ASC", null));
    }

    @Override
    public boolean addNineSearchHistory(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("keyword", key);
        return mDB.insert(VelronoDB.TABLE_NINE_SEARCH_HISTROY, values);
    }

    @Override
    public boolean clearNineHistory() {
        return mDB.delete(VelronoDB.TABLE_NINE_SEARCH_HISTROY, null, null);
    }

    @Override
    public boolean addShopHistory(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("updated", now());
        values.put("keyword", name);
        return mDB.insert(VelronoDB.TABLE_SHOP_HISTORY, values);
    }

    @Override
    public LinkedList<String> getShopHistory() {
        return new LinkedList<>(readStrings(query(VelronoDB.TABLE_SHOP_HISTORY, new String[]{"keyword"}, null, "updated DESC", null)));
    }

    // ------------------------------------ help ------------------------------------

    @Override
    public void saveHelpData(List<HelpBean> data) {
        if (data == null) {
            return;
        }
        List<ContentValues> rows = new ArrayList<>();
        long updated = now();
        for (HelpBean bean : data) {
            if (bean == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("updated", updated);
            values.put("id", bean.getId());
            values.put("pid", 0);
            values.put("title", bean.getTitle() == null ? "" : bean.getTitle());
            values.put("content", bean.getContent() == null ? "" : bean.getContent());
            rows.add(values);
        }
        mDB.batchInsert(VelronoDB.TABLE_HELPS, rows);
    }

    @Override
    public void insertCommonQuestionToDb(List<BasicNameValuePair> history, int pid) {
        if (history == null) {
            return;
        }
        List<ContentValues> rows = new ArrayList<>();
        long updated = now();
        for (int i = 0; i < history.size(); i++) {
            BasicNameValuePair pair = history.get(i);
            if (pair == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("updated", updated);
            values.put("id", i);
            values.put("pid", pid);
            values.put("title", pair.getName() == null ? "" : pair.getName());
            values.put("content", pair.getValue() == null ? "" : pair.getValue());
            rows.add(values);
        }
        mDB.batchInsert(VelronoDB.TABLE_HELPS, rows);
    }

    @Override
    public List<BasicNameValuePair> getHelpDataFromDb(int pid) {
        List<BasicNameValuePair> list = new ArrayList<>();
        Cursor cursor = query(VelronoDB.TABLE_HELPS, new String[]{"title", "content"}, "pid=?", "id ASC", null,
                String.valueOf(pid));
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                list.add(new BasicNameValuePair(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // ------------------------------------ hot words, promotions ------------------------------------

    @Override
    public int getHotwordVersion() {
        return VelronoPerference.getInt(mContext, KEY_HOTWORD_VERSION, 0);
    }

    /** Replaces the stored hot words; each save is a new version. */
    @Override
    public void saveHotWords(List<HotWordBean> hotWords) {
        if (hotWords == null) {
            return;
        }
        List<ContentValues> rows = new ArrayList<>();
        for (HotWordBean bean : hotWords) {
            if (bean == null || TextUtils.isEmpty(bean.getWord())) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("updated", bean.getTime());
            values.put("typeid", bean.getType());
            values.put("typename", String.valueOf(bean.getType()));
            values.put("keyword", bean.getWord());
            rows.add(values);
        }
        mDB.delete(VelronoDB.TABLE_HOT_SUGGESTIONS, null, null);
        if (mDB.batchInsert(VelronoDB.TABLE_HOT_SUGGESTIONS, rows)) {
            VelronoPerference.saveInt(mContext, KEY_HOTWORD_VERSION, getHotwordVersion() + 1);
        }
    }

    @Override
    public void savePromotionData(int promotionId) {
        ContentValues values = new ContentValues();
        values.put("show_id", promotionId);
        mDB.insert(VelronoDB.TABLE_PROMOTION_SHOW_ID, values);
    }

    @Override
    public boolean hasPromotionShown(int id) {
        return exists(VelronoDB.TABLE_PROMOTION_SHOW_ID, "show_id=?", String.valueOf(id));
    }

    // ------------------------------------ action logs ------------------------------------

    @Override
    public boolean addActionLog(ActionLog actionLog) {
        if (actionLog == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("eventId", actionLog.getType());
        values.put("eventData", actionLog.getContent());
        values.put("ts", actionLog.getTime());
        return mDB.insert(VelronoDB.TABLE_ACTION_LOG, values);
    }

    /** The oldest logs first, at most actionLogMaxSize. */
    @Override
    public List<ActionLog> getActionLogs(int actionLogMaxSize) {
        List<ActionLog> list = new ArrayList<>();
        Cursor cursor = query(VelronoDB.TABLE_ACTION_LOG, new String[]{"_id", "eventId", "eventData", "ts"}, null,
                "_id ASC", String.valueOf(actionLogMaxSize));
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                ActionLog log = new ActionLog();
                log.setId(cursor.getLong(0));
                log.setType(cursor.getString(1));
                log.setContent(cursor.getString(2));
                log.setTime(cursor.getLong(3));
                list.add(log);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Deletes the log with this id. */
    @Override
    public boolean deleteActionLog(long index) {
        return mDB.delete(VelronoDB.TABLE_ACTION_LOG, "_id=?", new String[]{String.valueOf(index)});
    }

    /** Deletes the oldest actionLogMaxSize logs (those getActionLogs returned). */
    @Override
    public boolean deleteActionLog(int actionLogMaxSize) {
        return mDB.delete(VelronoDB.TABLE_ACTION_LOG, "_id IN (SELECT _id FROM " + VelronoDB.TABLE_ACTION_LOG
                + " ORDER BY _id ASC LIMIT ?)", new String[]{String.valueOf(actionLogMaxSize)});
    }

    // ------------------------------------ alarms ------------------------------------

    private List<AlarmInfo> readAlarms(Cursor cursor) {
        List<AlarmInfo> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                AlarmInfo info = new AlarmInfo();
                info.setId((int) parseLong(cursor.getString(0)));
                info.setIfanli(cursor.getString(1));
                if (cursor.getColumnCount() > 2) {
                    info.setKey(cursor.getString(2));
                }
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public AlarmInfo queryAlarm(String orderid) {
        List<AlarmInfo> list = readAlarms(query(VelronoDB.TABLE_ALARM, new String[]{"id", "ifanli"}, "id=?", null, "1", orderid));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<AlarmInfo> queryAlarms() {
        return readAlarms(query(VelronoDB.TABLE_ALARM, new String[]{"id", "ifanli"}, null, "_id ASC", null));
    }

    @Override
    public boolean addAlarm(AlarmInfo orderInfo) {
        if (orderInfo == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("id", orderInfo.getId());
        values.put("ifanli", orderInfo.getIfanli());
        return mDB.insert(VelronoDB.TABLE_ALARM, values);
    }

    @Override
    public boolean deleteAlarm(String orderid) {
        return mDB.delete(VelronoDB.TABLE_ALARM, "id=?", new String[]{orderid});
    }

    @Override
    public AlarmInfo querySuperfanPidAlarm(String orderid, String platformId) {
        List<AlarmInfo> list = readAlarms(query(VelronoDB.TABLE_SF_ALARM, new String[]{"id", "ifanli", "key"},
                "id=? AND key=?", null, "1", orderid, platformId));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public boolean addSuperfanAlarm(AlarmInfo orderInfo) {
        if (orderInfo == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("id", String.valueOf(orderInfo.getId()));
        values.put("ifanli", orderInfo.getIfanli());
        values.put("key", orderInfo.getKey());
        return mDB.insert(VelronoDB.TABLE_SF_ALARM, values);
    }

    @Override
    public boolean deleteSuperfanAlarm(String orderid, String platformId) {
        return mDB.delete(VelronoDB.TABLE_SF_ALARM, "id=? AND key=?", new String[]{orderid, platformId});
    }

    @Override
    public List<AlarmInfo> querySuperfanAlarm(String orderid) {
        return readAlarms(query(VelronoDB.TABLE_SF_ALARM, new String[]{"id", "ifanli", "key"}, "id=?", null, null, orderid));
    }

    // ------------------------------------ clipboard history ------------------------------------

    @Override
    public boolean addClipHistory(ClipHistoryBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getContent())) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("content", bean.getContent());
        values.put("expired_time", bean.getExpiredTime());
        return mDB.insert(VelronoDB.TABLE_CLIP_HISTORY, values);
    }

    @Override
    public boolean clearClipHistory() {
        return mDB.delete(VelronoDB.TABLE_CLIP_HISTORY, null, null);
    }

    /** Whether the content is stored and has not expired at the given time. */
    @Override
    public boolean isContentExsitWithValidity(String clip, long validity) {
        if (clip == null) {
            return false;
        }
        return exists(VelronoDB.TABLE_CLIP_HISTORY, "content=? AND expired_time>?", clip, String.valueOf(validity));
    }

    @Override
    public boolean deleteClipHistoryInvalid(long time) {
        return mDB.delete(VelronoDB.TABLE_CLIP_HISTORY, "expired_time<=?", new String[]{String.valueOf(time)});
    }

    // ------------------------------------ push notices ------------------------------------

    @Override
    public void addPullNotify(PullNotify[] pushUser) {
        if (pushUser == null) {
            return;
        }
        for (PullNotify notify : pushUser) {
            if (notify == null || notify.getId() == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("id", notify.getId());
            values.put("title", notify.getTitle() == null ? "" : notify.getTitle());
            values.put("content", notify.getContent());
            values.put("intval", String.valueOf(notify.getInterval()));
            values.put("btn_link", notify.getLink());
            values.put("lunch_time", notify.getTime());
            values.put("type", notify.getType());
            values.put("color_string", notify.getBg());
            values.put("channel_id", notify.getChannelId());
            values.put("channel_name", notify.getChannelName());
            mDB.insert(VelronoDB.TABLE_PUSH_NOTIFY, values);
        }
    }

    @Override
    public boolean clearPullNotify() {
        return mDB.delete(VelronoDB.TABLE_PUSH_NOTIFY, null, null);
    }

    @Override
    public LinkedList<PullNotify> getPullNotify() {
        LinkedList<PullNotify> list = new LinkedList<>();
        Cursor cursor = query(VelronoDB.TABLE_PUSH_NOTIFY, new String[]{"id", "title", "content", "intval", "btn_link",
                "lunch_time", "type", "color_string", "channel_id", "channel_name"}, null, "_id ASC", null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                PullNotify notify = new PullNotify();
                notify.setId(cursor.getString(0));
                notify.setTitle(cursor.getString(1));
                notify.setContent(cursor.getString(2));
                notify.setInterval((int) parseLong(cursor.getString(3)));
                notify.setLink(cursor.getString(4));
                notify.setTime(cursor.getString(5));
                notify.setType(cursor.getString(6));
                notify.setBg(cursor.getString(7));
                notify.setChannelId(cursor.getString(8));
                notify.setChannelName(cursor.getString(9));
                list.add(notify);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // ------------------------------------ page storage ------------------------------------

    @Override
    public JSStorageItem getJSStorageItem(String key) {
        Cursor cursor = query(VelronoDB.TABLE_JS_STORAGE, new String[]{"key", "value", "time_left"}, "key=?",
                "_id DESC", "1", key);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            JSStorageItem item = new JSStorageItem();
            item.key = cursor.getString(0);
            item.value = cursor.getString(1);
            item.invalidTime = cursor.getLong(2);
            return item;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void putJSStorageItem(String key, String value, long validity) {
        mDB.delete(VelronoDB.TABLE_JS_STORAGE, "key=?", new String[]{key});
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        values.put("time_left", validity);
        mDB.insert(VelronoDB.TABLE_JS_STORAGE, values);
    }

    @Override
    public boolean deleteJSStorageItem(String key) {
        return mDB.delete(VelronoDB.TABLE_JS_STORAGE, "key=?", new String[]{key});
    }

    // ------------------------------------ nine-nine data ------------------------------------

    private static String nineFile(String key) {
        return "nine_dot_nine_" + key;
    }

    @Override
    public String getNineDotNineDataInternal(String key) {
        return FileUtil.readStringFromInternalStorage(mContext, nineFile(key));
    }

    @Override
    public boolean deleteNineDotNineDataInternal(String key) {
        return FileUtil.deleteInternalStorageFile(mContext, nineFile(key));
    }

    @Override
    public void saveNineDotNineDataInternal(String key, String value) {
        FileUtil.saveFile2InternalStorage(mContext, nineFile(key), value);
    }

    // ------------------------------------ calendar reminders ------------------------------------

    private List<DBCalendarReminder> readReminders(Cursor cursor) {
        List<DBCalendarReminder> list = new ArrayList<>();
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                DBCalendarReminder reminder = new DBCalendarReminder();
                reminder.setKey(cursor.getString(0));
                reminder.setCalendarId(cursor.getLong(1));
                reminder.setReminderId(cursor.getLong(2));
                reminder.setDtstart(cursor.getLong(3));
                reminder.setDtend(cursor.getLong(4));
                list.add(reminder);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static final String[] REMINDER_COLUMNS = {"key", "calendar_id", "reminder_id", "dtstart", "dtend"};

    /** The reminders that overlap the time span; null when the table cannot be read. */
    public List<DBCalendarReminder> queryCalendarReminder(long startTime, long endTime) {
        return readReminders(query(VelronoDB.TABLE_CALENDAR_REMINDER, REMINDER_COLUMNS, "dtstart<=? AND dtend>=?",
                "dtstart ASC", null, String.valueOf(endTime), String.valueOf(startTime)));
    }

    public DBCalendarReminder getReminderInfo(String key) {
        List<DBCalendarReminder> list = readReminders(query(VelronoDB.TABLE_CALENDAR_REMINDER, REMINDER_COLUMNS,
                "key=?", "_id DESC", "1", key));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public void addCalendarReminder(DBCalendarReminder reminder) {
        if (reminder == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", reminder.getKey());
        values.put("calendar_id", reminder.getCalendarId());
        values.put("reminder_id", reminder.getReminderId());
        values.put("dtstart", reminder.getDtstart());
        values.put("dtend", reminder.getDtend());
        mDB.insert(VelronoDB.TABLE_CALENDAR_REMINDER, values);
    }

    public boolean deleteCalendarReminder(String key) {
        return mDB.delete(VelronoDB.TABLE_CALENDAR_REMINDER, "key=?", new String[]{key});
    }

    // ------------------------------------ favourites ------------------------------------

    /** The url of the favourite product, or null when it is not a favourite. */
    public String getFavItem(String shopid, String pid) {
        List<String> urls = readStrings(query(VelronoDB.TABLE_FAV, new String[]{"url"}, "shopid=? AND pid=?", null, "1",
                shopid, pid));
        if (urls.isEmpty()) {
            return null;
        }
        return urls.get(0) == null ? pid : urls.get(0);
    }

    public void addFavItem(String shopid, String pid, String url) {
        if (shopid == null || pid == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("shopid", shopid);
        values.put("pid", pid);
        values.put("url", url);
        mDB.insert(VelronoDB.TABLE_FAV, values);
    }

    public void deleteFavItem(String shopid, String pid) {
        mDB.delete(VelronoDB.TABLE_FAV, "shopid=? AND pid=?", new String[]{shopid, pid});
    }
}
