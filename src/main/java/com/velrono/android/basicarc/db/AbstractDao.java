package com.velrono.android.basicarc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Maps one kind of object to the rows of one table of {@link VelronoDB}.
 */
public abstract class AbstractDao<T> {

    protected final Context mContext;

    public AbstractDao(Context context) {
        mContext = context;
    }

    protected VelronoDB getDB() {
        return VelronoDB.getInstance(mContext);
    }

    /** The row values of the object, or null for a null object. */
    public abstract ContentValues ObjectToContentValues(T object);

    /** The object of the cursor's current row, or null for a null cursor. */
    public abstract T getObjectFromCursor(Cursor cursor);

    protected abstract String getTableName();
}
