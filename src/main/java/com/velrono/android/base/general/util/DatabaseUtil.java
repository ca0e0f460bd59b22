package com.velrono.android.base.general.util;

import android.database.Cursor;

/**
 * Cursor and ContentValues helpers.
 */
public class DatabaseUtil {

    public static String null2Blank(String value) {
        return value == null ? "" : value;
    }

    /**
     * The string of the named column, or null when the cursor has no such column.
     */
    public static String getStringFromCursor(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0) {
            return null;
        }
        return cursor.getString(index);
    }

    /**
     * The long of the named column, or 0 when the cursor has no such column.
     */
    public static long getLongFromCursor(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0) {
            return 0;
        }
        return cursor.getLong(index);
    }
}
