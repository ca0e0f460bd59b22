package com.velrono.android.basicarc.db;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The shop table (shop id, name, logo, union state).
 */
public class ShopIdDao {

    /**
     * On a database upgrade the shop table is dropped, so that creating the tables brings it back
     * with the current columns; its rows are server data that is fetched again.
     */
    public static void upDateTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + VelronoDB.TABLE_SHOP_ID);
    }
}
