package com.velrono.android.basicarc.manager;

import android.database.Cursor;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.db.VelronoDB;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;

import java.util.HashSet;
import java.util.Set;

/**
 * The user's subscriptions (brands and keywords followed) and product sale reminders.
 */
public class SubscribeManager {

    private static final SubscribeManager sInstance = new SubscribeManager();

    private String mUserId;
    private final Set<String> mBrandIds = new HashSet<String>();
    private final Set<String> mKeyWords = new HashSet<String>();

    public static SubscribeManager getInstance() {
        return sInstance;
    }

    /**
     * A new user logged in: the subscriptions held belong to the user before and are dropped.
     */
    public synchronized void updateInfo(String userId) {
        if (!TextUtils.equals(mUserId, userId)) {
            mBrandIds.clear();
            mKeyWords.clear();
        }
        mUserId = userId;
    }

    public synchronized void clearBrandId() {
        mBrandIds.clear();
    }

    public synchronized void clearKeyWord() {
        mKeyWords.clear();
    }

    /** Whether the user follows the brand (set a reminder for it). */
    public synchronized boolean hasBrandId(String brandId) {
        return mBrandIds.contains(brandId);
    }

    public synchronized void setBrandId(String brandId, boolean followed) {
        if (followed) {
            mBrandIds.add(brandId);
        } else {
            mBrandIds.remove(brandId);
        }
    }

    /**
     * Sale reminders of products, kept in the reminder table.
     */
    public static class VelronoSubscribe {

        /**
         * Whether a sale reminder is set for the product.
         */
        public static boolean queryProduct(SuperfanProductBean product) {
            if (product == null || TextUtils.isEmpty(product.getProductId())
                    || VelronoApplication.instance == null) {
                return false;
            }
            Cursor cursor = null;
            try {
                VelronoDB db = VelronoDB.getInstance(VelronoApplication.instance);
                db.openDB();
                cursor = db.query(VelronoDB.TABLE_SF_ALARM, new String[]{"pid"}, "pid = ?",
                        null, null, null, null, product.getProductId());
                return cursor != null && cursor.getCount() > 0;
            } catch (Exception e) {
                return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
