package com.velrono.android.module.calendar;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Calendar reminders: kept in the device calendar and recorded in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class CalendarManagerTest {

    private static final long HOUR = 3600 * 1000L;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

    @Test
    public void addsQueriesAndDeletesReminders() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        CalendarManager manager = CalendarManager.getInstance();
        long start = System.currentTimeMillis() + HOUR;
        final List<Object> results = new ArrayList<>();
        CalendarManager.AddReminderCallback added = new CalendarManager.AddReminderCallback() {
            @Override
            public void onReminderAdded(int result) {
                results.add(result);
            }
        };
        manager.addReminder(null, bean("sale-1", start), added);
        manager.addReminder(null, bean("sale-1", start), added);
        manager.addReminder(null, bean("", start), added);
        assertEquals(Arrays.<Object>asList(CalendarManager.ADD_CALENDAR_SUCCESS,
                CalendarManager.ADD_CALENDAR_ALREADY_EXISTED, CalendarManager.ADD_CALENDAR_FAIL), results);
        assertEquals(1, VelronoLocalEngine.getInstance(VelronoApplication.instance)
                .queryCalendarReminder(start - HOUR, start + HOUR).size());

        assertEquals(1, query(manager, start, "sale-1").size());
        assertEquals(0, query(manager, start, "other").size());

        final List<List<String>> deleted = new ArrayList<>();
        manager.deleteReminder(null, "sale-1,missing", new CalendarManager.DeleteReminderCallback() {
            @Override
            public void onReminderDeleted(List<List<String>> result) {
                deleted.addAll(result);
            }
        });
        assertEquals(Arrays.asList(Arrays.asList("sale-1"), Arrays.asList("missing")), deleted);
        assertEquals(0, query(manager, start, "").size());
    }

    private static List<DBCalendarReminder> query(CalendarManager manager, long start, String keys) {
        final List<DBCalendarReminder> found = new ArrayList<>();
        manager.queryReminder(null, start - HOUR, start + HOUR, keys, new CalendarManager.QueryCalendarCallback() {
            @Override
            public void onCalendarQueried(List<DBCalendarReminder> reminders) {
                found.addAll(reminders);
            }
        });
        return found;
    }

    private static CalendarBean bean(String key, long start) {
        CalendarBean bean = new CalendarBean();
        bean.setKey(key);
        bean.setTitle("秒杀提醒");
        bean.setDtstart(start);
        bean.setDtend(start + HOUR);
        bean.setReminderMinutes(10);
        return bean;
    }

    /** The device's calendar: calendars, events and reminders kept in memory, found by id or by "col = ?" terms. */
    public static class DeviceCalendar extends ContentProvider {
        static Map<String, Map<Long, ContentValues>> sRows = new LinkedHashMap<>();
        private static final Pattern TERM = Pattern.compile("(\\w+) = \\?");

        @Override
        public boolean onCreate() {
            sRows = new LinkedHashMap<>();
            return true;
        }

        private static Map<Long, ContentValues> table(Uri uri) {
            String name = uri.getPathSegments().get(0);
            if (!sRows.containsKey(name)) {
                sRows.put(name, new LinkedHashMap<Long, ContentValues>());
            }
            return sRows.get(name);
        }

        private static boolean isId(Uri uri) {
            return uri.getPathSegments().size() > 1;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Map<Long, ContentValues> table = table(uri);
            long id = table.size() + 1;
            while (table.containsKey(id)) {
                id++;
            }
            table.put(id, new ContentValues(values));
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> columns = new ArrayList<>(Arrays.asList("_id", "title", "dtstart"));
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            for (Map.Entry<Long, ContentValues> row : table(uri).entrySet()) {
                if (isId(uri) && row.getKey() != ContentUris.parseId(uri)) {
                    continue;
                }
                if (selection != null && !matches(row.getValue(), selection, args)) {
                    continue;
                }
                cursor.addRow(new Object[]{row.getKey(), row.getValue().get("title"), row.getValue().get("dtstart")});
            }
            return cursor;
        }

        private static boolean matches(ContentValues values, String selection, String[] args) {
            Matcher matcher = TERM.matcher(selection);
            for (int i = 0; matcher.find(); i++) {
                if (!String.valueOf(values.get(matcher.group(1))).equals(args[i])) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return isId(uri) && table(uri).remove(ContentUris.parseId(uri)) != null ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
