/*
 * Static helpers over the Events table of the calendar provider: insert an event and return its
 * row id, check or delete an event by row id, and count events that share a title and start time.
 * They touch only the provider. CalendarManager writes the matching local record and passes the
 * event id returned here on to ReminderUtil.
 */
package com.velrono.android.module.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;

/**
 * 系统日历event添加/删除。下面的增删操作，不负责记录数据库。
 */
public class CalendarUtil {
    /**
     * In milliseconds, 5 × 60 × 1000 = 300000, added to dtstart when the bean sets no end.
     */
    public static final int DEFAULT_DURATION = 5 * 60 * 1000; // 默认日历持续时间，5分钟

    /**
     * 检查calendarId对应的日历是否存在
     *
     * @param calendarId 日历ID
     * @return 存在true，不存在false
     */
    public static boolean isExisted(ContentResolver cr, long calendarId) {
        // Despite the parameter name, the id is an event row id, and the query reads only that row
        // of Events.
        Cursor cursor = cr.query(ContentUris.withAppendedId(Events.CONTENT_URI, calendarId),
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

    /**
     * 检查相同标题，相同起始时间的日历是否存在
     * 存在两条数据则为true
     */
    public static boolean isExisted(ContentResolver cr, final String title, long startDate) {
        // Both values are bound as selection arguments; a start of 1000 is matched as the string
        // "1000".
        String[] selectionArgs = new String[] {title, String.valueOf(startDate)};
        Cursor cursor = cr.query(Events.CONTENT_URI,
                null,
                "((title = ?) AND (dtstart = ?))",
                selectionArgs,
                null);
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            // Two or more because CalendarManager calls this after inserting its own event, which
            // is itself one of the matches.
            return count >= 2;
        }
        return false;
    }


    /********************************* calendar interface **********************************/
    /**
     * 添加日历
     *
     * @param calendarId 日历account的id
     * @param bean CalendarBean，其中startTime，title是necessary参数。
     *            endTime不填则为startDate后的5分钟。
     *            description，location可选。
     * @return 日历id，非-1即认为成功添加
     */
    public static long addCalendar(ContentResolver cr, long calendarId, CalendarBean bean) {
        ContentValues eventValues = new ContentValues();

        eventValues.put(Events.CALENDAR_ID, calendarId);
        eventValues.put(Events.TITLE, bean.getTitle());
        eventValues.put(Events.DTSTART, bean.getDtstart());
        // A dtend of 0 or less falls back to start plus DEFAULT_DURATION: a start of 1000 gives an
        // end of 301000.
        if (bean.getDtend() <= 0) {
            eventValues.put(Events.DTEND, bean.getDtstart() + DEFAULT_DURATION);
        } else {
            eventValues.put(Events.DTEND, bean.getDtend());
        }
        if (!TextUtils.isEmpty(bean.getDescription())) {
            eventValues.put(Events.DESCRIPTION, bean.getDescription());
        }
        if (!TextUtils.isEmpty(bean.getLocation())) {
            eventValues.put(Events.EVENT_LOCATION, bean.getLocation());
        }
        eventValues.put(Events.HAS_ALARM, 1);
        // Every event gets this fixed zone, whatever the device or calendar zone is.
        eventValues.put(Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri uri = cr.insert(Events.CONTENT_URI, eventValues);
        long ret = -1;
        if (uri != null) {
            String lastSegment = uri.getLastPathSegment();
            if (lastSegment != null) {
                // The last path segment of the content URI returned by the insert is the new event
                // row id.
                ret = Long.parseLong(uri.getLastPathSegment());
            }
        }

        return ret;
    }

    /**
     * 删除日历
     *
     * @param calendarId 日历id
     * @return true 成功，false 失败
     */
    public static boolean deleteCalendar(ContentResolver cr, long calendarId) {
        Uri delUri = ContentUris.withAppendedId(Events.CONTENT_URI, calendarId);
        int rows = cr.delete(delUri, null, null);
        // delete returns the number of rows removed, so 0 rows, where nothing matched, returns
        // false.
        return rows > 0;
    }
}
