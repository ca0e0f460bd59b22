/*
 * Maps push notification records between PullNotify objects and rows of the pushnotify table, and
 * leaves storage to AbstractDao. ObjectToContentValues and getObjectFromCursor use the same ten
 * column names, so every field that is written is read back. Renaming a column means changing both
 * methods and the CREATE TABLE statement in VelronoDB together.
 */
package com.velrono.android.basicarc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velrono.android.base.general.util.DatabaseUtil;
import com.velrono.android.basicarc.model.bean.PullNotify;

public class PushNotifyDao extends AbstractDao<PullNotify> {

    public PushNotifyDao(Context context) {
        super(context);
    }

    @Override
    public ContentValues ObjectToContentValues(PullNotify pullNotify) {
        if (pullNotify == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        // Each string field passes through DatabaseUtil.null2Blank before it is stored. The table
        // declares id and title NOT NULL, and makes id UNIQUE with ON CONFLICT REPLACE, so a
        // second notification with the same id replaces the first row.
        contentValues.put("id", DatabaseUtil.null2Blank(pullNotify.getId()));
        contentValues.put("content", DatabaseUtil.null2Blank(pullNotify.getContent()));
        // The interval is the only value stored without that helper. Its column is declared TEXT,
        // and getObjectFromCursor reads it back with getLongFromCursor.
        contentValues.put("intval", pullNotify.getInterval());
        contentValues.put("btn_link", DatabaseUtil.null2Blank(pullNotify.getLink()));
        contentValues.put("lunch_time", DatabaseUtil.null2Blank(pullNotify.getTime()));
        contentValues.put("title", DatabaseUtil.null2Blank(pullNotify.getTitle()));
        contentValues.put("type", DatabaseUtil.null2Blank(pullNotify.getType()));
        contentValues.put("color_string", DatabaseUtil.null2Blank(pullNotify.getBg()));
        contentValues.put("channel_id", DatabaseUtil.null2Blank(pullNotify.getChannelId()));
        contentValues.put("channel_name", DatabaseUtil.null2Blank(pullNotify.getChannelName()));
        return contentValues;
    }

    @Override
    public PullNotify getObjectFromCursor(Cursor cursor) {
        // A null cursor gives null rather than an empty PullNotify, so callers must check the
        // result before using it.
        if (cursor == null) {
            return null;
        }
        PullNotify pullNotify = new PullNotify();
        pullNotify.setId(DatabaseUtil.getStringFromCursor(cursor, "id"));
        pullNotify.setContent(DatabaseUtil.getStringFromCursor(cursor, "content"));
        pullNotify.setInterval(DatabaseUtil.getLongFromCursor(cursor, "intval"));
        pullNotify.setLink(DatabaseUtil.getStringFromCursor(cursor, "btn_link"));
        pullNotify.setTime(DatabaseUtil.getStringFromCursor(cursor, "lunch_time"));
        pullNotify.setTitle(DatabaseUtil.getStringFromCursor(cursor, "title"));
        pullNotify.setType(DatabaseUtil.getStringFromCursor(cursor, "type"));
        pullNotify.setBg(DatabaseUtil.getStringFromCursor(cursor, "color_string"));
        pullNotify.setChannelId(DatabaseUtil.getStringFromCursor(cursor, "channel_id"));
        pullNotify.setChannelName(DatabaseUtil.getStringFromCursor(cursor, "channel_name"));
        return pullNotify;
    }

    @Override
    protected String getTableName() {
        return VelronoDB.TABLE_PUSH_NOTIFY;
    }

}
