/*
 * Static helpers over the Reminders table of the calendar provider: attach one alert reminder to
 * an event row, delete a reminder by row id, and check whether it exists. CalendarManager calls
 * addReminder with the event id from CalendarUtil.addCalendar and stores both ids locally.
 */
package com.velrono.android.module.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * 系统日历reminder添加/删除。下面的增删操作，不负责记录数据库。
 */
public class ReminderUtil {
    public static final int DEFAULT_REMINDER_MINUTES = 5; // 默认日历提醒，在开始前5分钟

    /**
     * 添加日历提醒,添加之前需要验证参数正确性
     *
     * @param calendarId 系统日历ID
     * @param bean Reminder对象，缺省值设置为开始时间之前5分钟提醒
     * @return 日历提醒ID。非-1，即认为添加成功
     */
    public static long addReminder(ContentResolver cr, long calendarId, CalendarBean bean) {
        ContentValues reminderValues = new ContentValues();
        // The calendarId parameter is stored as EVENT_ID, so it must be an event row id, not a
        // Calendars row id.
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, calendarId);
        // A value of 0 or -3 gives DEFAULT_REMINDER_MINUTES, that is 5 minutes before the start; a
        // value of 30 gives 30.
        if (bean.getReminderMinutes() <= 0) {
            reminderValues.put(CalendarContract.Reminders.MINUTES, DEFAULT_REMINDER_MINUTES);
        } else {
            reminderValues.put(CalendarContract.Reminders.MINUTES, bean.getReminderMinutes());
        }

        // METHOD_ALERT asks for an on-device alert rather than an email or SMS.
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
        long reminderId = -1;
        if (uri != null) {
            String lastSegement = uri.getLastPathSegment();
            if (lastSegement != null) {
                try {
                    // A non-numeric last segment is caught and leaves -1, which CalendarManager
                    // treats as failure.
                    reminderId = Long.parseLong(uri.getLastPathSegment());
                } catch (Exception e) {
                }
            }
        }

        return reminderId;
    }

    /**
     * 删除日历提醒
     *
     * @param reminderId 日历提醒ID
     * @return true 成功，false 失败
     */
    public static boolean deleteReminder(ContentResolver cr, long reminderId) {
        Uri delUri = ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, reminderId);
        int rows = cr.delete(delUri, null, null);
        // Returns false when no row matched, since delete reports 0 rather than -1.
        return rows > 0;
    }

    /**
     * 检查reminderId对应的日历提醒是否存在
     *
     * @param reminderId 日历提醒ID
     * @return 存在true，不存在false
     */
    public static boolean isExisted(ContentResolver cr, long reminderId) {
        // Queries the single reminder row by id; the result is true only when that row comes back.
        Cursor cursor = cr
                .query(ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, reminderId),
                        null,
                        null,
                        null,
                        null);

        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count > 0;
        }
        return false;
    }
}
