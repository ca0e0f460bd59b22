/*
 * Manages the app's single SQLCipher database. A lazily created singleton opens it with a fixed
 * passphrase and creates every table on first run. On a version increase it drops the splash
 * table, calls the ShopIdDao and BannerDao upgrade helpers, and re-runs the CREATE TABLE IF NOT
 * EXISTS statements. Callers work through the insert, batchInsert, delete, update, query and exec
 * wrappers, and each wrapper calls openDB first so that the shared handle is opened on demand. The
 * wrappers catch and print exceptions and return false or null instead of throwing. The insert,
 * batchInsert, delete and update wrappers hold a private lock while they touch the database; the
 * query and exec methods do not take it.
 */
package com.velrono.android.basicarc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velrono.android.basicarc.util.VelronoConfig;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class VelronoDB extends SQLiteOpenHelper {

    public static final String TAG = "db";

    private static final String DB_NAME = VelronoConfig.VELRONO_DB_NAME;

    private static final String DB_PASS = VelronoConfig.VELRONO_DB_PASS;

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an existing
     * file. A fresh install goes through onCreate instead.
     */
    private static final int VERSION = 49;

    public static final String TABLE_AREAS = "areas";

    public static final String TABLE_HISTORY = "history";

    public static final String TABLE_MARKETAPP = "market_app";

    public static final String TABLE_TAOBAOITEMRULES = "taobaoitemrules";

    public static final String TABLE_TAOBAOITEMFILTER = "taobaoitemfilter";

    public static final String TABLE_GENDANITEMRULES = "gendanitemrules";

    public static final String TABLE_SHOP_HISTORY = "shophistory";

    public static final String TABLE_PUSH_NOTIFY = "pushnotify";

    public static final String TABLE_SPLASH_TB = "splash";

    public static final String TABLE_DOWNLOADAPK = "downloaded_apk";

    public static final String TABLE_INSTALLAPP = "installed_app";

    public static final String TABLE_ALARM = "alarm";

    public static final String TABLE_ACTION_LOG = "action_log";

    public static final String TABLE_SHOP_ID = "shop_id";

    public static final String TABLE_THS = "ths";

    public static final String TABLE_THSCAT = "thscat";

    public static final String TABLE_CATEGORYS = "categorys";

    /**
     * This is not a table but a FROM clause to pass as the table name to query(). It self-joins
     * categorys so that each parent row is paired with its children through category_parent_id.
     * The LEFT OUTER join keeps parents that have no children, with null child columns. Column
     * names must be qualified with the cat_parent or cat_son alias.
     */
    public static final String TABLE_CATEGORYS_JOIN_CATEGORYS = "categorys cat_parent LEFT OUTER JOIN categorys cat_son ON cat_parent.category_id=cat_son.category_parent_id ";

    public static final String TABLE_HOT_SUGGESTIONS = "suggestions";

    public static final String TABLE_CITIES = "cities";

    public static final String TABLE_INTERSTITIAL = "interstitial";

    public static final String TABLE_FLRULE_BAR = "fl_rule_bar";

    public static final String TABLE_CALENDAR_REMINDER = "calendar_reminder";

    public static final String TABLE_BANNER = "banner";

    public static final String TABLE_FAV = "fav";

    public static final String TABLE_NINE_DOT_NINE = "nine_dot_nine";

    public static final String TABLE_HELPS = "helps";

    /**
     * Distinct from TABLE_INSTALLAPP ("installed_app"), which holds only package names; this table
     * also stores the version, the install times and the application name.
     */
    public static final String TABLE_INSTALLED_APP = "installed_app_full";

    public static final String TABLE_BANNERS = "banners";

    public static final String TABLE_FILE_DOWNLOG = "filedownlog";

    public static final String TABLE_SF_HISTORY = "sf_history";

    public static final String TABLE_SF_ALARM = "sf_alarm";

    public static final String TABLE_NINE_SEARCH_HISTROY = "nine_search_history";

    public static final String TABLE_PROMOTION_SHOW_ID = "promotion_show_id";

    public static final String TABLE_CLIP_HISTORY = "clip_history";

    public static final String TABLE_BRAND_SHOPS = "mall";

    public static final String TABLE_JS_STORAGE = "js_storage";

    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed object.
     */
    private static volatile VelronoDB mInstance;

    /**
     * A single handle reused by every wrapper. openDB replaces it when it is null or closed.
     * closeDB closes it but keeps the reference, so the next wrapper call reopens it.
     */
    private SQLiteDatabase mSQLiteDatabase;

    /**
     * A zero-length array used only as the monitor for the write wrappers.
     */
    private byte[] lock = new byte[0];

    /**
     * The passphrase given on every open; it is set once from DB_PASS.
     */
    private String mPass;

    /**
     * Private, so getInstance is the only way to create the helper; the null factory selects the
     * default cursor type.
     */
    private VelronoDB(Context context) {
        super(context, DB_NAME, null, VERSION);
        mPass = DB_PASS;
    }

    /**
     * The unsynchronized first check keeps later calls cheap. The second check, inside the class
     * lock, stops two threads that both saw null from creating two helpers. Only the first call's
     * context is used; contexts passed by later calls are ignored.
     */
    public static VelronoDB getInstance(Context context) {
        if (null == mInstance) {
            synchronized (VelronoDB.class) {
                if (null == mInstance) {
                    mInstance = new VelronoDB(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is new, during the open started
        // by openDB or getWritableDatabase.
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any exception from the upgrade is printed and swallowed, so the open goes on as if the
        // upgrade had succeeded.
        try {
            upgradeTable(db, oldVersion, newVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {

        // When called from onUpgrade this is always true, because the helper calls onUpgrade only
        // for a higher version. Every jump, for example 48 to 49 or 30 to 49, runs the same steps;
        // there is no migration specific to a version.
        if (newVersion > oldVersion) {
            // The splash table is rebuilt empty by createTable below, so its stored rows are lost
            // on every upgrade and its layout can change without a migration.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPLASH_TB);
            ShopIdDao.upDateTable(db);
            BannerDao.upDateTable(db);
        }
        // Runs after the drops so that dropped tables, and tables added to createTable since the
        // old version, exist again. IF NOT EXISTS leaves every other table and its rows untouched,
        // so existing tables never gain new columns this way.
        createTable(db);
    }

    /**
     * Returns true only when a row id other than -1 comes back. insertOrThrow throws on a
     * constraint failure, and that exception is caught here and turned into false.
     */
    public boolean insert(String tableName, ContentValues values) {
        try {
            openDB();
            synchronized (lock) {
                return mSQLiteDatabase.insertOrThrow(tableName, null, values) != -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
     * and endTransaction in finally rolls back the whole batch, so the result is all or nothing.
     * An empty list commits nothing and returns true. The lock is held for the whole batch, so the
     * other write wrappers wait until it ends.
     */
    public boolean batchInsert(String tableName, List<ContentValues> values) {
        boolean success = false;
        synchronized (lock) {
            try {
                openDB();
                mSQLiteDatabase.beginTransaction();
                for (ContentValues contentValues : values) {
                    mSQLiteDatabase.insertOrThrow(tableName, null, contentValues);
                }
                mSQLiteDatabase.setTransactionSuccessful();
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // If openDB failed, the handle can still be null; this check keeps the finally
                // block from throwing in that case.
                if (null != mSQLiteDatabase) {
                    mSQLiteDatabase.endTransaction();
                }
            }
        }
        return success;
    }

    /**
     * Returns true only if at least one row was deleted. No matching row and an exception both
     * give false. A null where deletes every row, as with SQLiteDatabase.delete.
     */
    public boolean delete(String table, String where, String[] args) {
        try {
            openDB();
            synchronized (lock) {
                return mSQLiteDatabase.delete(table, where, args) > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Follows the same contract as delete: true when one or more rows changed, and false for no
     * match or any exception.
     */
    public boolean update(String table, ContentValues values, String where, String[] args) {
        try {
            openDB();
            synchronized (lock) {
                return mSQLiteDatabase.update(table, values, where, args) > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public Cursor query(String tableName, String[] columns, String selection,
            String groupBy, String having, String orderBy, String limit, String... selectionArgs) {

        // An empty varargs array becomes null, so that a selection without placeholders can be run
        // by leaving out selectionArgs entirely.
        String[] params = selectionArgs;
        if (params != null && params.length == 0) {
            params = null;
        }
        Cursor cursor = null;
        try {
            openDB();
            // The returned cursor is open and must be closed by the caller; null means the open or
            // the query failed.
            cursor = mSQLiteDatabase.query(tableName, columns, selection, params,
                    groupBy, having, orderBy, limit);
            return cursor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs a raw SELECT with ? placeholders bound from params. As with query, the caller closes
     * the cursor, and failure gives null.
     */
    public Cursor execQuerySQL(String sql, String... params) {
        try {
            openDB();
            return mSQLiteDatabase.rawQuery(sql, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For statements that return no rows, with params bound to ? placeholders. True means only
     * that the statement ran, not that any row changed.
     */
    public boolean execSQL(String sql, Object... params) {
        try {
            openDB();
            mSQLiteDatabase.execSQL(sql, params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The variant without arguments, for statements that have no placeholders.
     */
    public boolean execSQL(String sql) {
        try {
            openDB();
            mSQLiteDatabase.execSQL(sql);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reopens only when the handle is null or has been closed, so repeated calls reuse one
     * connection. The first open of a new or older file triggers onCreate or onUpgrade. If opening
     * with mPass throws, the exception is printed and one more open is tried with a different
     * passphrase argument. An exception from that second attempt leaves openDB and is caught by
     * the wrapper that called it.
     */
    public void openDB() {
        try {
            if (null == mSQLiteDatabase || !mSQLiteDatabase.isOpen()) {
                mSQLiteDatabase = getWritableDatabase(mPass);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mSQLiteDatabase = getWritableDatabase("");
        }
    }

    public void closeDB() {
        if (null != mSQLiteDatabase && mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }

    /**
     * Runs one statement on the shared handle. Unlike execSQL it returns nothing and swallows
     * failures without printing them, so the caller cannot tell whether the statement ran.
     */
    public void createTable(String sql) {
        try {
            openDB();
            mSQLiteDatabase.execSQL(sql);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the database passed in by onCreate or upgradeTable, not mSQLiteDatabase, because it
     * runs inside the helper's own open, before openDB has stored the handle. Every statement uses
     * IF NOT EXISTS, so running it again on an existing schema changes nothing.
     */
    private void createTable(SQLiteDatabase database) {
        // UNIQUE ... ON CONFLICT REPLACE means that inserting an existing (id, pid) pair deletes
        // the old row and inserts the new one with a fresh _id. This and the other REPLACE tables
        // therefore act as upserts keyed by their UNIQUE columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_HELPS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "updated INTEGER NOT NULL,"
                + "id INTEGER NOT NULL,"
                + "pid INTEGER NOT NULL,"
                + "title TEXT NOT NULL,"
                + "content TEXT NOT NULL,"
                + "UNIQUE (id,pid) ON CONFLICT REPLACE)");

        // The tables that VelronoProvider serves to other apps by its paths (categorys,
        // categorys/categorys/{parentId}, cities/{id}, banners, ths/{type}, thscat/type/{typeId},
        // taobao_filter).
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORYS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "category_id INTEGER NOT NULL,"
                + "category_parent_id INTEGER,"
                + "category_name TEXT,"
                + "UNIQUE (category_id) ON CONFLICT REPLACE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CITIES
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id TEXT NOT NULL,"
                + "name TEXT,"
                + "UNIQUE (id) ON CONFLICT REPLACE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BANNERS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "url TEXT NOT NULL,"
                + "img_url TEXT,"
                + "title TEXT,"
                + "UNIQUE (url) ON CONFLICT REPLACE)");

        // ths and thscat have no UNIQUE constraint, so inserting the same data again adds
        // duplicate rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_THS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type TEXT NOT NULL,"
                + "title TEXT,"
                + "url TEXT)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_THSCAT
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type TEXT NOT NULL,"
                + "name TEXT)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TAOBAOITEMFILTER
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "updated INTEGER,"
                + "regex TEXT NOT NULL,"
                + "UNIQUE (regex) ON CONFLICT REPLACE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_AREAS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "updated INTEGER NOT NULL,"
                + "showName TEXT NOT NULL,"
                + "UNIQUE (showName) ON CONFLICT REPLACE)");

        // This is the table that HistoryDao writes. HistoryDao never fills keywordCataLog.
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_HISTORY
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "updated INTEGER NOT NULL,"
                + "keyword TEXT NOT NULL,"
                + "keywordCataLog TEXT,"
                + "UNIQUE (keyword) ON CONFLICT REPLACE)");
        // hot suggestions
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_HOT_SUGGESTIONS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "updated INTEGER NOT NULL,"
                + "typeid INTEGER NOT NULL,"
                + "typename TEXT NOT NULL,"
                + "keyword TEXT NOT NULL,"
                + "UNIQUE (keyword ,typename) ON CONFLICT REPLACE)");
        // No UNIQUE and no NOT NULL columns, so every insert adds a new row whatever its id.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BRAND_SHOPS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER"
                + ",type INTEGER,local_type INTEGER,is_fav INTEGER,name TEXT"
                + ",velrono TEXT,action_type INTEGER,action_link TEXT,img_url TEXT)");

        // taobaoitemrules and gendanitemrules have the same layout. A rule is identified by its
        // host and regex together, so one regex can be stored once for each host.
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_TAOBAOITEMRULES
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "updated INTEGER NOT NULL,"
                + "regex TEXT NOT NULL,"
                + "host TEXT NOT NULL,"
                + "UNIQUE (host,regex) ON CONFLICT REPLACE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_GENDANITEMRULES
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "updated INTEGER NOT NULL,"
                + "regex TEXT NOT NULL,"
                + "host TEXT NOT NULL,"
                + "UNIQUE (host,regex) ON CONFLICT REPLACE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_SHOP_HISTORY
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "updated INTEGER,"
                + "keyword TEXT NOT NULL,"
                + "keywordCataLog TEXT,"
                + "UNIQUE (keyword) ON CONFLICT REPLACE)");
        // push notifications
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_PUSH_NOTIFY
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "content TEXT,"
                + "intval TEXT,"
                + "btn_link TEXT,"
                + "lunch_time TEXT,"
                + "type TEXT,"
                + "color_string" + " TEXT,"
                + "channel_id TEXT,"
                + "channel_name TEXT,"
                + "UNIQUE (id) ON CONFLICT REPLACE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_SPLASH_TB
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id TEXT NOT NULL,"
                + "ad_url TEXT,"
                + "bg_url TEXT,"
                + "start_time TEXT,"
                + "end_time TEXT,"
                + "is_skip INTEGER,"
                + "display_time INTEGER,"
                + "video_display_time INTEGER,"
                + "display_type INTEGER,"
                + "wake_time INTEGER,"
                + "action_type TEXT,"
                + "action_link TEXT,"
                + "callbacks TEXT,"
                + "ud TEXT,"
                + "video TEXT,"
                + "bg_pos TEXT,"
                + "fg_pos TEXT,"
                + "UNIQUE (id) ON CONFLICT REPLACE)");

        // Under SQLite's affinity rules, LONG gets NUMERIC affinity and FLOAT gets REAL. Items are
        // unique per (catid, id), so the same item can be stored once under each category.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NINE_DOT_NINE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id LONG,"
                + "title TEXT,"
                + "price FLOAT,"
                + "thumb TEXT,"
                + "popularity INTEGER,"
                + "oldprice FLOAT,"
                + "targeturl TEXT,"
                + "originalurl TEXT,"
                + "is_soldout INTEGER,"
                + "fanfb INTEGER,"
                + "pid TEXT,"
                + "newprotag TEXT,"
                + "total_count INTEGER,"
                + "catid INTEGER,"
                + "newprotagmd5 INTEGER, "
                + "UNIQUE (catid, id) ON CONFLICT REPLACE)");

        // ON CONFLICT IGNORE works unlike REPLACE: inserting an id that already exists keeps the
        // old row, including its has_show value, and drops the new row.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_INTERSTITIAL
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id TEXT,"
                + "page_name TEXT,"
                + "time_begin LONG,"
                + "time_end LONG,"
                + "img_url TEXT,"
                + "img_md5 TEXT,"
                + "link_url TEXT,"
                + "has_show INTEGER, "
                + "UNIQUE (id) ON CONFLICT IGNORE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_INSTALLAPP
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "package_name TEXT, " + "UNIQUE (package_name) ON CONFLICT IGNORE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DOWNLOADAPK
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "package_name TEXT," + "value INTEGER," + "app_id INTEGER, "
                + "UNIQUE (package_name) ON CONFLICT IGNORE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MARKETAPP
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "package_name TEXT,"
                + "id INTEGER,"
                + "last_show_time LONG,"
                + "only_show_in_activity INTEGER,"
                + "start_time LONG,"
                + "end_time LONG, "
                + "UNIQUE (id) ON CONFLICT IGNORE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_ALARM
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id INTEGER,"
                + "ifanli TEXT, "
                + "UNIQUE (id) ON CONFLICT IGNORE)");

        // No UNIQUE constraint, so every logged event is appended as its own row.
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_ACTION_LOG
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "devid TEXT,"
                + "src INTEGER,"
                + "uid TEXT,"
                + "version TEXT,"
                + "mc TEXT,"
                + "ts LONG,"
                + "eventId TEXT,"
                + "eventSubId TEXT,"
                + "eventData TEXT,"
                + "duration TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PROMOTION_SHOW_ID + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "show_id INTEGER, "
                + "UNIQUE (show_id) ON CONFLICT REPLACE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_SF_HISTORY
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "updated INTEGER NOT NULL,"
                + "keyword TEXT NOT NULL,"
                + "UNIQUE (keyword) ON CONFLICT REPLACE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_SF_ALARM
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id TEXT,"
                + "pid TEXT,"
                + "ifanli TEXT,"
                + "key TEXT, "
                + "UNIQUE (id) ON CONFLICT IGNORE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_NINE_SEARCH_HISTROY
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "keyword TEXT NOT NULL,"
                + "UNIQUE (keyword) ON CONFLICT REPLACE)");
        // Unique on sid with IGNORE, so inserting a known sid cannot refresh its fields; only
        // update() changes them.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SHOP_ID
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "sid TEXT NOT NULL," + "name TEXT NOT NULL," + "color TEXT," + "logo TEXT,"
                + "icon TEXT," + "is_supprot_union INTEGER," + "is_union_open INTEGER," + "is_often INTEGER," + "visit_time LONG,"
                + "union_order INTEGER," + "big_img_url_on TEXT," + "text_1_on TEXT," + "text_2_on TEXT, " + "big_img_url_off TEXT,"
                + "text_1_off TEXT," + "text_2_off TEXT, " + "UNIQUE (sid) ON CONFLICT IGNORE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_INSTALLED_APP + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "package_name TEXT NOT NULL," + "version_name TEXT," + "first_install_time TEXT," + "last_update_time TEXT,"
                + "application_name TEXT," + "UNIQUE (package_name) ON CONFLICT REPLACE)");

        database.execSQL(
                "CREATE TABLE IF NOT EXISTS " + TABLE_FAV + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "shopid TEXT NOT NULL," +
                        "pid TEXT NOT NULL," + "url TEXT," + "UNIQUE (shopid, pid) ON CONFLICT REPLACE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FLRULE_BAR
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER,"
                + "biz_id INTEGER,"
                + "shop_id TEXT,"
                + "info_txt TEXT,"
                + "UNIQUE (type, biz_id, shop_id) ON CONFLICT REPLACE)");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CALENDAR_REMINDER
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "key TEXT,"
                + "calendar_id LONG,"
                + "reminder_id LONG,"
                + "dtstart LONG,"
                + "dtend LONG)");

        // url is declared LONG, which gives it NUMERIC affinity, so a text value that does not
        // look like a number is still stored as text.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BANNER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id INTEGER,"
                + "startTime LONG,"
                + "endTime LONG,"
                + "url LONG,"
                + "pos TEXT)");

        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_CLIP_HISTORY
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "content TEXT NOT NULL,"
                + "expired_time LONG)");

        // key is NOT NULL but not UNIQUE, so writing the same key twice leaves two rows unless one
        // is updated or deleted first.
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_JS_STORAGE
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "key TEXT NOT NULL,"
                + "value TEXT,"
                + "time_left LONG)");
    }

    /**
     * Both accessors without arguments pass mPass, so they use the same passphrase as openDB's
     * first attempt. They are synchronized on this helper, while openDB and the wrappers are not.
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        return getReadableDatabase(mPass);
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        return getWritableDatabase(mPass);
    }
}
