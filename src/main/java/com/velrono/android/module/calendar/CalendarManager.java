/*
 * Adds, queries and deletes reminder events in the system calendar through the calendar content
 * provider. It keeps one local database record per key, holding that key's event row id and
 * reminder row id. Each public entry point first runs requestPermission, and its callback then
 * runs the matching *WithPermission step. The singleton holds the content resolver and mCalId, the
 * target calendar. mCalId is resolved again before each add because it stays -1 when the instance
 * is built without permission. A local record is deleted when a check finds that its event or
 * reminder row is gone.
 */
package com.velrono.android.module.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.runtimepermission.PermissionManager;
import com.velrono.android.base.general.util.AppUtils;
import com.velrono.android.base.ui.dialog.CommonDialog;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 系统日历相关处理
 */
public class CalendarManager {
    /**
     * Result codes passed to AddReminderCallback; INVALID_CALENDAR_ID also marks mCalId as not yet
     * resolved.
     */
    public static final int ADD_CALENDAR_SUCCESS = 1;  // 添加成功
    public static final int ADD_CALENDAR_FAIL = 1001;  // 添加失败
    public static final int ADD_CALENDAR_ALREADY_EXISTED = 1002;  // 添加失败，重复提醒
    public static final int ADD_CALENDAR_NO_PERMISSION = 1003;  // 用户没有授予日历读写权限
    public static final int INVALID_CALENDAR_ID = -1;

    /**
     * Requested together as one group by requestPermission and checked together by
     * hasCalendarPermission.
     */
    private static final String[] CALENDAR_PERMISSIONS = new String[] {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    // 日历账户相关信息
    private static final String CALENDARS_NAME = "calendar";
    /**
     * Used both as column values and as query parameters of the sync-adapter insert in
     * addCalendarAccount, so the created calendar belongs to this account name and type.
     */
    private static final String CALENDARS_ACCOUNT_NAME = "calendar";
    private static final String CALENDARS_ACCOUNT_TYPE = "com.android.exchange";
    private static final String CALENDARS_DISPLAY_NAME = "calendar";

    /**
     * volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile CalendarManager sInstance; // 日历管理类单例
    private ContentResolver mContentResolver;
    /**
     * Calendars row id used as CALENDAR_ID for new events; -1 until createCalendarIfNotExists
     * resolves it, which the constructor only runs when permission is already held.
     */
    private long mCalId = INVALID_CALENDAR_ID; // 系统默认日历ID

    /**
     * Receives one of the ADD_CALENDAR_* codes.
     */
    public interface AddReminderCallback {
        void onReminderAdded(int result);
    }

    public interface DeleteReminderCallback {
        /**
         * 获取删除结果
         * @param result 0:删除成功的key数组，1:删除失败的key数组
         */
        void onReminderDeleted(@Nullable List<List<String>> result);
    }

    public interface QueryCalendarCallback {
        /**
         * 获取查询结果
         * @param reminders 系统日历匹配filter的，以及fanli.db中有记录的
         */
        void onCalendarQueried(@Nullable List<DBCalendarReminder> reminders);
    }

    /**
     * Called with true once both calendar permissions are held; it may run synchronously inside
     * requestPermission or later, from the result of the system prompt.
     */
    public interface CalendarPermissionCallback {
        void onPermissionRequested(boolean granted);
    }

    /**
     * Takes the resolver from the application instance, so getInstance needs no Context; without
     * permission it leaves the calendar unresolved instead of prompting.
     */
    private CalendarManager() {
        mContentResolver = VelronoApplication.instance.getContentResolver();
        if (hasCalendarPermission()) {
            // 有权限，获取日历account信息
            createCalendarIfNotExists();
        } else {
            mCalId = INVALID_CALENDAR_ID;
        }
    }

    /**
     * 获取日历管理类单例对象
     * @return 日历单例对象
     */
    public static CalendarManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (CalendarManager.class) {
                if (sInstance == null) {
                    sInstance = new CalendarManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 如果没有创建日历account，则创建一个
     */
    private void createCalendarIfNotExists() {
        // getCalendarAccountId takes the first calendar row the provider returns, whichever
        // account owns it; a calendar is created here only when there is none or the query fails.
        mCalId = getCalendarAccountId(mContentResolver);
        if (mCalId == INVALID_CALENDAR_ID) { // 没有日历account，添加一个
            // If this insert also fails, mCalId stays -1 and addReminderWithPermission answers
            // ADD_CALENDAR_FAIL.
            mCalId = addCalendarAccount();
        }
    }

    /**
     * 添加日历提醒，目前只实现添加一个提醒。
     * @param bean 提醒信息
     * @param callback 接口调用者设置的callback
     */
    public void addReminder(@Nullable Context context, final CalendarBean bean, final AddReminderCallback callback) {
        // When permission is already held, the callback runs on the caller's thread before
        // addReminder returns; otherwise it runs later, when the prompt result arrives.
        requestPermission(context, new CalendarPermissionCallback() {
            @Override
            public void onPermissionRequested(boolean granted) {
                if (granted) {
                    int result = addReminderWithPermission(bean);
                    callback.onReminderAdded(result);
                } else {
                    callback.onReminderAdded(ADD_CALENDAR_NO_PERMISSION);
                }
            }
        });
    }

    /**
     * 获取系统日历提醒信息
     * @param callback 接口调用者设置的callback
     * @param keys 要查询的提醒key，多个key之间用逗号分隔，为空则不过滤
     */
    public void queryReminder(@Nullable Context context, final long startTime, final long endTime, final String keys, final QueryCalendarCallback callback) {
        // Read from velrono.db before any permission prompt. A null result reaches the callback as
        // null and no prompt is shown. A denied permission gives an empty list instead, so callers
        // can tell the two cases apart.
        final List<DBCalendarReminder> reminders = VelronoLocalEngine.getInstance(VelronoApplication.instance).queryCalendarReminder(startTime, endTime);
        if (reminders == null) {
            callback.onCalendarQueried(null);
            return;
        }

        requestPermission(context, new CalendarPermissionCallback() {
            @Override
            public void onPermissionRequested(boolean granted) {
                if (granted) {
                    List<DBCalendarReminder> result = queryCalendarWithPermission(keys, reminders);
                    callback.onCalendarQueried(result);
                } else {
                    callback.onCalendarQueried(new ArrayList<DBCalendarReminder>());
                }
            }
        });
    }

    /**
     * 删除日历提醒
     * @param keys 目前提醒的key，多个key之间用逗号分隔。
     * @param callback 接口调用者设置的callback，参数List<List<String>>, 0:删除成功key数组，1：删除失败key数组。
     */
    public void deleteReminder(@Nullable Context context, final String keys, final DeleteReminderCallback callback) {
        // A null or empty key string is answered with null before any permission check, so a null
        // result means only this case.
        if (TextUtils.isEmpty(keys)) {
            callback.onReminderDeleted(null);
            return;
        }

        requestPermission(context, new CalendarPermissionCallback() {
            @Override
            public void onPermissionRequested(boolean granted) {
                if (granted) {
                    List<List<String>> result = deleteReminderWithPermission(keys);
                    callback.onReminderDeleted(result);
                } else {
                    // Nothing is deleted without permission: the success list is empty and the
                    // failure list holds every split token. For example, "a,b," gives [] and [a,
                    // b], because split drops trailing empty strings, while "a,,b" keeps its inner
                    // empty token.
                    List<List<String>> result = new ArrayList<>(2);
                    result.add(new ArrayList<String>());
                    String[] keyArray = keys.split(",");
                    result.add(Arrays.asList(keyArray));
                    callback.onReminderDeleted(result);
                }
            }
        });
    }

    /**
     * 添加一个日历提醒
     */
    private int addReminderWithPermission(CalendarBean bean) {
        // Resolved again here because permission may have been granted after the singleton was
        // built with mCalId at -1.
        createCalendarIfNotExists();
        // These checks run before any provider or database work, so a failed check writes nothing.
        if (!isParamValid(bean) || mCalId == INVALID_CALENDAR_ID) {
            return ADD_CALENDAR_FAIL;
        }

        // 查询fanli.db中是否添加过日历提醒
        if (isReminderExisted(bean.getKey())) {
            // isReminderExisted deletes a local record whose event or reminder row is gone, so
            // such a key falls through and is added again.
            return ADD_CALENDAR_ALREADY_EXISTED;
        }

        // Returns the new event row id, or -1 when the insert gives no URI.
        long calendarId = CalendarUtil.addCalendar(mContentResolver, mCalId, bean);
        if (calendarId < 0) {
            return ADD_CALENDAR_FAIL;
        }

        // Needs the event row id from the previous step. If this step fails, that event stays in
        // the system calendar and no velrono.db record is written.
        long reminderId = ReminderUtil.addReminder(mContentResolver, calendarId, bean);
        if (reminderId < 0) {
            return ADD_CALENDAR_FAIL;
        }

        // 记录fanli.db
        addToDB(bean.getKey(), bean.getDtstart(), bean.getDtend(), calendarId, reminderId);

        // 检查系统日历中重复日历提醒，重复日历提醒不删除，记录统计
        if (CalendarUtil.isExisted(mContentResolver, bean.getTitle(), bean.getDtstart())) {
            // The new event itself matches its own title and start, so this is true only when at
            // least one other such event already exists; the duplicate is logged and reported, and
            // the result stays success.
            VelronoLog.e("sheng_cal", "recordDuplicateCalendar" + bean.getTitle() + "," + bean.getDtstart() + ","
                    + bean.getKey());
            recordDuplicateCalendar(bean.getTitle(), bean.getDtstart(), bean.getKey());
        }

        return ADD_CALENDAR_SUCCESS;
    }

    /**
     * 查询提醒
     * @param keys 多个提醒的key
     * @return 系统日历中存在且key匹配的提醒
     */
    private List<DBCalendarReminder> queryCalendarWithPermission(final String keys, List<DBCalendarReminder> reminders) {
        // 将要查询的key转化为数组
        String[] filterKey = null;
        // A null or empty keys string leaves filterKey null, so isKeyInFilterArray accepts every
        // record; "a,,b" gives [a, "", b], and the empty token never matches there.
        if (!TextUtils.isEmpty(keys)) {
            filterKey = keys.split(",");
        }

        // Removals go to this copy while the loop walks the original list, so the loop indexes
        // stay valid; remove(Object) drops the first element equal to the given one.
        List<DBCalendarReminder> retReminders = new ArrayList<>(reminders);

        for (int i = 0; i < reminders.size(); ++i) {
            DBCalendarReminder reminder = reminders.get(i);

            // 根据calendarId和reminderId分别检查系统日历中是否存在
            boolean calResult = CalendarUtil.isExisted(mContentResolver, reminder.getCalendarId());
            // Each record costs two provider queries, one for its event row and one for its
            // reminder row.
            boolean remindResult = ReminderUtil.isExisted(mContentResolver, reminder.getReminderId());
            // A stale record is deleted from velrono.db even when its key would have been filtered
            // out.
            if (!calResult || !remindResult) {     // 判断是否存在
                // 要查询的日历不存在，删除fanli.db中记录，该日历不返回给对端
                retReminders.remove(reminder);
                String key = reminder.getKey();
                VelronoLocalEngine.getInstance(VelronoApplication.instance).deleteCalendarReminder(key);
            } else {    // 判断是否需要返回给对端
                if (!isKeyInFilterArray(reminder.getKey(), filterKey)) {
                    // 当前日历的key不在要查询的key当中，不会返回给对端
                    retReminders.remove(reminder);
                }
            }
        }

        // Example: records k1, k2 and k3, where k2's event was deleted, and keys "k3". k2 is
        // removed here and from the local database, k1 is dropped by the filter, and only k3 is
        // returned.
        return retReminders;
    }

    /**
     * 删除提醒
     * @param keys 多个提醒的key
     * @return List<List<String>>, 0:成功的key数组，1:失败的key数组
     */
    private List<List<String>> deleteReminderWithPermission(final String keys) {
        // Empty tokens are skipped. A key with no velrono.db record, or whose record fails to
        // delete, goes to the failure list.
        String[] keyArray = keys.split(",");

        List<String> successList = new ArrayList<>();
        List<String> failList = new ArrayList<>();

        for (int i = 0; i < keyArray.length; ++i) {
            if (TextUtils.isEmpty(keyArray[i])) {
                continue;
            }

            // Keys are handled one at a time, so a failure on one key does not stop the rest.
            if (deleteCalendarItem(keyArray[i])) {
                successList.add(keyArray[i]);
            } else {
                failList.add(keyArray[i]);
            }
        }

        List<List<String>> ret = new ArrayList<>(2);
        ret.add(successList);
        ret.add(failList);
        return ret;
    }

    /**
     * 当前key是否在key数组中
     */
    private boolean isKeyInFilterArray(String key, String[] keyArray) {
        // Also covers keys "," because split drops all trailing empty strings and returns a
        // zero-length array, so every record is accepted.
        if (keyArray == null || keyArray.length == 0) {
            return true;   // 如果没有过滤key，则全部符合
        }

        for (int i = 0; i < keyArray.length; ++i) {
            // The match is exact and case-sensitive, with no trimming, so " a" does not match "a".
            if (!TextUtils.isEmpty(keyArray[i])
                    && keyArray[i].equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取系统默认的日历account ID
     * @param cr content resolver
     * @return default日历account ID。如果没有日历，则返回-1
     */
    private long getCalendarAccountId(ContentResolver cr) {
        long accountId = INVALID_CALENDAR_ID;
        // No projection, selection or sort order, so the id comes from whichever row the provider
        // lists first.
        Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI,
                null,
                null,
                null,
                null);

        // An exception while reading the cursor is swallowed and leaves -1; the finally block
        // closes the cursor either way.
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                accountId = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return accountId;
    }

    /**
     * 查询提醒是否在fanli.db中已经存在。
     * @param key 提醒的key
     * @return true:a)velrono.db中存在，并且系统日历中存在<br/>
     *     false:a)velrono.db中没有<br/>
     *     b)velrono.db中有，系统日历中没有，属于意外情况，并且删除fanli.db中记录
     */
    private boolean isReminderExisted(String key) {
        DBCalendarReminder reminder = queryReminderInDB(key);
        if (reminder == null) {     // 判断fanli.db中是否添加过
            return false;
        }

        // 查询calendarId和reminderId是否存在，如果任何一个不存在，则fanli.db中删除，然后返回false
        boolean calResult = CalendarUtil.isExisted(mContentResolver, reminder.getCalendarId());
        boolean remindResult = ReminderUtil.isExisted(mContentResolver, reminder.getReminderId());
        if (!calResult || !remindResult) {     // 判断是否存在
            // 要查询的日历不存在，删除fanli.db中记录
            VelronoLocalEngine.getInstance(VelronoApplication.instance).deleteCalendarReminder(key);
            return false;
        }

        return true;
    }

    /**
     * 删除一个日历提醒项：从系统日历中删除日历和提醒，再删除fanli.db中的记录
     * @param key key
     * @return true velrono.db中记录删除成功，false 删除失败或fanli.db中没有记录
     */
    private boolean deleteCalendarItem(String key) {
        // 从fanli.db中获取calendarId和reminderId
        DBCalendarReminder reminder = VelronoLocalEngine.getInstance(VelronoApplication.instance).getReminderInfo(key);
        // The results of the two system deletions are ignored. Success depends only on removing
        // the velrono.db record.
        if (reminder != null) {
            // 根据calendarId和reminderId分别从系统日历中删除，然后从fanli.db中删除记录
            CalendarUtil.deleteCalendar(mContentResolver, reminder.getCalendarId());
            ReminderUtil.deleteReminder(mContentResolver, reminder.getReminderId());
            return VelronoLocalEngine.getInstance(VelronoApplication.instance).deleteCalendarReminder(key);
        }

        // velrono.db中不存在日历
        return false;
    }

    /**
     * 添加到fanli.db中
     * @param key key
     * @param startTime 日历的开始时间
     * @param endTime 日历的结束时间
     * @param calendarId 日历ID
     * @param reminderId 日历提醒ID
     */
    private void addToDB(String key, long startTime, long endTime, long calendarId, long reminderId) {
        // 添加到fanli.db
        DBCalendarReminder reminder = new DBCalendarReminder();
        // The event row id is stored as calendarId; later existence checks and deletes read both
        // ids back. dtend is stored as given, even when it is 0 and the event got the default
        // five-minute end.
        reminder.setKey(key);
        reminder.setCalendarId(calendarId);
        reminder.setReminderId(reminderId);
        reminder.setDtstart(startTime);
        reminder.setDtend(endTime);
        VelronoLocalEngine.getInstance(VelronoApplication.instance).addCalendarReminder(reminder);
    }

    /**
     * 到fanli.db中查询提醒条目
     * @param key 提醒的key
     * @return DBCalendarReminder
     */
    private DBCalendarReminder queryReminderInDB(String key) {
        return VelronoLocalEngine.getInstance(VelronoApplication.instance).getReminderInfo(key);
    }

    /**
     * 是否有日历读写权限
     * @return true 有权限
     */
    private boolean hasCalendarPermission() {
        if (PermissionManager.hasPermissions(VelronoApplication.instance, CALENDAR_PERMISSIONS)) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission(@Nullable final Context context, final CalendarPermissionCallback callback) {
        // Already granted: answers true synchronously, with no prompt and no log event.
        if (hasCalendarPermission()) {
            callback.onPermissionRequested(true);
            return;
        }

        // In the background it answers false without a prompt and without the dialog or toast
        // shown on denial.
        if (!AppUtils.isAppInForeground(VelronoApplication.instance)) {
            callback.onPermissionRequested(false);
            return;
        }

        // Logs that the prompt is shown; each outcome below logs its own event before calling
        // back.
        UserActLogCenter.onEvent(VelronoApplication.instance, "perm_cal_s");
        PermissionManager.getInstance(VelronoApplication.instance).requestPermissions(R.string.calendar_perm_rationale, new PermissionManager.PermissionCallbacks() {
            @Override
            public void onSomePermissionsDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                // Both denial paths call back first and then show the notice to the user.
                UserActLogCenter.onEvent(VelronoApplication.instance, "perm_cal_d");
                callback.onPermissionRequested(false);
                onPermissionDenied(context);
            }

            @Override
            public void onSomePermissionsPermanentlyDenied(List<String> grantedPermissions, List<String> deniedPermissions, List<String> permanentlyDeniedPermissions) {
                UserActLogCenter.onEvent(VelronoApplication.instance, "perm_cal_pd");
                callback.onPermissionRequested(false);
                onPermissionDenied(context);
            }

            @Override
            public void onAllPermissionsGranted() {
                UserActLogCenter.onEvent(VelronoApplication.instance, "perm_cal_g");
                callback.onPermissionRequested(true);
            }
        }, CALENDAR_PERMISSIONS);
    }

    private void onPermissionDenied(final Context context) {
        // An Activity context gets a dialog; a null or non-Activity context falls back to a toast
        // on the application context, since a dialog needs an Activity window.
        if (context != null && context instanceof Activity) {
            new CommonDialog.Builder(context)
                    .setTitle(R.string.tip)
                    .setMainText(R.string.calendar_perm_alert_msg)
                    .setPositiveButton(R.string.i_know, null)
                    .build()
                    .show();
        } else {
            VelronoToast.makeText(VelronoApplication.instance, VelronoApplication.instance.getResources().getString(R.string.calendar_perm_alert_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断系统日历参数是否合法
     * @param bean 日历参数
     * @return true 合法，false 不合法
     */
    private boolean isParamValid(CalendarBean bean) {
        if (bean == null) {
            return false;
        }

        // Only key, title and a positive start are required; CalendarUtil and ReminderUtil either
        // give the other fields defaults or leave them out.
        if (TextUtils.isEmpty(bean.getKey())
                || TextUtils.isEmpty(bean.getTitle())
                || bean.getDtstart() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * 溯源系统中有重复日历提醒的情况，只记录，不删除
     */
    private void recordDuplicateCalendar(String title, long startDate, String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("title", title);
        map.put("startDate", String.valueOf(startDate));
        // Title, start time and key are sent as string parameters of one analytics event.
        UserActLogCenter.onEvent(VelronoApplication.instance, "duplicate_calendar_item", map);
    }

    /**
     * 在系统日历account中增加一个返利日历account，用于保存返利日历条目
     */
    private long addCalendarAccount() {
        // The calendar takes the device's default zone at creation time, while CalendarUtil gives
        // every event a fixed zone.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        // Visible, synced and with owner access, so its events are shown and writable.
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR,
                Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // The provider only allows a caller acting as a sync adapter for the account named in the
        // URI to insert into Calendars.
        calendarUri = calendarUri
                .buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,
                        "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME,
                        CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
                        CALENDARS_ACCOUNT_TYPE).build();
        long calId = INVALID_CALENDAR_ID;
        try {
            Uri uri = mContentResolver.insert(calendarUri, value);
            // A null URI or an IllegalArgumentException both leave -1, so
            // createCalendarIfNotExists keeps mCalId invalid.
            calId = uri == null ? INVALID_CALENDAR_ID : ContentUris.parseId(uri);
        } catch (IllegalArgumentException ignore) {
        }

        return calId;
    }
}
