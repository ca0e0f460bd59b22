package com.velrono.android.basicarc.db;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The banner display table (banner id, show period, position).
 */
public class BannerDao {

    /**
     * On a database upgrade the banner table is dropped, so that creating the tables brings it
     * back with the current columns; its rows are server data that is fetched again.
     */
    public static void upDateTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + VelronoDB.TABLE_BANNER);
    }
}
